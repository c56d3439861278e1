// Stand-in for the Umeng share SDK (com.umeng.socialize): not served here, and the share platforms and
// their sign-in are not reachable. The platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, MORE
}
