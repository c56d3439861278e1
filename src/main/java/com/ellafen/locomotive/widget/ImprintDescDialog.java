/*
 * Shows a centered dialog for editing a description of up to 100 characters, with a live
 * "count/total" counter. The Builder holds the initial text and one ClickListener, and create
 * passes it to the dialog constructor. The constructor finds the views and attaches a
 * MaxLengthWatcherUtil whose callback updates the counter. It then pre-fills the text and routes
 * the finish and cancel taps to the listener, with finish passing the current text.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.utils.MaxLengthWatcherUtil;

public class ImprintDescDialog extends BaseDialog {
    public ImprintDescDialog(Context context) {
        super(context);
    }

    public ImprintDescDialog(ImprintDescDialog.Builder builder) {
        super(builder);
        et_desc = (EditText) contentView.findViewById(R.id.et_desc);
        tv_limit = (TextView) contentView.findViewById(R.id.tv_limit);
        tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_finish = (TextView) contentView.findViewById(R.id.tv_finish);
        // Caps the field at 100 characters; the watcher reports (count, total) on each change
        // through the callback set below.
        MaxLengthWatcherUtil maxLengthWatcherUtil = new MaxLengthWatcherUtil(100, et_desc);
        et_desc.addTextChangedListener(maxLengthWatcherUtil);
        maxLengthWatcherUtil.setNumCallBack((count, total) -> {
            // Shows e.g. "37/100"; the counter turns red only when count equals total, i.e. the
            // limit is reached, and is otherwise the bg_black_90 color.
            tv_limit.setText(count + "/" + total);
            if (count == total) {
                tv_limit.setTextColor(builder.mContext.getResources().getColor(R.color.red));
            } else {
                tv_limit.setTextColor(builder.mContext.getResources().getColor(R.color.bg_black_90));
            }
        });
        // Pre-fills only non-empty text and puts the cursor at its end; any exception from
        // setSelection is swallowed, so the pre-fill still stands.
        if (!TextUtils.isEmpty(builder.text)){
            et_desc.setText(builder.text);
            try {
                et_desc.setSelection(builder.text.length());
            }catch (Exception e){
            }
        }
        setOnDialogDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
        // Finish passes the field's current text to onConfirmClick. Neither button dismisses the
        // dialog here, and with no listener set a tap does nothing.
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.clickListener != null) {
                    builder.clickListener.onConfirmClick(et_desc.getText().toString());
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.clickListener != null) {
                    builder.clickListener.onCancleClick();
                }
            }
        });
    }

    EditText et_desc;
    TextView tv_limit;
    TextView tv_cancle;
    TextView tv_finish;

    @Override
    public void setRootCanClick(boolean isCan) {
        super.setRootCanClick(isCan);
    }

    /**
     * 这个方法用来处理子类个性化UI内容
     */
    @Override
    protected void onAttached(View view) {
        // The view goes into decorView before the content animates in and takes focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }


    public static class Builder extends BaseDialog.Builder {


        private Context mContext;

        /**
         * Initial content for the field; null or empty leaves the field blank.
         */
        private String text;
        public Builder setText(String text) {
            this.text = text;
            return this;
        }
        /**
         * Default setup: no inner margin, full screen, and centered.
         */
        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_imprint_desc).setFullScreen(true);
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

            this.backGroundColor = backGroundColor;
            return this;
        }

        /**
         * The one listener serves both buttons, and setCancle and setConfirm both assign it, so
         * whichever is called last is the one used.
         */
        private ClickListener clickListener;

        public Builder setCancle(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setConfirm(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        @Override
        public ImprintDescDialog create() {

            // The constructor reads text, clickListener and mContext from this builder, so set
            // them before calling create.
            return new ImprintDescDialog(this);
        }

        public interface ClickListener {
            void onConfirmClick(String desc);

            void onCancleClick();
        }
    }
}
