/*
 * Hosts a mall web page in a WebView and bridges it to native payment, login, sharing and image
 * upload. initEvent builds a fallback URL into h5Url, asks the presenter for the shop URL, and
 * configures the WebView. The presenter answers through returnShopUrlBean, which loads either the
 * fallback or a server-provided URL and records that URL's host in shopHost. Page JavaScript calls
 * into AndroidInterface as window.android. Payment results come back in onActivityResult and are
 * reported to the page through payCallBack. Picked images are compressed and passed to the
 * presenter, and uploadImgsEvent returns the upload URL to the page together with the index saved
 * by getImg.
 */
package com.ellafen.locomotive.news.shoppingmall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.utils.MD5Utils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.ShareBean;
import com.ellafen.locomotive.bean.ShareInfo;
import com.ellafen.locomotive.bean.ShopUrlBean;
import com.ellafen.locomotive.news.minenew.IntegralExchangeAct;
import com.ellafen.locomotive.ui.OrderPersenter;
import com.ellafen.locomotive.ui.OrderView;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.JSONUtils;
import com.ellafen.locomotive.utils.ShareUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PaxWebChromeClient;
import com.ellafen.locomotive.widget.share_dialog.MY_SHARE_TYPE;
import com.ellafen.locomotive.widget.share_dialog.ShareDialog;
import com.contrarywind.datepick.ConvertUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingplusplus.android.Pingpp;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OrderView for OrderPersenter, so presenter results arrive through returnShopUrlBean
 * and uploadImgsEvent.
 */
public class ShopMallFra extends BaseMvpFragment<OrderView, OrderPersenter> implements OrderView {

    /**
     * Filled by ShopMallFra_ViewBinding from R.id.webView and set to null again by its unbind.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_web_base)
    ProgressBar bar;
    /**
     * Shares the progress bar with the page and must also receive activity results, which
     * onActivityResult forwards to it first.
     */
    private PaxWebChromeClient chromeClient;

    /**
     * Slot number that the page passed to getImg; uploadImgsEvent echoes it so the page knows
     * which slot the upload belongs to.
     */
    private int index;

    public static ShopMallFra newInstance() {
        return new ShopMallFra();
    }


    /**
     * Fallback page URL carrying the token and user id as they were when initEvent ran; its host
     * also counts as an in-app host.
     */
    String h5Url;
    /**
     * Stays null until returnShopUrlBean takes its server-URL branch, so before that only the
     * h5Url host is treated as in-app.
     */
    private String shopHost;

