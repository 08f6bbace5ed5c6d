/*
 * Shows a non-cancelable dialog holding an image and a close icon, sized to a share of the screen
 * width. The constructor sets up a lazy binding whose factory inflates the layout and checks both
 * required views. It then forces that binding through getBinding when setting the content view, so
 * inflation happens during construction. The close icon dismisses the dialog, and taps on the
 * image go to a click handler given the context, the dialog and the code 13.
 */
package app.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.GuideDialogBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

public final class GuideDialog extends Dialog {
    public static final int FLAGS;
    public final Lazy<GuideDialogBinding> binding;

    static {
        FLAGS = 0;
    }

    public GuideDialog(Context context) {
        super(context);
        // Lazily inflates the dialog layout and binds its views
        final class BindingFactory extends Lambda<GuideDialogBinding> implements Function0<GuideDialogBinding> {
            @Override
            public GuideDialogBinding invoke() {
                // The layout is inflated with a null parent because setContentView below supplies
                // its own layout params.
                View view = GuideDialog.this.getLayoutInflater()
                        .inflate(com.belvitec.game.app.R.layout.game_guide_dialog_layout, null, false);
                int missingId = com.belvitec.game.app.R.id.iv_close;
                ImageView ivClose = ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.iv_close);
                if (ivClose != null) {
                    missingId = com.belvitec.game.app.R.id.iv_image;
                    ImageView ivImage = ViewBindings.findChildViewById(view, com.belvitec.game.app.R.id.iv_image);
                    if (ivImage != null) {
                        // The root must be a LinearLayout; another root type throws
                        // ClassCastException.
                        return new GuideDialogBinding((LinearLayout) view, ivClose, ivImage);
                    }
                }
                // This is reached when either lookup returns null, and missingId names the first
                // view that was not found.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingFactory() {
                // Passes an arity of 0, to match the no-argument invoke of Function0.
                super(0);
            }
        }
        // LazyKt.lazy with no mode is synchronized, so the factory runs at most once.
        binding = LazyKt.lazy(new BindingFactory());

        // 82 percent of the screen width in pixels, truncated by the int cast below: a 1080-pixel
        // screen gives 885.6, which becomes 885.
        double width = context.getResources().getDisplayMetrics().widthPixels * 0.82;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(getBinding().root, params);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and taps outside do not cancel the dialog; the close icon below calls
        // dismiss.
        setCancelable(false);

        getBinding().ivClose.setOnClickListener(v -> dismiss());

        getBinding().ivImage.setOnClickListener(new cn.jzvd.ClickDispatcher(context, this, 13));
    }

    /**
     * The factory only ever returns a GuideDialogBinding, or else throws.
     */
    public final GuideDialogBinding getBinding() {
        return binding.getValue();
    }
}
