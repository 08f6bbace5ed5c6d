/*
 * Holds the welfare page's list and its nested title-bar binding as final fields set by the
 * constructor. getRoot returns the LinearLayout root given to it.
 */
package binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

/** Views of game_fragment_welfare, looked up by WelfareFragment. */
public final class WelfareBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvWelfare;
    /**
     * Title-bar views are reached through toolbar, not as fields of this class.
     */
    public final TitleBarBinding toolbar;

    public WelfareBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvWelfare, @NonNull TitleBarBinding toolbar) {
        this.root = root;
        this.rvWelfare = rvWelfare;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
