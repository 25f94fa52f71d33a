/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. The base of every message. */
package cn.leancloud.im.v2;

/**
 * Carries no content, sender or timestamp, unlike the SDK's message class.
 */
public class LCIMMessage {
}
