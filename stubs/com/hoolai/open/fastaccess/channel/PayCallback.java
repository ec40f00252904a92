// Stand-in for the Hoolai channel SDK's answer to a payment.
package com.hoolai.open.fastaccess.channel;

public interface PayCallback {

    void onSuccess(String param);

    void onFail(String param);
}
