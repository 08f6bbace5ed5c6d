package app.data.detail;

import app.network.HomeApi;

/**
 * The HomeApi instance is created once per holder and, being final, is never replaced.
 */
public final class MessageSourceHolder {
    public final HomeApi messageSource;

    public MessageSourceHolder() {
        this.messageSource = new HomeApi();
    }
}
