/*
 * Base activity that pairs with a plain MvpBasePresenter, so subclasses get the MVP plumbing
 * without writing a presenter of their own. It also adds helpers for reading intent extras and for
 * closing the soft keyboard.
 */
package com.ellafen.locomotive.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public abstract class BaseAct<T> extends BaseMvpAct {

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Returns null when the intent has no extras. The cast is unchecked, so a value of another
     * type only fails where the caller uses it as T.
     */
    protected T getSerializableExtra(String key){
        Bundle bundle=getIntent().getExtras();
        return bundle!=null?(T)bundle.getSerializable(key):null;
    }

    protected String getStringExtra(String key,String defValue){
        Bundle bundle=getIntent().getExtras();
        return bundle!=null?bundle.getString(key,defValue):defValue;
    }

    public void  hideSoftInputFromWindow(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
