// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): see PhoneNumberAuthHelper.
// A view the app adds to the SDK's sign-in page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public static final class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int id) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
