/*
 * Drives the imprint search screen: text goes into etSearch and is submitted with the IME done
 * action. Results then appear asynchronously in rcvSearch's BaseQuickAdapter. The first test opens
 * a hit and checks the intent it starts. The second checks that a follow-up search with no hits
 * empties the list.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.ImprintBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchImprintActTest extends TrajectFixture {

    @Test
    public void findsMyImprintsByTitleAndOpensOne() throws Exception {
        SearchImprintAct act = Robolectric.buildActivity(SearchImprintAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rcvSearch);
        EditText search = act.findViewById(R.id.etSearch);
        search.setText("长安");
        // Submitting with the done action starts the search, as the keyboard action key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "长安" matches exactly one imprint of the signed-in user.
        await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        // RecyclerView creates item views only on layout. A 1080 by 1920 frame gives it a row 0 to
        // click.
        layout(list, 1080, 1920);
        list.getChildAt(0).performClick();
        // The row opens the next screen with the hit's ImprintBean, and id "1" is the imprint the
        // detail tests also use.
        assertEquals("1", ((ImprintBean) shadowOf(act).getNextStartedActivity().getSerializableExtra("imprintBean")).id);
    }

    /** A search that finds nothing clears the results of the search before it. */
    @Test
    public void aSearchWithNoHitsClearsTheOldResults() throws Exception {
        SearchImprintAct act = Robolectric.buildActivity(SearchImprintAct.class).setup().get();
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) act.findViewById(R.id.rcvSearch)).getAdapter();
        EditText search = act.findViewById(R.id.etSearch);
        search.setText("长安");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> rows.getData().size() == 1);
        search.setText("没有这个印记");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Passes only if the old hit is removed. A screen that skipped the update on zero results
        // would keep size 1 and time out here.
        await(() -> rows.getData().isEmpty());
    }
}
