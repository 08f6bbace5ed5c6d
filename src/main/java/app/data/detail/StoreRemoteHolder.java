package app.data.detail;

import app.network.StoreApi;

/**
 * The StoreApi instance is created once per holder and, being final, is never replaced.
 */
public final class StoreRemoteHolder {
    public final StoreApi storeRemote;

    public StoreRemoteHolder() {
        this.storeRemote = new StoreApi();
    }
}
