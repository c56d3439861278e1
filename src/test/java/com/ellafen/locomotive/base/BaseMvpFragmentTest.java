/*
 * Screen logs its lifecycle hooks and each bus delivery in call order. The test adds it to an
 * activity, sends bus event 7 while it is attached and again after removal, and then checks the
 * whole log. Exactly one "bus 7" entry is expected, so the handler must be dropped when the
 * fragment is removed.
 */
package com.ellafen.locomotive.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.ellafen.annotation.event.OkBus;
import com.ellafen.annotation.javassist.Bus;
import com.ellafen.locomotive.R;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpFragmentTest {
    /**
     * Public and static with a default constructor, as Android requires of fragment classes.
     */
    public static class Screen extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> implements MvpView {
        final List<String> log = new ArrayList<>();

        @Override
        public LifePresenter<MvpView> createPresenter() {
            return new LifePresenter<>();
        }

        @Override
        protected int getFragmentLayoutId() {
            return R.layout.layout_lce_view;
        }

        @Override
        protected void initArguments() {
            log.add("arguments");
        }

        @Override
        protected void initEvent() {
            // Logs whether the presenter's view is this fragment and the text bound in the
            // inflated layout, which shows that initEvent runs after the view exists and the
            // presenter is attached.
            log.add("event, view attached: " + (getPresenter().getView() == this)
                    + ", bound: " + ((TextView) getView().findViewById(R.id.lce_empty)).getText());
        }

        /**
         * Registered for bus event id 7; it should be delivered only while the fragment is added.
         */
        @Bus(7)
        public void onSeven() {
            log.add("bus 7");
        }
    }

    @Test
    public void startsEventsOnceWithThePresenterAttachedAndHearsBusEventsWhileAlive() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, screen).commitNow();
        assertTrue(!screen.isFinished());
        OkBus.getInstance().onEvent(7);
        fm.beginTransaction().remove(screen).commitNow();
        OkBus.getInstance().onEvent(7);
        // The expected order is arguments before events, initEvent exactly once, and a single bus
        // delivery, because the event sent after removal is not received.
        assertEquals(Arrays.asList("arguments", "event, view attached: true, bound: 暂无数据", "bus 7"), screen.log);
        assertTrue(screen.isFinished());
    }
}
