/*
 * Keeps one progress Dialog bound to the app's current activity. showLoading reuses a dialog
 * already showing over that activity and otherwise replaces the old one. hideLoading dismisses it
 * only while its owner is alive and always forgets it.
 */
package com.ellafen.locomotive.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.ellafen.locomotive.App;

/**
 * One shared progress dialog shown over the current activity while a request runs.
 */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();
    private Dialog dialog;

    public static LoadingDialog get() {
        return INSTANCE;
    }

    public void showLoading() {
        Activity act = App.getAppContext() == null ? null : App.getAppContext().getCurActivity();
        if (act == null || act.isFinishing()) {
            return;
        }
        // Repeated showLoading calls from the same screen keep the one dialog instead of stacking
        // new ones.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == act) {
            return;
        }
        // A dialog left from another activity is dropped before the new one is built.
        hideLoading();
        dialog = new Dialog(act);
        dialog.setOwnerActivity(act);
        dialog.setContentView(new ProgressBar(act));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog == null) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // Dismissing a dialog whose activity is finishing or gone is skipped; the window is then
        // released with that activity.
        if (dialog.isShowing() && owner != null && !owner.isFinishing()) {
            dialog.dismiss();
        }
        // Cleared in every case, so the next showLoading builds a fresh dialog.
        dialog = null;
    }
}
