/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. Answers one call. */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMClientCallback {
    public abstract void done(LCIMClient client, LCIMException e);
}
