/*
 * Holds one rebate row's name, description, apply text and section title under a LinearLayout
 * root, which getRoot returns. The constructor only stores the references it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

/** Hand-written binding of game_rebate_page_item_layout (one rebate row; the section title shows on the first row). */
public final class RebateItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvApply;
    public final TextView tvDesc;
    public final TextView tvName;
    /**
     * Every row carries tvTitle, even though only the first row shows it. Whoever binds the rows
     * must set its visibility each time, because a reused row keeps its last state.
     */
    public final TextView tvTitle;

    public RebateItemBinding(LinearLayout root, TextView tvApply, TextView tvDesc, TextView tvName, TextView tvTitle) {
        this.root = root;
        this.tvApply = tvApply;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
