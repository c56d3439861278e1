/*
 * Shows a tracked device's terminal settings as six rows and lets the user change each one.
 * initEvent reads the user and the DeviceBean passed as "device_bean", builds the two-level
 * withdrawal options, and asks the presenter for the current settings. Those settings come back
 * through onShowTerminalSettingEvent, which fills each row's text and tag. A row click opens a
 * picker, four of them seeded from the row's tag, and a confirmed choice becomes a TerminalBean
 * sent to terminalSetting with a setting key and the row itself; onTerminalSettingEvent then
 * writes the new text and tag onto that row, so row tags carry state between loading, picking and
 * saving.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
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
import com.ellafen.locomotive.widget.DoubleChoosePopWin;
import com.ellafen.locomotive.widget.NoCallDialog;
import com.ellafen.locomotive.widget.SensitivityDialog;
import com.ellafen.locomotive.widget.StickFireSetPopWin;
import com.ellafen.locomotive.widget.SuperItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Explain:终端设置
 */
public class TerminalSettingAct extends BaseMvpAct<TerminalSettingView, TerminalSetingPresenter> implements TerminalSettingView {
    @BindView(R.id.sivSensitivity)
    SuperItemView sivSensitivity;
    @BindView(R.id.sivWithdrawal)
    SuperItemView sivWithdrawal;
    @BindView(R.id.sivNoCall)
    SuperItemView sivNoCall;
    @BindView(R.id.sivStrikeFireSet)
    SuperItemView sivStrikeFireSet;
    @BindView(R.id.sivAlarmMethod)
    SuperItemView sivAlarmMethod;
    @BindView(R.id.sivAlarmInterval)
    SuperItemView sivAlarmInterval;

    private SensitivityDialog sensitivityDialog;
    private NoCallDialog noCallDialog;
    /**
     * Device taken from the launching intent; when it is null no settings are loaded and the
     * no-call and fire rows ignore clicks.
     */
    private DeviceBean itemBean;


    /**
     * Read once in initEvent; every picker callback returns without sending anything when it is
     * null, since each request needs its token.
     */
    UserInfo userInfo;
    /**
     * One-option fire list used instead of fireSetData when the device's noShowStalling() is true;
     * because the saved tag is the index of the chosen text, index 0 names the same option in both
     * lists.
     */
    private String[] fireSetData2 = {"允许打火"};
    private String[] fireSetData = {"允许打火", "熄火"};
    private String[] alarmPoliceData = {"电话","微信","电话+微信"};
    private String[] intervalData = {"无","10分钟","20分钟"};


