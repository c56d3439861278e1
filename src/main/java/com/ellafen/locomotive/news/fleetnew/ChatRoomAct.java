/*
 * Joins a TRTC real-time room using values passed in the launching Intent, and shows a four-column
 * grid of items. initEvent runs initRoom first. initRoom reads the extras into TRTCParams, sets
 * the window flags, creates the shared SDK instance with a listener and enters the room. The
 * listener's onEnterRoom then calls updateCloudMixtureParams on success, or exitRoom on failure.
 * The TRTCCloud reference is state shared by these steps and onDestroy, which leaves the room and
 * destroys the shared instance. Errors reported by the SDK leave the room and finish the activity.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ellafen.annotation.LogUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.news.minenew.IntegralRuleAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.utils.UIUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The presenter is a NoPresent from createPresenter, and the room handling is written directly in
 * this activity.
 */
public class ChatRoomAct extends BaseMvpAct<MvpView, NoPresent> {
    @BindView(R.id.rcv_chatroom)
    RecyclerView rcv_chatroom;
    /**
     * Intent extra keys that callers must use when starting this activity; initRoom reads the
     * scene, app id, room id, user id, signature and role under these names.
     */
    public static final String KEY_APP_SCENE        = "app_scene";
    public static final String KEY_SDK_APP_ID       = "sdk_app_id";
    public static final String KEY_USER_ID          = "user_id";
    public static final String KEY_USER_SIG         = "user_sig";
    public static final String KEY_ROOM_ID          = "room_id";
    public static final String KEY_ROLE             = "role";
    public static final String KEY_CUSTOM_CAPTURE   = "custom_capture";
    public static final String KEY_VIDEO_FILE_PATH  = "file_path";
    private static final String TAG = "ChatRoomAct";

    /**
     * Passed as the second argument of enterRoom; 0 when the extra is absent.
     */
    private int                 mAppScene;
    /**
     * Built once in initRoom and read again by updateCloudMixtureParams, which takes the anchor's
     * userId from it.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Set in initTRTCSDK and nulled in onDestroy, which is why exitRoom and onDestroy both check
     * it for null.
     */
    private TRTCCloud mTRTCCloud;

    private TRTCCloudListener   mTRTCListener;
    private BaseGuideAdapter<String, BaseViewHolder> mClassAdapter;

    /**
     * Cross-room state read by updateCloudMixtureParams: while the flag is set, the stream whose
     * userId matches mConnectingUserId, ignoring case, is mixed with mConnectingRoomId.
     */
    private boolean         mIsConnectingOtherRoom;
    private String          mConnectingRoomId;
    private String          mConnectingUserId;
    /**
     * Each entry becomes one small picture in the mixed layout, placed in list order.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams; // 可以理解为当前房间里面的主播列表
    private String[] testDatas = {"1","2","3","1","2","3","1"};

    @Override
    protected void initEvent() {
        // Room entry starts first; the loading dialog is hidden only after the grid is set up, so
        // it stays visible until both calls return.
        initRoom();
        initExchangeAdapter();
        LoadingDialog.get().hideLoading();
    }

    private void initRoom(){
        Intent intent = getIntent();
        // Missing integer extras fall back to 0, and the role falls back to 20; a missing user id
        // or signature arrives as null and is passed to the SDK as it is.
        mAppScene  = intent.getIntExtra(KEY_APP_SCENE, 0);
        int sdkApp  = intent.getIntExtra(KEY_SDK_APP_ID,0);
        int roomId  = intent.getIntExtra(KEY_ROOM_ID, 0);
        String userId= intent.getStringExtra(KEY_USER_ID);
        String userSign = intent.getStringExtra(KEY_USER_SIG);
        int role    = intent.getIntExtra(KEY_ROLE, 20);
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkApp, userId, userSign, roomId, "", "");
        mTRTCParams.role = role;
        // Keeps the screen awake and hides the status bar for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created before entering the room because the success callback iterates this list inside
        // updateCloudMixtureParams.
        mTRTCVideoStreams = new ArrayList<>();
        // The SDK instance and its listener must exist before enterRoom, so that the entry result
        // reaches onEnterRoom.
        initTRTCSDK();
        enterRoom();
    }

    /**
     * 初始化SDK相关配置
     */
    private void initTRTCSDK() {
        // 初始化 SDK 回调
        mTRTCListener = new TRTCCloudListenerImpl(this);
        // 初始化 rtcCloud 实例
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
    }

