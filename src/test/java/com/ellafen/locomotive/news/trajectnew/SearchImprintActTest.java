package com.ellafen.locomotive.news.trajectnew;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.ImprintBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchImprintActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Traject.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }

    @Test
    public void findsMyImprintsByTitleAndOpensOne() throws Exception {
        SearchImprintAct act = Robolectric.buildActivity(SearchImprintAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rcvSearch);
        EditText search = act.findViewById(R.id.etSearch);
        search.setText("长安");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Traject.until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals("1", ((ImprintBean) shadowOf(act).getNextStartedActivity().getSerializableExtra("imprintBean")).id);
    }
}
