/*
 * One click listener class serves twelve actions for lists and screens, and the type code fixed at
 * construction picks the action. The two stored objects carry what each action needs, usually a
 * view holder, adapter or screen paired with the clicked item. Each case casts them back to the
 * types it expects, so a type code paired with the wrong objects fails with ClassCastException
 * only when the click happens. Four cases open a game detail page through Router, and two of these
 * log a search event first; the rest route to a game server, forward the item to a listener or
 * callback, or start a verification-code request.
 */
package app.charge;

import android.content.Context;
import android.view.View;

import app.account.RequestCodeCoroutine;
import app.account.MineModifyPwdViewModel;
import app.banner.GameRecommendAdapter;
import app.coupon.CouponClickListener;
import app.coupon.CouponItemAdapter;
import app.find.adapter.GameFindAdapter;
import app.goods.GoodAdapter;
import app.goods.GoodClickListener;
import app.home.HomeGameAdapter;
import app.router.Router;
import app.savecard.EconomizeListener;
import app.savecard.SaveCardAdapter;
import app.search.HotSearchDelegate;
import app.search.SearchResultDelegate;
import app.tracking.EventTracker;
import app.ui.gift.GiftAdapter;
import app.ui.gift.GiftClickListener;

import com.belvitec.game.app.bean.BriefGameBean;
import com.belvitec.game.app.bean.Coupon;
import com.belvitec.game.app.bean.Economize;
import com.belvitec.game.app.bean.FindGameInfo;
import com.belvitec.game.app.bean.Gift;
import com.belvitec.game.app.bean.Good;
import com.belvitec.game.app.bean.ReviewItem;
import com.belvitec.game.app.bean.SearchGame;
import com.belvitec.game.app.ui.user.MineModifyPwdActivity;
import com.belvitec.game.app.ui.widget.reply.ReplyListView;
import com.belvitec.game.base.bean.UserBean;

import ext.Extensions;
import ext.KotlinExt;

import functions.Function2;

import internal.Intrinsics;

