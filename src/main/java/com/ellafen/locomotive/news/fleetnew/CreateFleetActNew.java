/*
 * Screen for creating a fleet or, when a FleetBean arrives under the extra "fleet_bean", editing
 * that fleet. initEvent fills the form from the bean and sets the title. The confirm button checks
 * name, city and introduction, then passes them with the cached UserInfo to the presenter's
 * createFleet or editFleet. The city comes back from ProvinceAct through onActivityResult with
 * request code 100. After a create succeeds, onCreateFleetEvent requests the creation points, and
 * the reply to that request closes the screen with RESULT_OK.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.present.CreateFleetPresenter;
import com.ellafen.locomotive.ui.fleet.view.FleetView;
import com.ellafen.locomotive.ui.home.ProvinceAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;

public class CreateFleetActNew extends BaseMvpAct<FleetView, CreateFleetPresenter> implements FleetView {

    @BindView(R.id.etFleetName)
    EditText etFleetName;
    @BindView(R.id.etFleetIntroduction)
    EditText etFleetIntroduction;
    @BindView(R.id.tv_province)
    TextView tv_province;

    /**
     * Null in create mode; whether it is set decides both the title and which presenter call
     * confirm makes.
     */
    private FleetBean mFleetBean;
    /**
     * Read once in initEvent; if it is null, confirm passes the checks but sends no request.
     */
    private UserInfo userInfo;
    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        mFleetBean = (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        if(mFleetBean!=null){
            getTitleView().setTitle("车队信息");
            etFleetName.setText(mFleetBean.MOTORCADE_NAME);
            tv_province.setText(mFleetBean.PROVINCE);
            if (!TextUtils.isEmpty(mFleetBean.MOTORCADE_NAME)) {
                try {
                    // Puts the cursor after the prefilled name; any failure is only printed.
                    etFleetName.setSelection(mFleetBean.MOTORCADE_NAME.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            etFleetIntroduction.setText(mFleetBean.MOTORCADE_INTRODUCE);
        }

    }

    @NonNull
    @Override
    public CreateFleetPresenter createPresenter() {
        return new CreateFleetPresenter();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_create_fleet_new;
    }

    @OnClick({R.id.tvConfirm, R.id.siv_choosecity})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.siv_choosecity:
                Bundle bundle = new Bundle();
                // Passes the current city so the picker can show it, and turns off the nationwide
                // choice.
                bundle.putString(ProvinceAct.PROVINCE_EXTRA,tv_province.getText().toString());
                bundle.putBoolean(ProvinceAct.ISSHOW_ALLCOUNTRY,false);
                // Request code 100 is the one onActivityResult matches.
                UIUtils.startActivityForResult(this,  ProvinceAct.class,bundle,100 );

                break;
            case R.id.tvConfirm:
                // Checks run in the order name, city, introduction; the first empty field shows
                // its toast and stops the submit.
                if (TextUtils.isEmpty(etFleetName.getText())) {
                    RxToast.showToastShort("请输入车队名称");
                    return;
                }
                if (TextUtils.isEmpty(tv_province.getText())) {
                    RxToast.showToastShort("请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(etFleetIntroduction.getText())) {
                    RxToast.showToastShort("请输入车队介绍");
                    return;
                }
                if(userInfo!=null){
                    if(mFleetBean==null){
                        getPresenter().createFleet(etFleetName.getText().toString(),
                                etFleetIntroduction.getText().toString(), tv_province.getText().toString(), userInfo);

                    }else {
                        getPresenter().editFleet(mFleetBean.MOTORCADE_ID,etFleetName.getText().toString(),
                                etFleetIntroduction.getText().toString(), tv_province.getText().toString(), userInfo);
                    }
                }



                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 that carries data updates the city label, taken
        // from the "province" extra.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        if (data == null) return;
                        final String pro_name = data.getStringExtra("province");

                        tv_province.setText(pro_name);

                        break;
                }
                break;
        }
    }

    @Override
    public void onCreateFleetEvent(BaseResponse response) {
        // Creation is followed by a second request, and the screen stays open until that request's
        // reply arrives.
        getPresenter().addCreateTeamIntegral();
    }

    @Override
    public void onAddCreateTeamIntegralEvent(BaseResponse response) {
        // Shows the response data as text (the string "null" when it is absent), reports RESULT_OK
        // to the caller and closes.
        RxToast.showToastShort(response.data+"");
        setResult(RESULT_OK);
        finish();
    }
}
