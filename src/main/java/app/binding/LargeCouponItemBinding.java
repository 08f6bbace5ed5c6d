/*
 * Binds the large coupon item layout. inflateCouponItem inflates the layout and looks up six child
 * views by id. It throws a NullPointerException naming the first id it cannot find; otherwise it
 * builds the binding through the variant 2 constructor. The three constructors take the same seven
 * views in different orders and types, and each records its own variant (0, 1 or 2). Code reading
 * the Object-typed server and tagView fields must check that number before casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.widget.TagView;

import androidx.viewbinding.ViewBinding;

/**
 * The variant field is set only by the constructor: 2 from inflateCouponItem, 0 when tagView is a
 * RecyclerView, and 1 when server is a TagView and tagView is any View.
 */
public final class LargeCouponItemBinding implements ViewBinding {

    /** Which layout this binding was created for. */
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    /**
     * Its type depends on the constructor: a TagView for variant 2, a RecyclerView for variant 0,
     * and a plain View for variant 1.
     */
    @NonNull
    public final Object tagView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView receive;

    /**
     * A TextView for variants 0 and 2, but a TagView for variant 1, so any cast must follow
     * variant.
     */
    @NonNull
    public final Object server;

    /**
     * Variant 1 puts the TagView into server and the plain View into tagView, the reverse of
     * variant 2. A call reaches this constructor only when the last argument's static type is not
     * a TextView. With a TextView in that position, Java picks the more specific variant 2
     * overload.
     */
    public LargeCouponItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull TagView server,
            @NonNull TextView desc,
            @NonNull TextView name,
            @NonNull TextView receive,
            @NonNull View tagView
    ) {
        this.variant = 1;
        this.root = root;
        this.icon = icon;
        this.server = server;
        this.desc = desc;
        this.name = name;
        this.receive = receive;
        this.tagView = tagView;
    }

    /**
     * Variant 2, the one inflateCouponItem uses: tagView holds a TagView and server holds a
     * TextView.
     */
    public LargeCouponItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull TagView tagView,
            @NonNull TextView desc,
            @NonNull TextView name,
            @NonNull TextView receive,
            @NonNull TextView server
    ) {
        this.variant = 2;
        this.root = root;
        this.icon = icon;
        this.tagView = tagView;
        this.desc = desc;
        this.name = name;
        this.receive = receive;
        this.server = server;
    }

    /**
     * Variant 0 takes desc second and a RecyclerView last. Those parameter positions are what set
     * it apart from the other two overloads.
     */
    public LargeCouponItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView desc,
            @NonNull ImageView icon,
            @NonNull TextView name,
            @NonNull TextView receive,
            @NonNull TextView server,
            @NonNull RecyclerView tagView
    ) {
        this.variant = 0;
        this.root = root;
        this.desc = desc;
        this.icon = icon;
        this.name = name;
        this.receive = receive;
        this.server = server;
        this.tagView = tagView;
    }

    public static LargeCouponItemBinding inflateCouponItem(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToParent false lets the inflater use parent for layout params.
        // The view is then added by hand only when the caller asks for it.
        View view = inflater.inflate(R.layout.game_large_coupon_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so the exception message names the id whose lookup
        // failed.
        int id;
        ImageView icon;
        TagView tagView;
        TextView desc;
        TextView name;
        TextView receive;
        TextView server;

        // The lookups run in order: iv_icon, tag_view, tv_desc, tv_name, tv_receive, tv_server.
        // The first missing view throws, and the later ids are never checked.
        id = R.id.iv_icon;
        icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tag_view;
        tagView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (tagView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_desc;
        desc = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (desc == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_name;
        name = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_receive;
        receive = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (receive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_server;
        server = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (server == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast requires the layout's root to be a ConstraintLayout. The argument order matches
        // the variant 2 constructor, so variant is 2.
        return new LargeCouponItemBinding((ConstraintLayout) view, icon, tagView, desc, name, receive, server);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
