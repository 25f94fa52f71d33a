/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. Receives the messages sent to an open client. */
package cn.leancloud.im.v2;

public class LCIMMessageHandler {
    public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
    }
}
