/*
 * Opens the game detail page through Router.openUrl on a click, passing the game's id as the
 * game_id parameter. Kind 0 and every other kind take the same route, so the kind value does not
 * change what is opened.
 */
package app.find.adapter;

import android.view.View;

import com.belvitec.game.app.bean.FindGameInfo;

import app.router.Router;

public final class GameDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final FindGameInfo info;

    public GameDetailClickListener(FindGameInfo info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // GameFindAdapter passes 4, which lands in the default branch.
        switch (this.kind) {
            case 0:
                Router.openUrl(
                        view.getContext(),
                        "https://portal.example/activity/game/detail",
                        "game_id",
                        this.info.getGameid());
                return;
            default:
                Router.openUrl(
                        view.getContext(),
                        "https://portal.example/activity/game/detail",
                        "game_id",
                        this.info.getGameid());
                return;
        }
    }
}
