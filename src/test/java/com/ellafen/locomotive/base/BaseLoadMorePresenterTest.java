/*
 * Pages records every page request the base presenter makes as "page/size/refresh" and lets a test
 * switch isLoadMore off. The tests call the public loadData(boolean) and check the page numbers
 * and page size the base class derives from it.
 */
package com.ellafen.locomotive.base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BaseLoadMorePresenterTest {
    static class Pages extends BaseLoadMorePresenter<BaseMvpLCEView<String>> {
        final List<String> requests = new ArrayList<>();
        /**
         * Read by the base class through isLoadMore to decide whether a next page may be
         * requested.
         */
        boolean more = true;

        @Override
        protected boolean isLoadMore() {
            return more;
        }

        @Override
        protected void loadData(int page, int pageSize, boolean isRefresh) {
            requests.add(page + "/" + pageSize + "/" + isRefresh);
        }
    }

    @Test
    public void refreshAsksForPageOneAndLoadMoreForTheNextPageOfTheSameSize() {
        Pages p = new Pages();
        p.loadData(true);
        p.loadData(false);
        p.loadData(false);
        p.loadData(true);
        // Trace: refresh gives page 1, each load-more adds one (2, then 3), and the next refresh
        // goes back to 1; the size stays 50 throughout.
        assertEquals(Arrays.asList("1/50/true", "2/50/false", "3/50/false", "1/50/true"), p.requests);
    }

    @Test
    public void withoutLoadMoreTheNextPageEndsTheListWithoutARequest() {
        Pages p = new Pages();
        p.more = false;
        final List<Object> shown = new ArrayList<>();
        p.attachView(new BaseMvpLCEView<String>() {
            @Override
            public void loadData(boolean isRefresh) {
            }

            @Override
            public void setData(List<String> data, boolean isRefresh) {
                shown.add(data);
                shown.add(isRefresh);
            }
        });
        p.loadData(true);
        p.loadData(false);
        assertEquals(Arrays.asList("1/50/true"), p.requests);
        // With isLoadMore false, the load-more sends no request and instead calls setData(null,
        // false) on the attached view.
        assertEquals(Arrays.asList(null, false), shown);
    }
}
