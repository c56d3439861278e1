/*
 * Shows a centered consent dialog that touches outside it do not cancel. Its body text comes from
 * R.string.protocol, and four character ranges in it become coloured clickable links. Tapping a
 * link opens WebAct and passes the link's address as the "url" extra, using the context the dialog
 * holds. The tv_click_no and tv_click_ok buttons run the listeners set on the Builder and nothing
 * else, so those listeners decide whether and when the dialog is dismissed.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.CouponBean;
import com.ellafen.locomotive.news.WebAct;

public class PrivacyDialog extends BaseDialog {
    private ImageView iv_close;
    TextView tv_content;
    /**
     * Both constructors set this field, and SpanClick uses it to start WebAct.
     */
    Context mContext;

    public PrivacyDialog(Context context) {
        super(context);
        mContext = context;

    }

    public PrivacyDialog(Builder builder) {
        super(builder);
        mContext = builder.getContext();
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        // The spans below use fixed character indices into R.string.protocol: 53–59, 61–67,
        // 119–127 and 128–134. If that string's text changes, these ranges must be moved to match.
        // An end index past the string's length makes setSpan throw IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(builder.getContext().getString(R.string.protocol));
        spannableString.setSpan(new SpanClick("用户服务协议", "http://agreement.example/doc/index.php" + "?id=38"), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpanClick("隐私政策", "http://privacy.example/appreadme.html"), 61, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate ForegroundColorSpan over the same range supplies the link colour.
        // SpanClick.updateDrawState only removes the underline and does not apply the default link
        // colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(builder.getContext(), R.color.text_yellow)), 53, 59,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(builder.getContext(), R.color.text_yellow)), 61, 67,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A second pair of the same two links, further into the text, with the same targets and
        // colour as the first pair.
        spannableString.setSpan(new SpanClick("用户服务协议", "http://agreement.example/doc/index.php" + "?id=38"), 119, 127, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpanClick("隐私政策", "http://privacy.example/appreadme.html"), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(builder.getContext(), R.color.text_yellow)), 119, 127,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(builder.getContext(), R.color.text_yellow)), 128, 134,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan
        // objects.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The listeners are passed on unchanged and are not wrapped with dismiss(), unlike the
        // close handling in the other dialogs.
        contentView.findViewById(R.id.tv_click_no).setOnClickListener(builder.cancleListener);
        contentView.findViewById(R.id.tv_click_ok).setOnClickListener(builder.confirmListener);

    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View root) {
        decorView.addView(root);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    public static class Builder extends BaseDialog.Builder {

        private Context mContext;
        private View.OnClickListener cancleListener, confirmListener;
        private CouponBean item;

        /**
         * Defaults are inner margins of 48, 0, 48, 0, full-screen content from dialog_privacy, and
         * centered gravity, and touches outside the dialog do not cancel it. The back-key setting
         * is left to the base builder.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(48, 0, 48, 0);
            setContentRes(R.layout.dialog_privacy).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        /**
         * These overrides only narrow the return type, so a chain keeps access to setCancle,
         * setConfirm and setBeanInfo after a base setter.
         */
        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setCancle(View.OnClickListener l) {
            cancleListener = l;
            return this;
        }

        public Builder setConfirm(View.OnClickListener l) {
            confirmListener = l;
            return this;
        }

        @Override
        public PrivacyDialog create() {
            return new PrivacyDialog(this);
        }

        public Builder setBeanInfo(CouponBean item) {
            this.item = item;
            return this;
        }
    }

    /**
     * This is a non-static inner class so that onClick can reach the enclosing dialog's mContext.
     */
    class SpanClick extends ClickableSpan {
        private String url;
        private String name;

        public SpanClick(String name, String url) {
            this.url = url;
            this.name = name;
        }

        @Override
        public void onClick(View widget) {
            // Opens WebAct with this span's url as the "url" extra.
            mContext.startActivity(new Intent(mContext, WebAct.class).putExtra("url", url));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
