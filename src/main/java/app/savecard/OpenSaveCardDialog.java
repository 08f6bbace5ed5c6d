/*
 * A dialog for choosing a card term (seven or thirty days) and a pay way, which reports both to a
 * listener when the open button is tapped. The constructor builds the view binding, sets it as
 * content at a fixed width, and preselects seven days and wayAlipay. It fills the two price texts
 * and the open label, then registers the dialog as click listener on all five clickable views.
 * onClick keeps selectedType and selectedWay in step with the views' selected flags and rewrites
 * the open label whenever the term changes. The caller must assign listener before the open tap,
 * or that tap does nothing.
 */
package app.savecard;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvitec.game.app.R;

import app.binding.SaveCardDialogBinding;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.DimensionUtils;

public final class OpenSaveCardDialog extends Dialog implements View.OnClickListener {
    /**
     * Built on the first getBinding call, which the constructor makes when setting the content
     * view, so the binding already exists once construction finishes.
     */
    public final Lazy<SaveCardDialogBinding> bindingLazy;
    /**
     * Null until the caller assigns it. While it is null, a tap on the open button returns without
     * effect.
     */
    public OnConfirmListener listener;
    /**
     * Holds typeSevenDays or typeThirtyDays and is passed as typeId to onConfirm. It starts at
     * seven days.
     */
    public int selectedType;
    /**
     * Holds wayAlipay or wayWechatpay and is passed as payWay to onConfirm. It starts at
     * wayAlipay.
     */
    public int selectedWay;
    /**
     * These are the values handed to onConfirm. Type and way both use 1 and 2, so only the
     * argument position tells them apart.
     */
    public final int typeSevenDays = 1;
    public final int typeThirtyDays = 2;
    public final int wayAlipay = 1;
    public final int wayWechatpay = 2;

    /**
     * Receives the chosen term id first and the pay way second.
     */
    public interface OnConfirmListener {
        public void onConfirm(int typeId, int payWay);
    }

