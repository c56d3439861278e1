/*
 * About screen: it shows the app version and asks for confirmation before dialing customer
 * service. Click handling goes through ButterKnife's @OnClick into onClickView. The presenter is a
 * NoPresent typed against the plain MvpView, so no requests start here.
 */
package com.ellafen.locomotive.ui.mine;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.utils.CallSendUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class AboutUsAct extends BaseMvpAct<MvpView,NoPresent> {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    private CommDialog customerDialog;

    @Override
    protected void initEvent() {
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        tvVersion.setText("V"+UIUtils.getLocalVersionName());
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_aboutus;
    }

    @OnClick({
            R.id.sivContactCustomer
    })
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.sivContactCustomer:
                showCustomerDialog();
                break;
        }
    }

    //客服电话
    public void showCustomerDialog() {
        // The dialog sits in a field because both button lambdas dismiss it through that field.
        // Confirm dials the R.string.custom_phone number, the same number the prompt shows, and
        // then closes the dialog.
        customerDialog = new CommDialog.Builder(this)
                .setTitle("拨打客服电话")
                .setContentText("是否确认拨打 " + getResources().getString(R.string.custom_phone) + "?")
                .setCancle(view -> customerDialog.dismiss())
                .setConfirm(view -> {
                    CallSendUtils.callPhone(AboutUsAct.this, getResources().getString(R.string.custom_phone));
                    customerDialog.dismiss();
                })
                .create();
        if (customerDialog != null)
            customerDialog.show();
    }

    @NonNull
    @Override
    public NoPresent createPresenter() {

        // NoPresent only fills BaseMvpAct's presenter type parameter; this screen makes no
        // presenter calls.
        return new NoPresent();
    }
}
