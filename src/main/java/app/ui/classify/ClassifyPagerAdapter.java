/*
 * Builds the ViewPager2 pages for a classify screen, creating one ClassifyGameFragment page for
 * each entry in the bean's list. Each page receives its entry's id as an argument.
 */
package app.ui.classify;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvitec.game.app.bean.FindClassifyBean;

import kotlin.Pair;

/**
 * Adapter for viewpager to init fragments
 */
public final class ClassifyPagerAdapter extends FragmentStateAdapter {

    public final FindClassifyBean classifyBean;

    public ClassifyPagerAdapter(FindClassifyBean classifyBean, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.classifyBean = classifyBean;
    }

    @Override
    public int getItemCount() {
        // The page count follows the list size, so an empty list shows no pages at all.
        return classifyBean.getList().size();
    }

    @Override
    public Fragment createFragment(int position) {
        String classifyId = classifyBean.getList().get(position).getId();
        Fragment fragment = new ClassifyGameFragment();
        // The id is passed under the key game_classify_id, and the page must read it back using
        // that same key.
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("game_classify_id", classifyId)));
        return fragment;
    }
}
