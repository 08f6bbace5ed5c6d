/*
 * Confirmation dialog for recycling or redeeming a sub-account, driven by a RecoverBean. The
 * constructor inflates the layout through a lazy view binding, sizes the window, and picks the
 * message text from the bean's state. The confirm view runs the supplied onConfirm callback and
 * the cancel view dismisses the dialog.
 */
package app.recover;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LinearTextsBinding;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.RecoverBean;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

import kotlin.LazyKt;

public final class RecoverDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds a LinearTextsBinding created on the first getValue; Kotlin lazy defaults to
     * synchronized initialization, so the layout is inflated once.
     */
    public final Lazy binding;
    public final Function0<Unit> onConfirm;

    public final LinearTextsBinding getBinding() {
        return (LinearTextsBinding) binding.getValue();
    }

    @Override
    public void onClick(View v) {
        // A null view leaves id null, so neither branch runs.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }
        if (id == null || id.intValue() != R.id.tv_complete) {
            if (id != null && id.intValue() == R.id.tv_cancel) {
                dismiss();
            }
        } else {
            // Confirm does not dismiss the dialog; closing it after confirm is left to onConfirm
            // or the caller.
            onConfirm.invoke();
        }
    }

    public RecoverDialog(final Context context, RecoverBean data, Function0<Unit> onConfirm) {
        super(context);
        this.onConfirm = onConfirm;

        // Inflates the dialog layout and binds its views on first access
        final class BindingInflater extends Lambda<LinearTextsBinding> implements Function0<LinearTextsBinding> {
            BindingInflater() {
                super(0);
            }

            @Override
            public LinearTextsBinding invoke() {
                // Inflated with no parent, so the root gets its layout params from setContentView
                // below.
                View view = getLayoutInflater().inflate(R.layout.game_recover_dialog_layout, null, false);
                // id tracks the view being looked up, so the exception names the first one
                // missing, checked in the order cancel, complete, message, title.
                int id = R.id.tv_cancel;
                TextView cancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
                if (cancel != null) {
                    id = R.id.tv_complete;
                    TextView complete = ViewBindings.findChildViewById(view, R.id.tv_complete);
                    if (complete != null) {
                        id = R.id.tv_message;
                        TextView message = ViewBindings.findChildViewById(view, R.id.tv_message);
                        if (message != null) {
                            id = R.id.tv_title;
                            TextView title = ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (title != null) {
                                // The layout root must be a LinearLayout or this cast throws.
                                return new LinearTextsBinding((LinearLayout) view, cancel, complete, message, title);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.binding = LazyKt.lazy(new BindingInflater());
        // Width is 82% of the screen, truncated. For example, 1080 px gives 885 px. Height is
        // WRAP_CONTENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.82), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // This first getBinding call is what inflates the layout.
        setContentView(getBinding().root, params);

        // State 0 shows the recycle text (recycling grants %s platform coins and removes the
        // sub-account); any other state shows the redeem text (redeeming costs %s platform coins).
        if (data.getState() == 0) {
            TextView textView = getBinding().tvMessage;
            String message = String.format(
                    "回收后将获得%s平台币，该小号将会消失，确认回收？",
                    Arrays.copyOf(new Object[]{data.getRecoveryMoney()}, 1)
            );
            textView.setText(message);
        } else {
            TextView textView = getBinding().tvMessage;
            String message = String.format(
                    "赎回需要消耗%s平台币，确认赎回？",
                    Arrays.copyOf(new Object[]{data.getRecoveryMoney()}, 1)
            );
            textView.setText(message);
        }
        // Both buttons route to onClick, which tells them apart by view id.
        getBinding().tvComplete.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
    }
}
