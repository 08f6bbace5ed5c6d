/*
 * Holds the web page's root, its title bar as a ToolbarBinding and the WebView, exactly as passed
 * to the constructor, with no lookups of its own.
 */
package databinding;

import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_web, looked up by WebActivity. */
public final class WebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final WebView webView;

    public WebBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
