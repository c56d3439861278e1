// Stand-in for Tencent TRTC (com.tencent.trtc): the served build (LiteAVSDK_TRTC) holds native code for
// Android devices only and throws UnsatisfiedLinkError here; it also needs Tencent Cloud. The room client:
// settings are taken and do nothing; entering a room reports an error to the listener (on the main
// thread), as no voice-chat cloud can be reached.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TRTCCloud {
    public static final int ERR_ENTER_ROOM_FAILED = -3301;

    private static TRTCCloud sInstance;
    private TRTCCloudListener listener;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final TRTCCloudListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(ERR_ENTER_ROOM_FAILED, "voice chat service unavailable", new Bundle());
            }
        });
    }

    public void exitRoom() {
    }

    public void setAudioRoute(int route) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }
}
