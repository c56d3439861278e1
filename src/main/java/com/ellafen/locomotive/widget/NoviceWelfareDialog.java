/*
 * Shows a centered, full-screen dialog with a close icon and a coupon list. The constructor wires
 * up the close icon, then fills the RecyclerView from a fixed five-string array. It does this
 * through a BaseGuideAdapter whose item binding leaves each row as laid out in
 * adapter_dialog_coupon. Building the list also hides the LoadingDialog indicator. When the
 * Builder has a cancel listener, it runs before the dialog dismisses.
 */
package com.ellafen.locomotive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class NoviceWelfareDialog extends BaseDialog {

    private ImageView iv_close;
    private String[] testDatas = {"1", "2", "3", "1", "2"};
    private BaseGuideAdapter<String, BaseViewHolder> mCouponAdapter;
    RecyclerView rcv_couponlist;

    public NoviceWelfareDialog(Builder builder) {
        super(builder);

        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        rcv_couponlist = (RecyclerView) contentView.findViewById(R.id.rcv_couponlist);
        // A view keeps only its last click listener, so the one set here is replaced by one of the
        // two set just below.
        if (iv_close != null) {
            iv_close.setOnClickListener(v -> {
                dismiss();
            });
        }

        // Without a cancel listener the icon only dismisses; with one, the listener gets the
        // clicked view first.
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            iv_close.setOnClickListener(v -> {
                if (builder.cancleListener != null) {
                    builder.cancleListener.onClick(v);
                }
                dismiss();
            });
        }

        initCouponListAdapter(builder.mContext);
    }

    /**
     * Only the base dialog is set up; no views are found and no list is built.
     */
    public NoviceWelfareDialog(Context context) {
        super(context);
    }

    /**
     * Uses the Builder's context for the layout manager. The list is R.id.rcv_couponlist.
     */
    private void initCouponListAdapter(Context context) {
        //优惠券
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcv_couponlist.setLayoutManager(linearLayoutManager);
        // Anonymous adapter over adapter_dialog_coupon rows. convert binds nothing, initEmpty
        // leaves the tip untouched, and the layout params it supplies match the parent in both
        // directions.
        mCouponAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.adapter_dialog_coupon) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {

            }

            @Override
            public void initEmpty(TextView tip) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        mCouponAdapter.bindToRecyclerView(rcv_couponlist);
        // Arrays.asList gives a fixed-size list backed by the array, so the adapter shows five
        // rows: "1", "2", "3", "1", "2".
        mCouponAdapter.setNewData(Arrays.asList(testDatas));
        // Hides the loading indicator from LoadingDialog.get() once the list has its data.
        LoadingDialog.get().hideLoading();
    }


    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Adds the root to the decor view, starts the entry animation and moves focus to the content.
     */
    @Override
    protected void onAttached(View rootView) {
        decorView.addView(rootView);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Uses layout dialog_novice_welfare, centered and full screen, with an inner margin of 23 on
     * the left and right; back and outside cancel settings aren't changed here.
     */
    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancleListener;

        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(23, 0, 23, 0);
            setContentRes(R.layout.dialog_novice_welfare).setFullScreen(true);
            setGravity(Gravity.CENTER);
        }


        @Override
        public Builder setContentRes(@LayoutRes int contentResId) {
            super.setContentRes(contentResId);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean OutsideCancelable) {
            super.setOutSideCancelable(OutsideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setConfirm(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * The listener runs when the close icon is tapped, before the dialog dismisses.
         */
        public Builder setCancle(View.OnClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }

        @Override
        public NoviceWelfareDialog create() {
            return new NoviceWelfareDialog(this);
        }
    }
}
