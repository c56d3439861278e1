/*
 * Shows a share dialog at the bottom of the current activity, records the platform that is tapped
 * in a static ShareInfo, and then sends a web link through the Umeng ShareAction API. The
 * shareWithDialog overloads build shareInfo and store the result listener, shareTravel shows the
 * dialog, and the dialog's click listener sets the platform and calls shareLink. The shared
 * CustomShareListener then reports the outcome. shareInfo and sListener are static, so a new share
 * replaces the state of any earlier one, and callbacks read whatever shareInfo holds when they
 * fire.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.ShareInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    private static ShareInfo shareInfo;
    private static OnResultListener sListener;

    public interface OnResultListener {
        void onShareResult(ShareInfo info);
    }

    /**
     * Each platform button records its SHARE_MEDIA on shareInfo and dismisses the dialog; the
     * cancel button only dismisses it.
     */
    private static BaseDialog.OnClickListener onClickListener = new BaseDialog.OnClickListener() {

        @Override
        public void onClick(BaseDialog dialog, View v) {
            switch (v.getId()) {
                case R.id.btn_wechat:
                    shareInfo.plaform = SHARE_MEDIA.WEIXIN;
                    dialog.dismissNoAnimation();
                    break;
                case R.id.btn_wechat_circle:
                    shareInfo.plaform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    dialog.dismissNoAnimation();
                    break;
                case R.id.btn_qq:
                    shareInfo.plaform = SHARE_MEDIA.QQ;
                    dialog.dismissNoAnimation();
                    break;
                case R.id.btn_sina:
                    shareInfo.plaform = SHARE_MEDIA.SINA;
                    dialog.dismissNoAnimation();
                    break;
                case R.id.btn_qqzone:
                    shareInfo.plaform = SHARE_MEDIA.QZONE;
                    dialog.dismissNoAnimation();
                    break;
                case R.id.btn_cancel_share:
                    dialog.dismissNoAnimation();
                    break;
            }
            // Sharing starts only once a platform has been set on shareInfo, so a tap that sets
            // none ends after the dismiss.
            if (shareInfo.plaform != null)
                shareLink(shareInfo);
        }
    };

    public static void shareWithDialog(boolean isNeedCall, String title, String content, String url, String url2,
                                       String content2, int shareType, OnResultListener sListener) {
        ShareUtils.sListener = sListener;
        ShareUtils.shareInfo = new ShareInfo(title, content, url, url2, content2);
        shareInfo.isNeedCall = isNeedCall;
        shareInfo.shareType = shareType;
        shareTravel(isNeedCall);
    }

    public static void shareWithDialog(boolean isNeedCall, String title, String content, String url, int shareType,
                                       OnResultListener sListener) {
        ShareUtils.sListener = sListener;
        ShareUtils.shareInfo = new ShareInfo(title, content, url);
        shareInfo.isNeedCall = isNeedCall;
        shareInfo.shareType = shareType;
        shareTravel(isNeedCall);
    }

    public static void shareWithDialog(boolean isNeedCall, String title, String content, String url, String otherUrl,
                                       int shareType, OnResultListener sListener) {
        ShareUtils.sListener = sListener;
        ShareUtils.shareInfo = new ShareInfo(title, content, url);
        shareInfo.isNeedCall = isNeedCall;
        shareInfo.shareType = shareType;
        shareInfo.otherUrl = otherUrl;
        shareTravel(isNeedCall);
    }

    /**
     * Does not set sListener, so any listener stored by an earlier call stays in place.
     */
    public static void shareWithDialog(boolean isNeedCall, String title, String content, String url, int shareType) {
        ShareUtils.shareInfo = new ShareInfo(title, content, url);
        shareInfo.isNeedCall = isNeedCall;
        shareInfo.shareType = shareType;
        shareTravel(isNeedCall);
    }

    /**
     * When there is no current activity, nothing happens: no dialog is shown and no share starts.
     */
    private static void shareTravel(boolean isNeedCall) {
        Activity activity = App.getAppContext().getCurActivity();
        if (activity == null) {
            return;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(activity)
                .setGravity(Gravity.BOTTOM)
                .setContentRes(R.layout.dialog_share_view)
                .setOnClickListener(onClickListener);

        BaseDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 将链接分享到已选择的平台
     */
    public static void shareLink(ShareInfo info) {
        Activity activity = App.getAppContext().getCurActivity();
        if (activity == null) {
            return;
        }
        // Without otherUrl the launcher icon is the thumbnail; otherwise the image is loaded from
        // that URL.
        UMImage image = null;
        if (TextUtils.isEmpty(info.otherUrl)) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            LogUtil.e("xlee", "info.otherUrl==" + info.otherUrl);
            image = new UMImage(activity, info.otherUrl);
        }
        UMWeb web = new UMWeb(info.url);
        web.setThumb(image);  //缩略图

        web.setDescription(info.content);//描述
        String shareTitle = info.title;
        // With shareType 2, WEIXIN keeps title and every other platform uses extraTitle; for
        // example, WEIXIN_CIRCLE gets extraTitle.
        if (info.shareType == 2) {
            shareTitle = info.plaform == SHARE_MEDIA.WEIXIN ? info.title : info.extraTitle;
        }
        web.setTitle(shareTitle);//标题
        // Every share reuses the one static callback, so its isNeedCall flag is set on each call
        // before sharing.
        shareCallback.setNeedCall(info.isNeedCall);
        new ShareAction(activity).withMedia(web)
                .setPlatform(info.plaform)
                .setCallback(shareCallback)
                .share();
    }

    private static CustomShareListener shareCallback = new CustomShareListener() {
    };


    /**
     * Reads the static shareInfo and sListener rather than holding its own copies, so results
     * apply to the most recent share.
     */
    public static class CustomShareListener implements UMShareListener {
        private boolean isNeedCall;

        public void setNeedCall(boolean isNeedCall) {
            this.isNeedCall = isNeedCall;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // shareType -1 shows a success toast and skips the listener even when isNeedCall is
            // true.
            if (shareInfo.shareType == -1) {
                RxToast.info("分享成功");
                return;
            }
            if (isNeedCall && sListener != null) sListener.onShareResult(shareInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ThrowableExtension.printStackTrace(t);
            String tips = "分享失败";
            // A message containing "2008" switches to the not-installed tip; the loading dialog is
            // hidden in either case.
            if (t.getMessage().contains("2008")) {
                tips = "分享失败，应用未安装";
            }
            RxToast.info(tips);
            LoadingDialog.get().hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.info("取消分享");
        }
    }
}
