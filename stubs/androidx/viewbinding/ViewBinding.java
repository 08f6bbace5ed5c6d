// Stand-in for androidx.viewbinding (the viewbinding AAR is not served): the one-method interface
// that the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
