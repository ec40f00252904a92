// Stand-in for the Hoolai channel SDK's answer to exit: the channel's own exit screen closed the
// game (onExitSuccess), or the channel has none and the game asks itself (onCustomExit).
package com.hoolai.open.fastaccess.channel;

public interface ExitCallback {

    void onExitSuccess(String param);

    void onCustomExit(String param);
}