    /**
     * 进入房间
     */
    private void enterRoom() {
        // Audio settings are applied before entering, so they are in effect from the start of the
        // session.
        enableAudioVolumeEvaluation(true);
        enableAudioHandFree(true);
        // 进房
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    /**
     * 免提模式
     */
    private void enableAudioHandFree(boolean enable) {
        if (enable) {
            // Speaker when hands-free, earpiece otherwise; enterRoom always passes true.
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * 开启本地音量大小提示
     */
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (enable) {
            // Passes 300 to turn evaluation on and 0 to turn it off; enterRoom always passes true.
            mTRTCCloud.enableAudioVolumeEvaluation(300);
        } else {
            mTRTCCloud.enableAudioVolumeEvaluation(0);
        }
    }

    /**
     * 开始SDK采集
     */
    private void startSDKLocalPreview(boolean enable) {

    }

    /**
     * 开始自定义采集
     */
    private void startCustomLocalPreview(boolean enable) {
    }

    /**
     * TRTC 事件监听器
     */
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {

        /**
         * Held weakly so that the listener registered on the shared SDK instance does not keep a
         * destroyed activity alive; each callback fetches it and does nothing once it is gone.
         */
        private WeakReference<ChatRoomAct> mWefActivity;

        public TRTCCloudListenerImpl(ChatRoomAct activity) {
            super();
            mWefActivity = new WeakReference<ChatRoomAct>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtils.i(TAG,"onEnterRoom: elapsed = " + result);
            ChatRoomAct activity = mWefActivity.get();
            if (activity != null) {
                // A non-negative result means entry succeeded, and the mix layout is sent. A
                // negative result shows a toast and leaves the room but keeps the activity open.
                if (result >= 0) {
                    activity.updateCloudMixtureParams();
                } else {
                    Toast.makeText(activity, "加入房间失败", Toast.LENGTH_SHORT).show();
                    activity.exitRoom();
                }
            }
        }

        /**
         * 错误回调
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle arg) {
            LogUtils.i(TAG,"onError: errCode = " + errCode + " errMsg = " + errMsg);
            ChatRoomAct activity = mWefActivity.get();
            if (activity == null) {
                return;
            }
            // Unlike a failed entry, an error both leaves the room and closes the screen.
            Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            activity.exitRoom();
            activity.finish();
        }

        @Override
        public void onUserEnter(String userId) {
            LogUtils.i(TAG,"onUserEnter: userId = " + userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtils.i(TAG,"onUserAudioAvailable: userId = " + userId + " available = " + available);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtils.i(TAG,"onFirstVideoFrame: userId = " + userId + " streamType = " + streamType
                    + " width = " + width + " height = " + height);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
        }

        @Override
        public void onStatistics(TRTCStatistics trtcStatistics) {
        }
    }
    /**
     * One remote stream in the room, identified by user and stream type; it is mixed as a small
     * picture over the anchor.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }
    /**
     * 更新云端混流参数
     */
    private void updateCloudMixtureParams() {
        // Starting sizes, bitrate and margin; the switch below then overrides some or all of them.
        int mVideoWidth = 544;
        int mSubWidth = 90;
        int mVideoHeight = 640;
        int mVideoBitrate = 400;
        int mSubHeight = 96;
        int mSubImageMargin = 50;
        int index = 0;

        // 分辨率固定为 0，总是使用默认参数
        int mResolution = 0;
        // With mResolution at 0 the default branch applies, giving a 720x1280 canvas at bitrate
        // 200, small pictures of 180x320 and the margin of 50 set above.
        switch (mResolution) {
            case 3:
                mVideoWidth = 160;
                mVideoHeight = 160;
                mVideoBitrate = 200;
                mSubWidth = 27;
                mSubHeight = 48;
                mSubImageMargin = 20;
                break;
            case 7:
                mVideoWidth = 480;
                mVideoHeight = 480;
                mVideoBitrate = 600;
                mSubWidth = 72;
                mSubHeight = 128;
                break;
            case 56:
                mVideoWidth = 240;
                mVideoHeight = 320;
                mSubWidth = 54;
                break;
            case 62:
                mVideoWidth = 480;
                mVideoBitrate = 800;
                mSubHeight = 160;
                break;
            case 104:
                mVideoWidth = 192;
                mVideoHeight = 336;
                mSubWidth = 54;
                mSubImageMargin = 30;
                break;
            case 108:
                mVideoWidth = 368;
                mVideoBitrate = 800;
                mSubHeight = 160;
                break;
            case 110:
                mVideoHeight = 960;
                mVideoBitrate = 1000;
                mSubWidth = 171;
                mSubHeight = 304;
                break;
            case 112:
                mVideoWidth = 720;
                mVideoHeight = 1280;
                mVideoBitrate = 1500;
                mSubWidth = 180;
                mSubHeight = 320;
                break;
            default:
                mVideoWidth = 720;
                mVideoHeight = 1280;
                mVideoBitrate = 200;
                mSubWidth = 180;
                mSubHeight = 320;
                break;
        }

        // appId and bizId stay 0. Canvas size and bitrate come from the switch; the rest is fixed
        // at 15 fps, GOP 1, 48000 Hz mono audio and audio bitrate 64.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;
        config.bizId = 0;

        // 综合设置
        config.videoWidth = mVideoWidth;
        config.videoHeight = mVideoHeight;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = mVideoBitrate;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 主播位置设置
        TRTCCloudDef.TRTCMixUser anchor = new TRTCCloudDef.TRTCMixUser();
        anchor.userId = mTRTCParams.userId;
        anchor.zOrder = 0;
        anchor.x = 0;
        anchor.y = 0;
        anchor.width = mVideoWidth;
        anchor.height = mVideoHeight;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(anchor);

        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();

            // 小画面的跨房信息，要加上 roomId
            if (mIsConnectingOtherRoom && stream.userId.equalsIgnoreCase(mConnectingUserId)) {
                mixUser.roomId = mConnectingRoomId;
            }

            mixUser.userId = stream.userId;
            mixUser.streamType = stream.streamType;
            mixUser.zOrder = index + 1;
            // The first three pictures stack upward along the right edge and the next three along
            // the left edge, each 5 pixels in. With the default sizes, index 0 lands at x = 720 -
            // 5 - 180 = 535, y = 1280 - 50 - 0 - 320 = 910; index 1 at y = 590; index 2 at y =
            // 270. Index 3 restarts at y = 910 with x = 5.
            if (index < 3) {
                mixUser.x = mVideoWidth - 5 - mSubWidth;
                mixUser.y = mVideoHeight - mSubImageMargin - index * mSubHeight - mSubHeight;
                mixUser.width = mSubWidth;
                mixUser.height = mSubHeight;
            } else if (index < 6) {
                mixUser.x = 5;
                mixUser.y = mVideoHeight - mSubImageMargin - (index - 3) * mSubHeight - mSubHeight;
                mixUser.width = mSubWidth;
                mixUser.height = mSubHeight;
            }
            // From the seventh stream on, no position or size is set here, but the user is still
            // added to the mix list.
            config.mixUsers.add(mixUser);
            ++index;
        }

        // 设置TranscodingConfig
        mTRTCCloud.setMixTranscodingConfig(config);
    }


    /**
     * 离开房间
     */
    private void exitRoom() {
        // Guarded because onDestroy nulls mTRTCCloud; once that has happened this does nothing.
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        // The order is: leave the room, detach the listener and drop the reference, then destroy
        // the shared instance. This way no later callback reaches this activity, and exitRoom
        // becomes a no-op.
        if (mTRTCCloud != null) {
            exitRoom();
            mTRTCCloud.setListener(null);
            mTRTCCloud = null;
            TRTCCloud.destroySharedInstance();
        }
        super.onDestroy();
    }

    private void initExchangeAdapter(){
        // Four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        rcv_chatroom.setLayoutManager(layoutManager);
        // Each item uses the adapter_chatroom layout, and the loading, content and empty views
        // fill the parent.
        mClassAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.adapter_chatroom) {
            @Override
            public void initEmpty(TextView tvEmpty) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }

        };
        mClassAdapter.bindToRecyclerView(rcv_chatroom);
        // Fills the grid with the seven strings of testDatas.
        mClassAdapter.setNewData(Arrays.asList(testDatas));
    }

    @NonNull
    @Override
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_chatroom;
    }

    @Override
    public void onRightClick(View rightButton) {
        // The title bar's right button opens IntegralRuleAct.
        UIUtils.startActivity(this, IntegralRuleAct.class);
    }
}
