/*
 * Provides a search screen for imprint entries. Nothing loads when the screen opens. When the user
 * submits non-empty text from the keyboard, the text goes to the presenter as a title and the list
 * reloads. Results appear one page at a time in rcvSearch through the BaseLCEAct list machinery,
 * each row showing a title and a date. Tapping a row opens ImprintDetailAct with that entry.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.ui.home.present.ImprintSearchBLMPresenter;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchImprintAct extends BaseLCEAct<ImprintBean,ImprintSearchBLMPresenter, BaseMvpLCEView<ImprintBean>> {
    @BindView(R.id.rcvSearch)
    RecyclerView rcvSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @Override
    protected int getLayoutId() {
        return R.layout.act_search_imprint;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Runs the search only when the keyboard submits, not on every keystroke.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts the send and done actions, or a hardware Enter key event; event is null
                // for the soft-keyboard actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty text still consumes the action (returns true) but starts no search;
                    // textView and etSearch are the same view here.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        getPresenter().setTitle(etSearch.getText().toString());
                        // The title must be set on the presenter before loadData, since the reload
                        // reads it.
                        loadData(true);
                        InputMethodUtils.hideSoftInput(SearchImprintAct.this);
                    }
                    return true;
                }
                return false;
            }});

    }

    @Override
    protected boolean isAutoLoadData() {
        // Turned off so the list stays empty until the first submitted search.
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcvSearch;
    }

    @NonNull
    @Override
    public ImprintSearchBLMPresenter createPresenter() {
        return new ImprintSearchBLMPresenter();
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Always reports RESULT_OK to the caller, whether or not a search was made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_search_imprint;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImprintBean item) {
        ExtraVerticalView evv=helper.getView(R.id.evvName);
        evv.setTopText(item.title);
        evv.setBottomText(item.getCreatedDate2());
        // Hides the divider on the last row only; with 3 results, rows 0 and 1 show it and row 2
        // does not.
        helper.setVisible(R.id.view_line,helper.getAdapterPosition()!=getAdapter().getItemCount()-1);
    }

    @Override
    protected void onItemClick(View view, ImprintBean imprintBean) {
        Bundle bundle=new Bundle();
        // The detail screen receives the whole bean, serialized under the key "imprintBean".
        bundle.putSerializable("imprintBean",imprintBean);
        UIUtils.startActivity(this,ImprintDetailAct.class,bundle);
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is off, so each search shows only the first page the presenter returns.
        return false;
    }

    @Override
    protected void initEmpty(TextView empty) {

    }

    @Override
    public void onRightClick(View v) {
        // The right action opens AddDeviceAct instead of doing anything related to search.
        startActivity(new Intent(this, AddDeviceAct.class));
    }
}
