/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. How a message is sent. */
package cn.leancloud.im.v2;

public class LCIMMessageOption {

    /** Receipts are not modelled: every message is delivered at once. */
    public void setReceipt(boolean receipt) {
    }
}
