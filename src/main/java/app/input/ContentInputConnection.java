/*
 * Wraps an input connection so content an IME commits is offered to the ActionRouter first,
 * falling back to the wrapped connection's commitContent when the router returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentInputConnection extends InputConnectionWrapper {

    public final ContentDispatcher dispatcher;

    public ContentInputConnection(InputConnection target, boolean mutable, ContentDispatcher dispatcher) {
        super(target, mutable);
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The dispatcher must be an ActionRouter; the compat wrapper is built only for non-null
        // info on API 25 and above, otherwise null is passed.
        return ((ActionRouter) this.dispatcher).commitContentImpl(inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new InputContentCompat(new InputContentCompat.PlatformContentInfo(inputContentInfo)) : null, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
