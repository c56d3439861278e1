/*
 * Shows and edits one device's terminal settings on seven rows, covering sensitivity, disarm
 * method, call blocking, ignition lock, alarm method, alarm interval and low-voltage threshold.
 * initEvent reads the device from the intent and asks the presenter for its current settings, and
 * onShowTerminalSettingEvent writes each value into a row's right text and tag. A tap opens a
 * picker that is preselected from the row's tag. The picker's choice goes to the presenter
 * together with a key name and the row, and onTerminalSettingEvent writes the confirmed choice
 * back onto that row. Every request needs both the device and the signed-in user.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.NoCallBean;
import com.ellafen.locomotive.bean.TerminalBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.bean.Withdrawal;
import com.ellafen.locomotive.ui.home.present.TerminalSetingPresenter;
import com.ellafen.locomotive.ui.home.view.TerminalSettingView;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.DoubleChoosePopWin;
import com.ellafen.locomotive.widget.NoCallDialog;
import com.ellafen.locomotive.widget.SensitivityDialog;
import com.ellafen.locomotive.widget.StickFireSetPopWin;
import com.ellafen.locomotive.widget.SuperItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 终端设置
 */

public class TerminalSettingActNew extends BaseMvpAct<TerminalSettingView, TerminalSetingPresenter> implements TerminalSettingView {

