package databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

/** Hand-written binding of game_activity_web: title bar and web view. */
public final class WebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TitleBarBinding toolbar;
    public final WebView webView;

    public WebBinding(ConstraintLayout root, TitleBarBinding toolbar, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
