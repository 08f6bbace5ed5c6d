package app.strategy;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs a request of a network strategy.
 */
public interface RequestSigner {
    String sign(Request request);

    boolean accept(Request request, Response response);
}
