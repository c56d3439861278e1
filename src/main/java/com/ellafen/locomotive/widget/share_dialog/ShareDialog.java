/*
 * Shows a non-cancelable bottom sheet with a grid of share targets and shares one ShareBean by
 * Umeng, by clipboard copy or as a WeChat mini-program request. The newInstance factories pack the
 * target list, the bean and an optional share mode into the arguments, and onCreateView reads them
 * back into fields, so click handling only works after the view exists. convertPlatform draws each
 * grid cell and tags its icon with the enum value, and the item click listener reads that tag to
 * route through click. Umeng share results arrive through the listener built in onCreate, unless
 * setMyUMShareListener supplied one earlier.
 */
package com.ellafen.locomotive.widget.share_dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.ShareBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareDialog extends BottomSheetDialogFragment {
    /**
     * The adapter is built on this same list instance, so onCreateView clears and refills it
     * instead of replacing it.
     */
    private ArrayList<MY_SHARE_TYPE> mShareTypeList = new ArrayList<>();
    /**
     * Assigned in onCreateView only when a "list" argument exists, and read by every share path.
     */
    private ShareBean mShareBean;

    private MyUMShareListener mMyUMShareListener;
    private RecyclerView mRvSharePlatform;
    private CommonAdapter<MY_SHARE_TYPE> mAdapter;

    /**
     * share() sends a web card for 0 and an image for 1, and sends nothing for any other value; it
     * stays 0 when the "shareType" argument is absent.
     */
    private int mShareType = 0;

    /**
     * No "shareType" is stored, so the dialog uses web-link sharing. The varargs are wrapped in an
     * ArrayList because onCreateView casts the serialized value back to ArrayList.
     */
    public static ShareDialog newInstance(ShareBean mShareBean, MY_SHARE_TYPE... my_share_types) {
        Bundle bundle = new Bundle();
        ShareDialog shareDialog = new ShareDialog();
        bundle.putSerializable("list", new ArrayList<>(Arrays.asList(my_share_types)));
        bundle.putParcelable("shareBean", mShareBean);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    /**
     * @param shareType 0 网页分享，1 图片分享
     */
    public static ShareDialog newInstance(int shareType, ShareBean mShareBean, MY_SHARE_TYPE... my_share_types) {
        // Uses the same bundle keys as the other factory, plus the share mode.
        Bundle bundle = new Bundle();
        ShareDialog shareDialog = new ShareDialog();
        bundle.putSerializable("list", new ArrayList<>(Arrays.asList(my_share_types)));
        bundle.putParcelable("shareBean", mShareBean);
        bundle.putInt("shareType", shareType);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.HalfTransBottomSheetDialogStyle);
        // Back presses and outside taps do not close the sheet; only the left button or a chosen
        // target dismisses it.
        setCancelable(false);
        // The check keeps a listener set through setMyUMShareListener before onCreate from being
        // overwritten.
        if (mMyUMShareListener == null) mMyUMShareListener = new MyUMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                if (platform != SHARE_MEDIA.MORE) {
                    RxToast.normal("分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
                RxToast.normal("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
                RxToast.normal("分享已取消");
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);

        if (getArguments() != null) {

            // The bean is read only together with a list, while the share mode is read either way
            // and defaults to 0.
            if (getArguments().getSerializable("list") != null) {
                ArrayList<MY_SHARE_TYPE> arr = (ArrayList<MY_SHARE_TYPE>) getArguments().getSerializable("list");
                mShareTypeList.clear();
                mShareTypeList.addAll(arr);
                mShareBean = getArguments().getParcelable("shareBean");
            }
            mShareType = getArguments().getInt("shareType", 0);
        }

        view.findViewById(R.id.mTvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRvSharePlatform = view.findViewById(R.id.mRvSharePlatform);
        // Four targets per row.
        mRvSharePlatform.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        mAdapter = new CommonAdapter<MY_SHARE_TYPE>(R.layout.item_rv_share_platform, mShareTypeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MY_SHARE_TYPE item) {
                convertPlatform(helper, item);
            }
        };
        mAdapter.setOnItemClickListener(((adapter, view1, position) -> {
            // The adapter position is ignored; the target comes from the tag that convertPlatform
            // put on the icon view.
            MY_SHARE_TYPE viewTag = (MY_SHARE_TYPE) ((ImageView) view1.findViewById(R.id.mIvPlatformIcon)).getTag();
            click(viewTag);
        }));
        mRvSharePlatform.setAdapter(mAdapter);

        return view;
    }

    /**
     * Umeng targets dismiss right after starting the share, and their outcome reaches the listener
     * later. WX_MINI_PROGRAM does not dismiss here, because shareMiniProgram dismisses itself
     * after sending, or keeps the sheet open when WeChat is missing.
     */
    private void click(MY_SHARE_TYPE type) {
        switch (type) {
            case WEIXIN:
                share(SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case WEIXIN_CIRCLE:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case QQ:
                share(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case QZONE:
                share(SHARE_MEDIA.QZONE);
                dismiss();
                break;
            // Copies the bean URL under the clip label "shareUrl"; the sheet is dismissed even
            // when there is no activity to copy with.
            case COPY_LINK:
                if (getActivity() != null) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里
                    cm.setPrimaryClip(ClipData.newPlainText("shareUrl", mShareBean.getUrl()));
                    RxToast.normal("复制成功,快去分享吧~");
                }
                dismiss();
                break;
            case WX_MINI_PROGRAM:
                shareMiniProgram();
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Each case sets the icon, the name and the tag that the click listener reads back.
     * WX_MINI_PROGRAM reuses the WeChat icon and label.
     */
    private void convertPlatform(BaseViewHolder helper, MY_SHARE_TYPE item) {
        switch (item) {
            case WEIXIN:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_we_chat)
                        .setText(R.id.mTvPlatformName, getString(R.string.wechat))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
            case WEIXIN_CIRCLE:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_we_chat_circle)
                        .setText(R.id.mTvPlatformName, getString(R.string.wechat_circle))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
            case QQ:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_qq)
                        .setText(R.id.mTvPlatformName, getString(R.string.qq_platform))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
            case QZONE:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_qq_zone)
                        .setText(R.id.mTvPlatformName, getString(R.string.qq_zone_platform))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
            case COPY_LINK:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_copy_link)
                        .setText(R.id.mTvPlatformName, getString(R.string.copy_link))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
            case WX_MINI_PROGRAM:
                helper.setImageResource(R.id.mIvPlatformIcon, R.mipmap.icon_share_we_chat)
                        .setText(R.id.mTvPlatformName, getString(R.string.wechat))
                        .setTag(R.id.mIvPlatformIcon, item);
                break;
        }
    }

    private void share(SHARE_MEDIA shareType) {
        // Without an attached activity nothing happens, and the caller still dismisses.
        if (getActivity() == null) return;
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), shareType)) {
            RxToast.normal("应用未安装!");
        }
        if (mShareType == 0) {
            // Mode 0 builds a link card from the bean: the url is the target, the img is the
            // thumbnail and the content is the description.
            UMWeb web = new UMWeb(mShareBean.getUrl());
            web.setTitle(mShareBean.getTitle());
            //缩略图
            web.setThumb(new UMImage(getActivity(), mShareBean.getImg()));
            web.setDescription(mShareBean.getContent());
            ShareAction shareAction = new ShareAction(getActivity());
            shareAction.setPlatform(shareType).withMedia(web).setCallback(mMyUMShareListener).share();
        } else if (mShareType == 1) {
            // Mode 1 loads the bean url as the image itself, scaled down in size, and sends the
            // title as accompanying text.
            UMImage umImage = new UMImage(getActivity(), mShareBean.getUrl());
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            ShareAction shareAction = new ShareAction(getActivity());
            shareAction.setPlatform(shareType)
                    .withText(mShareBean.getTitle())
                    .withMedia(umImage)
                    .setCallback(mMyUMShareListener).share();
        }
    }

    @SuppressLint("CheckResult")
    private void shareMiniProgram() {

        // Unlike share(), a missing WeChat stops here with a toast and leaves the sheet open.
        if (getActivity() == null) return;
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            RxToast.normal("请先安装微信");
            return;
        }

        // Glide's get() blocks until the bitmap is ready, so the message is built inside the
        // Observable body, and the subscriber sends it once it is emitted.
        Observable.create((ObservableOnSubscribe<WXMediaMessage>) emitter -> {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            // The bean's url becomes the mini-program page path and getUsername its user name;
            // webpageUrl is a fixed string.
            miniProgramObj.path = mShareBean.getUrl();
            miniProgramObj.userName = mShareBean.getUsername();
            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = mShareBean.getTitle();
            msg.description = mShareBean.getContent();
            try {
                // The thumbnail is requested at 300 by 200. If this load and the launcher-icon
                // fallback both fail, the message is still emitted without a thumbnail.
                Bitmap bmp = Glide.with(getActivity()).asBitmap().load(mShareBean.getImg()).into(300, 200).get();
                msg.setThumbImage(bmp);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // 加载失败时使用应用图标作为缩略图
                    Bitmap bmp = Glide.with(getActivity()).asBitmap().load(R.mipmap.ic_launcher).into(300, 200).get();
                    msg.setThumbImage(bmp);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Exactly one message is emitted, then completion, so the subscriber sends a single
            // request.
            emitter.onNext(msg);
            emitter.onComplete();

        }).compose(RxSchedulers.io_main())
                .subscribe(wxMediaMessage -> {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives "miniProgram" followed by the current milliseconds, so a clock value
                    // of 12345 yields "miniProgram12345".
                    req.transaction = buildTransaction("miniProgram");
                    req.message = wxMediaMessage;
                    // WXSceneSession sends the card to a chat, not to the moments feed.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(App.getAppContext(), "YOUR_WECHAT_APP_ID");
                    iwxapi.sendReq(req);
                    // Dismissing after sendReq keeps the sheet open while the thumbnail is still
                    // loading.
                    dismiss();
                });
    }

    /**
     * The ternary's false branch is type + millis, because + binds tighter than ?:. A null type
     * gives only the millis, for example "12345", and "miniProgram" gives "miniProgram12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * null is ignored and returns this for chaining. onCreate assigns its own listener only when
     * none is set, so one set before onCreate is kept.
     */
    public ShareDialog setMyUMShareListener(MyUMShareListener listener) {
        if (listener != null) {
            mMyUMShareListener = listener;
        }
        return this;
    }
}
