/*
 * Shows an app-update dialog that lists release notes as numbered rows, built through the nested
 * Builder. The Builder collects the layout, placement, listeners and the update payload, and
 * create() passes it to the constructor. The constructor binds the views, splits the payload's
 * remark text into lines for a RecyclerView adapter, and wires the confirm and cancel buttons.
 * system() must be called before create(), since the constructor reads the payload's remark
 * without a null check.
 */
package com.ellafen.locomotive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.updata.UpDatatBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class VersionUpdateDialog extends BaseDialog {
    private TextView tvTitle, tvConfirm, tvCancle;
    private RecyclerView lv_display;
    private BaseGuideAdapter<String, BaseViewHolder> mImprintAdapter;

    public VersionUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    public VersionUpdateDialog(final Builder builder) {
        super(builder);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvConfirm = contentView.findViewById(R.id.tvConfirm);
        tvCancle = contentView.findViewById(R.id.tvCancle);
        lv_display = contentView.findViewById(R.id.lv_display);
        // Newlines become the "--" separator so that both newline-separated and "--"-separated
        // notes split the same way.
        String remark = builder.respBody.remark.replaceAll("\\n", "--");
        // A closing line is always appended as the last row; for example, "Fix A\nFix B" becomes
        // "Fix A--Fix B--" plus that line, which gives three rows, and an empty remark gives only
        // the closing row.
        remark = (remark.isEmpty() || remark.endsWith("--") ? remark : remark + "--") + "更多精彩，等你来发现～";
        // split drops trailing empty strings, but a leading or doubled "--" still yields empty
        // rows, which convert shows as blank text.
        String[] arrs = remark.split("--");
        List<String> remarkLines = Arrays.asList(arrs);
        lv_display.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        mImprintAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_updata) {
            @Override
            @SuppressLint("ResourceAsColor")
            protected void convert(BaseViewHolder holder, String item) {
                TextView tv_num = holder.getView(R.id.tv_num);
                // The last row is the appended closing line, so its number is hidden; INVISIBLE
                // rather than GONE keeps the space, so its text stays aligned with the numbered
                // rows.
                tv_num.setVisibility(holder.getPosition() == remarkLines.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                // Rows are numbered from 1 by adapter position.
                tv_num.setText((holder.getPosition() + 1) + "");
                // All spaces inside a line are removed before display.
                holder.setText(R.id.tvContent, TextUtils.isEmpty(item) ? "" : item.replace(" ", ""));
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView tvEmpty) {
            }

        };
        mImprintAdapter.bindToRecyclerView(lv_display);
        mImprintAdapter.setNewData(remarkLines);
        if (!TextUtils.isEmpty(builder.title)) {
            if (tvCancle != null) {
                tvCancle.setOnClickListener(view -> dismiss());

            }
        }
        // With a listener, the caller's handler runs first and the dialog is then dismissed;
        // without one, the button only dismisses.
        tvConfirm.setOnClickListener(builder.confirmListener == null ? view -> dismiss() : view -> {
            if (builder.confirmListener != null)
                builder.confirmListener.onClick(view);
            dismiss();
        });
        // This listener is set unconditionally, so it replaces the one set above for a non-empty
        // title.
        tvCancle.setOnClickListener(builder.cancleListener == null ? view -> dismiss() : view -> {
            if (builder.cancleListener != null)
                builder.cancleListener.onClick(view);
            dismiss();
        });
    }

    @Override
    protected void onAttached(View view) {
        // The dialog's view is added to the decor view before the entry animation starts and focus
        // is requested.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Covariant overrides return this Builder, so chained calls keep access to the update-specific
     * setters.
     */
    public static class Builder extends BaseDialog.Builder {


        public String title;
        private String contentText;
        private String confirmText = "确认", cancleText = "取消";
        private View.OnClickListener cancleListener;
        private View.OnClickListener confirmListener;
        private UpDatatBean.respBody respBody;
        private Context mContext;

        /**
         * Defaults are a 23 horizontal inner margin, the version-update layout, full-screen mode
         * and centred gravity.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(23, 0, 23, 0);
            setContentRes(R.layout.dialog_version_update).setFullScreen(true);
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
        public VersionUpdateDialog.Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public VersionUpdateDialog.Builder setCancle(View.OnClickListener listener) {
            cancleListener = listener;
            return this;
        }

        public VersionUpdateDialog.Builder setConfirm(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        /**
         * Stores the update payload whose remark text becomes the dialog's rows; it must not be
         * null when create() runs.
         */
        public Builder system(UpDatatBean.respBody respBody) {
            this.respBody = respBody;
            return this;
        }


        @Override
        public VersionUpdateDialog create() {
            return new VersionUpdateDialog(this);
        }

        public VersionUpdateDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VersionUpdateDialog.Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public VersionUpdateDialog.Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public VersionUpdateDialog.Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }
    }
}
