/*
 * Sets up the full-screen portrait one-tap login page on the auth helper. It clears earlier custom
 * registrations and adds a centred text view as an extra view. It then sets an AuthUIConfig with
 * privacy links, white bars, the logo, button and checkbox drawables, and a screen orientation
 * chosen by Android version. EnvCheckListener calls applyConfig after creating the helper and
 * before requesting the login token.
 */
package app.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.belvitec.game.app.R;

import util.DimensionUtils;

public final class FullPortLoginPage extends BaseLoginPage {
    public final String uiConfigName = "FullPortUIConfig";

    @Override
    public void applyConfig() {

        authHelper.setUIClickListener((code, clickContext, jsonObj) -> {

        });

        // Clearing both kinds of registered config first keeps a repeated applyConfig from adding
        // the switch_msg view a second time.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // switch_msg 文字距顶部的距离
        int switchMarginTop = DimensionUtils.dpToPx(150);

        // The text view has wrap-content width and is 50dp tall. It sits 150dp below the top of
        // its parent, centred horizontally, and shows switch_msg in black 13sp text.
        TextView switchView = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(50));
        layoutParams.setMargins(0, switchMarginTop, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText(R.string.switch_msg);
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        switchView.setLayoutParams(layoutParams);

        // Registered under the key switch_msg with root view id 0; its click callback has an empty
        // body, so tapping the view triggers no action from here.
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(switchView)
                .setRootViewId(0)
                .setCustomInterface(clickContext -> {

                }).build());

        int currentWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);

        int currentHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density);

        // Android 8.0 上授权页方向跟随 Activity，其余系统竖屏
        int initScreenOrientation = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // 当前屏幕旋转方向
        int currentRotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        if (initScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            int requestedOrientation = activity.getRequestedOrientation();
        }

        // Privacy text is gray and its links use the parsed colour. The switch-account link and
        // the login-button toast are hidden, and the navigation and status bars are white with
        // light-colour mode set. Vendor privacy names are wrapped in 《》 brackets, and the logo,
        // login button and both checkbox states use app drawables. On Android 8.0 the orientation
        // follows the activity; elsewhere it is sensor portrait.
        AuthUIConfig build = new AuthUIConfig.Builder()
                .setAppPrivacyOne("《乐玩用户协议》", "https://web.portal-host.example/exhibition/serviceAgreement")
                .setAppPrivacyTwo("《乐玩隐私政策》", "https://web.portal-host.example/exhibition/privacyPolicy")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setWebViewStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setWebNavTextSizeDp(18)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoHidden(false)
                .setLogoImgDrawable(activity.getDrawable(R.drawable.game_primary_logo))
                .setLogBtnBackgroundDrawable(activity.getDrawable(R.drawable.game_primary_button_bg))
                .setCheckedImgDrawable(activity.getDrawable(R.drawable.game_checkbox_sel))
                .setUncheckedImgDrawable(activity.getDrawable(R.drawable.game_checkbox_unsel))
                .setScreenOrientation(initScreenOrientation)
                .create();

        // The builder only collects values; the helper receives none of them until this call.
        authHelper.setAuthUIConfig(build);
    }

    public FullPortLoginPage(Activity activity, PhoneNumberAuthHelper helper) {
        super(activity, helper);
    }
}
