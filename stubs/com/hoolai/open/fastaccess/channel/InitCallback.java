// Stand-in for the Hoolai channel SDK's answer to its init.
package com.hoolai.open.fastaccess.channel;

public interface InitCallback {

    void onInitSuccess(String param);

    void onInitFail(String param);
}
