/*
 * Shows a web page in a WebView and lets that page call native code to pay, share, log in, pick
 * and upload images, open the exchange screen or close the screen. initEvent configures the
 * WebView, installs the page client and the "android" JavaScript bridge, and then asks the
 * presenter for the server URL. returnShopUrlBean receives that answer and picks which page to
 * load. An image pick starts in getImg and returns through onActivityResult. The images are then
 * compressed, uploaded by the presenter, and reported to the page by uploadImgsEvent with the
 * stored index. Payment results also arrive in onActivityResult and are passed to the page's
 * payCallBack.
 */
package com.ellafen.locomotive.ui;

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
import android.view.KeyEvent;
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
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.ShareInfo;
import com.ellafen.locomotive.bean.ShopUrlBean;
import com.ellafen.locomotive.news.minenew.IntegralExchangeAct;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.JSONUtils;
import com.ellafen.locomotive.utils.ShareUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PaxWebChromeClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingplusplus.android.Pingpp;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderAct extends BaseMvpAct<OrderView, OrderPersenter> implements OrderView {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_web_base)
    ProgressBar bar;
    //网页中待填图片的位置索引，上传完成后回传给网页
    private int index;

    /**
     * Passed every onActivityResult call before this class handles its own, and given the progress
     * bar at construction.
     */
    private PaxWebChromeClient chromeClient;

    /**
     * Taken from the "url" intent extra and loaded only when returnShopUrlBean gets no usable
     * bean.
     */
    private String h5Url;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initEvent() {
        h5Url = getIntent().getStringExtra("url");
        /*H5管理相关------------------------------------------------------*/
        chromeClient = new PaxWebChromeClient(this, bar);
        WebSettings webSettings = mWebView.getSettings();


        // Below KitKat, images start off and onPageFinished turns them on once the page is laid
        // out.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Lets a secure page load resources over plain HTTP.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setUseWideViewPort(true);//设置使用广观望view


        webSettings.setDomStorageEnabled(true);//开启DOM存储
        /*************************打开file链接***************************************/
        webSettings.setDefaultTextEncodingName("UTF-8"); // 设置页面默认编码
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true); //  设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false); //  是否允许通过file url加载的Javascript读取本地文件,默认值 false。
        webSettings.setAllowUniversalAccessFromFileURLs(false); //   是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)。 默认值 false。
        /*************************打开file链接***************************************/

        webSettings.setJavaScriptEnabled(true); //设置支持js
        webSettings.setDisplayZoomControls(false); //去除缩放按钮
        webSettings.setPluginState(WebSettings.PluginState.ON);//设置支持使用插件（支持flash等）
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webSettings.supportMultipleWindows();
        webSettings.setBlockNetworkImage(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()

        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        // LOAD_NO_CACHE makes every load go to the network even though app cache and DOM storage
        // are turned on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setAppCacheEnabled(true);//支持H5缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        // This later call replaces the false set above, so universal access from file URLs ends up
        // true.
        webSettings.setAllowUniversalAccessFromFileURLs(true);


        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Returns early when isFinished() is true, so the image setting below is left
                // alone.
                if (isFinished()) {
                    return;
                }
                // Turns on the image loading that was held back for devices below KitKat.
                if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFinished()) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }

            // Returns true for every URL, so the WebView never navigates by itself. tel: links
            // open the dialer, http and https links load in this same view, and any other scheme,
            // such as mailto:, is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } catch (Exception e) {
                        // A device with no dialer lands here and the link is only logged.
                        Log.d("shouldOverrideUrlLoading", "no handler: " + url);
                    }
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Closes a loading dialog that the upload in the presenter may have left open.
                LoadingDialog.get().hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error does not load.
                handler.cancel();
            }

        });

        // Page script reaches the AndroidInterface methods as window.android.<method>(...).
        mWebView.addJavascriptInterface(new AndroidInterface(mWebView, this), "android");
        // Consuming the long press stops the WebView's default long-press behaviour.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // No page is loaded before this answer comes back; returnShopUrlBean does the first
        // loadUrl.
        presenter.getShopUrl();
    }

    /**
     * Runs the page's getUrl with one quoted string made of the index and the result joined by
     * ';'. For index 2 and result "a.jpg" the script is getUrl("2;a.jpg").
     */
    @Override
    public void uploadImgsEvent(String result) {
        //上传完成 返回给网页链接地址
        mWebView.loadUrl("javascript:getUrl(" + "\"" + index + ";" + result + "\"" + ")");
    }

    @Override
    public void returnShopUrlBean(ShopUrlBean bean) {
        // Uses the bean's URL only when the bean exists, isLaike_h5() is true and the URL is not
        // empty; anything else, including the null sent after a failed request, loads h5Url.
        if (bean != null && bean.isLaike_h5() && !TextUtils.isEmpty(bean.getUrl())) {
            try {


                //加载pax h5 商城
                String account = "";
                // The stored account is used first, and the default device's MOBILE is used when
                // no account is found.
                if (UserUtils.getInstance().getUserAccountPwd() != null && TextUtils.isEmpty(account)) {
                    account = UserUtils.getInstance().getUserAccountPwd().account;
                }
                if (TextUtils.isEmpty(account) && UserUtils.getInstance().getUserDefaultDevice() != null) {
                    account = UserUtils.getInstance().getUserDefaultDevice().MOBILE;
                }
                // The local named url holds MD5(account), and tel_key is MD5(account +
                // MD5(account)).
                String url = (MD5Utils.getMD5String(account));
                String tel_key = MD5Utils.getMD5String(account + url);
                //跳转地址带上 tel 与 tel_key，tel_key 为 tel 拼接 tel 的md5 后再做一次md5
                String h5UrlS = bean.getUrl() + "/#/pages/login/login_app?landing_code=1&tel=" + account + "&tel_key=" + tel_key;

                Log.d("returnShopUrlBean", "returnShopUrlBean: " + bean.getUrl());
                mWebView.loadUrl(h5UrlS);

            } catch (Exception e) {
                // On an exception the message is shown as a toast and no page is loaded.
                RxToast.showToast(e.getMessage());
            }
        } else {
            Log.d("returnShopUrlBean", "returnShopUrlBean: " + h5Url);
            mWebView.loadUrl(h5Url);
        }

    }

    /**
     * Set from the JavaScript bridge thread in getImg and read later in uploadImgsEvent when the
     * upload finishes.
     */
    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Starts a Pingpp payment with the page-supplied parameters. Its result comes back to
     * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT, and null parameters do nothing.
     */
    public void toPay(String params) {
        if (params == null) {
            return;
        }
        Pingpp.createPayment(this, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to chromeClient first, whatever its request code.
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // data can be null, so each extra is read only when there are extras and is otherwise
            // null.
            Bundle extras = data != null ? data.getExtras() : null;
            String result = extras != null ? extras.getString("pay_result") : null;
            /* 处理返回值
             * "success" - 支付成功
             * "cancel"  - 取消支付
             */
            String errorMsg = extras != null ? extras.getString("error_msg") : null; // 错误信息
            String extraMsg = extras != null ? extras.getString("extra_msg") : null; // 额外信息
            // Three outcomes: "success" calls payCallBack("true"), "cancel" calls
            // payCallBack("false"), and anything else, including a null result, shows errorMsg and
            // calls payCallBack("false").
            if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
                RxToast.showToastShort("支付成功");
                mWebView.loadUrl("javascript:payCallBack(\"true\")");
            } else if ("cancel".equalsIgnoreCase(result)) {
                RxToast.showToastShort("取消支付");
                mWebView.loadUrl("javascript:payCallBack(\"false\")");
            } else {
                RxToast.showToastShort(errorMsg);
                mWebView.loadUrl("javascript:payCallBack(\"false\")");
            }
            LogUtils.e("xlee", "pay==>result==>" + result);
            LogUtils.e("xlee", "pay==>errorMsg1==>" + errorMsg);
            LogUtils.e("xlee", "pay==>extraMsg2==>" + extraMsg);
        }
        // Image results are handled only when resultCode is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Each picked path is compressed into a File, keeping the pick order, and the
                    // whole list goes to the presenter in one upload.
                    List<File> files = new ArrayList<File>();
                    for (int i = 0; i < selectList.size(); i++) {
                        File f = getComsFile(selectList.get(i).getPath());
                        files.add(f);
                    }
                    presenter.uploadImgs(files);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading dialog still showing when the screen comes back, for example after the
        // payment or picker screen.
        LoadingDialog.get().hideLoading();
    }

    //压缩surl
    private File getComsFile(String surl) {
        File sendFile = new File(surl);
        byte[] send = ImageCompressor.getInstance().getimageForCardRecognize(surl, 800f, 480f);

        sendFile = ImageCompressor.getInstance().byte2File(send, sendFile.getPath(), sendFile.getName());

        return sendFile;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the web history first. On the first page it calls finish() and still
        // lets super handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else {
                finish();//结束退出程序
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public OrderPersenter createPresenter() {
        return new OrderPersenter();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.act_orders;
    }

    public class AndroidInterface {
        private WebView agent;
        private Context context;

        public AndroidInterface(WebView agent, Context ctx) {
            this.agent = agent;
            this.context = ctx;
        }

        @JavascriptInterface
        public void payForOrder(String charge) {
            toPay(charge);
        }

        /**
         * Passes the JSON text to handler as message 1, so the share dialog is opened on handler's
         * thread.
         */
        @JavascriptInterface
        public void search(String msg) {
            Message message = new Message();
            message.what = 1;
            message.obj = msg;
            handler.sendMessage(message);
        }

        /**
         * Opens LoginAct with IS_LOGINOUT set to true, then closes this screen.
         */
        @JavascriptInterface
        public void nativeLogin() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGINOUT", true);
            UIUtils.startActivity(OrderAct.this, LoginAct.class, bundle);
            finshs();
        }

        @JavascriptInterface
        public void exchange() {
            UIUtils.startActivity(OrderAct.this, IntegralExchangeAct.class);
        }

        @JavascriptInterface
        public void finshs( ) {
            finish();
        }

        /**
         * Stores index for the later getUrl callback, then opens the gallery for 1 to number
         * images. The picks come back under PictureConfig.CHOOSE_REQUEST, and compression is done
         * afterwards in getComsFile rather than by the picker.
         */
        @JavascriptInterface
        public void getImg(int number, int index) {
            setIndex(index);
            PictureSelector.create(OrderAct.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(number)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅
                    .previewEggs(true)// 预览时底部增加已完成和原图选项 true or false
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .showCropGrid(true)//  是否显示拖动辅助线（线条宽框裁剪视角需要自己微调）
                    .selectionMedia(null)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }

    }

    //处理网页调用的分享
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled: its JSON is parsed into ShareInfo, and the share dialog
            // opens with share type 4.
            switch (msg.what) {
                case 1:
                    String jsonString = (String) msg.obj;
                    //json对象，并解析
                    ShareInfo mSharedata = JSONUtils.fromJson(jsonString, ShareInfo.class);
                    ShareUtils.shareWithDialog(true, mSharedata.title, mSharedata.content, mSharedata.url, mSharedata.img, 4, new ShareUtils.OnResultListener() {
                        @Override
                        public void onShareResult(ShareInfo info) {
                            // For share type 4 the share is recorded, with platform "1" for WEIXIN
                            // and "2" for any other platform.
                            if (info.shareType == 4) {
                                    presenter.shareRecordSave(info.plaform== SHARE_MEDIA.WEIXIN?"1":"2",info.shareType);
                            }
                        }
                    });
            }
        }
    };
}
