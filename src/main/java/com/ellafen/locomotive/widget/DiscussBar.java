/*
 * Provides a two-tab bar: a message tab and an address tab, each with a selection indicator view.
 * Labels come from XML attributes, and the message tab starts selected. A tap on an unselected tab
 * calls setSelectedType and then the listener with 0 for message or 1 for address. A tap on the
 * already-selected tab does nothing.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.locomotive.R;

public class DiscussBar extends LinearLayout {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.tv_yes_message)
    TextView tvYesMessage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_address)
    View viewAddress;

    /**
     * These start as empty strings, but getString in the constructor replaces them with null when
     * the attribute is absent, and setText then shows empty text.
     */
    private String listText = "";
    private String rkghtText = "";

    public void setLintenter(DiscussOnClientLintenter lintenter) {
        this.lintenter = lintenter;
    }

    private DiscussOnClientLintenter lintenter;

    public DiscussBar(Context context) {
        this(context, null);
    }

    public DiscussBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiscussBar);
        // indices into the DiscussBar styleable
        listText = ta.getString(0);
        rkghtText = ta.getString(1);
        ta.recycle();

        initView();
    }

    @OnClick({R.id.rl_message, R.id.rl_address})
    public void onClient(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                // Returning early on the selected tab means the listener fires only on an actual
                // change of tab.
                if (tvMessage.isSelected()) {
                    return;
                }
                setSelectedType(0);
                if (lintenter != null) {
                    lintenter.type(0);
                }

                break;
            case R.id.rl_address:
                if (tvAddress.isSelected()) {
                    return;
                }
                setSelectedType(1);
                if (lintenter != null) {
                    lintenter.type(1);
                }
                break;
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.bar_discuss, this);
        ButterKnife.bind(this, this);
        // Only the selected state is set here; the indicator views keep the visibility from the
        // layout until setSelectedType runs.
        tvMessage.setSelected(true);
        tvAddress.setSelected(false);
        tvMessage.setText(listText);
        tvAddress.setText(rkghtText);
    }

    public void setYesMessage(boolean isShow) {
        tvYesMessage.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Type 0 selects the message tab. Any other value, for example 2, selects the address tab.
     * This method does not call the listener.
     */
    public void setSelectedType(int type) {
        tvMessage.setSelected(type == 0);
        viewMessage.setVisibility(type == 0 ? VISIBLE : GONE);
        tvAddress.setSelected(type == 0 ? false : true);
        viewAddress.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }


    public interface DiscussOnClientLintenter {
        void type(int type);
    }
}
