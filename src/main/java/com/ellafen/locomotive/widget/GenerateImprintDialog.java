/*
 * Shows a centered, full-screen confirmation dialog built from the dialog_coupon_usedesc layout
 * through a chained Builder. The Builder stores the caller's confirm and cancel click listeners,
 * and create passes the Builder to the dialog constructor. That constructor finds the text views
 * in the inflated content and forwards taps on the yes and no views to those listeners. The dialog
 * attaches itself by adding its view to decorView and then playing the entry animation.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;

public class GenerateImprintDialog extends BaseDialog {
    public GenerateImprintDialog(Context context) {
        super(context);
    }
    /**
     * Relies on contentView already being inflated by the base constructor, so the findViewById
     * calls must stay after super(builder).
     */
    public GenerateImprintDialog( Builder builder) {
        super(builder);
        tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_no_togeneraimprint = (TextView) contentView.findViewById(R.id.tv_no_togeneraimprint);
        tv_yea_toaddimprint = (TextView) contentView.findViewById(R.id.tv_yea_toaddimprint);
        // The yes view calls builder.confirmListener directly, so setConfirm must have been called
        // before this view is tapped.
        tv_yea_toaddimprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.confirmListener.onClick(v);
            }
        });
        // The no view forwards to builder.cancleListener, so setCancle must have been called
        // before it is tapped; tv_cancle is looked up but gets no listener here.
        tv_no_togeneraimprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancleListener.onClick(v);
            }
        });

    }
    TextView tv_cancle;
    TextView tv_no_togeneraimprint;
    TextView tv_yea_toaddimprint;

    @Override
    public void setRootCanClick(boolean isCan) {
        super.setRootCanClick(isCan);
    }

    /**
     * 这个方法用来处理子类个性化UI内容
     */
    @Override
    protected void onAttached(View view) {
        // The view is added to decorView before the animation starts, so the content is in the
        // window when it animates in and takes focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }


    public static class Builder extends BaseDialog.Builder {

        private Context mContext;


        /**
         * Default setup: 48 units of side inner margin, full screen, and centered.
         */
        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(48, 0, 48, 0);
            setContentRes(R.layout.dialog_coupon_usedesc).setFullScreen(true);
            setGravity(Gravity.CENTER);
        }


        @Override
        public Builder setContentRes(@LayoutRes int layoutId) {
            super.setContentRes(layoutId);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean isBackCancelable) {
            super.setBackCancelable(isBackCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean isOutsideCancelable) {
            super.setOutSideCancelable(isOutsideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {

            // Writes the base builder's backGroundColor field and returns this builder so calls
            // can keep chaining.
            this.backGroundColor = backGroundColor;
            return this;
        }

        private View.OnClickListener cancleListener;

        public Builder setCancle(View.OnClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }

        private View.OnClickListener confirmListener;

        public Builder setConfirm(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }


        @Override
        public GenerateImprintDialog create() {

            // The constructor reads the listeners when it wires up the clicks, so set them before
            // calling create.
            return new GenerateImprintDialog(this);
        }
    }
}
