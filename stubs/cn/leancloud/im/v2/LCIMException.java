/* Stand-in for the LeanCloud realtime SDK (not served), in-process: this process plays the IM
 * server, so every client in it shares the same conversations. An IM call's failure and its code. */
package cn.leancloud.im.v2;

public class LCIMException extends Exception {
    static final int CONNECTION_LOST = 1;

    private final int code;

    public LCIMException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
