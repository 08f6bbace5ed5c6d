package app.ui.classify;

import app.find.adapter.ClassifyAdapter;

public final class ClassifyPageListener implements ClassifyAdapter.OnClassifySelectedListener {

    public final ClassifyFragment owner;

    public ClassifyPageListener(ClassifyFragment owner) {
        this.owner = owner;
    }

    /**
     * Forwards the selected position to the owning fragment
     *
     * @param position select position
     */
    @Override
    public void onSelected(int position) {
        owner.selectClassify(position);
    }
}
