/*
 * Binds one layout made of a ConstraintLayout root and a single RecyclerView, either passed in
 * directly or found by inflate.
 */
package app.binding;

import android.view.View;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBillBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public FragmentBillBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static FragmentBillBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        View view = inflater.inflate(com.belvitec.game.app.R.layout.game_fragment_bill, parent, attach);
        // The view returned by the inflater is cast to ConstraintLayout, and recycler_view is
        // taken from findViewById on it, which searches that view and its descendants.
        return new FragmentBillBinding((ConstraintLayout) view, view.findViewById(com.belvitec.game.app.R.id.recycler_view));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
