/*
 * Fixed set of share targets; ordinals follow declaration order.
 */
package com.ellafen.locomotive.widget.share_dialog;

public enum MY_SHARE_TYPE {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    COPY_LINK,
    WX_MINI_PROGRAM
}
