/*
 * Adapter delegate for the profile page's action rows. createViewHolder inflates the row layout
 * and binds its arrow, icon and name views, failing at once if any is absent. bind loads the
 * item's icon with Glide, sets its name and attaches a MinePageClickListener built from the row
 * position. Because the position is used as the action index, row order must line up with that
 * listener's cases 0 to 8.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import app.binding.LineCellBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.MineActionItem;

import kotlin.jvm.internal.Intrinsics;

public final class MineActionAdapter implements AdapterDelegate {
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final LineCellBinding binding;

    public ViewHolder(LineCellBinding lineCellBinding) {
      super(lineCellBinding.getRoot());
      this.binding = lineCellBinding;
    }
  }

  @Override
  public void bind(Object obj, RecyclerView.ViewHolder holder, int position, int itemCount) {
    MineActionItem mineActionItem = (MineActionItem) obj;
    ViewHolder viewHolder = (ViewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "holder");
    // A null item skips icon and name, so a recycled holder keeps its old content, yet the click
    // listener below is still replaced.
    if (mineActionItem != null) {
      Glide.with(viewHolder.binding.ivIcon).load(mineActionItem.getIconRes())
          .into(viewHolder.binding.ivIcon);
      viewHolder.binding.tvName.setText(mineActionItem.getName());
    }
    // A new listener on every bind keeps a recycled row tied to its current position rather than
    // the one it was first bound at.
    viewHolder.binding.getRoot().setOnClickListener(new MinePageClickListener(position));
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View inflate = layoutInflater.inflate(R.layout.game_mine_action_item, viewGroup, false);
    // missingId follows the lookup in progress, so the exception names the first view not found;
    // for example, if the arrow is found but the icon is not, it holds R.id.iv_icon.
    int missingId = R.id.iv_arrow;
    ImageView arrowView = ViewBindings.findChildViewById(inflate, R.id.iv_arrow);
    if (arrowView != null) {
      missingId = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(inflate, R.id.iv_icon);
      if (iconView != null) {
        missingId = R.id.tv_name;
        TextView nameView = ViewBindings.findChildViewById(inflate, R.id.tv_name);
        if (nameView != null) {
          // The cast assumes the layout root is a ConstraintLayout; any other root fails here with
          // ClassCastException.
          return new ViewHolder(new LineCellBinding((ConstraintLayout) inflate, arrowView, iconView, nameView));
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }
}
