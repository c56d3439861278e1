// Stand-in for Tencent TRTC (com.tencent.trtc): the served build (LiteAVSDK_TRTC) holds native code for
// Android devices only and throws UnsatisfiedLinkError here; it also needs Tencent Cloud. The definitions the
// app uses: room parameters, audio routes, the mix (transcoding) layout, volume and quality types.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static class TRTCParams {
        public String userId;
        public int role;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.userId = userId;
        }
    }

    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int streamType;
        public int zOrder;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoGOP;
        public int videoFramerate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    public static class TRTCVolumeInfo {
    }

    public static class TRTCQuality {
    }
}
