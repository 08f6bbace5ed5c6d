/*
 * Holds one GameApi, created when the holder is constructed.
 */
package app.data.detail;

import app.network.GameApi;

public final class GameApiHolder {
    public final GameApi gameApi;

    public GameApiHolder() {
        this.gameApi = new GameApi();
    }
}
