/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. Answers one call. */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;

import java.util.List;

public abstract class LCIMConversationQueryCallback {
    public abstract void done(List<LCIMConversation> conversations, LCIMException e);
}
