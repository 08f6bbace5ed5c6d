/*
 * Holds the views of one gift row as final fields: an icon plus code, copy, name and time texts,
 * under a ConstraintLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GiftItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView code;
    public final TextView copy;
    public final TextView name;
    public final TextView time;

    /**
     * Four TextViews come in a row (code, copy, name, time), so a swap among them compiles
     * silently.
     */
    public GiftItemBinding(ConstraintLayout root, ImageView icon, TextView code, TextView copy, TextView name, TextView time) {
        this.root = root;
        this.icon = icon;
        this.code = code;
        this.copy = copy;
        this.name = name;
        this.time = time;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
