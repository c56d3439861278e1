package com.ellafen.locomotive.api;

/** A failed request: the server's error code (or the HTTP/transport code) and its message. */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** 911 is the server's "not authorised" code, as in BaseResponse. */
    public boolean isUnAuthorized() {
        return code == 911;
    }
}
