/*
 * Holds a FrameLayout root and the message RecyclerView as final fields; getRoot returns that same
 * FrameLayout, typed narrower than ViewBinding's View so callers need no cast.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of game_fragment_message (MessageListFragment). */
public final class GameFragmentMessageBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvMessage;

    public GameFragmentMessageBinding(@NonNull FrameLayout root, @NonNull RecyclerView rvMessage) {
        this.root = root;
        this.rvMessage = rvMessage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
