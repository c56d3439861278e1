/*
 * Told whether the first page of imprints came back empty.
 */
package com.ellafen.locomotive.news.homenew.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MineImprintView extends MvpView {
   void nullData(boolean is);
}
