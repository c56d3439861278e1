/*
 * Carries the title, text, image and links of one share action plus its share platform and type.
 */
package com.ellafen.locomotive.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInfo {
    public String title;
    public String extraTitle;
    public String img;
    public String content;
    public String url;
    public int shareType;
    public boolean isNeedCall;
    public SHARE_MEDIA	 plaform;
    public String	otherUrl;

    public ShareInfo() {
    }

    public ShareInfo(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }
    /**
     * Arguments run title, extraTitle, otherUrl, content, url, which differs from field order;
     * shareType, isNeedCall, img and plaform stay unset by every constructor.
     */
    public ShareInfo(String title,String extraTitle, String otherUrl, String content, String url) {
        this.title = title;
        this.extraTitle = extraTitle;
        this.content = content;
        this.url = url;
        this.otherUrl = otherUrl;
    }
}
