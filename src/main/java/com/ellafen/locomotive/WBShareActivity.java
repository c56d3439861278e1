/*
 * Inherits all behaviour from the Weibo share callback activity it extends.
 */
package com.ellafen.locomotive;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
