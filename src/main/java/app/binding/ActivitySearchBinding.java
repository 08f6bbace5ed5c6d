/*
 * Finds the search screen's views itself. inflate builds the layout without a parent, and the
 * private constructor looks up each view by id from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belvitec.game.app.R;

/** Hand-written binding of game_activity_search: search field, hot games and categories, results. */
public final class ActivitySearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final TextView tvCancel;
    /**
     * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
     */
    public final View recommendLayout;
    public final View resultLayout;
    public final RecyclerView rvHotSearch;
    public final RecyclerView rvHotCategory;
    public final RecyclerView rvResult;
    public final TextView tvEmpty;

    /**
     * findViewById yields null for an id missing from the layout, and the field then holds that
     * null.
     */
    private ActivitySearchBinding(LinearLayout root) {
        this.root = root;
        etSearch = root.findViewById(R.id.et_search);
        ivClear = root.findViewById(R.id.iv_clear);
        tvCancel = root.findViewById(R.id.tv_cancel);
        recommendLayout = root.findViewById(R.id.recommend_layout);
        resultLayout = root.findViewById(R.id.result_layout);
        rvHotSearch = root.findViewById(R.id.rv_hot_search);
        rvHotCategory = root.findViewById(R.id.rv_hot_category);
        rvResult = root.findViewById(R.id.rv_result);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays unattached and gets no layout
        // params from its parent. The cast needs the layout's root to be a LinearLayout, or it
        // throws ClassCastException.
        return new ActivitySearchBinding((LinearLayout) inflater.inflate(R.layout.game_activity_search, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
