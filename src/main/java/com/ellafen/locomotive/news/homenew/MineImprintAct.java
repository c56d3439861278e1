/*
 * Shows the user's imprint entries in a pull-to-refresh RecyclerView, with a calendar header that
 * can be hidden and is used to pick a date range. The BaseLCEAct base class runs loading and list
 * display; this class supplies the layout ids, the recycler and refresh layout, item binding, a
 * presenter and click handling. Picking a range writes yyyy-MM-dd text into tvStartTime and
 * tvEndTime, and tvQuery copies that text into the presenter's startDate and endDate before
 * calling loadData(true). Coming back from the detail screen also reloads.
 */
package com.ellafen.locomotive.news.homenew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEAct;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.news.homenew.present.MineImprintBLMPresenter;
import com.ellafen.locomotive.news.homenew.view.MineImprintView;
import com.ellafen.locomotive.news.trajectnew.ImprintDetailAct;
import com.ellafen.locomotive.news.trajectnew.SearchImprintAct;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.utils.CalendarUtils;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 个人留痕
 */
public class MineImprintAct extends BaseLCEAct<ImprintBean, MineImprintBLMPresenter, BaseMvpLCEView<ImprintBean>>
        implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener, MineImprintView {

    /**
     * Request code used by onItemClick and matched in onActivityResult. Any result code from the
     * detail screen triggers a reload, because the switch checks only the request code.
     */
    private static final int TOIMPRINTDETAIL_CODE = 100;
    @BindView(R.id.tvYear)
    TextView               tvYear;
    @BindView(R.id.tvMonth)
    TextView               tvMonth;
    @BindView(R.id.calendarView)
    CalendarView           mCalendarView;
    @BindView(R.id.tvStartTime)
    TextView               tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView               tvEndTime;
    @BindView(R.id.llCalendHeader)
    LinearLayout           llCalendHeader;
    @BindView(R.id.rcv_mineimprint)
    RecyclerView           rcv_mineimprint;
    @BindView(R.id.fl_imprintempty)
    FrameLayout            fl_imprintempty;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout  ptrFrameLayout;

    /**
     * super.initEvent runs first. Then the calendar scrolls to the current month before range mode
     * and the listeners are set up.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        mCalendarView.scrollToCurrent();
        initCanleder();
    }

    /**
     * Turns on range selection and registers this activity for range and month callbacks. The year
     * and month labels are filled once here from the calendar's current values, and later changes
     * come through onMonthChange.
     */
    private void initCanleder() {
        mCalendarView.setSelectRangeMode();
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        CalendarUtils.updateYearAndMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), tvYear, tvMonth);
    }

    /**
     * One handler for the six clickable ids, told apart by view id.
     */
    @OnClick({R.id.ivBack, R.id.iv_search, R.id.iv_calendar, R.id.tvQuery, R.id.ivPreMonth, R.id.ivNextMonth})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:  //返回
                finish();
                break;
            case R.id.iv_search:  //搜索
                UIUtils.startActivity(MineImprintAct.this, SearchImprintAct.class);
                break;
            case R.id.iv_calendar:  //日历
                // Toggles the calendar header. Any state other than VISIBLE, including INVISIBLE,
                // becomes VISIBLE.
                llCalendHeader.setVisibility(llCalendHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvQuery://查询留痕数据
                // Start is checked before end, so only the first missing field is reported. The
                // query runs only when both texts are non-empty, for example after a start and an
                // end date have both been picked.
                if (TextUtils.isEmpty(tvStartTime.getText())) {
                    RxToast.showToastShort("请选择开始时间");
                } else if (TextUtils.isEmpty(tvEndTime.getText())) {
                    RxToast.showToastShort("请选择结束时间");
                } else {
                    // Hides the header before loading. While it is visible, onItemClick ignores
                    // taps on list items.
                    llCalendHeader.setVisibility(View.GONE);
                    getPresenter().startDate = tvStartTime.getText().toString();
                    getPresenter().endDate = tvEndTime.getText().toString();
                    loadData(true);
                }
                break;
            case R.id.ivPreMonth: //日历控件，上个月
                mCalendarView.scrollToPre();
                break;
            case R.id.ivNextMonth://日历控件，下个月
                mCalendarView.scrollToNext();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Besides returning the list, this hands the refresh layout to the base class, which it
        // needs to drive pull-to-refresh.
        setPtrFrameLayout(ptrFrameLayout);
        return rcv_mineimprint;
    }

    @Override
    public void onRightClick(View view) {
        // The right-hand title action opens the add-device screen and waits for no result.
        startActivity(new Intent(this, AddDeviceAct.class));
    }

    @Override
    public void onBackPressedSupport() {
        // The caller always gets RESULT_OK, whether the user left with the back key or the ivBack
        // button, since onLeftClick also ends up here.
        setResult(RESULT_OK);
        finish();
    }

    @NonNull
    @Override
    public MineImprintBLMPresenter createPresenter() {
        return new MineImprintBLMPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_imprint;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.adapter_home_imprint;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Load-more is off, so each load shows the whole list returned for the current range.
        return false;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImprintBean imprintBean) {
        ImageView img = baseViewHolder.getView(R.id.iv_cover);
        ExtraVerticalView extraVerticalView = baseViewHolder.getView(R.id.evvName);
        // The cover loads from coverImg, with icon_home_imprint_empty as the placeholder image.
        GlideUtils.loadPicHttp(imprintBean.coverImg, img, R.mipmap.icon_home_imprint_empty);
        extraVerticalView.setTopText(imprintBean.title);
        extraVerticalView.setBottomText(imprintBean.getCreatedDate());
    }

    @Override
    protected void initEmpty(TextView textView) {

    }

    @Override
    protected void onItemClick(View view, ImprintBean imprintBean) {
        // Taps on list items do nothing while the calendar header is open, so the date picker and
        // the list cannot both take input.
        if (llCalendHeader.getVisibility() == View.VISIBLE) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("imprintBean", imprintBean);
        UIUtils.startActivityForResult(MineImprintAct.this, ImprintDetailAct.class, bundle, TOIMPRINTDETAIL_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TOIMPRINTDETAIL_CODE:
                loadData(true);
                break;
        }
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        if (isOutOfMinRange) {
            RxToast.showToastShort(calendar.toString() + "小于最小选择范围");
        } else {
            RxToast.showToastShort("只能查询连续7天的轨迹情况");
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    /**
     * 日历选择回调
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd, int size) {
        // Pads month and day to two digits: month 3 becomes "03" and month 11 stays "11", so the
        // text always has the form yyyy-MM-dd.
        String month = calendar.getMonth() > 9 ? "" + calendar.getMonth() : "0" + calendar.getMonth();
        String day = calendar.getDay() > 9 ? "" + calendar.getDay() : "0" + calendar.getDay();

        // Picking a new start clears the old end. A query then needs a fresh end date and cannot
        // reuse the end of an earlier range.
        if (!isEnd) {
            tvStartTime.setText(calendar.getYear() + "-" + month + "-" + day);
            tvEndTime.setText("");
        } else {
            tvEndTime.setText(calendar.getYear() + "-" + month + "-" + day);
        }
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isOutRang) {
    }


    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the year and month labels in step when the calendar moves to another month,
        // whether by swiping or by the previous and next buttons.
        CalendarUtils.updateYearAndMonth(year, month, tvYear, tvMonth);
    }

    /**
     * 数据为空，显示空占位界面
     */
    @Override
    public void nullData(boolean b) {
        // Checked for null before use, so a call that comes when the empty view is not bound does
        // nothing.
        if (fl_imprintempty != null) {
            fl_imprintempty.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }
}
