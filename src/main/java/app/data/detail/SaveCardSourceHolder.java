package app.data.detail;

import app.network.GameApi;

/**
 * The GameApi instance is created once per holder and, being final, is never replaced.
 */
public final class SaveCardSourceHolder {
    public final GameApi cardSource;

    public SaveCardSourceHolder() {
        this.cardSource = new GameApi();
    }
}
