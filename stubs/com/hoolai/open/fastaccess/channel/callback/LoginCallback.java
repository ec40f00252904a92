// Stand-in for the Hoolai channel SDK's login callback: sign-in, a refused sign-in, and logout.
package com.hoolai.open.fastaccess.channel.callback;

import com.hoolai.open.fastaccess.channel.UserLoginResponse;

public interface LoginCallback {

    void onLoginSuccess(UserLoginResponse userLoginResponse);

    void onLoginFailed(String param);

    void onLogout(Object... param);
}
