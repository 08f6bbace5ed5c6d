/*
 * Shows a privacy consent dialog that cannot be cancelled and has two steps, switched by the
 * agreed flag. The first step links to the user agreement and the privacy policy and offers agree
 * and refuse buttons. Agree dismisses the dialog and runs onAgree. Refuse sets agreed to true and
 * shows a second step with a reject notice. There, quit dismisses and runs onReject, and the
 * confirm button returns to the first step. updateText redraws the buttons and message after each
 * switch.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.PrivacyDialogBinding;
import androidx.viewbinding.ViewBindings;
import app.router.Router;

import com.belvitec.game.app.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.LazyKt;
import kotlin.collections.MapsKt;

import span.ClickableLinkSpan;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Inflated on the first getBinding call, which the constructor triggers through
     * setContentView.
     */
    public final Lazy<PrivacyDialogBinding> binding;
    public final Function0<Unit> onAgree;
    public final Function0<Unit> onReject;
    /**
     * false shows the consent step and true shows the reject-notice step. onClick toggles it.
     */
    public boolean agreed;

    public PrivacyDialog(Context context, Function0<Unit> onAgree, Function0<Unit> onReject) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.onAgree = onAgree;
        this.onReject = onReject;
        this.binding = LazyKt.lazy(new BindingLoader());
        // The width is 82% of the screen width. On a 1080 px screen that is 885.6, truncated to
        // 885 px.
        setContentView(getBinding().root, new android.view.ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.82d), android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // LinkMovementMethod lets taps on the ClickableLinkSpans in the message register. The
        // transparent highlight hides the tap color.
        getBinding().tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvMessage.setHighlightColor(Color.TRANSPARENT);
        // Back presses and outside taps cannot close the dialog, so it ends only through the
        // buttons.
        setCancelable(false);
        updateText();
        getBinding().tvComplete.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
    }

    private final class BindingLoader extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            View inflate = PrivacyDialog.this.getLayoutInflater().inflate(R.layout.game_app_privacy_dialog_layout, null, false);
            // missingId tracks the view being looked up, so the exception names the first one that
            // is absent.
            int missingId = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
            if (tvCancel != null) {
                missingId = R.id.tv_complete;
                TextView tvComplete = ViewBindings.findChildViewById(inflate, R.id.tv_complete);
                if (tvComplete != null) {
                    missingId = R.id.tv_message;
                    TextView tvMessage = ViewBindings.findChildViewById(inflate, R.id.tv_message);
                    if (tvMessage != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (tvTitle != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // throws ClassCastException.
                            return new PrivacyDialogBinding((LinearLayout) inflate, tvCancel, tvComplete, tvMessage, tvTitle);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        public BindingLoader() {
            super(0);
        }
    }

    public final void updateText() {
        // The reject-notice step shows a plain message with no links.
        if (this.agreed) {
            getBinding().tvCancel.setText(R.string.game_privacy_dialog_text_quit);
            getBinding().tvComplete.setText(R.string.game_privacy_dialog_text_i_know);
            getBinding().tvMessage.setText(R.string.game_privacy_policy_reject_dialog_text);
            return;
        }
        getBinding().tvCancel.setText(R.string.game_privacy_dialog_text_refuse);
        getBinding().tvComplete.setText(R.string.game_privacy_dialog_text_agree);
        // Each link opens the in-app web route with a title and the page URL to load.
        final class UserAgreementClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = PrivacyDialog.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Router.openUrl(context, "https://app.zlhygame.cn/activity/web", MapsKt.mapOf(new Pair[]{new Pair<>("title", "用户协议"), new Pair<>("url", "https://web.gamehub.example/exhibition/serviceAgreement")}));
                return Unit.INSTANCE;
            }

            public UserAgreementClick() {
                super(0);
            }
        }
        ClickableLinkSpan agreementSpan = new ClickableLinkSpan(new UserAgreementClick());
        final class PrivacyPolicyClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = PrivacyDialog.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Router.openUrl(context, "https://app.zlhygame.cn/activity/web", MapsKt.mapOf(new Pair[]{new Pair<>("title", "隐私政策"), new Pair<>("url", "https://web.gamehub.example/exhibition/privacyPolicy")}));
                return Unit.INSTANCE;
            }

            public PrivacyPolicyClick() {
                super(0);
            }
        }
        ClickableLinkSpan privacySpan = new ClickableLinkSpan(new PrivacyPolicyClick());
        TextView textView = getBinding().tvMessage;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.game_privacy_policy_dialog_text));
        // Span bounds come from the builder's length before and after each append. They cover
        // exactly the link text, whatever its length in the current locale.
        int agreementStart = spannableStringBuilder.length();
        spannableStringBuilder.append(getContext().getString(R.string.login_page_user_protocol));
        spannableStringBuilder.setSpan(agreementSpan, agreementStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The space is appended after the first span ends, so it is not clickable.
        spannableStringBuilder.append(" ");
        int privacyStart = spannableStringBuilder.length();
        spannableStringBuilder.append(getContext().getString(R.string.login_page_privacy_policy));
        spannableStringBuilder.setSpan(privacySpan, privacyStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(new SpannedString(spannableStringBuilder));
    }

    public final PrivacyDialogBinding getBinding() {
        return this.binding.getValue();
    }

    public void onClick(View v) {
        // A null view gives a null id, which matches neither button, so the click is ignored.
        Integer id = v == null ? null : v.getId();
        // Confirm in the consent step dismisses and calls onAgree; in the reject step it goes back
        // to the consent step. Cancel in the consent step moves to the reject step; in the reject
        // step it dismisses and calls onReject.
        if (id == null || id.intValue() != R.id.tv_complete) {
            if (id == null || id.intValue() != R.id.tv_cancel) {
                return;
            }
            if (this.agreed) {
                // The dialog is dismissed before onReject runs.
                dismiss();
                this.onReject.invoke();
                return;
            }
            this.agreed = true;
            updateText();
            return;
        }
        if (this.agreed) {
            this.agreed = false;
            updateText();
            return;
        }
        dismiss();
        this.onAgree.invoke();
    }
}