    /**
     * firstData[i] is paired with row secendData[i] in initEvent, so both arrays must keep the
     * same length and order; e.g. index 1 yields a Withdrawal with the second name and the two
     * items of the second row.
     */
    private String[] firstData = {"解锁撤防", "App布防撤防"};
    private String[][] secendData = {{"一次打开电门锁", "5秒两次打开电门锁"}, {"撤防", "布防"}};
    /**
     * Two-level data handed to the withdrawal picker, filled by initEvent.
     */
    private List<Withdrawal> Withdrawals = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_terminal_setting;
    }

    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();

        // Each outer option gets its own Withdrawal whose sub-options are copied from the matching
        // secendData row.
        for (int i = 0; i < firstData.length; i++) {
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.name = firstData[i];
            withdrawal.itemsList.addAll(Arrays.asList(secendData[i]));
            Withdrawals.add(withdrawal);
        }

        itemBean = (DeviceBean) getIntent().getSerializableExtra("device_bean");
        // The request needs the device ids and the token, so without either the rows keep their
        // layout defaults.
        if (itemBean != null && userInfo!=null) {
            getPresenter().getTerminalSetting(itemBean.UPID,itemBean.IMEI,userInfo.token);
        }
    }

    /**
     * All six rows share this handler; the itemBean check guards the no-call row, whose dialog
     * reads ENDDATE while being built, and the fire row, which calls noShowStalling() first.
     */
    @OnClick({R.id.sivSensitivity, R.id.sivWithdrawal, R.id.sivNoCall, R.id.sivStrikeFireSet,R.id.sivAlarmMethod,R.id.sivAlarmInterval})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sivSensitivity:
                showSensitivityDialog();
                break;
            case R.id.sivWithdrawal:
                showWithdrawalDialog(Withdrawals);
                break;
            case R.id.sivNoCall:
                if (itemBean == null)
                    break;
                showNoCallDialog();
                break;
            case R.id.sivStrikeFireSet:
                if (itemBean == null)
                    break;
                String[] fireSetDatas = fireSetData;
                // A device reporting noShowStalling() gets the one-option list, so the second fire
                // option cannot be chosen.
                if (itemBean.noShowStalling()) {
                    fireSetDatas = fireSetData2;
                }
                    showStickFireDialog(sivStrikeFireSet, fireSetDatas, sivStrikeFireSet, "fire");
                break;
            case  R.id.sivAlarmMethod:
                showStickFireDialog(sivAlarmMethod, alarmPoliceData, sivAlarmMethod, "alarm_type");
                break;
            case  R.id.sivAlarmInterval:
                showStickFireDialog(sivAlarmInterval, intervalData, sivAlarmInterval, "alarm_delay");
                break;

        }
    }

    /**
     * Routes the title bar's left button through onBackPressedSupport so both exits run the same
     * withdrawal check.
     */
    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // When the withdrawal row's text contains "App", UserUtils is told to refresh the home
        // device status before finishing; the null check covers a row whose text was never set.
        if (sivWithdrawal.getRightText()!=null && sivWithdrawal.getRightText().contains("App")){
            UserUtils.getInstance().isUpdateHomeDeviceStatus(true);
        }
        finish();
    }

    //打火设置弹窗显示
    void showStickFireDialog(final SuperItemView itemView,
                             final String[] fireSetDatas, final SuperItemView mCurView, final String keyName) {
        // The row's tag is the initial selection, and on confirm the chosen text's position in
        // fireSetDatas becomes bean.tag, e.g. picking the third alarm-method entry gives tag 2, or
        // -1 for text not in the list. keyName goes both to the picker and to the request, and
        // mCurView is the row onTerminalSettingEvent updates.
        StickFireSetPopWin fireSetPopWin = new StickFireSetPopWin.Builder(this, new StickFireSetPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(String itemString, String ItemValue) {
                TerminalBean bean = new TerminalBean(itemString, ItemValue);
                bean.tag = Arrays.asList(fireSetDatas).indexOf(itemString);
                if (userInfo != null) {
                    getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, keyName,bean,mCurView, userInfo.token);
                }
            }
        }).setKeyName(keyName).setDatas(fireSetDatas).setSelectIndex(itemView.getTag()).build();
        fireSetPopWin.showPopWin(this);
    }

    /**
     * Two-level unlock-method picker; the callback copies the chosen text and value into a
     * TerminalBean and saves them under "unlock_method" without setting bean.tag.
     */
    void showWithdrawalDialog(List<Withdrawal> list) {
        DoubleChoosePopWin doubleChoosePopWin = new DoubleChoosePopWin.Builder(this, new DoubleChoosePopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(String itemString, String itemValue) {
                TerminalBean bean = new TerminalBean();
                bean.content = itemString;
                if (userInfo == null)
                    return;
                bean.value = itemValue;
                getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, "unlock_method", bean, sivWithdrawal, userInfo.token);
            }
        }).setDatas(list).build();

        doubleChoosePopWin.showPopWin(this);
    }

    /**
     * The no-call date picker spans today's date to the device's ENDDATE, which is also the
     * preselected date, with showFutureHour off; a confirmed NoCallBean is saved under
     * "block_alarm".
     */
    public void showNoCallDialog() {
        noCallDialog = new NoCallDialog.Builder(this)
                .setClickListener(new NoCallDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(NoCallBean noCallBean) {
                        TerminalBean bean = new TerminalBean(noCallBean.name, noCallBean.value);
                        if (userInfo == null)
                            return;
                        getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, "block_alarm", bean, sivNoCall, userInfo.token);
                    }

                    @Override
                    public void onCancleClick() {

                    }
                }).startTime(DateUtils.getCurYearMonthDay()).endTime(itemBean.ENDDATE)
                .showFutureHour(false)
                .dateChose(itemBean.ENDDATE).create();
        noCallDialog.show();
    }

    /**
     * The row's tag holds the current level; if it is not a String the cast throws and the default
     * "0" is kept.
     */
    public void showSensitivityDialog() {
        String selectPosition = "0";
        try {
            selectPosition = (String) sivSensitivity.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The confirmed level index is sent both as the value text and as bean.tag under the
        // "sensity" key.
        sensitivityDialog = new SensitivityDialog.Builder(this)
                .setSelectPosition(selectPosition)
                .setClickListener(new SensitivityDialog.Builder.ClickListener() {
                    @Override
                    public void onConfirmClick(String info, int tag) {
                        TerminalBean bean = new TerminalBean(info, "" + tag);
                        bean.tag = tag;
                        if (userInfo == null)
                            return;
                        getPresenter().terminalSetting(itemBean.UPID, itemBean.IMEI, "sensity", bean, sivSensitivity, userInfo.token);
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

    /**
     * Fills each row from the loaded device: text for display and, on four rows, a tag that later
     * seeds the matching picker; the withdrawal and no-call rows get text only.
     */
    @Override
    public void onShowTerminalSettingEvent(DeviceBean deviceBean) {
        sivSensitivity.setRightText(deviceBean.getSensity());
        sivSensitivity.setTag(deviceBean.sensity);
        sivWithdrawal.setRightText(deviceBean.getUnlockMethod());
        sivNoCall.setRightText(deviceBean.getNoCall());
        sivStrikeFireSet.setRightText(deviceBean.getFireLock());
        sivStrikeFireSet.setTag(deviceBean.fire_status);
        sivAlarmMethod.setRightText(deviceBean.getAlarmType());
        // The alarm-method index is stored as a String, matching the String tags
        // onTerminalSettingEvent writes.
        sivAlarmMethod.setTag(""+deviceBean.getAlarmTypeIndex());
        sivAlarmInterval.setRightText(deviceBean.getAlarmDelay());
        sivAlarmInterval.setTag(deviceBean.alarm_delay);
    }

    /**
     * Called with the row that was edited: its text becomes the chosen content and its tag the
     * stringified bean.tag, so a reopened picker starts on the new choice, and the result message
     * is shown as a toast.
     */
    @Override
    public void onTerminalSettingEvent(String result,SuperItemView itemView,TerminalBean terminalBean) {
        Log.e("xlee","terminalBean.tag="+terminalBean.tag+"==content=="+terminalBean.content);
        itemView.setRightText(terminalBean.content);
        itemView.setTag(""+terminalBean.tag);
        RxToast.showToastLong(result);
    }
}
