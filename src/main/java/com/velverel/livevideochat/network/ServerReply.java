package com.velverel.livevideochat.network;

/**
 * Holds a reply's numeric code and message; only the code can be read back.
 */
public class ServerReply {

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
}
