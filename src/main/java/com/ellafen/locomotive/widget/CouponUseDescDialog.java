/*
 * Shows a coupon's usage text in a centered dialog built through BaseDialog's builder pattern.
 * Builder fixes the layout, margins, gravity and outside-touch behavior, and holds the CouponBean
 * to display. create passes the builder to the dialog constructor, which finds the text and close
 * views in contentView, fills and scrolls the text, and wires the close button to dismiss.
 * onAttached adds the view to decorView and plays the entry animation.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.CouponBean;

public class CouponUseDescDialog extends BaseDialog {
    public CouponUseDescDialog(Context context) {
        super(context);
    }

    TextView tv_content;

    private ImageView iv_close;

    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private View.OnClickListener cancleListener;
        private View.OnClickListener confirmListener;
        private CouponBean item;

        /**
         * The defaults are a full-screen dialog_generate_imprint layout, centered, with inner
         * margins of 48 left and right, that cannot be cancelled by an outside tap. Callers can
         * override these through the chained setters.
         */
        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(48, 0, 48, 0);
            setContentRes(R.layout.dialog_generate_imprint).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        /**
         * These overrides narrow the return type to this Builder, so chained calls can reach the
         * subclass setters such as setBeanInfo.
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
        public Builder setBackGroundColor(@ColorRes int colorId) {
            // Stores the color id directly on the inherited field instead of delegating to super.
            this.backGroundColor = colorId;
            return this;
        }

        public Builder setCancle(View.OnClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }

        public Builder setConfirm(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        @Override
        public CouponUseDescDialog create() {
            return new CouponUseDescDialog(this);
        }

        public Builder setBeanInfo(CouponBean info) {
            this.item = info;
            return this;
        }
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick); //设置当前布局外其他地方可以点击
    }


    public CouponUseDescDialog(Builder builder) {
        super(builder);
        // tv_content must exist in the layout, since it is used without a null check. iv_close is
        // optional and is wired only when found.
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        // Without a bean the text keeps whatever the layout defines.
        if (null != builder.item) {
            tv_content.setText(builder.item.content);
        }
        // Lets long usage text scroll inside the TextView itself.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (null != iv_close) {
            iv_close.setOnClickListener(view -> {
                dismiss();
            });
        }
    }

    @Override
    protected void onAttached(View view) {
        // The view is added to decorView before the animation starts on contentView, which then
        // takes focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }
}
