/*
 * Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. A conversation as one client
 * sees it: join and quit change the shared members, and a message goes to the default message
 * handler once for each other member whose client is open.
 */
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMConversationCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class LCIMConversation {

    /** What the server keeps of a conversation. */
    static class Record {
        String id;
        String name;
        Map<String, Object> attributes;
        Set<String> members;
        long createdAt;
    }

    private final LCIMClient client;
    final Record record;

    LCIMConversation(LCIMClient client, Record record) {
        this.client = client;
        this.record = record;
    }

    public String getConversationId() {
        return record.id;
    }

    public String getName() {
        return record.name;
    }

    public Map<String, Object> getAttributes() {
        return record.attributes;
    }

    public void join(LCIMConversationCallback callback) {
        LCIMException e = LCIMClient.failure();
        if (e == null) {
            record.members.add(client.getClientId());
        }
        callback.done(e);
    }

    public void quit(LCIMConversationCallback callback) {
        LCIMException e = LCIMClient.failure();
        if (e == null) {
            record.members.remove(client.getClientId());
        }
        callback.done(e);
    }

    public void sendMessage(LCIMMessage message, LCIMConversationCallback callback) {
        sendMessage(message, null, callback);
    }

    /**
     * Here the option is ignored and delivery is synchronous and in-process, whereas the real SDK
     * sends through the server and calls back later. The sender's callback runs before any member
     * receives the message.
     */
    public void sendMessage(LCIMMessage message, LCIMMessageOption option, LCIMConversationCallback callback) {
        LCIMException e = LCIMClient.failure();
        if (e != null) {
            callback.done(e);
            return;
        }
        callback.done(null);
        LCIMMessageHandler handler = LCIMMessageManager.defaultHandler;
        for (String member : new ArrayList<>(record.members)) {
            LCIMClient receiver = LCIMClient.openClient(member);
            if (receiver != null && receiver != client && handler != null) {
                handler.onMessage(message, new LCIMConversation(receiver, record), receiver);
            }
        }
    }
}
