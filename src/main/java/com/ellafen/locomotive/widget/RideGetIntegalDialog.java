/*
 * Shows a centered dialog from dialog_ride_receive with a close icon, two tappable texts and two
 * message texts. All of them are filled from values set on the Builder before create(). The close
 * icon runs the cancel listener, if there is one, and then dismisses. tv_ckgdjf and tv_lq get the
 * confirm and lq listeners directly and do not dismiss by themselves. The miles text puts the
 * given value between a fixed prefix and a "km" suffix.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;

public class RideGetIntegalDialog extends BaseDialog {
    private ImageView iv_close;
    private TextView tv_ckgdjf, tv_jf_mag, tv_lq;
    private TextView miles;

    public RideGetIntegalDialog(Context context) {
        super(context);
    }

    public RideGetIntegalDialog(Builder builder) {
        super(builder);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        tv_ckgdjf = (TextView) contentView.findViewById(R.id.tv_ckgdjf);
        miles = (TextView) contentView.findViewById(R.id.miles);
        tv_lq = (TextView) contentView.findViewById(R.id.tv_lq);
        tv_jf_mag = (TextView) contentView.findViewById(R.id.tv_jf_mag);
        // The listener set here is replaced by one set just below. The close icon's final
        // behaviour therefore depends only on whether cancleListener is null.
        if (iv_close != null) {
            iv_close.setOnClickListener(v -> dismiss());
        }
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(v -> dismiss());
        } else {
            // Runs the caller's listener first and then dismisses, so the listener runs while the
            // dialog is still showing.
            iv_close.setOnClickListener((v) -> {
                if (builder.cancleListener != null) {
                    builder.cancleListener.onClick(v);
                }
                dismiss();
            });
        }

        // Passed on unchanged, so these taps do not dismiss the dialog unless the listener does.
        tv_ckgdjf.setOnClickListener(builder.confirmListener);
        tv_lq.setOnClickListener(builder.lqListener);

        // milesMsg is inserted as given between the fixed prefix and "km". For example,
        // setMilesMsg("12.5") makes the text end with "12.5km". The default empty string leaves
        // the prefix followed directly by "km".
        miles.setText("昨日骑行" + builder.milesMsg + "km");
        tv_jf_mag.setText(builder.jfMsg);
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
        private View.OnClickListener cancleListener, confirmListener, lqListener;
        /**
         * Both start empty, so if their setters are never called the texts show no "null".
         */
        private String milesMsg = "", jfMsg = "";

        /**
         * Defaults are inner margins of 48, 0, 48, 0, full-screen content from
         * dialog_ride_receive, and centered gravity. Outside-touch cancelling is left at the base
         * builder's default.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;

            setInnerMargin(48, 0, 48, 0);
            setContentRes(R.layout.dialog_ride_receive).setFullScreen(true);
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

        public Builder setLQ(View.OnClickListener l) {
            lqListener = l;
            return this;
        }

        public Builder setMilesMsg(String msg) {
            milesMsg = msg;
            return this;
        }

        public Builder setJFMsg(String msg) {
            jfMsg = msg;
            return this;
        }

        /**
         * Reads every listener and message at this call, so setter calls made later do not change
         * the returned dialog.
         */
        @Override
        public RideGetIntegalDialog create() {
            return new RideGetIntegalDialog(this);
        }

    }
}
