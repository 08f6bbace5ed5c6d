package app.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GiftItemBinding;
import app.ext.DimensionUtils;
import app.ui.InflaterUtils;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.NewsItem;

import java.util.List;

/**
 * Lists news items; identity and change checks come from NewsDiffCallback.
 */
public final class NewsAdapter extends RecyclerView.Adapter {

    public final NewsDiffCallback diffCallback = new NewsDiffCallback();

    /**
     * May be null, which shows no rows.
     */
    public List<NewsItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        List<NewsItem> items = this.items;
        // Mirrors getItemCount, which reports 0 rows for a null list.
        if (items != null) {
            NewsItem item = items.get(i);
            if (item != null) {
                GiftItemBinding binding = newsViewHolder.binding;
                ((TextView) binding.titleText).setText(item.getTitle());
                ((TextView) binding.labelText).setText(item.getType());
                ((TextView) binding.descText).setText(item.getBrief());
                ImageView imageView = (ImageView) binding.mediaView;
                DimensionUtils.loadImage(imageView, item.getCoverImg(), DimensionUtils.dp(8));
                ((ConstraintLayout) binding.secondaryView).setOnClickListener(new cn.jzvd.j_2(newsViewHolder, item, 3));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = InflaterUtils.requireInflater(viewGroup, "parent")
                .inflate(R.layout.game_detail_news_item_layout, viewGroup, false);
        // missingId follows the view being checked, so the exception names the first one absent
        // from the layout.
        int missingId = R.id.iv_image;
        ImageView imageView = (ImageView) n1.c_2.j(view, R.id.iv_image);
        if (imageView != null) {
            // The root must be a ConstraintLayout; it is passed twice below, as root and as the
            // clickable secondaryView.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.tv_content;
            TextView contentView = (TextView) n1.c_2.j(view, R.id.tv_content);
            if (contentView != null) {
                missingId = R.id.tv_title;
                TextView titleView = (TextView) n1.c_2.j(view, R.id.tv_title);
                if (titleView != null) {
                    missingId = R.id.tv_type;
                    TextView typeView = (TextView) n1.c_2.j(view, R.id.tv_type);
                    if (typeView != null) {
                        // Argument order decides fields: the image becomes mediaView and the
                        // content text descText, which bind fills with the brief.
                        GiftItemBinding binding = new GiftItemBinding(layout, imageView, layout, contentView,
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
        public final GiftItemBinding binding;
        public final Context context;

        public NewsViewHolder(GiftItemBinding giftItemBinding) {
            super(giftItemBinding.getRoot());
            this.binding = giftItemBinding;
            this.context = itemView.getContext();
        }
    }
}
