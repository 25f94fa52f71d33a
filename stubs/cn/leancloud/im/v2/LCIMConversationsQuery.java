/*
 * Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. Filters the shared
 * conversations (containsMembers, equality on "attr.<key>") and sorts
 * them; the list handed back is the caller's own.
 */
package cn.leancloud.im.v2;

import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LCIMConversationsQuery {
    private final LCIMClient client;
    private final List<String> members = new ArrayList<>();
    private final Map<String, Object> equalTo = new HashMap<>();
    private Comparator<LCIMConversation.Record> order;

    LCIMConversationsQuery(LCIMClient client) {
        this.client = client;
    }

    public LCIMConversationsQuery containsMembers(List<String> peerIds) {
        members.addAll(peerIds);
        return this;
    }

    public LCIMConversationsQuery whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LCIMConversationsQuery orderByDescending(String key) {
        Comparator<LCIMConversation.Record> ascending =
                Comparator.comparing(r -> (Comparable) value(r, key), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = ascending.reversed();
        return this;
    }

    /**
     * The policy is ignored and every query reads the shared in-process conversations, whereas the
     * SDK uses the cache policy to choose between its local cache and the network.
     */
    public LCIMConversationsQuery setQueryPolicy(LCQuery.CachePolicy policy) {
        return this;
    }

    /**
     * Only "createdAt" and "attr.<key>" resolve here; any other key gives null, so whereEqualTo on
     * it matches only a null value and orderByDescending on it leaves the order unchanged, while
     * the SDK can filter and sort on other conversation fields.
     */
    private static Object value(LCIMConversation.Record record, String key) {
        if (key.startsWith("attr.")) {
            return record.attributes == null ? null : record.attributes.get(key.substring("attr.".length()));
        }
        return "createdAt".equals(key) ? record.createdAt : null;
    }

    public void findInBackground(LCIMConversationQueryCallback callback) {
        LCIMException e = LCIMClient.failure();
        if (e != null) {
            callback.done(null, e);
            return;
        }
        List<LCIMConversation.Record> found = new ArrayList<>();
        synchronized (LCIMClient.class) {
            for (LCIMConversation.Record record : LCIMClient.conversations) {
                boolean matches = record.members.containsAll(members);
                for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
                    matches &= Objects.equals(value(record, entry.getKey()), entry.getValue());
                }
                if (matches) {
                    found.add(record);
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        List<LCIMConversation> result = new ArrayList<>();
        for (LCIMConversation.Record record : found) {
            result.add(new LCIMConversation(client, record));
        }
        callback.done(result, null);
    }
}
