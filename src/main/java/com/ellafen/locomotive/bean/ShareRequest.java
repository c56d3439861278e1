/*
 * Request naming a user, a share type and a shared object, all strings set by its single
 * constructor.
 */
package com.ellafen.locomotive.bean;

public class ShareRequest {
    public String userId;
    public String shareType;
    public String shareObject;

    public ShareRequest(String userId, String shareType, String shareObject) {
        this.userId = userId;
        this.shareType = shareType;
        this.shareObject = shareObject;
    }
}
