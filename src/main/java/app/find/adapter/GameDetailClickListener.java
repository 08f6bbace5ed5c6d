package app.find.adapter;

import android.content.Context;
import android.view.View;

import com.belvitec.game.app.bean.FindGameInfo;

import app.oaid.ViewBindings;

public final class GameDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final FindGameInfo info;

    public GameDetailClickListener(FindGameInfo info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        FindGameInfo data = this.info;
        // Both branches open the same detail page with game_id, so kind does not change the
        // result. A null info throws on click.
        switch (this.kind) {
            case 0:
                Context context = view.getContext();
                ViewBindings.openWebPage(
                        context,
                        "https://portal.example/activity/game/detail",
                        "game_id",
                        data.getGameid());
                return;
            default:
                Context context2 = view.getContext();
                ViewBindings.openWebPage(
                        context2,
                        "https://portal.example/activity/game/detail",
                        "game_id",
                        data.getGameid());
                return;
        }
    }
}
