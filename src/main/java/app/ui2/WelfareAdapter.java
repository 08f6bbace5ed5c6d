package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import adapter.ItemClickListener;

import app.binding.SimpleLayoutBinding;
import app.oaid.ViewUtils;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.WelfareItem;

import h3.h_2;
import h3.v_2;

import util.DimensionUtils;

import v8.i_2;

/**
 * Row delegate for welfare items. Clicks are forwarded by position to listener, which may be null.
 */
public final class WelfareAdapter implements AdapterDelegate {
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
    i_2.f(viewHolder, "holder");
    // For a null item no image is loaded, so a recycled view keeps its earlier image. The click
    // listener is still rebound.
    if (welfareItem != null) {
      ImageView imageView = (ImageView) viewHolder.binding.ivContent;
      i_2.e(imageView, "viewBinding.ivContent");
      // The 8 dp value is converted to pixels first, for example 24 px at a density of 3.0.
      Glide.with(imageView).load(welfareItem.getIconRes()).placeholder(R.drawable.game_base_default_place_holder)
          .transform(new h_2(), new v_2(DimensionUtils.dpToPx(8))).into(imageView);
    }
    // A new listener on each bind captures the current position. Kind 0 routes the click to this
    // adapter's listener.
    viewHolder.binding.getRoot().setOnClickListener(new DelegatingClickListener(this, position, 0));
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
    i_2.f(layoutInflater, "inflater");
    i_2.f(viewGroup, "parent");
    View inflate = layoutInflater.inflate(R.layout.game_welfare_item, viewGroup, false);
    ImageView imageView = (ImageView) ViewUtils.findChildView(inflate, R.id.iv_content);
    if (imageView != null) {
      return new ViewHolder(new SimpleLayoutBinding((ConstraintLayout) inflate, imageView, 1));
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.iv_content)));
  }
}
