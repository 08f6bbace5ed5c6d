/*
 * Forwards a chip's check change to two listeners in order. First goes the group listener held in
 * chip.j, whose group checks or unchecks the chip and is notified when that reports a change. Then
 * comes the listener held in chip.i.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckGroup;
import checkable.CheckableItem;
import checkable.GroupCheckedListener;

public class ChipCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;
    public ChipCheckChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        CheckableItem.OnCheckedListener<Chip> onCheckedChangeListener = chip.j;
        if (onCheckedChangeListener != null) {
            // Let the owning group update its checked state before the user listener runs
            GroupCheckedListener groupListener = (GroupCheckedListener) onCheckedChangeListener;
            if (selected) {
                // notifyCheckedChanged runs only when checkItem or uncheckItem returns true.
                if (groupListener.group.checkItem(chip)) {
                    groupListener.group.notifyCheckedChanged();
                }
            } else {
                CheckGroup group = groupListener.group;
                // uncheckItem receives the group's selectionRequired flag along with the chip.
                if (group.uncheckItem(chip, group.selectionRequired)) {
                    groupListener.group.notifyCheckedChanged();
                }
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = chip.i;
        if (onCheckedChangeListener2 != null) {
            onCheckedChangeListener2.onCheckedChanged(compoundButton, selected);
        }
    }
}
