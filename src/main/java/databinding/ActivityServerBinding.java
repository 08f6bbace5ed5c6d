/*
 * Wraps an already-inflated server page: bind looks up the title bar, the description text and the
 * server list under the given root, then keeps them with the root cast to ConstraintLayout. The
 * lookups run in that order and the first missing view stops the chain, so the later ones are
 * never searched; the found title bar view is wrapped again through TitleBarBinding.bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;

import com.belvitec.game.app.R;

/**
 * Hand-written binding of game_activity_server: title bar, the opening text and the server grid.
 */
public final class ActivityServerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TitleBarBinding toolbar;
    public final TextView tvDesc;
    public final RecyclerView rvServer;

    private ActivityServerBinding(ConstraintLayout root, TitleBarBinding toolbar, TextView tvDesc, RecyclerView rvServer) {
        this.root = root;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
        this.rvServer = rvServer;
    }

    public static ActivityServerBinding bind(View view) {
        // id is reassigned before each lookup, so at the throw it holds the id that failed: with
        // the toolbar found but tv_desc absent, the message names tv_desc. A root that is not a
        // ConstraintLayout fails the cast with ClassCastException instead.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(view, id);
            if (tvDesc != null) {
                id = R.id.rv_server;
                RecyclerView rvServer = ViewBindings.findChildViewById(view, id);
                if (rvServer != null) {
                    return new ActivityServerBinding((ConstraintLayout) view, TitleBarBinding.bind(toolbar), tvDesc, rvServer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
