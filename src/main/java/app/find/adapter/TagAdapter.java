/*
 * Shows tag strings, one TextView per entry inflated from game_find_game_tag_item. GameFindAdapter
 * creates one for each bound game from its privilege list.
 */
package app.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;

import app.binding.GroupViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter {

    public final List<String> tags;

    public TagAdapter(List<String> tags) {
        // Kept by reference, so later changes by the caller appear once the adapter is notified; a
        // null list makes getItemCount throw.
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.game_find_game_tag_item, parent, false);
        TextView gameTag = ViewBindings.findChildViewById(view, R.id.game_tag);
        // The layout must contain game_tag, otherwise creation fails naming the missing resource.
        if (gameTag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.game_tag)));
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        GroupViewBinding viewBinding = new GroupViewBinding(layout, gameTag, 1);
        return new TagViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bindData(tags.get(position));
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        public final GroupViewBinding binding;

        public TagViewHolder(GroupViewBinding binding) {
            // The holder's root is the binding's container, which must be the inflated
            // ConstraintLayout.
            super((ConstraintLayout) binding.container);
            this.binding = binding;
        }

        public void bindData(String data) {
            ((TextView) binding.child).setText(data);
        }
    }

}
