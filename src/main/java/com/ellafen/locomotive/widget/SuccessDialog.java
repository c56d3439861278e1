/*
 * A centered, full-screen dialog built from the dialog_success layout, with a close icon and a
 * confirm button. The Builder fixes the layout, margins and gravity, and collects an optional
 * click listener for each button. The Builder constructor wires each button to run its listener
 * and then dismiss. On attach, the view is added to the decor view and plays the entrance
 * animation.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;

public class SuccessDialog extends BaseDialog {

    /**
     * This constructor wires no button handlers; only the Builder path does.
     */
    public SuccessDialog(Context context) {
        super(context);
    }

    public SuccessDialog(Builder builder) {
        super(builder);
        // The caller's listener, if any, runs before the dialog is dismissed.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (builder.cancleListener != null) {
                builder.cancleListener.onClick(v);
            }
            dismiss();
        });
        contentView.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            if (builder.confirmListener != null) {
                builder.confirmListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View view) {
        // The view is added before the animation starts, so it is on screen when dialogInAnim
        // runs, and it then takes focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    public static class Builder extends BaseDialog.Builder{

        private Context mContext;

        private View.OnClickListener cancleListener;

        private View.OnClickListener confirmListener;

        public Builder(Context context)
        {
            super(context);
            this.mContext=context;
            // Sets a margin of 100 on the left and right, and 0 on the top and bottom.
            setInnerMargin(100,0,100,0);
            setContentRes(R.layout.dialog_success).setFullScreen(true);
            setGravity(Gravity.CENTER);
        }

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
            // Writes the inherited field directly instead of calling the super setter.
            this.backGroundColor=backGroundColor;
            return this;
        }

        public Builder setCancle(View.OnClickListener cancleListener){
            this.cancleListener=cancleListener;
            return this;
        }

        public Builder setConfirm(View.OnClickListener confirmListener){
            this.confirmListener=confirmListener;
            return this;
        }

        @Override
        public SuccessDialog create() {
            return new SuccessDialog(this);
        }
    }


}
