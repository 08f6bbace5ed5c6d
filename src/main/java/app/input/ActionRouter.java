/*
 * Serves as one callback object for several screens. The kind set at construction picks the branch
 * in onRefresh and onConfigureTab, and owner is cast to whatever type that branch or method
 * expects. Refresh branches ask the owning screen's view model to reload, and tab branches label
 * tabs. A picked image launches a circular crop screen, login-page clicks are routed by a string
 * code, and IME content commits become receive-content payloads on a view. The other methods
 * ignore kind, so owner alone must match them.
 */
package app.input;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.ActionCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.wgw.photo.preview.r_2;
import com.wgw.photo.preview.s_2;
import com.wgw.photo.preview.u_2;
import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.detail.GameDetailActivity;
import com.belvitec.game.app.ui.user.MineBillActivity;
import com.belvitec.game.app.ui.user.MineCouponActivity;
import com.belvitec.game.app.ui.user.MineGameActivity;
import com.belvitec.game.app.ui.user.MineGiftActivity;
import com.belvitec.game.app.ui.user.UserCenterActivity;
import com.belvitec.game.crop.CropImageActivity;
import com.belvitec.game.crop.CropImageOptions;
import com.belvitec.game.crop.CropImageView;

import k0.b0_2;

import kotlin.jvm.internal.Intrinsics;

