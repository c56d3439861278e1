/*
 * Shows a web page in a WebView with JavaScript enabled and puts the title the page reports into
 * the title bar.
 */
package com.ellafen.locomotive.news;

import android.support.annotation.NonNull;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Shows the page named by the extra "url" (privacy policy, user agreement); the title bar takes the page title.
 */
public class WebAct extends BaseMvpAct<MvpView, NoPresent> {
    WebView mWebView;

    @Override
    protected void initEvent() {
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Either the title view or the reported title can be null; the title bar is then
                // left as it is.
                if (mTitleView != null && title != null)
                    mTitleView.setTitle(title);
            }
        });
        // The page address comes from the "url" extra of the starting Intent.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @NonNull
    @Override
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }
}