import tuple.KeyValue;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 10 each have their own case, and any other value, negative ones included, falls
     * through to the reply load-more branch.
     */
    public final int type;
    public final Object second;
    /**
     * The slot each object lands in differs by case: cases 8 and 10 keep the item in first and the
     * holder or screen in second, while most other cases do the reverse.
     */
    public final Object first;

    /**
     * Stores the pair as given, with obj in first and obj2 in second, so callers must pass them in
     * the order the chosen case casts.
     */
    public ItemClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Opens the game detail page with the bean's game id as the game_id parameter, using
            // the row view's context read at click time.
            case 0:
                GameItemBinder.GameItemHolder gameItemHolder = (GameItemBinder.GameItemHolder) this.first;
                BriefGameBean briefGameBean = (BriefGameBean) this.second;
                Intrinsics.checkNotNullParameter(gameItemHolder, "this$0");
                Intrinsics.checkNotNullParameter(briefGameBean, "$game");
                Context context = gameItemHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                Router.openUrl(context, "https://app.portal.example/activity/game/detail", "game_id", briefGameBean.getGameId());
                return;
            // Reports the clicked row to the adapter's callback rather than navigating here.
            case 1:
                Function2 clickAction = (Function2) this.first;
                GameRecommendAdapter.RecommendViewHolder recommendViewHolder = (GameRecommendAdapter.RecommendViewHolder) this.second;
                int i1 = GameRecommendAdapter.RecommendViewHolder.viewType;
                Intrinsics.checkNotNullParameter(clickAction, "$clickAction");
                Intrinsics.checkNotNullParameter(recommendViewHolder, "this$0");
                // The position is read at click time, so it reflects moves since binding; it is
                // RecyclerView.NO_POSITION (-1) once the holder is no longer bound. The flag
                // passed is always false in this case.
                clickAction.invoke(recommendViewHolder.getBindingAdapterPosition(), Boolean.FALSE);
                return;
            case 2:
                CouponClickListener couponClickListener = (CouponClickListener) this.first;
                Coupon coupon = (Coupon) this.second;
                int i = CouponItemAdapter.CouponViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(coupon, "$coupon");
                // The coupon listener may be null, and then the click does nothing.
                if (couponClickListener != null) {
                    couponClickListener.onCouponClick(coupon);
                    return;
                }
                return;
            case 3:
                GameFindAdapter.GameViewHolder gameViewHolder = (GameFindAdapter.GameViewHolder) this.first;
                FindGameInfo findGameInfo = (FindGameInfo) this.second;
                int i2 = GameFindAdapter.GameViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(gameViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(findGameInfo, "$data");
                Context context2 = gameViewHolder.context;
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                // Routes by the item's server and game id instead of the detail page, using the
                // context stored on the holder.
                Router.openGameServer(context2, findGameInfo.getServer(), findGameInfo.getGameid());
                return;
            case 4:
                GiftAdapter giftAdapter = (GiftAdapter) this.first;
                Gift gift = (Gift) this.second;
                Intrinsics.checkNotNullParameter(giftAdapter, "this$0");
                Intrinsics.checkNotNullParameter(gift, "$gift");
                // The listener is read from the adapter at click time, so one set or replaced
                // after binding still gets the click; a null listener makes the click do nothing.
                GiftClickListener giftClickListener = giftAdapter.listener;
                if (giftClickListener != null) {
                    giftClickListener.onGiftClick(gift);
                    return;
                }
                return;
            case 5:
                HomeGameAdapter.HomeGameViewHolder homeGameViewHolder = (HomeGameAdapter.HomeGameViewHolder) this.first;
                BriefGameBean briefGameBean2 = (BriefGameBean) this.second;
                int i3 = HomeGameAdapter.HomeGameViewHolder.ITEM_FLAG;
                Intrinsics.checkNotNullParameter(homeGameViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(briefGameBean2, "$homeGame");
                Context context3 = homeGameViewHolder.context;
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                // Same detail route as case 0, but with the holder's stored context instead of the
                // item view's.
                Router.openUrl(context3, "https://app.portal.example/activity/game/detail", "game_id", briefGameBean2.getGameId());
                return;
            case 6:
                GoodAdapter goodAdapter = (GoodAdapter) this.first;
                Good good = (Good) this.second;
                Intrinsics.checkNotNullParameter(goodAdapter, "this$0");
                Intrinsics.checkNotNullParameter(good, "$good");
                // Same late lookup of the adapter's listener as in the gift case, here for goods.
                GoodClickListener goodClickListener = goodAdapter.listener;
                if (goodClickListener != null) {
                    goodClickListener.onGoodClick(good);
                    return;
                }
                return;
            case 7:
                SaveCardAdapter saveCardAdapter = (SaveCardAdapter) this.first;
                Economize economize = (Economize) this.second;
                Intrinsics.checkNotNullParameter(saveCardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(economize, "$item");
                // Same late listener lookup for save-card items.
                EconomizeListener economizeListener = saveCardAdapter.listener;
                if (economizeListener != null) {
                    economizeListener.onEconomizeSelected(economize);
                    return;
                }
                return;
            case 8:
                SearchGame searchGame = (SearchGame) this.first;
                HotSearchDelegate.HotViewHolder hotViewHolder = (HotSearchDelegate.HotViewHolder) this.second;
                int i4 = HotSearchDelegate.HotViewHolder.viewType;
                Intrinsics.checkNotNullParameter(searchGame, "$game");
                Intrinsics.checkNotNullParameter(hotViewHolder, "this$0");
                // Logs the tag click with type "hot" before navigating, so the event is recorded
                // even if opening the page throws.
                EventTracker.Companion.logEvent("main_page_click_search_tag", searchGame.getGameId(), KotlinExt.mapOf(new KeyValue<>("type", "hot")));
                Context context4 = hotViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "itemView.context");
                Router.openUrl(context4, "https://app.portal.example/activity/game/detail", "game_id", searchGame.getGameId());
                return;
            case 9:
                BriefGameBean briefGameBean3 = (BriefGameBean) this.second;
                SearchResultDelegate.ResultViewHolder resultViewHolder = (SearchResultDelegate.ResultViewHolder) this.first;
                int i5 = SearchResultDelegate.ResultViewHolder.viewType;
                Intrinsics.checkNotNullParameter(briefGameBean3, "$game");
                Intrinsics.checkNotNullParameter(resultViewHolder, "this$0");
                // Uses the same event name as the hot tag and is told apart by type "result".
                EventTracker.Companion.logEvent("main_page_click_search_tag", briefGameBean3.getGameId(), KotlinExt.mapOf(new KeyValue<>("type", "result")));
                Context context5 = resultViewHolder.context;
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                Router.openUrl(context5, "https://app.portal.example/activity/game/detail", "game_id", briefGameBean3.getGameId());
                return;
            case 10:
                UserBean userBean = (UserBean) this.first;
                MineModifyPwdActivity mineModifyPwdActivity = (MineModifyPwdActivity) this.second;
                int i6 = MineModifyPwdActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(userBean, "$user");
                Intrinsics.checkNotNullParameter(mineModifyPwdActivity, "this$0");
                // The phone number comes from the user bean captured with the listener.
                String cellphone = userBean.getCellphone();
                MineModifyPwdViewModel sendCodeViewModel = (MineModifyPwdViewModel) mineModifyPwdActivity.getViewModel();
                Intrinsics.checkNotNullParameter(cellphone, "phone");
                // A RequestCodeCoroutine built with the activity's view model and that phone is
                // passed along with the scope that Extensions.viewModelScope returns for that view
                // model.
                androidx.activity.i_2.W(Extensions.viewModelScope(sendCodeViewModel), null, 0, new RequestCodeCoroutine(sendCodeViewModel, cellphone, null), 3, null);
                return;
            default:
                // Reached for every type code outside 0 to 10.
                ReplyListView replyListView = (ReplyListView) this.first;
                ReviewItem reviewItem = (ReviewItem) this.second;
                int i7 = ReplyListView.DEFAULT_STYLE_ATTR;
                Intrinsics.checkNotNullParameter(replyListView, "this$0");
                Intrinsics.checkNotNullParameter(reviewItem, "$reviewItem");
                // 8 is View.GONE. The clicked view is hidden before the listener runs and stays
                // hidden even when no listener is set.
                view.setVisibility(8);
                ReplyListView.LoadMoreClickListener loadMoreClickListener = replyListView.loadMoreClickListener;
                if (loadMoreClickListener != null) {
                    loadMoreClickListener.onLoadMoreClick(reviewItem);
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for type 9. The bean goes to second and the holder to first, the reverse of the
     * parameter order, which matches what case 9 casts.
     */
    public ItemClickListener(BriefGameBean briefGameBean, SearchResultDelegate.ResultViewHolder resultViewHolder) {
        this.type = 9;
        this.second = briefGameBean;
        this.first = resultViewHolder;
    }
}
