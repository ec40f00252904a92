// Stand-in for the Hoolai channel SDK's channel information: the product id that the channel gave
// the game. A test's own call sets it (setProductId).
package com.hoolai.open.fastaccess.channel;

public class ChannelInfo {

    private Integer productId;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
