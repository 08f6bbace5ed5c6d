/*
 * Shows a list of games as RecyclerView rows, each with an icon, a name, a score-and-labels line,
 * a server, privilege tags, and either a video player or a cover image. onCreateViewHolder
 * inflates the row layout, checks that every required child exists and wraps them in a binding.
 * onBindViewHolder hands the game at that position to ViewHolder.render. updateGames diffs the
 * held list against the new one with DiffCallback, dispatches the changes, then replaces the list
 * contents. The title icon and text given to the constructor reach every holder, but only the row
 * at position 0 shows them.
 */
package app.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;


import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.BriefGameBean;
import com.belvitec.game.app.bean.LabelBean;
import com.belvitec.game.app.ui.widget.TagView;
import com.belvitec.game.app.ui.widget.video.CustomVideoPlayer;

import app.binding.GameRecommendItemBinding;
import app.extensions.NameSuffix;
import androidx.viewbinding.ViewBindings;
import app.router.Router;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class GameRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Both title resources are copied into every ViewHolder, which shows them only while it sits at
   * TITLE_POSITION.
   */
  public final int titleIconRes;

  public final int titleTextRes;

  /**
   * The reference is final; updateGames replaces its contents in place, and DiffCallback reads
   * this same object as the old list.
   */
  public final List<BriefGameBean> games;

  public GameRecommendAdapter(int titleIconRes, int titleTextRes) {
    this.titleIconRes = titleIconRes;
    this.titleTextRes = titleTextRes;

    this.games = new ArrayList();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Inflated with the parent, so the root's layout_ attributes (full width) apply.
    View view = inflater.inflate(R.layout.game_recommend_item_layout, parent, false);
    // missingId is set to each ID just before that ID is looked up, so the exception below names
    // the first child that was absent; for example, with iv_cover found but iv_icon absent, it
    // names iv_icon.
    int missingId = R.id.iv_cover;
    ImageView ivCover = ViewBindings.findChildViewById(view, R.id.iv_cover);
    if (ivCover != null) {
      missingId = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
      if (ivIcon != null) {
        missingId = R.id.iv_title_icon;
        ImageView ivTitleIcon = ViewBindings.findChildViewById(view, R.id.iv_title_icon);
        if (ivTitleIcon != null) {
          missingId = R.id.tag_view;
          TagView tagView = ViewBindings.findChildViewById(view, R.id.tag_view);
          if (tagView != null) {
            missingId = R.id.title_group;
            Group titleGroup = ViewBindings.findChildViewById(view, R.id.title_group);
            if (titleGroup != null) {
              missingId = R.id.tv_desc;
              TextView tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc);
              if (tvDesc != null) {
                missingId = R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                if (tvName != null) {
                  missingId = R.id.tv_server;
                  TextView tvServer = ViewBindings.findChildViewById(view, R.id.tv_server);
                  if (tvServer != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                      missingId = R.id.video_player;
                      CustomVideoPlayer videoPlayer = ViewBindings.findChildViewById(view,
                          R.id.video_player);
                      if (videoPlayer != null) {
                        // The cast needs the layout root to be a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        GameRecommendItemBinding binding = new GameRecommendItemBinding(rootView, ivCover, ivIcon,
                            ivTitleIcon, tagView, titleGroup, tvDesc, tvName, tvServer, tvTitle, videoPlayer);
                        return new ViewHolder(titleIconRes, titleTextRes, binding);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
    // readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ViewHolder) holder).render(games.get(position));
  }

  @Override
  public int getItemCount() {
    return games.size();
  }

  public final void updateGames(List<BriefGameBean> newGames) {
    // The diff runs synchronously while games still holds the old rows; DiffCallback keeps this
    // same list object as its old list, so clearing first would diff from an empty list and report
    // every row as inserted. A null newGames counts as empty in the diff but then throws at
    // addAll.
    DiffUtil.calculateDiff(new DiffCallback(games, newGames)).dispatchUpdatesTo(this);

    games.clear();
    games.addAll(newGames);
  }

  /**
   * Binds one BriefGameBean into a row; RecyclerView reuses holders across positions, so render
   * sets every view whose state depends on the item.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final int titleIconRes;
    public final int titleTextRes;

    public final GameRecommendItemBinding binding;

    public final Context context;
    public final StringBuilder labelBuilder;

    public ViewHolder(int titleIconRes, int titleTextRes, GameRecommendItemBinding binding) {
      super(binding.rootView);

      this.titleIconRes = titleIconRes;
      this.titleTextRes = titleTextRes;
      this.binding = binding;

      this.context = itemView.getContext();
      this.labelBuilder = new StringBuilder();
    }

    public final void render(BriefGameBean homeGame) {
      // Only the first item shows the section title
      if (getBindingAdapterPosition() == TITLE_POSITION) {
        binding.ivTitleIcon.setImageResource(titleIconRes);
        binding.tvTitle.setText(titleTextRes);
        binding.titleGroup.setVisibility(View.VISIBLE);
      } else {
        // Hidden explicitly because a recycled holder that once sat at position 0 would otherwise
        // keep showing the title; an unbound holder reports NO_POSITION and also lands here.
        binding.titleGroup.setVisibility(View.GONE);
      }

      // The row opens the game's detail page
      binding.rootView.setOnClickListener(v -> Router.openUrl(context, "https://app.portal.example/activity/game/detail", "game_id", homeGame.getGameId()));
      Glide.with(binding.ivIcon).load(homeGame.getIcon()).into(binding.ivIcon);
      NameSuffix.setNameSuffix(binding.tvName, homeGame.getGameName(), homeGame.getSuffix());
      // Clears the text built for the item this holder rendered before.
      labelBuilder.setLength(0);
      labelBuilder.append(homeGame.getScore() + "分 ");
      // Example: with a score printing as 9.2 and labels RPG and Idle, the line reads "9.2分  RPG |
      // Idle ". Each label gets a leading space, each label but the last gets a trailing " |", and
      // the last gets a trailing space. With no labels only the score part remains.
      for (int i = 0, sz = homeGame.getLabel().size(); i < sz; i += 1) {
        String name = homeGame.getLabel().get(i).getName();
        if (i == homeGame.getLabel().size() - 1) {
          labelBuilder.append(' ').append(name).append(' ');
        } else {
          labelBuilder.append(' ').append(name).append(" |");
        }
      }

      binding.tvDesc.setText(labelBuilder.toString());
      binding.tvServer.setText(homeGame.getServer());
      binding.tvServer.setOnClickListener(new cn.jzvd.ClickDispatcher(this, homeGame, 9));
      binding.tagView.setTags(homeGame.getPrivilege());

      // TextUtils.isEmpty treats null and "" alike, so either shows the cover. Both views get a
      // visibility in each branch, since a recycled holder keeps whatever the last item set.
      if (!TextUtils.isEmpty(homeGame.getVideoUrl())) {
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.ivCover.setVisibility(View.GONE);
        binding.videoPlayer.setUp(homeGame.getVideoUrl(), "");
        // The poster uses the same center crop and rounding as the cover, so both branches look
        // alike before playback.
        Glide.with(binding.videoPlayer.posterImageView).load(homeGame.getCoverImg())
            .transform(new CenterCrop(), new RoundedCorners(dp8())).into(binding.videoPlayer.posterImageView);
      } else {
        binding.videoPlayer.setVisibility(View.GONE);
        binding.ivCover.setVisibility(View.VISIBLE);
        Glide.with(binding.ivCover).load(homeGame.getCoverImg())
            .transform(new CenterCrop(), new RoundedCorners(dp8())).into(binding.ivCover);
      }
    }

    /**
     * Converts 8 dp to pixels by the screen density, truncating the fraction: density 2.625 gives
     * 21, density 3.0 gives 24.
     */
    private int dp8() {
      return (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Must match the hard-coded 0 in DiffCallback.areContentsTheSame; if one changes without the
     * other, rows keep stale title visibility after an update.
     */
    public static final int TITLE_POSITION = 0;
  }

  /**
   * Compares two game lists for DiffUtil: items match by game ID, and contents match by the fields
   * render draws. A null list counts as empty, and a position past a list's end reads as a null
   * game through getOrNull.
   */
  public static final class DiffCallback extends DiffUtil.Callback {
    public final List<BriefGameBean> oldGames;
    public final List<BriefGameBean> newGames;

    /**
     * Scratch buffer shared by both label loops; each use resets it, and toString copies the text
     * out before the next reset.
     */
    public final StringBuilder builder;

    public DiffCallback(List<BriefGameBean> oldGames, List<BriefGameBean> newGames) {
      this.oldGames = oldGames;
      this.newGames = newGames;

      this.builder = new StringBuilder();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      BriefGameBean oldGame = oldGames == null ? null : CollectionsKt.getOrNull(oldGames, oldItemPosition);
      BriefGameBean newGame = newGames == null ? null : CollectionsKt.getOrNull(newGames, newItemPosition);

      List<LabelBean> oldLabels = oldGame == null ? null : oldGame.getLabel();
      List<LabelBean> newLabels = newGame == null ? null : newGame.getLabel();
      String oldLabelText = null;
      // Each label adds its ID and then its name with no separator. A null label list stays null,
      // so it equals only another null list: an empty list gives "", which differs from null.
      if (oldLabels != null) {
        builder.setLength(0);
        for (LabelBean label : oldLabels) {
          builder.append(label.getId()).append(label.getName());
        }
        oldLabelText = builder.toString();
      }
      String newLabelText = null;
      if (newLabels != null) {
        builder.setLength(0);
        for (LabelBean label : newLabels) {
          builder.append(label.getId()).append(label.getName());
        }
        newLabelText = builder.toString();
      }
      boolean areLabelsEquals = TextUtils.equals(oldLabelText, newLabelText);

      List<String> oldPrivileges = oldGame == null ? null : oldGame.getPrivilege();
      List<String> newPrivileges = newGame == null ? null : newGame.getPrivilege();
      // Privileges compare by the list's toString, so the same strings in a different order count
      // as a change.
      boolean arePrivilegesEquals = TextUtils.equals(oldPrivileges == null ? null : oldPrivileges.toString(),
          newPrivileges == null ? null : newPrivileges.toString());

      // Fields left out here, such as the video URL, do not on their own cause the row to be
      // rebound. A row that moves to or from position 0 is rebound, since only that row shows the
      // title.
      return (oldItemPosition == 0) == (newItemPosition == 0)
          && Objects.equals(oldGame == null ? null : oldGame.getGameName(), newGame == null ? null : newGame.getGameName())
          && Objects.equals(oldGame == null ? null : oldGame.getSuffix(), newGame == null ? null : newGame.getSuffix())
          && Objects.equals(oldGame == null ? null : oldGame.getIcon(), newGame == null ? null : newGame.getIcon())
          && Objects.equals(oldGame == null ? null : oldGame.getCoverImg(), newGame == null ? null : newGame.getCoverImg())
          && Objects.equals(oldGame == null ? null : oldGame.getScore(), newGame == null ? null : newGame.getScore())
          && Objects.equals(oldGame == null ? null : oldGame.getServer(), newGame == null ? null : newGame.getServer())
          && areLabelsEquals && arePrivilegesEquals;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      BriefGameBean oldGame = oldGames == null ? null : CollectionsKt.getOrNull(oldGames, oldItemPosition);
      Integer oldGameId = oldGame == null ? null : oldGame.getGameId();
      BriefGameBean newGame = newGames == null ? null : CollectionsKt.getOrNull(newGames, newItemPosition);
      Integer newGameId = newGame == null ? null : newGame.getGameId();

      // Two games with null IDs, or two out-of-range positions, count as the same item, because
      // Objects.equals treats two nulls as equal.
      return Objects.equals(oldGameId, newGameId);
    }

    @Override
    public int getOldListSize() {
      // A null list reports size 0, so diffing to or from null yields all removals or all
      // insertions.
      return oldGames == null ? 0 : oldGames.size();
    }

    @Override
    public int getNewListSize() {
      return newGames == null ? 0 : newGames.size();
    }
  }
}
