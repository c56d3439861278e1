/*
 * Shows a dialog anchored to the bottom, with two action buttons and a cancel view, using
 * R.layout.dialog_avatar. Callers set the two click listeners on the Builder and then call
 * create(). The constructor reads the listeners once and wires each button to run its listener, if
 * there is one, and then dismiss the dialog. onAttached adds the root view to decorView and starts
 * the entry animation on contentView.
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

public class PicUploadDialog extends BaseDialog {
    private TextView tvCancle;
    private TextView btn_photo, btn_camera;

    public PicUploadDialog(Context context) {
        super(context);
    }

    /**
     * The constructor reads the listeners from the builder here, so changing them on the Builder
     * after create() has no effect on this dialog. btn_photo and btn_camera are used without null
     * checks, so the layout must contain both ids.
     */
    public PicUploadDialog(Builder builder) {
        super(builder);

        btn_photo = (TextView) contentView.findViewById(R.id.btn_photo);
        btn_camera = (TextView) contentView.findViewById(R.id.btn_camera);

        // The cancel view may be absent from the layout. When it is present, tapping it only
        // dismisses.
        tvCancle = (TextView) contentView.findViewById(R.id.btn_cancel);
        if (tvCancle != null) {
            tvCancle.setOnClickListener(v -> dismiss());
        }
        // The camera button runs choosePicListener and the photo button runs takePhotoListener. In
        // both cases the listener fires before dismiss(). With no listener, the button only
        // dismisses.
        if (builder.choosePicListener == null) {
            btn_camera.setOnClickListener(v -> dismiss());
        } else {
            btn_camera.setOnClickListener((v) -> {
                if (builder.choosePicListener != null) {
                    builder.choosePicListener.onClick(v);
                }
                dismiss();
            });
        }

        if (builder.takePhotoListener == null) {
            btn_photo.setOnClickListener(v -> dismiss());
        } else {
            btn_photo.setOnClickListener((v) -> {
                if (builder.takePhotoListener != null) {
                    builder.takePhotoListener.onClick(v);
                }
                dismiss();
            });
        }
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

        private View.OnClickListener takePhotoListener;
        private View.OnClickListener choosePicListener;


        /**
         * Defaults are inner margins of 10, 0, 10, 5, full-screen content from dialog_avatar, and
         * bottom gravity. Setter calls made before create() can change any of these.
         */
        public Builder(Context context) {
            super(context);
            setInnerMargin(10, 0, 10, 5);
            setContentRes(R.layout.dialog_avatar).setFullScreen(true);
            setGravity(Gravity.BOTTOM);
        }

        /**
         * These overrides only narrow the return type to this Builder. That way setTakePhotoBtn
         * and setChoosePicBtn can still be chained after a base setter.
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

        /**
         * Writes the inherited field directly rather than going through the base setter.
         */
        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }



        public Builder setTakePhotoBtn(View.OnClickListener takePhotoListener) {
            this.takePhotoListener = takePhotoListener;
            return this;
        }

        public Builder setChoosePicBtn(View.OnClickListener choosePicListener) {
            this.choosePicListener = choosePicListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current state.
         */
        @Override
        public PicUploadDialog create() {
            return new PicUploadDialog(this);
        }

    }
}
