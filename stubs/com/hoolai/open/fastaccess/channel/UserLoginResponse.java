// Stand-in for the Hoolai channel SDK's signed-in account, as the login callback receives it.
package com.hoolai.open.fastaccess.channel;

public class UserLoginResponse {

    private final Long uid;

    private final String channel;

    private final String channelUid;

    private final String accessToken;

    public UserLoginResponse(Long uid, String channel, String channelUid, String accessToken) {
        this.uid = uid;
        this.channel = channel;
        this.channelUid = channelUid;
        this.accessToken = accessToken;
    }

    public Long getUid() {
        return uid;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
