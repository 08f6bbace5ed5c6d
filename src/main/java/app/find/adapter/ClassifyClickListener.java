/*
 * Forwards a row click to an OnClassifySelectedListener with the position fixed at construction,
 * and does nothing when no listener was given.
 */
package app.find.adapter;

import android.view.View;

public final class ClassifyClickListener implements View.OnClickListener {

    public final ClassifyAdapter.OnClassifySelectedListener listener;

    /**
     * Adapter position taken when the row was bound.
     */
    public final int position;

    public ClassifyClickListener(ClassifyAdapter.OnClassifySelectedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onSelected(position);
        }
    }

}
