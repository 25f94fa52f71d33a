/*
 * Immutable holder. The one-argument form leaves bytes null, and the array is stored and returned
 * as given, so a caller changing it afterward changes the message.
 */
package com.ralsalix.baile;

/**
 * An EventBus message between the screens and the device link: a code and, for writes and
 * reports, the bytes.
 */
public class BusMessageBean {
    private final int messageCode;
    private final byte[] bytes;

    public BusMessageBean(int messageCode) {
        this(messageCode, null);
    }

    public BusMessageBean(int messageCode, byte[] bytes) {
        this.messageCode = messageCode;
        this.bytes = bytes;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
