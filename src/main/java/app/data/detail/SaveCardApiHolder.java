/*
 * Holds one SaveCardApi, created when the holder is constructed.
 */
package app.data.detail;

import app.network.SaveCardApi;

public final class SaveCardApiHolder {
    public final SaveCardApi saveCardApi;

    public SaveCardApiHolder() {
        this.saveCardApi = new SaveCardApi();
    }
}
