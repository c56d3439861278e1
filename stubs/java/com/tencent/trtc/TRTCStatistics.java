// Stand-in for Tencent TRTC (com.tencent.trtc): the served build (LiteAVSDK_TRTC) holds native code for
// Android devices only and throws UnsatisfiedLinkError here; it also needs Tencent Cloud. The statistics type
// the listener receives; never sent here.
package com.tencent.trtc;

public class TRTCStatistics {
}
