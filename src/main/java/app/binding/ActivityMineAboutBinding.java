/*
 * Holds the about screen's views: four LineCell rows and the title bar binding, stored by the
 * constructor. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvitec.game.app.ui.widget.LineCell;

/** Views of game_activity_mine_about (MineAboutActivity). */
public final class ActivityMineAboutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LineCell checkUpdate;
    public final LineCell fwCheck;
    public final LineCell mzCheck;
    /**
     * This is the nested binding of the included title bar, not a view itself.
     */
    public final TitleBarBinding toolbar;
    public final LineCell ysCheck;

    public ActivityMineAboutBinding(@NonNull ConstraintLayout root, @NonNull LineCell checkUpdate, @NonNull LineCell fwCheck,
            @NonNull LineCell mzCheck, @NonNull TitleBarBinding toolbar, @NonNull LineCell ysCheck) {
        this.root = root;
        this.checkUpdate = checkUpdate;
        this.fwCheck = fwCheck;
        this.mzCheck = mzCheck;
        this.toolbar = toolbar;
        this.ysCheck = ysCheck;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
