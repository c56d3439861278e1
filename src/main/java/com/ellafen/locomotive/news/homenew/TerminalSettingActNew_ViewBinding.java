/*
 * Connects TerminalSettingActNew to its layout. Each of the seven setting rows is looked up once,
 * cast to SuperItemView and stored in the activity's field, and it is also given a click listener
 * that forwards to the activity's single onClick. Each row is kept a second time in a private
 * field of this object so that unbind can detach its listener after the activity's field has been
 * cleared. The constructor must run on the UI thread after the activity's content is set, and
 * unbind may run only once.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class TerminalSettingActNew_ViewBinding implements Unbinder {
    private TerminalSettingActNew target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the first required lookup throws.
     */
    @UiThread
    public TerminalSettingActNew_ViewBinding(TerminalSettingActNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TerminalSettingActNew_ViewBinding(final TerminalSettingActNew target, View source) {
        this.target = target;

        View view;
        // Each row is found once and used both as a field and as a click source. A missing id
        // throws here, and a view that is not a SuperItemView throws in castView.
        view = Utils.findRequiredView(source, R.id.sivSensitivity, "field 'sivSensitivity' and method 'onClick'");
        target.sivSensitivity = Utils.castView(view, R.id.sivSensitivity, "field 'sivSensitivity'", SuperItemView.class);
        // This copy survives after unbind nulls the activity's field, and it is what unbind later
        // uses to remove the listener.
        sensitivityClickView = view;
        // All seven rows share one handler, which switches on the view id. The debouncing base
        // class ignores quick repeat taps, so one burst of taps opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same find, cast, save and listen steps repeat for each row, and the registration
        // order does not matter to onClick.
        view = Utils.findRequiredView(source, R.id.sivAlarmInterval, "field 'sivAlarmInterval' and method 'onClick'");
        target.sivAlarmInterval = Utils.castView(view, R.id.sivAlarmInterval, "field 'sivAlarmInterval'", SuperItemView.class);
        alarmIntervalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sivStrikeFireSet, "field 'sivStrikeFireSet' and method 'onClick'");
        target.sivStrikeFireSet = Utils.castView(view, R.id.sivStrikeFireSet, "field 'sivStrikeFireSet'", SuperItemView.class);
        strikeFireSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_lowvoltage, "field 'siv_lowvoltage' and method 'onClick'");
        target.siv_lowvoltage = Utils.castView(view, R.id.siv_lowvoltage, "field 'siv_lowvoltage'", SuperItemView.class);
        lowVoltageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sivWithdrawal, "field 'sivWithdrawal' and method 'onClick'");
        target.sivWithdrawal = Utils.castView(view, R.id.sivWithdrawal, "field 'sivWithdrawal'", SuperItemView.class);
        withdrawalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sivNoCall, "field 'sivNoCall' and method 'onClick'");
        target.sivNoCall = Utils.castView(view, R.id.sivNoCall, "field 'sivNoCall'", SuperItemView.class);
        noCallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sivAlarmMethod, "field 'sivAlarmMethod' and method 'onClick'");
        target.sivAlarmMethod = Utils.castView(view, R.id.sivAlarmMethod, "field 'sivAlarmMethod'", SuperItemView.class);
        alarmMethodClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TerminalSettingActNew target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any later use of the rows in the activity, such as a presenter
        // callback that arrives late, finds no view.
        target.sivSensitivity = null;
        target.sivAlarmInterval = null;
        target.sivStrikeFireSet = null;
        target.siv_lowvoltage = null;
        target.sivWithdrawal = null;
        target.sivNoCall = null;
        target.sivAlarmMethod = null;

        // Removing the listeners lets the views drop the anonymous classes that point at the
        // activity.
        sensitivityClickView.setOnClickListener(null);
        sensitivityClickView = null;
        alarmIntervalClickView.setOnClickListener(null);
        alarmIntervalClickView = null;
        strikeFireSetClickView.setOnClickListener(null);
        strikeFireSetClickView = null;
        lowVoltageClickView.setOnClickListener(null);
        lowVoltageClickView = null;
        withdrawalClickView.setOnClickListener(null);
        withdrawalClickView = null;
        noCallClickView.setOnClickListener(null);
        noCallClickView = null;
        alarmMethodClickView.setOnClickListener(null);
        alarmMethodClickView = null;
    }

    /**
     * Seven fields, one per clickable row, all used only by unbind.
     */
    private View sensitivityClickView;
    private View alarmIntervalClickView;
    private View strikeFireSetClickView;
    private View lowVoltageClickView;
    private View withdrawalClickView;
    private View noCallClickView;
    private View alarmMethodClickView;
}
