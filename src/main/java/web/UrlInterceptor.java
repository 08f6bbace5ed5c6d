package web;

/**
 * A hook that the router runs on every URL before it resolves the route.
 */
public abstract class UrlInterceptor {
    public abstract String rewriteUrl(String url);
}