    /**
     * Compares only hosts, so any path on the fallback or shop host stays inside the WebView; a
     * URL with no host returns false.
     */
    private boolean isShopUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(h5Url).getHost()) || host.equals(shopHost));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initEvent() {
        // topH is 50 converted with ConvertUtils.toPx for this device; token and userId are read
        // once here, so this URL does not follow later user changes.
        h5Url = "http://share.mall.example/app/#/index?topH=" + ConvertUtils.toPx(getActivity(), 50f) + "&token=" + UserUtils.getInstance().getUserToken() + "&userId=" + UserUtils.getInstance().getUserId() + "&device=android";
        chromeClient = new PaxWebChromeClient(this, getActivity(), bar);
        // Requested before the WebView is configured; the reply in returnShopUrlBean loads the
        // first page and needs h5Url already set for its fallback.
        presenter.getShopUrl();
        WebSettings settings = mWebView.getSettings();

        // Below KitKat, image loading starts off and onPageFinished turns it on once the page text
        // has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setBlockNetworkImage(false);
        settings.setNeedInitialFocus(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        // setJavaScriptCanOpenWindowsAutomatically让JS可以自动打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        // Every load goes to the network, ignoring the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // The chrome client drives the progress bar passed to it in initEvent.
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            // Hides the progress bar on every finished load; past the early exits, it re-enables
            // image loading that started disabled below KitKat.
            @Override
            public void onPageFinished(WebView view, String url) {
                bar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                if (isFinished()) {
                    return;
                }
                if (mWebView == null) {
                    return;
                }
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            // Skips the default handling once isFinished() reports true.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFinished()) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }

            // Always returns true, so the WebView never navigates on its own. tel: opens the
            // dialer; http or https on an in-app host loads in this WebView, while any other host
            // opens an external activity. Any other scheme is dropped silently. For example, a
            // link to another site launches ACTION_VIEW, and if no app can handle it, the
            // exception is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (isShopUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                } catch (Exception e) {
                    Log.d("shouldOverrideUrlLoading", "no handler: " + url);
                }
                return true;
            }

            // Hides the shared loading dialog so a failed resource load does not leave it showing.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LoadingDialog.get().hideLoading();
            }

            // Cancelling means a page whose certificate fails validation is not loaded, and the
            // page gets no prompt.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时不加载
            }
        });


        // Consuming every long press keeps the WebView's own long-press handling from running.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Page scripts reach the bridge as window.android; only methods marked
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new AndroidInterface(mWebView, getActivity()), "android");
    }

    /**
     * Sends "index;upload_url" to the page's getUrl function; with index 2 and url U, the page
     * receives getUrl("2;U").
     */
    @Override
    public void uploadImgsEvent(String upload_url) {
        mWebView.loadUrl("javascript:getUrl(\"" + index + ";" + upload_url + "\")");
    }

    /**
     * Uses h5Url when the bean is null, its laike_h5 flag is false, or it has no URL. Otherwise
     * the phone number comes from the saved account, or failing that from the default device's
     * MOBILE. tel_key is MD5(tel + MD5(tel)) and is appended with tel to the login_app path. If
     * neither phone source is set, tel stays empty and the URL is still built. Any exception is
     * shown as a toast instead of loading a page.
     */
    @Override
    public void returnShopUrlBean(ShopUrlBean bean) {
        if (bean == null || !bean.isLaike_h5() || TextUtils.isEmpty(bean.getUrl())) {
            mWebView.loadUrl(h5Url);
        } else {
            try {
                String tel = "";
                if (UserUtils.getInstance().getUserAccountPwd() != null) {
                    if (TextUtils.isEmpty(tel)) {
                        tel = UserUtils.getInstance().getUserAccountPwd().account;
                    }
                }
                if (TextUtils.isEmpty(tel)) {
                    if (UserUtils.getInstance().getUserDefaultDevice() != null) {
                        tel = UserUtils.getInstance().getUserDefaultDevice().MOBILE;

                    }
                }
                // Set before loading so shouldOverrideUrlLoading keeps this shop's links inside
                // the WebView.
                shopHost = Uri.parse(bean.getUrl()).getHost();
                String tel_key = MD5Utils.getMD5String(tel + MD5Utils.getMD5String(tel));
                String url = bean.getUrl()+"/#/pages/login/login_app?landing_code=1&tel="+tel+"&tel_key="+tel_key;
                Log.d("returnShopUrlBean", "returnShopUrlBean: " + bean.getUrl());
                mWebView.loadUrl(url);
            }catch (Exception e){
                RxToast.showToast(e.getMessage());
            }
        }
    }

    /**
     * Bridge methods are called by the WebView on a background thread rather than the main thread,
     * which is why search hands its work to handler.
     */
    public class AndroidInterface {
        private Context context;
        private WebView agent;

        public AndroidInterface(WebView webView, Context context) {
            this.agent = this.agent;
            this.context = context;
        }

        /**
         * Passes the page's charge string to toPay; the outcome returns through onActivityResult
         * under Pingpp.REQUEST_CODE_PAYMENT.
         */
        @JavascriptInterface
        public void payForOrder(String obj) {
            Log.d("payForOrder", obj);
            toPay(obj);
        }

        /**
         * Opens LoginAct with IS_LOGINOUT set to true, then finishes the hosting activity through
         * finshs.
         */
        @JavascriptInterface
        public void nativeLogin() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGINOUT", true);
            UIUtils.startActivity(getActivity(), LoginAct.class, bundle);
            finshs();
        }

        /**
         * 微信小程序分享
         */
        @JavascriptInterface
        public void shareMiniProgram(String obj){
            Log.d("shareMiniProgram","shareMiniProgram: "+obj);
            // Gson parses the page's JSON into a ShareBean before the dialog is shown in the child
            // fragment manager.
            ShareDialog.newInstance(2, new Gson().fromJson(obj, ShareBean.class), MY_SHARE_TYPE.WX_MINI_PROGRAM).show(getChildFragmentManager(), "shareStore");
        }

        /**
         * Despite its name, this shares content: the JSON string is posted as message 1 so handler
         * parses it and opens the share dialog on the handler's thread.
         */
        @JavascriptInterface
        public void search(String obj) {
            Message message = new Message();
            message.what = 1;
            message.obj = obj;
            handler.sendMessage(message);
        }

        /**
         * Opens the points exchange screen; nothing is reported back to the page.
         */
        @JavascriptInterface
        public void exchange() {
            UIUtils.startActivity(getActivity(), IntegralExchangeAct.class);
        }

        /**
         * Finishes the whole hosting activity, not just this fragment.
         */
        @JavascriptInterface
        public void finshs() {
            getActivity().finish();
        }

        /**
         * Saves index for uploadImgsEvent, then opens a picker for 1 to maxNum images with no
         * camera, crop or compression. The selection returns through onActivityResult under
         * CHOOSE_REQUEST.
         */
        @JavascriptInterface
        public void getImg(int maxNum, int index) {
            setIndex(index);
            PictureSelector.create(ShopMallFra.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxNum)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .enableCrop(false)
                    .compress(false)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .hideBottomControls(false)
                    .isGif(false)
                    .showCropGrid(true)
                    .selectionMedia(null)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A null charge string is ignored, so nothing is sent to Pingpp and the page gets no
     * payCallBack.
     */
    public void toPay(String obj) {
        if (obj == null) {
            return;
        }
        Pingpp.createPayment(this, obj);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_shopmall;
    }

    /**
     * Message 1 parses a ShareInfo and opens a share dialog with share type 4.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShareInfo mShareInfoData = JSONUtils.fromJson((String) msg.obj, ShareInfo.class);
                    ShareUtils.shareWithDialog(true, mShareInfoData.title, mShareInfoData.content, mShareInfoData.url, mShareInfoData.img, 4, new ShareUtils.OnResultListener() {
                        @Override
                        public void onShareResult(ShareInfo share) {
                            if (share.shareType == 4) {
                                // Only share type 4 is recorded: WEIXIN maps to "1" and any other
                                // platform to "2", so a WeChat share calls shareRecordSave("1",
                                // 4).
                                String type = share.plaform == SHARE_MEDIA.WEIXIN ? "1" : "2";
                                presenter.shareRecordSave(type, share.shareType);
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * The chrome client sees every result first. The payment check runs regardless of resultCode,
     * while picked images are handled only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Each extra falls back to null when data or its extras are missing, which leads to
            // the error branch below.
            Bundle extras = data != null ? data.getExtras() : null;
            String result = extras != null ? extras.getString("pay_result") : null;
            String errorMsg = extras != null ? extras.getString("error_msg") : null; // 错误信息
            String extraMsg = extras != null ? extras.getString("extra_msg") : null;

            // "success" (any case) sends payCallBack("true"), and "cancel" sends "false". Anything
            // else, including a null result, toasts errorMsg and sends "false".
            if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
                RxToast.showToastShort("支付成功");
                mWebView.loadUrl("javascript:payCallBack(\"" + true + "\")");
            } else if ("cancel".equalsIgnoreCase(result)) {
                RxToast.showToastShort("取消支付");
                mWebView.loadUrl("javascript:payCallBack(\"" + false + "\")");
            } else {
                RxToast.showToastShort(errorMsg);
                mWebView.loadUrl("javascript:payCallBack(\"" + false + "\")");
            }

            LogUtils.e("xlee", "pay==>result==>" + result);
            LogUtils.e("xlee", "pay==>errorMsg1==>" + errorMsg);
            LogUtils.e("xlee", "pay==>extraMsg2==>" + extraMsg);

        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                    List<File> files = new ArrayList<>();
                    // Each picked image is compressed before the whole list is handed to the
                    // presenter for upload.
                    for (int i = 0; i < selectMedias.size(); i++) {
                        files.add(getComsFile(selectMedias.get(i).getPath()));
                    }
                    presenter.uploadImgs(files);
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private File getComsFile(String path) {
        // Passes the path with 800 and 480 to ImageCompressor, then writes the returned bytes
        // through byte2File using the source file's path and name.
        File file = new File(path);
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(path, 800, 480);
        return ImageCompressor.getInstance().byte2File(bytes, file.getPath(), file.getName());
    }

    /**
     * Clears the shared loading dialog whenever the fragment resumes, for example after returning
     * from the payment or picker screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadingDialog.get().hideLoading();
    }

    @NonNull
    @Override
    public OrderPersenter createPresenter() {
        return new OrderPersenter();
    }


    //返回键
    private long lastPressTime = System.currentTimeMillis();

    /**
     * Walks back through WebView history first. Once history is exhausted, two presses more than
     * 2000 ms apart only show the exit toast. A second press within 2000 ms finishes the activity
     * and ends the process; for example, presses at 10000 and 11500 ms exit.
     */
    public void goBacks() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (System.currentTimeMillis() - lastPressTime > 2 * 1000) {
                lastPressTime = System.currentTimeMillis();
                RxToast.showToast(R.string.exit_app);
            } else {
                getActivity().finish();
                System.exit(0);// 退出程序
            }
        }
    }
}
