/*
 * Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. One client per id.
 * setServiceOnline(false) takes the service down: every call then fails with an LCIMException
 * and the client event handler hears onConnectionPaused; back online it hears
 * onConnectionResume.
 */
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LCIMClient {
    static final List<LCIMConversation.Record> conversations = new ArrayList<>();
    private static final Map<String, LCIMClient> clients = new HashMap<>();
    private static LCIMClientEventHandler eventHandler;
    private static boolean online = true;
    private static long lastCreatedAt;

    private final String clientId;
    boolean opened;

    private LCIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized LCIMClient getInstance(String clientId) {
        return clients.computeIfAbsent(clientId, LCIMClient::new);
    }

    public static void setClientEventHandler(LCIMClientEventHandler handler) {
        eventHandler = handler;
    }

    /** The stand-in's switch: false takes the IM service offline for every client. */
    public static void setServiceOnline(boolean serviceOnline) {
        online = serviceOnline;
        for (LCIMClient client : new ArrayList<>(clients.values())) {
            if (client.opened && eventHandler != null) {
                if (serviceOnline) {
                    eventHandler.onConnectionResume(client);
                } else {
                    eventHandler.onConnectionPaused(client);
                }
            }
        }
    }

    /** Null while the service is up, else the error every call answers. */
    static LCIMException failure() {
        return online ? null : new LCIMException(LCIMException.CONNECTION_LOST, "IM service offline");
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Here open only sets a flag and calls back at once, where the real SDK connects to the server
     * and answers later.
     */
    public void open(LCIMClientCallback callback) {
        LCIMException e = failure();
        opened |= e == null;
        callback.done(this, e);
    }

    static LCIMClient openClient(String clientId) {
        LCIMClient client = clients.get(clientId);
        return client != null && client.opened ? client : null;
    }

    public LCIMConversationsQuery getConversationsQuery() {
        return new LCIMConversationsQuery(this);
    }

    /**
     * This stub calls back before returning and ignores isTransient and isUnique. The real SDK
     * answers from the server later and, for a unique conversation, can return an existing one
     * with the same members.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, LCIMConversationCreatedCallback callback) {
        LCIMException e = failure();
        if (e != null) {
            callback.done(null, e);
            return;
        }
        LCIMConversation.Record record = new LCIMConversation.Record();
        synchronized (LCIMClient.class) {
            lastCreatedAt = Math.max(System.currentTimeMillis(), lastCreatedAt + 1);
            record.createdAt = lastCreatedAt;
            record.id = Long.toHexString(lastCreatedAt) + conversations.size();
            conversations.add(record);
        }
        record.name = name;
        record.attributes = attributes == null ? null : new HashMap<>(attributes);
        record.members = new LinkedHashSet<>(members);
        record.members.add(clientId);
        callback.done(new LCIMConversation(this, record), null);
    }
}
