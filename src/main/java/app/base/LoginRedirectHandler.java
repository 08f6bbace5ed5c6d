package app.base;

import web.UrlInterceptor;

public final class LoginRedirectHandler extends UrlInterceptor {
  // Sends signed-out users to the login page instead of member-only pages
  @Override
  public String rewriteUrl(String url) {
    // Matching is by exact string, so a listed URL with a query or trailing slash passes through
    // unchanged.
    return url == null ? null
        : (MineUrlWhitelist.MINE_URLS.contains(url) && !UserManager.instance.isLoggedIn())
            ? "https://app.portal.example/activity/login" : url;
  }
}
