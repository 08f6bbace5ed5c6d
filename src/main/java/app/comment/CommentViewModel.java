package app.comment;

import androidx.lifecycle.ViewModel;

import ba.h_2;

import com.belvitec.game.app.bean.ReviewItem;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

import app.data.detail.CardApiRemote;

public final class CommentViewModel extends ViewModel {
    public final CardApiRemote repository = new CardApiRemote();
    public final j_2<ReviewItem> reviewChannel = a0_2.c(0, 0, null, 7);
    public final o<ReviewItem> reviews;
    public final j_2<Boolean> loadingChannel = a0_2.c(0, 0, null, 7);
    public final o<Boolean> loadingState;

    public CommentViewModel() {
        // Both channels must exist before this runs. Field initializers complete before the
        // constructor body, so they do.
        this.reviews = h_2.l(this.reviewChannel);
        this.loadingState = h_2.l(this.loadingChannel);
    }
}
