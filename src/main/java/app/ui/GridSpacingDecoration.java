/*
 * Spaces grid items evenly by giving each one offsets based on its column, which is the adapter
 * position modulo spanCount. With includeEdge, the outer edges get full spacing and every row gets
 * bottom spacing. Without it, spacing appears only between cells and above rows after the first.
 * Every item is assumed to fill exactly one cell.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int column = childAdapterPosition % this.spanCount;
        if (this.includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets
            // of 30/10, 20/20 and 10/30. Each cell loses 40 in total, so all cells stay the same
            // width.
            rect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            rect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (childAdapterPosition < this.spanCount) {
                // Only the first row gets top spacing here; the rows below are separated by each
                // row's bottom spacing.
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get 0/20, 10/10 and 20/0.
        // Each cell loses 20, and there is no offset on the outer edges.
        rect.left = (this.spacing * column) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (childAdapterPosition >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
