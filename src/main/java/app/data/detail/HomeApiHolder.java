/*
 * Holds one HomeApi, created when the holder is constructed.
 */
package app.data.detail;

import app.network.HomeApi;

public final class HomeApiHolder {
    public final HomeApi homeApi;

    public HomeApiHolder() {
        this.homeApi = new HomeApi();
    }
}
