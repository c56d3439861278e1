/*
 * A test screen that fills a StackView through a SimpleAdapter, with one map per entry in images.
 * Each map holds an "image" value that the adapter puts into R.id.cell_img of R.layout.cell. Its
 * first button opens an hour-and-minute dialog that shows the confirmed time as a toast, and its
 * second button opens TestDataActivity2. The presenter is a NoPresent.
 */
package com.ellafen.locomotive.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.StackView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.HourMinuteDialog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestDataActivity extends BaseMvpAct {
    private HourMinuteDialog noCallDialog;

    @Override
    protected void initEvent() {

        List<Map<String, Object>> data = new ArrayList();

        // images is declared with no elements, so the loop adds no rows and the adapter starts
        // empty.
        for (int i = 0; i < images.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", "http://203.0.113.10:9317//pic/20190831/201908312150313646.jpg");//添加图片地址
            data.add(map);
        }

        // 新建一个适配器
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.cell, new String[]{"image"}, new int[]{R.id.cell_img});

        mStackView.setAdapter(adapter);

        // 显示
        mStackView.showNext();
        mStackView.showPrevious();

    }



    @OnClick({R.id.tv_showdata, R.id.tv_showdata2})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_showdata:
                showDateDialog();
                break;
            case R.id.tv_showdata2:
                UIUtils.startActivity(TestDataActivity.this, TestDataActivity2.class);
                break;
        }
    }

    public void showDateDialog() {
        // The dialog starts at 08:00:00 and showFutureHour(false) is passed; confirming shows the
        // chosen string prefixed with "time=>", and cancelling does nothing.
        noCallDialog = new HourMinuteDialog.Builder(this)
                .setClickListener(new HourMinuteDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String dateS) {
                        RxToast.showToastShort("time=>"+dateS);
                    }

                    @Override
                    public void onCancleClick() {
                    }

                })
                .startTime("08:00:00")
                .showFutureHour(false)
                .dateChose("2019-09-09")
                .create();
        // Each call builds a new dialog and replaces the previous one held in noCallDialog.
        noCallDialog.show();
    }

    private int[] images = new int[]{

    };
    @BindView(R.id.stackView)
    StackView mStackView;

    private BaseGuideAdapter<ImprintBean, BaseViewHolder> mImprintAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_data;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new NoPresent();
    }
}
