/*
 * Outline provider for a chip that copies the outline from chip.e whenever that is set.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        if (chip.e != null) {
            chip.e.getOutline(outline);
        } else {
            // With nothing to copy, an outline alpha of 0 makes any shadow cast from this outline
            // fully transparent.
            outline.setAlpha(0f);
        }
    }
}