import app.account.MineCouponViewModel;
import app.account.MineGameViewModel;
import app.account.MineGiftViewModel;
import app.hot.HotLoadBlock;
import app.hot.HotViewModel;
import app.login.FullPortLoginPage;
import app.ui.classify.HotFragment;
import app.ui.fragment.FindFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRouter implements ContentDispatcher, ActionCallback, r_2.a_2, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, AuthUIControlClickListener {
    /**
     * Selects the branch: onRefresh handles 4, 7 and 8 and sends every other value to the gift
     * screen, while onConfigureTab handles 3 and 5 and sends every other value to the bill screen.
     */
    public final int kind;
    public final Object owner;

    public ActionRouter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void a(Drawable drawable) {
        // Records the loaded drawable on the shared photo state before forwarding it, so a
        // listener that reads that state during the call already sees the new drawable; with no
        // listener set the drawable is only stored.
        u_2 photoState = ((s_2) this.owner).g;
        photoState.h = drawable;
        r_2.a_2 listener = photoState.i;
        if (listener != null) {
            listener.a(drawable);
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 4:
                HotFragment hotFragment = (HotFragment) this.owner;
                int i4 = HotFragment.initialIndex;
                Intrinsics.checkNotNullParameter(hotFragment, "this$0");
                HotViewModel hotViewModel = (HotViewModel) hotFragment.getViewModel();
                androidx.activity.i_2.W(ba.t_2.J(hotViewModel), null, 0, new HotLoadBlock(hotViewModel, null), 3, null);
                return;
            case 7:
                // Coupon, game and gift screens each reload through their own view model method,
                // always passing true.
                MineCouponActivity mineCouponActivity = (MineCouponActivity) this.owner;
                int i = MineCouponActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(mineCouponActivity, "this$0");
                ((MineCouponViewModel) mineCouponActivity.getViewModel()).getMyCoupon(true);
                return;
            case 8:
                MineGameActivity mineGameActivity = (MineGameActivity) this.owner;
                int i2 = MineGameActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(mineGameActivity, "this$0");
                ((MineGameViewModel) mineGameActivity.getViewModel()).getMyGame(true);
                return;
            default:
                // Reached for every kind other than 4, 7 and 8, so a wrong kind ends in a
                // ClassCastException here rather than being ignored.
                MineGiftActivity mineGiftActivity = (MineGiftActivity) this.owner;
                int i3 = MineGiftActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(mineGiftActivity, "this$0");
                ((MineGiftViewModel) mineGiftActivity.getViewModel()).getMyGift(true);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 3:
                GameDetailActivity gameDetailActivity = (GameDetailActivity) this.owner;
                int i2 = GameDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gameDetailActivity, "this$0");
                TextView textView = new TextView(gameDetailActivity);
                textView.setTextColor(gameDetailActivity.getResources().getColor(R.color.common_page_primary_text_color));
                // Gravity 17 is Gravity.CENTER, the combination of horizontal centre 1 and
                // vertical centre 16.
                textView.setGravity(17);
                // Position 0 gets the detail title and every other position the review title; with
                // three tabs, positions 1 and 2 would both read as review.
                textView.setText(i == 0 ? R.string.detail_page_fragment_detail_title : R.string.detail_page_fragment_review_title);
                tab.setCustomView(textView);
                return;
            case 5:
                FindFragment findFragment = (FindFragment) this.owner;
                int i4 = FindFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(findFragment, "this$0");
                // The position indexes tabTitles directly, so there must be at least as many
                // titles as pages or an ArrayIndexOutOfBoundsException follows; the bill screen
                // branch below works the same way.
                tab.setText(findFragment.tabTitles[i]);
                return;
            default:
                MineBillActivity mineBillActivity = (MineBillActivity) this.owner;
                int i3 = MineBillActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(mineBillActivity, "this$0");
                tab.setText(mineBillActivity.tabTitles[i]);
                return;
        }
    }

    // Hands content committed by an IME to the view as a receive-content payload.
    public final boolean commitContentImpl(InputContentCompat contentInfo, int flags, Bundle opts) {
        // The owner here is the view that receives the content.
        View view = (View) this.owner;
        // Bit 1 of flags is the platform's request for read permission on the content URI; the
        // grant is only attempted from API 25, where the platform object exists.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A refused grant makes the commit fail, and the wrapping connection then falls
                // back to the wrapped connection's own commitContent.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.info.getInfo();
            // The caller's bundle is copied, never modified, before the platform info object is
            // added; a null bundle gets a fresh one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(contentInfo.info.getDescription(), new ClipData.Item(contentInfo.info.getContentUri()));
        // API 31 and above use one builder class and older levels another, both given the same
        // clip and source value 2.
        k0.c_2.b builder = Build.VERSION.SDK_INT >= 31 ? new k0.c_2.a_2(clipData, 2) : new k0.c_2.c_3(clipData, 2);
        builder.b(contentInfo.info.getLinkUri());
        builder.a(opts);
        // Success means b0_2.q returned null; any non-null return counts as unhandled, so the
        // wrapping connection tries the default path.
        return b0_2.q(view, builder.S()) == null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Nothing happens when the result carries no Intent or no URI, as with a cancelled pick;
        // otherwise the picked image goes to the crop screen.
        UserCenterActivity userCenterActivity = (UserCenterActivity) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = UserCenterActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
        Intent data = activityResult.getData();
        if (data != null) {
            Uri data2 = data.getData();
            if (data2 != null) {
                Log.e("UserCenterActivity", Intrinsics.stringPlus("image path ", data2.getPath()));
                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.guidelines = CropImageView.Guidelines.ON;
                cropImageOptions.canRotate = false;
                cropImageOptions.autoZoomEnabled = false;
                cropImageOptions.cropShape = CropImageView.CropShape.OVAL;
                cropImageOptions.aspectRatioX = 1;
                cropImageOptions.aspectRatioY = 1;
                cropImageOptions.fixAspectRatio = true;
                cropImageOptions.showCropOverlay = false;
                cropImageOptions.validate();
                cropImageOptions.validate();
                Intent intent = new Intent();
                intent.setClass(userCenterActivity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data2);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // Request code 203 identifies this launch when the cropped result comes back to
                // the activity.
                userCenterActivity.startActivityForResult(intent, 203);
            }
        }
    }

    @Override
    public final void onClick(String str, Context context, String str2) {
        JSONObject jSONObject;
        FullPortLoginPage loginPage = (FullPortLoginPage) this.owner;
        Intrinsics.checkNotNullParameter(loginPage, "this$0");
        try {
            // An empty payload yields null and malformed text an empty object; for example "{x"
            // becomes {} and every optBoolean on it reads false.
            jSONObject = !TextUtils.isEmpty(str2) ? new JSONObject(str2) : null;
        } catch (JSONException unused) {
            jSONObject = new JSONObject();
        }
        if (str != null) {
            switch (str) {
                case "700000":
                    Log.e(loginPage.uiConfigName, "点击了授权页默认返回按钮");
                    // Code 700000 leaves the login page through the helper and then finishes the
                    // hosting activity.
                    loginPage.authHelper.quitLoginPage();
                    loginPage.activity.finish();
                    return;
                case "700001":
                    Log.e(loginPage.uiConfigName, "点击了授权页默认切换其他登录方式");
                    return;
                case "700002":
                    // Codes 700002 to 700004 need a payload; with an empty one jSONObject is null
                    // and checkNotNull throws.
                    Intrinsics.checkNotNull(jSONObject);
                    // The toast appears only when isChecked is false or missing;
                    // {"isChecked":true} returns silently.
                    if (jSONObject.optBoolean("isChecked")) {
                        return;
                    }
                    Toast.makeText(context, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                    return;
                case "700003":
                    Intrinsics.checkNotNull(jSONObject);
                    jSONObject.optBoolean("isChecked");
                    return;
                case "700004":
                    String str3 = loginPage.uiConfigName;
                    Intrinsics.checkNotNull(jSONObject);
                    Log.e(str3, "点击协议，name: " + jSONObject.optString("name") + ", url: " + jSONObject.optString("url"));
                    return;
                default:
                    return;
            }
        }
    }
}
