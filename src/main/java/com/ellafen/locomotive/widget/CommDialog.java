/*
 * Shows a centered confirm/cancel dialog whose title, body text, button labels and click callbacks
 * are gathered by the nested Builder and applied when create() builds the dialog. The constructor
 * finds four text views in the inherited content view and hides the title and body when their text
 * is empty. It wires both buttons so that any callback supplied runs before the dialog dismisses
 * itself. onAttached adds the view to the inherited decor view, then starts the entry animation
 * and takes focus.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;

public class CommDialog extends BaseDialog {

    private TextView tvTitle, tvConfirm, tvCancle, tvContent;

    public CommDialog(Context context) {
        super(context);
    }

    /**
     * Reads every setting from the builder once, right after the superclass constructor, whose
     * contentView the four lookups depend on. Each button ends with dismiss(), so a callback
     * cannot keep the dialog open.
     */
    public CommDialog(Builder builder) {
        super(builder);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        tvCancle = (TextView) contentView.findViewById(R.id.tvCancle);
        tvContent = (TextView) contentView.findViewById(R.id.tvContent);
        tvContent.setText(builder.contentText);
        // TextUtils.isEmpty treats null and "" alike, so a dialog built without setTitle shows no
        // title row; the body text below follows the same rule.
        if (TextUtils.isEmpty(builder.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(builder.contentText)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(builder.title);
        tvCancle.setText(builder.cancleText);
        tvConfirm.setText(builder.confirmText);

        if (tvCancle != null)
            tvCancle.setOnClickListener((v -> {
                dismiss();
            }));
        if (builder.confirmListener == null) {
            tvConfirm.setOnClickListener((v -> {
                dismiss();
            }));
        } else {
            // The callback is read from the builder at click time, so a later setConfirm on the
            // same builder changes what this dialog calls.
            tvConfirm.setOnClickListener(v -> {
                if (builder.confirmListener != null)
                    builder.confirmListener.onClick(v);
                dismiss();
            });
        }
        if (builder.cancleListener == null) {
            tvCancle.setOnClickListener((v -> {
                dismiss();
            }));
        }else {
            tvCancle.setOnClickListener(v -> {
                if (builder.cancleListener != null)
                    builder.cancleListener.onClick(v);
                dismiss();
            });
        }
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View v) {
        decorView.addView(v);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }


    /**
     * Every setter returns this Builder, including the overrides of base setters, so calls chain
     * without casting back from BaseDialog.Builder.
     */
    public static class Builder extends BaseDialog.Builder {

        public String title;
        private Context mContext;
        private String confirmText = "确认";
        private String cancleText = "取消";

        private String contentText;

        private View.OnClickListener cancleListener;
        private View.OnClickListener confirmListener;

        /**
         * Returns a builder for creating a common dialog.
         *
         * @param context the parent context
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            // These defaults are set before any caller setter runs, so later calls to the same
            // setters override them: the dialog_comm layout, full screen, centered gravity and
            // side margins of 32 each.
            setInnerMargin(32, 0, 32, 0);
            setContentRes(R.layout.dialog_comm).setFullScreen(true);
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


        public Builder setCancle(View.OnClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }


        public Builder setConfirm(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }


        @Override
        public CommDialog create() {
            return new CommDialog(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

    }
}
