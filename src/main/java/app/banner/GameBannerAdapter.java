/*
 * Shows a carousel of game banners, turning each Banner into one card with its image, game name,
 * label line, privilege tags and a click that opens the game's detail page. onCreateHolder
 * inflates the card layout and checks that every child view exists before wrapping them in a
 * binding, and onBindView fills that binding from one Banner. setDatas replaces the shown list
 * through DiffCallback, which matches banners by game id and then compares their visible fields,
 * so the adapter receives item-level change notices rather than a full reset. The ViewHolder and
 * DiffCallback each keep a StringBuilder that is emptied before every use.
 */
package app.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;

import app.binding.LargeCouponItemBinding;
import androidx.viewbinding.ViewBindings;
import app.router.Router;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.Banner;
import com.belvitec.game.app.bean.LabelBean;
import com.belvitec.game.app.ui.widget.TagView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GameBannerAdapter extends BannerAdapter {

    public GameBannerAdapter(List list) {
        super(list);
    }

    /**
     * Compares the current and incoming banner lists. areItemsTheSame treats banners with equal game
     * ids as the same item. areContentsTheSame checks whether the shown fields are unchanged. A null
     * list counts as size zero.
     */
    public static final class DiffCallback extends DiffUtil.Callback {
        public final List<Banner> oldList;
        public final List<Banner> newList;
        /**
         * Shared by the old and new label strings in areContentsTheSame; it is cleared before each
         * build and its text is copied out with toString before the next reuse, so the old string
         * survives the new build.
         */
        public final StringBuilder textBuilder;

        public DiffCallback(List<Banner> oldList, List<Banner> newList) {
            this.oldList = oldList;
            this.newList = newList;
            this.textBuilder = new StringBuilder();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            List<Banner> list = this.oldList;
            Banner newBanner = null;
            // getOrNull turns an out-of-range position into null, so a missing banner compares
            // like one whose fields are all null, and two missing banners count as the same
            // content.
            Banner oldBanner = (list == null ? null : CollectionsKt.getOrNull(list, oldPosition));
            List<Banner> list2 = this.newList;
            if (list2 != null) {
                newBanner = CollectionsKt.getOrNull(list2, newPosition);
            }
            boolean same = false;
            String newLabels = null;
            String oldLabels = null;
            String oldPrivilege = null;
            String newPrivilege = null;
            if (oldBanner != null) {
                List<LabelBean> label = oldBanner.getLabel();
                if (label != null) {
                    // Labels are flattened to id followed by name with no separator, so labels (1,
                    // Hot) and (2, New) give 1Hot2New; the order and both fields of every label
                    // matter.
                    this.textBuilder.setLength(0);
                    Iterator<LabelBean> it = label.iterator();
                    while (it.hasNext()) {
                        LabelBean bean = it.next();
                        this.textBuilder.append(bean.getId()).append(bean.getName());
                    }
                    oldLabels = this.textBuilder.toString();
                } else {
                    oldLabels = null;
                }
            }
            if (newBanner != null) {
                List<LabelBean> label2 = newBanner.getLabel();
                if (label2 != null) {
                    this.textBuilder.setLength(0);
                    Iterator<LabelBean> it2 = label2.iterator();
                    while (it2.hasNext()) {
                        LabelBean bean = it2.next();
                        this.textBuilder.append(bean.getId()).append(bean.getName());
                    }
                    newLabels = this.textBuilder.toString();
                }
            }
            if (oldBanner != null) {
                List<String> privilege = oldBanner.getPrivilege();
                if (privilege != null) {
                    // Privileges are compared through each list's toString text, so the same
                    // entries in a different order count as a change.
                    oldPrivilege = privilege.toString();
                }
            }
            if (newBanner != null) {
                List<String> privilege2 = newBanner.getPrivilege();
                if (privilege2 != null) {
                    newPrivilege = privilege2.toString();
                }
            }
            // Game name, suffix and image must all match first, and only then are the label and
            // privilege strings checked; any difference leaves same false, while a null label or
            // privilege list on both sides still counts as equal.
            if (Intrinsics.areEqual(oldBanner == null ? null : oldBanner.getGameName(), newBanner == null ? null : newBanner.getGameName()) && Intrinsics.areEqual(oldBanner == null ? null : oldBanner.getSuffix(), newBanner == null ? null : newBanner.getSuffix()) && Intrinsics.areEqual(oldBanner == null ? null : oldBanner.getImg(), newBanner != null ? newBanner.getImg() : null)) {
                if (TextUtils.equals(oldLabels, newLabels)) {
                    if (TextUtils.equals(oldPrivilege, newPrivilege)) {
                        same = true;
                    }
                }
            }
            return same;
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            List<Banner> list = this.oldList;
            Banner oldBanner = list == null ? null : CollectionsKt.getOrNull(list, oldPosition);
            List<Banner> list2 = this.newList;
            Banner newBanner = list2 == null ? null : CollectionsKt.getOrNull(list2, newPosition);
            // Identity is the game id alone: a banner whose name or image changed but kept its id
            // is the same item and goes on to areContentsTheSame. Two null banners, or two null
            // ids, also match.
            return Intrinsics.areEqual(oldBanner == null ? null : oldBanner.getGameId(), newBanner != null ? newBanner.getGameId() : null);
        }

        @Override
        public int getNewListSize() {
            List<Banner> list = this.newList;
            return list == null ? 0 : list.size();
        }

        @Override
        public int getOldListSize() {
            List<Banner> list = this.oldList;
            return list == null ? 0 : list.size();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constant zero; onCreateHolder ignores its viewType argument, so every card uses the one
         * layout.
         */
        public static final int viewType = 0;
        public final LargeCouponItemBinding binding;
        /**
         * Reused for every bind of this holder to build the label line; onBindView empties it
         * first so text from an earlier banner does not carry over.
         */
        public final StringBuilder textBuilder;

        public ViewHolder(LargeCouponItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.textBuilder = new StringBuilder();
        }
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Banner banner = (Banner) data;
        // The casts above run before these checks, so a holder or data of the wrong type fails
        // with ClassCastException before the null check is reached.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(banner, "data");
        LargeCouponItemBinding largeCouponItemBinding = viewHolder.binding;
        ImageView imageView = largeCouponItemBinding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBanner");
        // Loading into the same ImageView replaces any earlier Glide request for that view, so a
        // recycled card shows the newly bound image.
        Glide.with(imageView).load(banner.getImg()).into(imageView);
        largeCouponItemBinding.name.setText(banner.getGameName());
        TextView textView = largeCouponItemBinding.desc;
        StringBuilder builder = viewHolder.textBuilder;
        builder.setLength(0);
        int index = 0;
        // Every label name is wrapped in spaces and each one except the last is followed by a bar,
        // so names Hot and New give " Hot | New ".
        int labelCount = banner.getLabel().size();
        while (index < labelCount) {
            int next = index + 1;
            String name = banner.getLabel().get(index).getName();
            // The last label gets no trailing separator
            if (index == banner.getLabel().size() - 1) {
                viewHolder.textBuilder.append(' ' + name + ' ');
            } else {
                viewHolder.textBuilder.append(' ' + name + " |");
            }
            index = next;
        }
        String labels = viewHolder.textBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(labels, "sb.toString()");
        textView.setText(labels);
        ((TagView) largeCouponItemBinding.server).setTags(banner.getPrivilege());
        // The banner opens its game's detail page
        largeCouponItemBinding.getRoot().setOnClickListener(v -> Router.openUrl(v.getContext(), "https://app.portal.example/activity/game/detail", "game_id", banner.getGameId()));
    }

    @Override
    public Object onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the card itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_home_banner_item_layout, viewGroup, false);
        // missingId always holds the id being looked up next, so when a lookup fails the exception
        // below names the first absent view and the remaining lookups are skipped.
        int missingId = R.id.iv_banner;
        ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.iv_banner);
        if (imageView != null) {
            missingId = R.id.tag_view;
            TagView tagView = ViewBindings.findChildViewById(viewInflate, R.id.tag_view);
            if (tagView != null) {
                missingId = R.id.tv_desc;
                TextView descView = ViewBindings.findChildViewById(viewInflate, R.id.tv_desc);
                if (descView != null) {
                    missingId = R.id.tv_name;
                    TextView nameView = ViewBindings.findChildViewById(viewInflate, R.id.tv_name);
                    if (nameView != null) {
                        missingId = R.id.tv_server;
                        TextView serverView = ViewBindings.findChildViewById(viewInflate, R.id.tv_server);
                        if (serverView != null) {
                            missingId = R.id.white_mask;
                            View maskView = ViewBindings.findChildViewById(viewInflate, R.id.white_mask);
                            if (maskView != null) {
                                // The inflated root must be a ConstraintLayout for this cast to
                                // succeed.
                                return new ViewHolder(new LargeCouponItemBinding((ConstraintLayout) viewInflate, imageView, tagView, descView, nameView, serverView, maskView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void setDatas(List list) {
        Intrinsics.checkNotNullParameter(list, "datas");
        // The diff is computed against mDatas before it is cleared: DiffCallback holds a reference
        // to this same list, so clearing first would leave an empty old list and the adapter would
        // see only insertions. dispatchUpdatesTo then sends the resulting insert, remove, move and
        // change notices to this adapter.
        DiffUtil.calculateDiff(new DiffCallback(this.mDatas, list)).dispatchUpdatesTo(this);
        // The entries are copied into mDatas, so later changes to the caller's list do not reach
        // the adapter.
        this.mDatas.clear();
        this.mDatas.addAll(list);
    }
}
