/*
 * UMShareListener that only logs each share callback under one tag, using the imported opensdk Log
 * class, and keeps no state. onError also prints the stack trace.
 */
package com.ellafen.locomotive.widget.share_dialog;

import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyUMShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.i("MyUMShareListener","share onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.i("MyUMShareListener","share onResult");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.i("MyUMShareListener","share onError");
        // Calls a method on t without a null check, so t must be non-null.
        t.printStackTrace();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.i("MyUMShareListener","share onCancel");
    }
}
