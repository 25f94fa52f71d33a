/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. Holds the handler that every message is handed to. */
package cn.leancloud.im.v2;

public class LCIMMessageManager {
    static LCIMMessageHandler defaultHandler;

    public static void registerDefaultMessageHandler(LCIMMessageHandler handler) {
        defaultHandler = handler;
    }
}
