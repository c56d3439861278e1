/*
 * A full-screen popup that hosts one wheel picker for a single device setting. A Builder collects
 * the option labels, the starting index, a key name and a listener, and the constructor builds the
 * view from them. Each wheel selection updates the current label and a float code derived from
 * that label and the key name. The confirm button reports both to the listener. showPopWin must be
 * called to display the popup; the picker slides up on show, and slides down before the window is
 * dismissed on cancel, confirm or a tap on the backdrop.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.dataview.WheelView;

public class StickFireSetPopWin extends PopupWindow implements View.OnClickListener {

    public View contentView;

    private OnDatePickedListener mListener;

    public TextView cancelBtn;
    public TextView confirmBtn;
    public WheelView wvStickFire;
    public View pickerContainerV;

    private String mSelectContent;//选择的内容

    /**
     * Code that getStickFire derives from mSelectContent; it is recomputed each time the label
     * changes so the two always match.
     */
    private Float mSelectValue;//选择的值

    private Context mContext;

    public StickFireSetPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        initView(builder);
    }

    private void initView(Builder builder) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_stickfire, null);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        wvStickFire = contentView.findViewById(R.id.wvStickFire);
        wvStickFire.setCycleDisable(true);
        // Sets the wheel to the full screen width and 200dp high.
        wvStickFire.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(), DeviceUtils.dipToPX(200)));
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        // Items are set at index 0 here; the builder's starting index is applied below, after the
        // initial label and code are computed.
        wvStickFire.setItems(builder.mFireSetData, 0);
        wvStickFire.setTextSize(18f);
        // The option shown first (mSelectIndex) is what gets reported until the wheel fires a
        // selection.
        mSelectContent = builder.mFireSetData[builder.mSelectIndex];
        mSelectValue = getStickFire(mSelectContent, builder.keyName);
        wvStickFire.setSelectedIndex(builder.mSelectIndex);
        wvStickFire.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // Recomputes label and code together, so a confirm always reports a matching pair.
                mSelectContent = builder.mFireSetData[selectedIndex];
                mSelectValue = getStickFire(mSelectContent, builder.keyName);
            }
        });
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The content view fills the screen, so a tap outside the picker reaches this listener and
        // is treated as cancel.
        contentView.setOnClickListener(this);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Maps a label to a numeric code according to the key name: fire, alarm_type and alarm_delay
     * each accept a fixed set of labels. For low_battery, every "V" is removed and the rest is
     * parsed, e.g. "12.5V" gives 12.5f. An unknown key name, or a label not listed for its key,
     * yields -1. A low_battery label that is not numeric after stripping throws
     * NumberFormatException.
     */
    private float getStickFire(String content, String keyName) {
        if (TextUtils.equals("fire", keyName)) {
            if (TextUtils.equals("熄火", content)) {
                return 1.0f;
            } else if (TextUtils.equals("允许打火", content)) {
                return 0.0f;
            }
        } else if (TextUtils.equals("alarm_type", keyName)) {
            if (TextUtils.equals("电话", content)) {
                return 1.0f;
            } else if (TextUtils.equals("微信", content)) {
                return 2.0f;
            } else if (TextUtils.equals("电话+微信", content)) {
                return 3.0f;
            }
        } else if (TextUtils.equals("alarm_delay", keyName)) {
            if (TextUtils.equals("无", content)) {
                return 0.0f;
            } else if (TextUtils.equals("10分钟", content)) {
                return 1.0f;
            } else if (TextUtils.equals("20分钟", content)) {
                return 2.0f;
            }
        } else if (TextUtils.equals("low_battery", keyName)) {
            return Float.parseFloat(content.replace("V", ""));
        }
        return -1f;
    }


    /**
     * 选择完成的监听器
     */
    public interface OnDatePickedListener {
        /**
         * value is the float code as text, e.g. "2.0", or "-1.0" for an unrecognized label.
         */
        void onDatePickCompleted(String content, String value);
    }

    /**
     * 显示PopupWindow
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            // The picker starts one full height of itself below its resting place and moves up to
            // it.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );

            // The window is shown before the animation starts, so the picker is attached when it
            // begins; a null activity shows nothing.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * 关闭PopupWindow
     */
    public void dismissPopWin() {
        // Reverse of the show animation: the picker moves from its resting place down by its own
        // height.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the slide-out to finish, so the window stays up for the 400
                // ms.
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View view) {
        // Backdrop taps and cancel close the popup without calling the listener.
        if (view == contentView || view == cancelBtn) {
            dismissPopWin();
        } else if (view == confirmBtn) {
            if (mListener != null) {
                // Reports the last wheel selection, or the builder's starting option if the wheel
                // never moved.
                mListener.onDatePickCompleted(mSelectContent, mSelectValue + "");
            }
            dismissPopWin();
        }
    }

    /**
     * setDatas must be called before build, and the select index must fall within that array,
     * because the constructor indexes it directly.
     */
    public static class Builder {
        private String[] mFireSetData;

        private int mSelectIndex;

        private String keyName;

        private Context context;

        private OnDatePickedListener listener;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public StickFireSetPopWin build() {
            return new StickFireSetPopWin(this);
        }

        public Builder setDatas(String[] fireSetData) {
            mFireSetData = fireSetData;
            return this;
        }

        public Builder setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        /**
         * Only a String holding an integer is accepted. Any other object, or unparsable text, is
         * ignored and leaves the previous index, which is 0 if it was never set.
         */
        public Builder setSelectIndex(Object index) {
            try {
                mSelectIndex = Integer.parseInt((String) index);
            } catch (Exception e) {

            }
            return this;
        }
    }
}
