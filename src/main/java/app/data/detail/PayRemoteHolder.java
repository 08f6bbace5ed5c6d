package app.data.detail;

import app.network.SaveCardApi;

/**
 * The SaveCardApi instance is created once per holder and, being final, is never replaced.
 */
public final class PayRemoteHolder {
    public final SaveCardApi payRemote;

    public PayRemoteHolder() {
        this.payRemote = new SaveCardApi();
    }
}