    @BindView(R.id.sivSensitivity)
    com.ellafen.locomotive.widget.SuperItemView sivSensitivity;
    @BindView(R.id.sivAlarmInterval)
    com.ellafen.locomotive.widget.SuperItemView sivAlarmInterval;
    @BindView(R.id.sivStrikeFireSet)
    com.ellafen.locomotive.widget.SuperItemView sivStrikeFireSet;
    @BindView(R.id.siv_lowvoltage)
    com.ellafen.locomotive.widget.SuperItemView siv_lowvoltage;
    @BindView(R.id.sivWithdrawal)
    com.ellafen.locomotive.widget.SuperItemView sivWithdrawal;
    @BindView(R.id.sivNoCall)
    com.ellafen.locomotive.widget.SuperItemView sivNoCall;
    @BindView(R.id.sivAlarmMethod)
    com.ellafen.locomotive.widget.SuperItemView sivAlarmMethod;
    UserInfo userInfo;
    private SensitivityDialog sensitivityDialog;
    /**
     * Single-option list for the ignition row, used when the device reports noShowStalling.
     */
    private String[] fireSetData2 = {"允许打火"};
    private String[] fireSetData = {"允许打火", "熄火"};
    private String[] alarmPoliceData = {"电话", "微信", "电话+微信"};
    private String[] intervalData = {"无", "10分钟", "20分钟"};
    private String[] firstData = {"解锁撤防", "App布防撤防"};
    /**
     * Row i holds the second-level options for firstData[i], so both arrays must keep the same
     * length and order.
     */
    private String[][] secendData = {{"一次打开电门锁", "5秒两次打开电门锁"}, {"撤防", "布防"}};
    private String[] lowVoltage = {"0V", "10.5V", "11V", "11.8V"};
    /**
     * Filled in initEvent with one Withdrawal per firstData entry and handed to the two-level
     * disarm picker.
     */
    private List<Withdrawal> Withdrawals = new ArrayList<>();
    private CommDialog commDialog;
    private NoCallDialog noCallDialog;
    /**
     * Comes from the "device_bean" intent extra and supplies the UPID, IMEI and end date used by
     * every request.
     */
    private DeviceBean itemBean;

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_terminal_setting_new;
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        // Pairs each first-level label with its options, for example "解锁撤防" with its two
        // switch-lock choices.
        for (int i = 0; i < firstData.length; i++) {
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.name = firstData[i];
            withdrawal.itemsList.addAll(Arrays.asList(secendData[i]));
            Withdrawals.add(withdrawal);
        }
        itemBean = (DeviceBean) getIntent().getSerializableExtra("device_bean");
        // Without a device or a user the settings request is never sent, so the rows keep their
        // layout defaults.
        if (null == itemBean || null == userInfo) return;
        getPresenter().getTerminalSetting(itemBean.UPID, itemBean.IMEI, userInfo.token);
    }

    /**
     * 通用提醒框
     */
    public void showCommDialog() {
        // Both buttons only dismiss the dialog, and nothing in this class opens it.
        commDialog = new CommDialog.Builder(this)
                .setTitle("标题说明问题")//标题
                .setContentText("正文补充问题描述,可以没有")
                .setCancleText("辅操作")
                .setConfirmText("主操作")
                .setCancle(view -> commDialog.dismiss())
                .setConfirm(view -> {
                    commDialog.dismiss();
                })
                .create();
        commDialog.show();
    }

    @SingleClick
    @OnClick({R.id.sivSensitivity, R.id.sivWithdrawal, R.id.sivNoCall, R.id.sivStrikeFireSet, R.id.sivAlarmMethod, R.id.sivAlarmInterval, R.id.siv_lowvoltage})
    void onClick(View view) {
        SuperItemView curView = null;
        String[] mData = null;
        // Sensitivity, disarm and call blocking each have their own dialog and return at once. The
        // other four rows share one list picker and differ only in their option array and the key
        // sent to the presenter.
        switch (view.getId()) {
            case R.id.sivSensitivity:
                showSensitivityDialog();
                return;
            case R.id.sivWithdrawal:
                showWithdrawalDialog(Withdrawals);
                return;
            case R.id.sivNoCall:
                showNoCallDialog();
                return;
            case R.id.sivStrikeFireSet:
                curView = sivStrikeFireSet;
                // Without a device there is nothing to set on this path.
                if (null == itemBean) return;
                // If the device reports noShowStalling, only the allow-ignition option is offered,
                // so the stall option cannot be picked.
                mData = itemBean.noShowStalling() ? fireSetData2 : fireSetData;
                showStickFireDialog(curView, mData, sivStrikeFireSet, "fire");
                break;
            case R.id.sivAlarmMethod:
                curView = sivAlarmMethod;
                mData = alarmPoliceData;
                showStickFireDialog(curView, mData, sivAlarmMethod, "alarm_type");
                break;
            case R.id.sivAlarmInterval:
                curView = sivAlarmInterval;
                mData = intervalData;
                showStickFireDialog(curView, mData, sivAlarmInterval, "alarm_delay");
                break;
            case R.id.siv_lowvoltage:
                curView = siv_lowvoltage;
                mData = lowVoltage;
                showStickFireDialog(curView, mData, siv_lowvoltage, "low_battery");
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Calls isUpdateHomeDeviceStatus(true) only when the disarm row's text contains "App",
        // which matches the "App布防撤防" label.
        if (sivWithdrawal.getRightText() != null && sivWithdrawal.getRightText().contains("App"))
            UserUtils.getInstance().isUpdateHomeDeviceStatus(true);
        finish();
    }

    /**
     * 熄火设置
     */
    void showStickFireDialog(SuperItemView view, String[] mData, SuperItemView mCurView, String
            keyName) {
        // The view and mCurView arguments are the same row in every call from onClick; the row's
        // tag preselects the current option in the picker.
        new StickFireSetPopWin.Builder(this, new StickFireSetPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(String content, String s) {
                TerminalBean terminalBean = new TerminalBean(content, s);
                // Stores the option's position in the offered array, for example "微信" in the alarm
                // method list gives 1. A text that is not in the array gives -1.
                terminalBean.tag = Arrays.asList(mData).indexOf(content);
                LogUtil.e("appdebug", "terminalBean==>" + terminalBean.toString());
                // With no user the choice is dropped and the row keeps its old value.
                if (null != userInfo)
                    getPresenter().terminalSetting
                            (itemBean.UPID, itemBean.IMEI, keyName, terminalBean, mCurView, userInfo.token);
            }
        }).setKeyName(keyName)//标识
                .setDatas(mData)
                .setSelectIndex(view.getTag())
                .build()
                .showPopWin(TerminalSettingActNew.this);
    }

    /**
     * 撤防
     */
    void showWithdrawalDialog(List<Withdrawal> list) {
        new DoubleChoosePopWin.Builder(this, new DoubleChoosePopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(String content, String value) {
                // Only content and value are set here because the disarm picker returns a label
                // and a value rather than an index into an array.
                TerminalBean terminalBean = new TerminalBean();
                terminalBean.content = content;
                if (null == userInfo) return;
                terminalBean.value = value;
                getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, "unlock_method", terminalBean, sivWithdrawal, userInfo.token);
            }
        })
                .setDatas(list)
                .build()
                .showPopWin(TerminalSettingActNew.this);
    }

    public void showNoCallDialog() {
        if (null == itemBean) return;
        noCallDialog = new NoCallDialog.Builder(this)
                .setClickListener(new NoCallDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(NoCallBean noCallBean) {
                        TerminalBean terminalBean = new TerminalBean(noCallBean.name, noCallBean.value);
                        if (null == userInfo) return;
                        getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, "block_alarm", terminalBean, sivNoCall, userInfo.token);
                    }

                    @Override
                    public void onCancleClick() {

                    }
                })
                .startTime(DateUtils.getCurYearMonthDay())
                .endTime(itemBean.ENDDATE)
                .showFutureHour(false)
                .dateChose(itemBean.ENDDATE)
                .create();
        noCallDialog.show();
    }

    public void showSensitivityDialog() {
        String selectPosition = "0";
        try {
            // The row's tag holds the sensitivity value as set by the two callbacks at the bottom.
            // If the cast throws, selectPosition keeps "0" and the dialog opens on the first
            // option.
            selectPosition = (String) sivSensitivity.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sensitivityDialog = new SensitivityDialog.Builder(this)
                .setSelectPosition(selectPosition)
                .setClickListener(new SensitivityDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String title, int index) {
                        // Sends the index as the value string and as the tag, so picking index 2
                        // sends "2" and later tags the row "2".
                        TerminalBean terminalBean = new TerminalBean(title, index + "");
                        terminalBean.tag = index;
                        if (null == userInfo) return;
                        getPresenter().
                                terminalSetting(itemBean.UPID, itemBean.IMEI, "sensity", terminalBean, sivSensitivity,
                                        userInfo.token);
                    }

                    @Override
                    public void onCancleClick() {

                    }
                })
                .create();
        sensitivityDialog.show();
    }

    @NonNull
    @Override
    public TerminalSetingPresenter createPresenter() {
        return new TerminalSetingPresenter();
    }


    @Override
    public void onShowTerminalSettingEvent(DeviceBean deviceBean) {
        // Only four of these rows' tags are read back by the list picker. The tag set here becomes
        // the preselection, and the disarm and call-blocking rows get text only.
        sivSensitivity.setRightText(deviceBean.getSensity());
        sivSensitivity.setTag(deviceBean.sensity);
        sivWithdrawal.setRightText(deviceBean.getUnlockMethod());
        sivNoCall.setRightText(deviceBean.getNoCall());
        sivStrikeFireSet.setRightText(deviceBean.getFireLock());
        sivStrikeFireSet.setTag(deviceBean.fire_status);
        sivAlarmMethod.setRightText(deviceBean.getAlarmType());
        // The alarm method index is turned into a string so that the tag's type matches what
        // onTerminalSettingEvent stores.
        sivAlarmMethod.setTag(deviceBean.getAlarmTypeIndex() + "");
        sivAlarmInterval.setRightText(deviceBean.getAlarmDelay());
        sivAlarmInterval.setTag(deviceBean.alarm_delay);
        siv_lowvoltage.setRightText(deviceBean.getLow_battery());
        siv_lowvoltage.setTag(deviceBean.low_battery);
    }

    @Override
    public void onTerminalSettingEvent(String message, SuperItemView view, TerminalBean terminalBean) {
        Log.e("appdebug", "terminalBean.tag=" + terminalBean.tag + "==" + "content==" + terminalBean.content);
        // Runs after a successful change. It updates the same row that was passed to the
        // presenter, so the next picker opens on the new choice.
        view.setRightText(terminalBean.content);
        // The tag is always stored as a string, for example an int tag of 1 becomes "1", which is
        // what the String cast in showSensitivityDialog expects.
        view.setTag(terminalBean.tag + "");
        RxToast.showToastLong(message);
    }
}
