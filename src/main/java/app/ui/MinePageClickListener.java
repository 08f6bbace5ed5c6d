package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.base.UserManager;
import analytics.Analytics;
import app.router.Router;

import storage.KvStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles taps on the profile page's action rows. Each index from 0 to 8 first records an
 * analytics event and then routes the user, mostly by opening a page through Router. Customer
 * service branches on login state, and password change and phone binding branch on whether the
 * stored user has a cellphone number. Indexes outside 0 to 8 do nothing.
 */
public final class MinePageClickListener implements View.OnClickListener {
  /**
   * Row position supplied by MineActionAdapter; chooses the branch in onClick.
   */
  public final int actionIndex;

  public MinePageClickListener(int i) {
    this.actionIndex = i;
  }

  @Override
  public final void onClick(View it) {
    switch (this.actionIndex) {
      case 0:
        Analytics.track("mine_page_click_mine_game");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/minegame2");
        return;
      case 1:
        Analytics.track("mine_page_click_mine_coin");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/minecoin");
        return;
      case 2:
        Analytics.track("mine_page_click_mine_coupon");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/minecoupon");
        return;
      case 3:
        Analytics.track("mine_page_click_mine_gift");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/minegift");
        return;
      case 4:
        Analytics.track("mine_page_click_mine_bill");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/minebill");
        return;
      case 5:
        Analytics.track("mine_page_click_customer_service");
        boolean login = UserManager.instance.isLoggedIn();
        Context context = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        // A signed-out user is sent to the login page instead of the chat.
        if (login) {
          // Logged-in users are taken to a QQ chat with customer service.
          String qq = KvStore.of("config_local").getString("qq");
          try {
            String uri = Intrinsics.stringPlus("mqqwpa://im/chat?chat_type=wpa&uin=", qq);
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            return;
          } catch (ActivityNotFoundException e) {
            Toast.makeText(context, Intrinsics.stringPlus("打开QQ失败，请手动添加QQ：", qq), Toast.LENGTH_SHORT).show();
            return;
          }
        } else {
          Router.openUrl(context, "https://app.mygame.example/activity/login");
          return;
        }
      case 6:
        Analytics.track("mine_page_click_modify_pwd");
        Context context2 = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "it.context");
        String url = "https://app.mygame.example/activity/minemodifypwd";
        // TextUtils.isEmpty treats null and "" alike, so a user without a stored cellphone is sent
        // to the rebind page rather than the password page.
        if (TextUtils.isEmpty(UserManager.instance.loadUser().getCellphone())) {
          url = "https://app.mygame.example/activity/minerebind";
        }
        Router.openUrl(context2, url);
        return;
      case 7:
        Analytics.track("mine_page_click_rebind_mobile");
        boolean bound = !TextUtils.isEmpty(UserManager.instance.loadUser().getCellphone());
        Context context3 = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "it.context");
        // Users who already have a number only get a toast asking them to contact customer service
        // to change it; the rebind page is offered only when no number is stored.
        if (bound) {
          Toast.makeText(it.getContext(), "如需换绑,请联系客服处理", Toast.LENGTH_SHORT).show();
          return;
        } else {
          Router.openUrl(context3, "https://app.mygame.example/activity/minerebind");
          return;
        }
      case 8:
        Analytics.track("mine_page_click_about");
        Router.openUrl(it.getContext(), "https://app.mygame.example/activity/mineabout");
        return;
      // Unknown indexes are ignored silently.
      default:
        return;
    }
  }
}
