/* Stand-in for com.mobile.auth.gatewayauth.TokenResultListener: receives PhoneNumberAuthHelper's
 * answers as TokenRet JSON. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
