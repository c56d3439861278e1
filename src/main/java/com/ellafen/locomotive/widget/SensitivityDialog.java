/*
 * Bottom-anchored, full-screen dialog for choosing a sensitivity level on a seek bar, with four
 * segment views, a warning tip, and confirm and cancel buttons. The Builder collects the starting
 * value, the button text and the click listener, and create() hands it to the constructor, which
 * binds the views and applies the starting value. The level text, tip and segments are refreshed
 * only when the user lets go of the seek bar. Confirm passes the latest level text and value to
 * the listener before dismissing.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.utils.TerminalUtils;

/**
 * 灵敏度设置对话框
 */
public class SensitivityDialog extends BaseDialog {
    /**
     * Level text reported on confirm; it is replaced from the starting value in the constructor
     * and from the band of each released progress.
     */
    private String curText = "非常不灵敏";
    private TextView tvCancle;
    private TextView tvConfirm;
    private TextView tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvSensityTip;
    private SeekBar seekBar;
    /**
     * Current sensitivity value; it starts from Builder.tag and is overwritten with the seek bar
     * progress each time tracking stops.
     */
    private int mSentityValue;


    public SensitivityDialog(Context context) {
        super(context);
    }

    public SensitivityDialog(final Builder builder) {
        super(builder);
        tvConfirm = contentView.findViewById(R.id.tvConfirm);
        tvCancle = contentView.findViewById(R.id.tvCancle);
        tvCancle.setText(builder.cancleText);
        tvConfirm.setText(builder.confirmText);

        // Without a listener both buttons only dismiss; with one, its callback runs first and then
        // the dialog dismisses.
        if (builder.onclickListener == null) {
            tvConfirm.setOnClickListener(v -> dismiss());
        } else {
            tvConfirm.setOnClickListener(v -> {
                if (builder.onclickListener != null)
                    builder.onclickListener.onConfirmClick(curText,mSentityValue);
                dismiss();
            });
        }
        if (builder.onclickListener == null) {
            tvCancle.setOnClickListener(v -> dismiss());
        } else {
            tvCancle.setOnClickListener(v -> {
                if (builder.onclickListener != null)
                    builder.onclickListener.onCancleClick();
                dismiss();
            });
        }
        seekBar = contentView.findViewById(R.id.seekBar);
        tvProgress1 = contentView.findViewById(R.id.tvProgress1);
        tvProgress2 = contentView.findViewById(R.id.tvProgress2);
        tvProgress3 = contentView.findViewById(R.id.tvProgress3);
        tvProgress4 = contentView.findViewById(R.id.tvProgress4);
        tvSensityTip = contentView.findViewById(R.id.tvSensityTip);
        // The first segment is selected in every band, so it is lit here even before
        // updateLineSelect runs.
        tvProgress1.setSelected(true);


        //很重要很重要很重要 判断当前灵敏度的值


         mSentityValue = builder.tag;
        // The starting state comes from the builder's value: level text from TerminalUtils, seek
        // bar position, segments and tip, so the dialog opens on the stored setting.
        curText = TerminalUtils.getSensityValue(mSentityValue);
        seekBar.setProgress(mSentityValue);
        updateLineSelect(mSentityValue);
        String EMPTY_TEXT = "";
        String HIGH_TEXT = "*您的灵敏度设置过高，可能会导致报警频繁";
        String LOW_TEXT = "*您的灵敏度设置过低，可能无法正常防护";
        tvSensityTip.setText(getSensityText(mSentityValue));
        // Only onStopTrackingTouch reacts, so labels and segments change once per release rather
        // than while dragging.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                Log.e("SensitivityDialog", "当前进度值:" + progress + "  / 9 ");
                mSentityValue = progress;
                updateLineSelect(progress);

                // Bands: above 6 gives the highest level with the high warning, 4 to 6 shows no
                // warning, and 3 or below gives the low warning. Example: a release at 5 sets 灵敏,
                // clears the tip and selects two segments.
                if (progress > 9) {
                    curText = "超级灵敏";
                    tvSensityTip.setText(HIGH_TEXT);
                } else if (progress > 6) {
                    curText = "超级灵敏";
                    tvSensityTip.setText(HIGH_TEXT);
                } else if (progress > 3) {
                    curText = "灵敏";
                    tvSensityTip.setText(EMPTY_TEXT);
                } else {
                    curText = "非常不灵敏";
                    tvSensityTip.setText(LOW_TEXT);
                }

            }
        });


    }


    /**
     * Lights segments cumulatively by band: above 9 all four, 7 to 9 three, 4 to 6 two, otherwise
     * only the first. Example: progress 8 selects tvProgress1 to tvProgress3.
     */
    public void updateLineSelect(int progress){
        if (progress > 9) {
            tvProgress1.setSelected(true);
            tvProgress2.setSelected(true);
            tvProgress3.setSelected(true);
            tvProgress4.setSelected(true);

        } else if (progress > 6) {
            tvProgress1.setSelected(true);
            tvProgress2.setSelected(true);
            tvProgress3.setSelected(true);
            tvProgress4.setSelected(false);
        } else if (progress > 3) {
            tvProgress1.setSelected(true);
            tvProgress2.setSelected(true);
            tvProgress3.setSelected(false);
            tvProgress4.setSelected(false);
        } else {
            tvProgress1.setSelected(true);
            tvProgress2.setSelected(false);
            tvProgress3.setSelected(false);
            tvProgress4.setSelected(false);
        }
    }



    /**
     * Tip text for a value, using the same thresholds as the release handler: high warning above
     * 6, empty from 4 to 6, low warning otherwise.
     */
    private String  getSensityText(int progress){
        String EMPTY_TEXT = "";
        String HIGH_TEXT = "*您的灵敏度设置过高，可能会导致报警频繁";
        String LOW_TEXT = "*您的灵敏度设置过低，可能无法正常防护";

        String text = "";
        if (progress > 9) {
            text = HIGH_TEXT;
        } else if (progress > 6) {
            text = HIGH_TEXT;
        } else if (progress > 3) {

            text = EMPTY_TEXT;
        } else {
            text = LOW_TEXT;
        }

        return text;
    }

    @Override
    public void setRootCanClick(boolean canClick) {
        super.setRootCanClick(canClick);
    }

    @Override
    protected void onAttached(View view) {
        // The view is added to decorView before the content's entry animation starts and the
        // content requests focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();

    }

    public static class Builder extends BaseDialog.Builder {

        private String confirmText = "确认";
        private String cancleText = "取消";
        public ClickListener onclickListener;
        private Context mContext;
        private int tag;

        /**
         * Parses the starting value from text; any failure, such as null or non-numeric text,
         * falls back to 0.
         */
        public Builder setSelectPosition(String selectPosition) {
            try {
                tag = Integer.parseInt(selectPosition);
            }catch (Exception e){
                tag = 0;
            }
            return this;
        }

        /**
         * Defaults are the dialog_sensitivity layout, full screen, no inner margin and bottom
         * gravity, and touches outside do not cancel.
         */
        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_sensitivity).setFullScreen(true);
            setGravity(Gravity.BOTTOM);
            setOutSideCancelable(false);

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

        /**
         * Stores the colour id directly in the inherited field and returns this Builder for
         * chaining.
         */
        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setClickListener(ClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * The constructor reads the builder's fields, so every setter must be called before
         * create().
         */
        @Override
        public SensitivityDialog create() {
            return new SensitivityDialog(this);
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }


        public interface ClickListener {
            /**
             * 确定按钮的点击
             *
             * @param sensityText 灵敏度的文字描述
             * @param sensityValue 灵敏度的值
             */
            void onConfirmClick(String sensityText , int sensityValue);

            /**
             *  取消按钮的点击
             */
            void onCancleClick();
        }
    }
}
