/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. How a message is sent; the stand-in delivers every message at once. */
package cn.leancloud.im.v2;

public class LCIMMessageOption {
    private boolean receipt;

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }
}