    public OpenSaveCardDialog(Context context) {
        super(context);
        // Inflates the dialog layout and binds its views on first access
        final class BindingInflater extends Lambda<SaveCardDialogBinding> implements Function0<SaveCardDialogBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public SaveCardDialogBinding invoke() {
                // Inflated with no parent, so the root's layout params from XML are not applied;
                // the constructor supplies its own width and height instead.
                View view = OpenSaveCardDialog.this.getLayoutInflater()
                        .inflate(R.layout.game_open_save_card_dialog_layout, null, false);
                // missingId is set to each id just before that id is looked up, so when a lookup
                // fails it names the first absent view. For example, if tv_open is missing, the
                // exception names tv_open.
                int missingId = R.id.tv_item_left_day;
                TextView tvItemLeftDay = ViewBindings.findChildViewById(view, R.id.tv_item_left_day);
                if (tvItemLeftDay != null) {
                    missingId = R.id.tv_item_left_price;
                    TextView tvItemLeftPrice = ViewBindings.findChildViewById(view, R.id.tv_item_left_price);
                    if (tvItemLeftPrice != null) {
                        missingId = R.id.tv_item_right_day;
                        TextView tvItemRightDay = ViewBindings.findChildViewById(view, R.id.tv_item_right_day);
                        if (tvItemRightDay != null) {
                            missingId = R.id.tv_item_right_price;
                            TextView tvItemRightPrice = ViewBindings.findChildViewById(view, R.id.tv_item_right_price);
                            if (tvItemRightPrice != null) {
                                missingId = R.id.tv_open;
                                TextView tvOpen = ViewBindings.findChildViewById(view, R.id.tv_open);
                                if (tvOpen != null) {
                                    missingId = R.id.tv_pay_title;
                                    TextView tvPayTitle = ViewBindings.findChildViewById(view, R.id.tv_pay_title);
                                    if (tvPayTitle != null) {
                                        missingId = R.id.tv_type_title;
                                        TextView tvTypeTitle = ViewBindings.findChildViewById(view, R.id.tv_type_title);
                                        if (tvTypeTitle != null) {
                                            missingId = R.id.type_30days;
                                            LinearLayout layoutThirtyDays = ViewBindings.findChildViewById(view, R.id.type_30days);
                                            if (layoutThirtyDays != null) {
                                                missingId = R.id.type_7days;
                                                LinearLayout layoutSevenDays = ViewBindings.findChildViewById(view, R.id.type_7days);
                                                if (layoutSevenDays != null) {
                                                    missingId = R.id.way_alipay;
                                                    LinearLayout layoutAlipay = ViewBindings.findChildViewById(view, R.id.way_alipay);
                                                    if (layoutAlipay != null) {
                                                        missingId = R.id.way_wechatpay;
                                                        LinearLayout layoutWechatpay = ViewBindings.findChildViewById(view, R.id.way_wechatpay);
                                                        if (layoutWechatpay != null) {
                                                            // The cast requires the layout root to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException.
                                                            return new SaveCardDialogBinding((ConstraintLayout) view,
                                                                    tvItemLeftDay, tvItemLeftPrice, tvItemRightDay,
                                                                    tvItemRightPrice, tvOpen, tvPayTitle, tvTypeTitle,
                                                                    layoutThirtyDays, layoutSevenDays, layoutAlipay,
                                                                    layoutWechatpay);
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
                }
                // Reached only when one of the lookups above returned null.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingInflater());
        // These defaults must match the views marked selected further down, because onConfirm
        // reports the fields and not the views.
        this.selectedType = this.typeSevenDays;
        this.selectedWay = this.wayAlipay;
        // The dialog is 78% of the screen width. For example, 1080 px * 0.78 = 842.4, which is cut
        // to 842 by the int cast. The height is WRAP_CONTENT.
        double w = context.getResources().getDisplayMetrics().widthPixels * 0.78d;
        ViewGroup.LayoutParams childLp = new ViewGroup.LayoutParams((int) w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This first getBinding call inflates and binds the layout. Every later call returns the
        // same binding.
        setContentView(getBinding().root, childLp);
        // The selected flags mirror selectedType and selectedWay. onClick changes flags and fields
        // together so that they stay in step.
        getBinding().typeSevenDays.setSelected(true);
        getBinding().tvItemLeftDay.setSelected(true);
        getBinding().wayAlipay.setSelected(true);
        // Each price text gets the small first character described on buildPriceText.
        getBinding().tvItemLeftPrice.setText(buildPriceText(R.string.save_card_page_7day_price));
        getBinding().tvItemRightPrice.setText(buildPriceText(R.string.save_card_page_30day_price));
        // The open label starts with the seven-day price, matching the default term.
        getBinding().tvOpen.setText(buildPayText(this.typeSevenDays));
        // All five views share this one listener, and onClick tells them apart by view id.
        getBinding().typeSevenDays.setOnClickListener(this);
        getBinding().typeThirtyDays.setOnClickListener(this);
        getBinding().wayAlipay.setOnClickListener(this);
        getBinding().wayWechatpay.setOnClickListener(this);
        getBinding().tvOpen.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Makes the window background transparent, so only the layout's own background is
            // visible around the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The 12-size span covers only the first character (0 to 1). Its flag is
     * SPAN_EXCLUSIVE_EXCLUSIVE. The string resource must not be empty, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final SpannableStringBuilder buildPriceText(int textResId) {
        String string = getContext().getString(textResId);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(12)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Formats the pay-text resource with one argument: the seven-day price string when typeId
     * equals typeSevenDays, and the thirty-day price for any other value. The resource must
     * contain a format specifier that consumes one argument; otherwise String.format throws or
     * ignores the price.
     */
    public final String buildPayText(int typeId) {
        String string = getContext().getString(R.string.save_card_page_dialog_pay_text);
        Object[] args = new Object[1];
        args[0] = typeId == this.typeSevenDays ? getContext().getString(R.string.save_card_page_7day_price) : getContext().getString(R.string.save_card_page_30day_price);
        return String.format(string, Arrays.copyOf(args, args.length));
    }

    /**
     * Returns the lazily built binding, the same instance on every call.
     */
    public final SaveCardDialogBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch below, so the method returns.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // Choosing a term sets the field, moves the selected flag between the two term layouts and
        // their day texts, and refreshes the open label. The price texts are not changed.
        if (id != null && id.intValue() == R.id.type_7days) {
            this.selectedType = this.typeSevenDays;
            getBinding().typeSevenDays.setSelected(true);
            getBinding().tvItemLeftDay.setSelected(true);
            getBinding().typeThirtyDays.setSelected(false);
            getBinding().tvItemRightDay.setSelected(false);
            getBinding().tvOpen.setText(buildPayText(this.typeSevenDays));
            return;
        }
        if (id != null && id.intValue() == R.id.type_30days) {
            this.selectedType = this.typeThirtyDays;
            getBinding().typeSevenDays.setSelected(false);
            getBinding().tvItemLeftDay.setSelected(false);
            getBinding().typeThirtyDays.setSelected(true);
            getBinding().tvItemRightDay.setSelected(true);
            getBinding().tvOpen.setText(buildPayText(this.typeThirtyDays));
            return;
        }
        // The pay-way branches change only the way flags, because the open label does not depend
        // on the pay way.
        if (id != null && id.intValue() == R.id.way_alipay) {
            this.selectedWay = this.wayAlipay;
            getBinding().wayAlipay.setSelected(true);
            getBinding().wayWechatpay.setSelected(false);
            return;
        }
        if (id != null && id.intValue() == R.id.way_wechatpay) {
            this.selectedWay = this.wayWechatpay;
            getBinding().wayAlipay.setSelected(false);
            getBinding().wayWechatpay.setSelected(true);
        } else {
            // Any id other than the five handled views returns here.
            if (id == null || id.intValue() != R.id.tv_open) {
                return;
            }
            OnConfirmListener confirmListener = this.listener;
            if (confirmListener == null) {
                return;
            }
            // Reports the current pair. The dialog does not dismiss itself, so closing it is left
            // to the listener or the caller.
            confirmListener.onConfirm(this.selectedType, this.selectedWay);
        }
    }
}
