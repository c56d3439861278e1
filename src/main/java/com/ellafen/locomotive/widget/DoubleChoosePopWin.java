/*
 * Shows a full-screen picker with two wheels. The left wheel lists the name of each Withdrawal,
 * and the right wheel lists the string items of the Withdrawal chosen on the left. Builder
 * collects the context, listener and data, and the constructor builds every view straight away.
 * Choosing on the left rebuilds the right wheel and its listener. Both listeners write into
 * mFirstContent and mSecendContent, which the confirm button reads. showPopWin slides the picker
 * up, and dismissPopWin slides it down before the window closes.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.Withdrawal;
import com.ellafen.locomotive.widget.dataview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DoubleChoosePopWin extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    public WheelView wvFirst;
    public WheelView wvSecend;
    public TextView cancelBtn;
    public TextView confirmBtn;
    public View contentView;
    public View pickerContainerV;
    /**
     * Index of the chosen Withdrawal, kept current by the left wheel's listener.
     */
    private int mSelectFirstPos;
    /**
     * Used as the right-wheel index but never reassigned in this class, so it stays 0.
     */
    private int mSelectSecendPos;
    /**
     * Both texts are joined on confirm. They start null and stay null if the first lookup in
     * initView throws.
     */
    private String mFirstContent;
    private String mSecendContent;
    private OnDatePickedListener mListener;

    public DoubleChoosePopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        initView(builder);
    }

    private void initView(Builder builder) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_withdrawals, null);
        cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        confirmBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        wvSecend = (WheelView) contentView.findViewById(R.id.wvSecend);
        wvSecend.setCycleDisable(true);
        wvSecend.setTextSize(18);
        // Each wheel takes half the screen width and 200dp of height, so the two sit side by side.
        wvSecend.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth() / 2, DeviceUtils.dipToPX(200)));

        wvFirst = (WheelView) contentView.findViewById(R.id.wvFirst);
        wvFirst.setCycleDisable(true);
        wvFirst.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth() / 2, DeviceUtils.dipToPX(200)));
        // Starts at index 0, which matches the default of mSelectFirstPos.
        wvFirst.setItems(getFirstItems(builder.Withdrawals), 0);
        wvFirst.setTextSize(18);
        // Seeds both texts from entry 0 of the list and item 0 of that entry's itemsList, since
        // both positions are still 0. If itemsList is null or empty, the exception is swallowed
        // and the fields stay null.
        try {
            mFirstContent = builder.Withdrawals.get(mSelectFirstPos).toString();
            mSecendContent = builder.Withdrawals.get(0).itemsList.get(mSelectSecendPos).toString();
        } catch (Exception e) {
        }

        wvFirst.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int position) {
                mSelectFirstPos = position;

                Withdrawal mwithdrawal = builder.Withdrawals.get(position);
                mFirstContent = mwithdrawal.toString();
                // Replaces mSecendContent only when the new list has an item at index
                // mSelectSecendPos (0). For example, switching to an entry whose itemsList is
                // empty keeps the right-hand text from the previous list.
                if (mwithdrawal.itemsList != null && mwithdrawal.itemsList.size() > mSelectSecendPos) {
                    mSecendContent = builder.Withdrawals.get(position).itemsList.get(mSelectSecendPos).toString();
                }

                // Rebuilding resets the right wheel to index 0, which agrees with the
                // mSecendContent just set.
                updateSecendItem(mwithdrawal.itemsList);

            }
        });

        // This get(0) is not guarded like the lookups above, so setDatas must have supplied a
        // non-null, non-empty list or construction throws.
        final List<String> secendData = builder.Withdrawals.get(0).itemsList;

        updateSecendItem(secendData);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root fills the screen, so a click that reaches the root rather than a child closes
        // the picker just as cancel does.
        contentView.setOnClickListener(this);
        setTouchable(true);
        setFocusable(true);
        setContentView(contentView);
        // The full-screen size lets the root receive taps around the picker container.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Maps each Withdrawal, in order, to its name for the left wheel's labels.
     */
    private List<String> getFirstItems(List<Withdrawal> datas) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            items.add(datas.get(i).name);
        }
        return items;
    }


    /**
     * Replaces the right wheel's items, selects index 0 and installs a fresh listener tied to this
     * list, so later selections index into the list now shown rather than an earlier one.
     */
    private void updateSecendItem(final List<String> secendData) {

        wvSecend.setItems(secendData, 0);
        wvSecend.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int position) {
                // A null or empty list has nothing to pick, so returning keeps the previous text.
                if (secendData == null || secendData.size() == 0) {
                    return;
                }
                mSecendContent = secendData.get(position);
            }
        });
    }

    /**
     * Does nothing for a null activity. The window is shown first, at the bottom of the decor
     * view. The picker container then slides up from one own height below its place (Y from 1 to
     * 0) over 400 ms.
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);

            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * Slides the picker container down by its own height over 400 ms. The window is dismissed only
     * when the animation ends; calling dismiss directly would skip the slide.
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        // Root and cancel clicks close without notifying anyone. Confirm reports to the listener
        // first and then closes.
        if (v == contentView || v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            if (mListener != null) {
                // Sends "first/second" plus the unlock code as text. For example, if
                // mSecendContent equals the label checked second in getunLockMethod, the second
                // argument is "1".
                mListener.onDatePickCompleted(mFirstContent +"/"+ mSecendContent,""+getunLockMethod(mSecendContent));
            }
            dismissPopWin();
        }
    }

    /**
     * Maps the right-hand text to a code: 0 for the first label compared, 1 for the second, and 2
     * for any other text, including null.
     */
    private int getunLockMethod(String content){
        if( TextUtils.equals(content,"5秒两次打开电门锁"))
            return 0;
        return TextUtils.equals(content,"一次打开电门锁")?1:2;
    }

    /**
     * Holds the constructor inputs. setDatas must be called before build, because initView reads
     * the list at once.
     */
    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private List<Withdrawal> Withdrawals;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDatas(List<Withdrawal> withdrawals) {
            this.Withdrawals = withdrawals;
            return this;
        }

        public DoubleChoosePopWin build() {
            return new DoubleChoosePopWin(this);
        }
    }

    /**
     * Receives the combined "first/second" text and the getunLockMethod code as decimal text.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(String FirstLevel, String SecendLevelRes);
    }
}
