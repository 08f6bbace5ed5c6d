/*
 * Lists news items, one inflated row per item, showing title, type, brief and a rounded cover
 * image. onCreateViewHolder checks the row's child views and wraps them in a NewsItemBinding held
 * by NewsViewHolder. onBindViewHolder fills that binding from the item at the position and
 * attaches a click dispatcher to the secondary view. A null items list counts as empty, and the
 * adapter also holds a NewsDiffCallback instance in a public field.
 */
package app.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import app.binding.NewsItemBinding;
import image.ImageLoaders;
import util.DimensionUtils;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.NewsItem;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter {

    public final NewsDiffCallback diffCallback = new NewsDiffCallback();

    /**
     * May be null; getItemCount then reports 0 and bind does nothing.
     */
    public List<NewsItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        List<NewsItem> items = this.items;
        // A null list or a null item leaves the recycled row showing whatever it held before.
        if (items != null) {
            NewsItem item = items.get(i);
            if (item != null) {
                NewsItemBinding binding = newsViewHolder.binding;
                binding.tvTitle.setText(item.getTitle());
                binding.tvType.setText(item.getType());
                binding.tvContent.setText(item.getBrief());
                ImageView imageView = binding.ivImage;
                // The corner radius is 8 dp converted to pixels for the device density.
                ImageLoaders.loadRounded(imageView, item.getCoverImg(), DimensionUtils.dpToPx(8));
                // A new dispatcher is set on every bind and replaces the previous one, so the
                // click carries this row's current item.
                binding.secondaryView.setOnClickListener(new cn.jzvd.ClickDispatcher(newsViewHolder, item, 3));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.game_detail_news_item_layout, viewGroup, false);
        // missingId follows each lookup so that the error names the first absent view, for example
        // R.id.tv_title when only the title is missing.
        int missingId = R.id.iv_image;
        ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_image);
        if (imageView != null) {
            // The root must be a ConstraintLayout; it is passed to the binding twice, as the root
            // and again as a child argument.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.tv_content;
            TextView contentView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_content);
            if (contentView != null) {
                missingId = R.id.tv_title;
                TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    missingId = R.id.tv_type;
                    TextView typeView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_type);
                    if (typeView != null) {
                        // Argument order decides fields: the image becomes ivImage and the
                        // content text tvContent, which bind fills with the brief.
                        NewsItemBinding binding = new NewsItemBinding(layout, imageView, layout, contentView,
                                titleView, typeView, 1);
                        return new NewsViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        List<NewsItem> items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final NewsItemBinding binding;
        public final Context context;

        public NewsViewHolder(NewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The context comes from itemView, which super set to the binding's root.
            this.context = itemView.getContext();
        }
    }
}
