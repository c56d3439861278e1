/*
 * Shows a centered dialog from dialog_coupon describing one IntegralExchangeBean supplied through
 * setBeanInfo, and touches outside it do not cancel it. The constructor copies the bean's content,
 * name, cost and amounts into the views, plus either an end date or a validity period. It then
 * wires the close icon and the ll container to the Builder's listeners. When the bean's dialogType
 * is 1, the validity line shows the end date, the button text changes and the cost line is hidden.
 * Any other value keeps the validity-days line and the layout's button text.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.utils.DateUtils;

public class ScoreDialog extends BaseDialog {
    private ImageView iv_close;
    private LinearLayout ll;
    private TextView tv_content;
    private TextView tv_integral;
    private ExtraVerticalView evv_name;
    private TextView tv_useprice;
    private TextView tv_price;
    private TextView tv_click_ok;

    public ScoreDialog(Context context) {
        super(context);
    }

    /**
     * Apart from iv_close, the views found here are used without null checks, so the layout must
     * contain all of them.
     */
    public ScoreDialog(Builder builder) {
        super(builder);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        ll = (LinearLayout) contentView.findViewById(R.id.ll);
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_integral = (TextView) contentView.findViewById(R.id.tv_integral);
        evv_name = (ExtraVerticalView) contentView.findViewById(R.id.evv_name);
        tv_useprice = (TextView) contentView.findViewById(R.id.tv_useprice);
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        tv_click_ok = (TextView) contentView.findViewById(R.id.tv_click_ok);
        // With no bean, every text view keeps whatever the layout defines.
        if (builder.item != null) {
            tv_content.setText(builder.item.content);
            // ScrollingMovementMethod lets long content scroll inside the TextView.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // For example, a costIntegral of 200 shows "(200", then the fixed suffix, then ")".
            tv_integral.setText("(" + builder.item.costIntegral + "积分)");
            evv_name.setTopText(builder.item.name);
            // A dialogType of 1 shows endDate formatted by DateUtils.strFormatDate. Any other
            // value shows validDays, so a validDays of 30 gives the label, then 30, then the fixed
            // day suffix.
            if (builder.item.dialogType == 1) {
                evv_name.setBottomText("截止日期：" + DateUtils.strFormatDate(builder.item.endDate));
            } else {
                evv_name.setBottomText("有效期：" + builder.item.validDays + "天");
            }
            // Appending "" turns the returned amount into its string form, whatever numeric type
            // it has.
            tv_price.setText(builder.item.getDeductAmount() + "");
            tv_useprice.setText("满" + builder.item.getConditionAmount() + "可用");
        }

        // The listener set here is replaced just below, so the final close behaviour depends only
        // on whether cancleListener is null.
        if (iv_close != null) {
            iv_close.setOnClickListener(v -> dismiss());
        }
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(v -> dismiss());
        } else {
            iv_close.setOnClickListener((v) -> {
                if (builder.cancleListener != null) {
                    builder.cancleListener.onClick(v);
                }
                dismiss();
            });
        }
        // Tapping ll only forwards the tap to the confirm listener and does not dismiss. With a
        // null listener the tap does nothing.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.confirmListener != null)
                    builder.confirmListener.onClick(v);
            }
        });
        // Checked after the fields are filled, so for type 1 tv_integral is first given text and
        // then hidden, and the button label is replaced.
        if (builder.item != null && builder.item.dialogType == 1) {
            tv_click_ok.setText("领取");
            tv_integral.setVisibility(View.GONE);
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

        private Context mContext;
        private View.OnClickListener cancleListener, confirmListener;
        private IntegralExchangeBean item;

        /**
         * Defaults are inner margins of 23, 0, 23, 0, full-screen content from dialog_coupon, and
         * centered gravity, and touches outside the dialog do not cancel it.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(23, 0, 23, 0);
            setContentRes(R.layout.dialog_coupon).setFullScreen(true);
            setGravity(Gravity.CENTER);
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

        @Override
        public ScoreDialog create() {
            return new ScoreDialog(this);
        }

        /**
         * The bean is read only when create() builds the dialog, so setting it afterwards does not
         * change a dialog that already exists.
         */
        public Builder setBeanInfo(IntegralExchangeBean item) {
            this.item = item;
            return this;
        }
    }
}
