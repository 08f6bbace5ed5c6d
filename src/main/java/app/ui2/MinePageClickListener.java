package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.base.UserManager;
import app.oaid.ViewUtils;
import app.util3.EventTracker;

import storage.KvStore;

import v8.i_2;

/**
 * Handles clicks for row indexes 0 to 8, each with its own tracking event and destination. Any
 * other index does nothing.
 */
public final class MinePageClickListener implements View.OnClickListener {
  public final int actionIndex;

  public MinePageClickListener(int i) {
    this.actionIndex = i;
  }

  @Override
  public final void onClick(View it) {
    switch (this.actionIndex) {
      case 0:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_mine_game", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/minegame2");
        return;
      case 1:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_mine_coin", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/minecoin");
        return;
      case 2:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_mine_coupon", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/minecoupon");
        return;
      case 3:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_mine_gift", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/minegift");
        return;
      case 4:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_mine_bill", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/minebill");
        return;
      case 5:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_customer_service", null, 2);
        // What customer service opens depends on login state. Guests are sent to the login page
        // instead.
        boolean login = UserManager.instance.isLoggedIn();
        Context context = it.getContext();
        i_2.e(context, "it.context");
        if (login) {
          // Logged-in users are taken to a QQ chat with customer service.
          String qq = KvStore.of("config_local").getString("qq");
          try {
            // The stored number is appended to the chat URI. If no installed app handles it, the
            // catch shows a toast with the number.
            String uri = i_2.k("mqqwpa://im/chat?chat_type=wpa&uin=", qq);
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            return;
          } catch (ActivityNotFoundException e) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, i_2.k("打开QQ失败，请手动添加QQ：", qq), 0).show();
            return;
          }
        } else {
          ViewUtils.openUrl(context, "https://app.mygame.example/activity/login");
          return;
        }
      case 6:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_modify_pwd", null, 2);
        Context context2 = it.getContext();
        i_2.e(context2, "it.context");
        String str = "https://app.mygame.example/activity/minemodifypwd";
        // Without a stored cellphone, the password page is swapped for the rebind page.
        if (TextUtils.isEmpty(UserManager.instance.loadUser().getCellphone())) {
          str = "https://app.mygame.example/activity/minerebind";
        }
        ViewUtils.openUrl(context2, str);
        return;
      case 7:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_rebind_mobile", null, 2);
        // Once a cellphone is bound, rebinding goes through customer service. Only unbound users
        // reach the rebind page.
        boolean bound = !TextUtils.isEmpty(UserManager.instance.loadUser().getCellphone());
        Context context3 = it.getContext();
        i_2.e(context3, "it.context");
        if (bound) {
          Toast.makeText(it.getContext(), "如需换绑,请联系客服处理", 0).show();
          return;
        } else {
          ViewUtils.openUrl(context3, "https://app.mygame.example/activity/minerebind");
          return;
        }
      case 8:
        EventTracker.trackDefault(EventTracker.instance, "mine_page_click_about", null, 2);
        ViewUtils.openUrl(it.getContext(), "https://app.mygame.example/activity/mineabout");
        return;
      default:
        return;
    }
  }
}
