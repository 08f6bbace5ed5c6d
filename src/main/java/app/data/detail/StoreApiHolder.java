/*
 * Holds one StoreApi, created when the holder is constructed.
 */
package app.data.detail;

import app.network.StoreApi;

public final class StoreApiHolder {
    public final StoreApi storeApi;

    public StoreApiHolder() {
        this.storeApi = new StoreApi();
    }
}
