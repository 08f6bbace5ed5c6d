/*
 * Adapter delegate for welfare items. createViewHolder inflates a layout holding one content
 * image, and bind loads the item's image with Glide as a center-cropped picture with rounded
 * corners. Taps go through a DelegatingClickListener of kind 0, which reads this adapter's
 * listener field at click time and calls onItemClick with the bound position. The listener can
 * therefore be set or replaced after items are bound, and while it is null taps do nothing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import adapter.ItemClickListener;

import app.binding.SimpleLayoutBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.WelfareItem;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import util.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WelfareAdapter implements AdapterDelegate {
  /**
   * Read on every click rather than captured at bind time; null makes taps no-ops.
   */
  public ItemClickListener listener;

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final SimpleLayoutBinding binding;

    public ViewHolder(SimpleLayoutBinding simpleLayoutBinding) {
      super(simpleLayoutBinding.getRoot());
      this.binding = simpleLayoutBinding;
    }
  }

  @Override
  public void bind(Object obj, RecyclerView.ViewHolder holder, int position, int itemCount) {
    WelfareItem welfareItem = (WelfareItem) obj;
    ViewHolder viewHolder = (ViewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "holder");
    // A null item leaves the image untouched, but the click handler is still reset below.
    if (welfareItem != null) {
      // The cast relies on the binding built in createViewHolder, whose child is the iv_content
      // image.
      ImageView imageView = (ImageView) viewHolder.binding.child;
      Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.ivContent");
      // The placeholder shows while loading; the 8 dp radius is converted to pixels for the
      // screen's density.
      Glide.with(imageView).load(welfareItem.getIconRes()).placeholder(R.drawable.game_base_default_place_holder)
          .transform(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(8))).into(imageView);
    }
    viewHolder.binding.getRoot().setOnClickListener(new DelegatingClickListener(this, position, 0));
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Inflated with attachToRoot false because RecyclerView attaches item views itself.
    View inflate = layoutInflater.inflate(R.layout.game_welfare_item, viewGroup, false);
    ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.iv_content);
    if (imageView != null) {
      return new ViewHolder(new SimpleLayoutBinding((ConstraintLayout) inflate, imageView, 1));
    }
    // Reached only when the layout has no iv_content view; the message gives that view's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.iv_content)));
  }
}
