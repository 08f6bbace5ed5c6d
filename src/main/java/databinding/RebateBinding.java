/*
 * Groups the rebate page's root, its list and its title bar binding as given to the public
 * constructor; no lookups happen here, so a wrong or null view passes through until it is used.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

/** Hand-written binding of game_activity_rebate: rebate list and title bar. */
public final class RebateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvRebate;
    /**
     * toolbar is a TitleBarBinding, a different title-bar wrapper from the ToolbarBinding held by
     * MessageBinding and WebBinding.
     */
    public final TitleBarBinding toolbar;

    public RebateBinding(ConstraintLayout root, RecyclerView rvRebate, TitleBarBinding toolbar) {
        this.root = root;
        this.rvRebate = rvRebate;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
