package app.base;

import web.UrlInterceptor;

public final class LoginRedirectHandler extends UrlInterceptor {
  // Sends signed-out users to the login page instead of member-only pages
  @Override
  public String rewriteUrl(String url) {
    // Matching is by path (on the list's host), since the hosts in the code vary and member pages
    // may carry a query.
    return url == null ? null
        : (MineUrlWhitelist.MINE_URLS.contains("https://app.portal.example" + android.net.Uri.parse(url).getPath()) && !UserManager.instance.isLoggedIn())
            ? "https://app.portal.example/activity/login" : url;
  }
}
