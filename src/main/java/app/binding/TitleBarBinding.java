/*
 * Binds one of several small layouts that share a ConstraintLayout root, one icon-like view and
 * two TextViews. bindTitleBar (also reached through bind), bindIconTextDesc and inflateBillItem
 * each look up three child ids in turn and throw a NullPointerException naming the first missing
 * one. Otherwise they build the binding with layoutType 2, 0 or 3 respectively. Because icon is
 * stored as Object, callers read layoutType to know whether it holds an ImageView or a TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several small layouts. In the bill item layout {@code icon}
 * holds the type text, {@code rightText} the time and {@code titleText} the price.
 */
public final class TitleBarBinding implements ViewBinding {

    /** Which layout this binding was created for. */
    public final int layoutType;
    /**
     * The bound view is cast to this type, so every bind method needs a layout whose root is a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * An ImageView when built by the first constructor (layoutTypes 0 and 2 here), and a TextView
     * for layoutType 3.
     */
    public final Object icon;
    /**
     * Holds tv_right in the title bar, tv_content for layoutType 0, and the time view in the bill
     * item.
     */
    public final TextView rightText;
    /**
     * Holds tv_title in the title bar, tv_desc for layoutType 0, and the price view in the bill
     * item.
     */
    public final TextView titleText;

    /**
     * Stores whatever layoutType the caller passes. Within this class it is called with 2 by
     * bindTitleBar and 0 by bindIconTextDesc.
     */
    public TitleBarBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull TextView rightText,
            @NonNull TextView titleText,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.root = root;
        this.icon = icon;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    /**
     * Always layoutType 3, with a TextView as icon. The parameter order puts icon last, unlike the
     * first constructor.
     */
    public TitleBarBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView rightText,
            @NonNull TextView titleText,
            @NonNull TextView icon
    ) {
        this.layoutType = 3;
        this.root = root;
        this.rightText = rightText;
        this.titleText = titleText;
        this.icon = icon;
    }

    /** The title bar (iv_back, tv_right, tv_title) inside the given included view. */
    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        // Gives the same result as bindTitleBar; LinearTitleBinding.inflate reaches the title bar
        // through this entry point.
        return bindTitleBar(view);
    }

    @NonNull
    public static TitleBarBinding bindTitleBar(@NonNull View view) {
        // id tracks the lookup in progress, so the final throw names the first view not found. For
        // example, if iv_back is found but tv_right is not, id is tv_right when the nested checks
        // fall through.
        int id = com.belvitec.game.app.R.id.iv_back;
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.iv_back);
        if (icon != null) {
            id = com.belvitec.game.app.R.id.tv_right;
            TextView right = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.tv_right);
            if (right != null) {
                id = com.belvitec.game.app.R.id.tv_title;
                TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.tv_title);
                if (title != null) {
                    return new TitleBarBinding((ConstraintLayout) view, icon, right, title, 2);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static TitleBarBinding bindIconTextDesc(@NonNull View view) {
        // Uses the same nested pattern: iv_icon, then tv_content, then tv_desc. The result has
        // layoutType 0, with content as rightText and desc as titleText.
        int id = com.belvitec.game.app.R.id.iv_icon;
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.iv_icon);
        if (icon != null) {
            id = com.belvitec.game.app.R.id.tv_content;
            TextView content = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.tv_content);
            if (content != null) {
                id = com.belvitec.game.app.R.id.tv_desc;
                TextView desc = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.tv_desc);
                if (desc != null) {
                    return new TitleBarBinding((ConstraintLayout) view, icon, content, desc, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static TitleBarBinding inflateBillItem(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against parent without attaching, so layout params come from parent. The view
        // is then added by hand only when attachToParent is true.
        View view = inflater.inflate(com.belvitec.game.app.R.layout.game_mine_bill_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Lookup order is price, time, type. The first one missing is named in the exception, and
        // a missing price skips the other two lookups.
        int id = com.belvitec.game.app.R.id.price;
        TextView price = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.price);
        if (price != null) {
            id = com.belvitec.game.app.R.id.time;
            TextView time = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.time);
            if (time != null) {
                id = com.belvitec.game.app.R.id.type;
                TextView type = androidx.viewbinding.ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.type);
                if (type != null) {
                    // time, price and type become rightText, titleText and icon through the
                    // layoutType 3 constructor.
                    return new TitleBarBinding((ConstraintLayout) view, time, price, type);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
