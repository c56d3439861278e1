// Stand-in for the Ping++ payment SDK (com.pingplusplus.android): its payment screen. It shows nothing
// and returns the answer to the caller's onActivityResult in the extras "pay_result", "error_msg" and
// "extra_msg": unpaid, unless a test has set Pingpp.answerPaidForTest.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    private static final String EXTRA_CHARGE = "charge";

    static Intent intent(Context context, String charge) {
        return new Intent(context, PaymentActivity.class).putExtra(EXTRA_CHARGE, charge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = Pingpp.answerPaidForTest;
        setResult(RESULT_OK, new Intent()
                .putExtra("pay_result", paid ? "success" : "fail")
                .putExtra("error_msg", paid ? "" : "支付未完成：没有可用的支付渠道")
                .putExtra("extra_msg", ""));
        finish();
    }
}
