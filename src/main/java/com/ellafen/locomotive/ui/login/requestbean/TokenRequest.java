/*
 * Holds only an app id, set once by the constructor and never exposed.
 */
package com.ellafen.locomotive.ui.login.requestbean;

public class TokenRequest {
    private String appid;

    public TokenRequest(String appid) {
        this.appid = appid;
    }

}
