/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. A message of text. */
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.LCIMMessage;

public class LCIMTextMessage extends LCIMMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
