// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
