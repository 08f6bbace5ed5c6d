/*
 * Shows each game detail bean as one row holding an HTML-rendered description, a strip of
 * privilege tags and a horizontal strip of brief images. onCreateViewHolder inflates the row and
 * checks that its child views exist, and DescViewHolder wires a PreviewAdapter for that row to the
 * horizontal list. onBindViewHolder turns the bean's image URLs into preview items and diffs them
 * against what that PreviewAdapter held before. It then pushes the new items, the image type and
 * the URL list into it. The beans list is read directly by getItemCount and bind, so callers that
 * replace or edit it must notify the adapter themselves.
 */
package app.detail;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailDescBinding;
import app.diff.DelegateDiffer;
import android.view.LayoutInflater;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.BriefImgType;
import com.belvitec.game.app.bean.GameDetailBean;
import com.belvitec.game.app.bean.PreviewItemBean;
import com.belvitec.game.app.ui.widget.TagView;

import java.util.ArrayList;
import java.util.List;

public final class GameDetailDescAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable; its size is the row count, and the position passed to bind indexes it
     * directly.
     */
    public List<GameDetailBean> beans = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DescViewHolder viewHolder = (DescViewHolder) holder;
        GameDetailBean gameDetailBean = beans.get(i);
        List<PreviewItemBean> previewItems = new ArrayList<>();
        Iterable<String> briefImg = gameDetailBean.getBriefImg();
        // getBriefImg must not be null, because it is sized here and a null list throws; each URL
        // becomes a preview item with an empty second value, keeping the URL order.
        List<PreviewItemBean> briefItems = new ArrayList<>(gameDetailBean.getBriefImg().size());
        for (String it : briefImg) {
            briefItems.add(new PreviewItemBean(it, ""));
        }
        previewItems.addAll(briefItems);
        PreviewAdapter previewAdapter = viewHolder.adapter;
        BriefImgType imgType = BriefImgType.Companion.from(gameDetailBean.getBriefImgType());
        previewAdapter.setImgType(imgType);
        // The old list is read from the adapter before setPreviewItems replaces it, so the diff
        // compares the images this holder showed last with this bean's images.
        DiffUtil.calculateDiff(new DelegateDiffer<>(previewAdapter.getPreviewItems(), previewItems, previewAdapter.getDiffCallback()))
                .dispatchUpdatesTo(previewAdapter);
        previewAdapter.setPreviewItems(previewItems);
        // The URL list mirrors previewItems one to one, so index n in both refers to the same
        // image.
        List<String> imageUrls = new ArrayList<>(previewItems.size());
        for (PreviewItemBean item : previewItems) {
            imageUrls.add(item.getImageUrl());
        }
        previewAdapter.setImageUrls(imageUrls);
        // Html.fromHtml renders markup in the brief, so tags appear as styling rather than as
        // literal text.
        viewHolder.binding.tvDesc.setText(Html.fromHtml(gameDetailBean.getBrief()));
        viewHolder.binding.tagView.setTags(gameDetailBean.getPrivilege());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.game_detail_desc_item_layout, viewGroup, false);
        // missingId always holds the id currently being looked up, so the exception below names
        // the first absent view; for example, if tag_view is missing the message names
        // R.id.tag_view.
        int missingId = R.id.rv_preview;
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_preview);
        if (recyclerView != null) {
            missingId = R.id.tag_view;
            TagView tagView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tag_view);
            if (tagView != null) {
                missingId = R.id.tv_desc;
                TextView descView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_desc);
                if (descView != null) {
                    missingId = R.id.tv_desc_title;
                    TextView descTitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_desc_title);
                    if (descTitleView != null) {
                        missingId = R.id.tv_news;
                        TextView newsView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_news);
                        if (newsView != null) {
                            // The inflated root must be a LinearLayout or this cast throws
                            // ClassCastException.
                            LinearLayout layout = (LinearLayout) view;
                            // Argument order decides the binding fields: the RecyclerView is read
                            // back as rvPreview, the TagView as tagView and the description
                            // as tvDesc.
                            DetailDescBinding binding = new DetailDescBinding(layout, recyclerView, tagView, descView,
                                    descTitleView, newsView, 0);
                            return new DescViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public static final class DescViewHolder extends RecyclerView.ViewHolder {
        public final PreviewAdapter adapter;
        public final DetailDescBinding binding;

        public DescViewHolder(DetailDescBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            // Each holder creates its PreviewAdapter once, so a recycled holder reuses it and the
            // diff in bind runs against the images of whichever bean the holder showed last.
            this.adapter = new PreviewAdapter();
            RecyclerView recyclerView = binding.rvPreview;
            // Items are not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvPreview.setAdapter(adapter);
        }
    }
}
