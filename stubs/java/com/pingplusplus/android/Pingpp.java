// Stand-in for the Ping++ payment SDK (com.pingplusplus.android): not served here, and no payment channel
// or payment server is reachable. createPayment opens PaymentActivity for REQUEST_CODE_PAYMENT, which
// answers at once that the payment did not go through ("pay_result" = "fail"). Only a test may set
// answerPaidForTest to make it answer "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1201;
    public static boolean DEBUG = false;
    /** Set by tests only. */
    public static boolean answerPaidForTest = false;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(PaymentActivity.intent(activity, charge), REQUEST_CODE_PAYMENT);
    }

    public static void createPayment(Fragment fragment, String charge) {
        fragment.startActivityForResult(PaymentActivity.intent(fragment.getActivity(), charge), REQUEST_CODE_PAYMENT);
    }
}
