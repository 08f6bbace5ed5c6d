/*
 * Shows a list of classification names, one TextView row per entry in classifyItems. Binding
 * paints checked entries white and the rest light grey, and attaches a ClassifyClickListener that
 * carries the row's position and the listener set at bind time. The adapter only reads the checked
 * state, so the caller must update it in the beans and notify the adapter to repaint.
 */
package app.find.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.FindClassifyItemBean;

import app.binding.SimpleLayoutBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class ClassifyAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable; RecyclerView only sees changes after the caller notifies the adapter.
     */
    public final List<FindClassifyItemBean> classifyItems = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.game_find_classify_item, parent, false);
        TextView classifyName = ViewBindings.findChildViewById(view, R.id.classify_name);
        // The layout must contain classify_name, otherwise creation fails with that resource name
        // in the message.
        if (classifyName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.classify_name)));
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        ConstraintLayout layout = (ConstraintLayout) view;
        SimpleLayoutBinding viewBinding = new SimpleLayoutBinding(layout, classifyName, 2);
        return new ClassifyViewHolder(viewBinding);
    }

    @Override
    public int getItemCount() {
        return classifyItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyViewHolder classifyHolder = (ClassifyViewHolder) holder;

        // Read at bind time, so a listener assigned later only reaches rows bound after that.
        OnClassifySelectedListener listener = this.listener;
        FindClassifyItemBean classify = classifyItems.get(position);
        // Captured now and stored in the click listener, so it stays fixed until the row is
        // rebound.
        int adapterPosition = classifyHolder.getBindingAdapterPosition();

        if (classify.getChecked()) {
            ((TextView) classifyHolder.binding.child).setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            ((TextView) classifyHolder.binding.child).setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        ((TextView) classifyHolder.binding.child).setText(classify.getName());
        ((TextView) classifyHolder.binding.child).setOnClickListener(new ClassifyClickListener(
                listener,
                adapterPosition
        ));
    }

    public static final class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public final SimpleLayoutBinding binding;

        public ClassifyViewHolder(SimpleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * May stay null; clicks are then ignored by ClassifyClickListener.
     */
    public OnClassifySelectedListener listener;

    public interface OnClassifySelectedListener {
        void onSelected(int position);
    }

}
