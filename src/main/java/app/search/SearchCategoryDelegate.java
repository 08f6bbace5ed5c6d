/*
 * Builds and binds category rows. createViewHolder inflates the row, checks that it has its text
 * view and wraps the root in a GroupViewBinding; bind shows the LabelBean's name and routes taps
 * to the listener.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import com.belvitec.game.app.R;
import androidx.viewbinding.ViewBindings;
import com.belvitec.game.app.bean.LabelBean;
import app.binding.GroupViewBinding;

/**
 * 描述：分类item
 **/
public final class SearchCategoryDelegate implements AdapterDelegate {
    public interface CategoryClickListener {

        void onCategoryClick(LabelBean category);
    }

    /**
     * Set by the owner; bind reads it, so rows bound while it was null ignore taps until they are
     * rebound.
     */
    public CategoryClickListener listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_search_category_item_layout, parent, false);
        TextView textView = ViewBindings.findChildViewById(view, R.id.tv_category);
        if (textView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_category));
            throw new NullPointerException(message);
        }
        // The row root must be a FrameLayout, or this cast throws.
        FrameLayout layout = (FrameLayout) view;
        GroupViewBinding binding = new GroupViewBinding(layout, textView, 2);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder viewHolder, int position, int itemCount) {
        LabelBean category = (LabelBean) item;
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        if (category != null) {
            // Copying the field into a local makes each row's click use the listener present at
            // bind time, not one assigned later.
            CategoryClickListener listener = this.listener;

            // The binding's child is the tv_category view passed in createViewHolder, so this cast
            // holds.
            TextView textView = (TextView) holder.binding.child;
            textView.setText(category.getName());

            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            });
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final GroupViewBinding binding;
        public CategoryViewHolder(GroupViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
