/*
 * Forwards the push SDK's registration-id broadcast to the app's event bus as event 2, and ignores
 * any other action delivered here.
 */
package com.ellafen.locomotive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellafen.annotation.event.OkBus;

import cn.jpush.android.api.JPushInterface;

/** Hands the push service's registration id to the app's @Bus(2) methods (BaseMvpAct.getRegistionId). */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The id comes from the intent extra and is null if that extra is missing.
            OkBus.getInstance().onEvent(2, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        }
    }
}
