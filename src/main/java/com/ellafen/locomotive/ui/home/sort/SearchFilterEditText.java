/*
 * A plain EditText subtype that adds no behaviour beyond the code and XML-inflation constructors.
 */
package com.ellafen.locomotive.ui.home.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 列表过滤用的搜索输入框
 */
public class SearchFilterEditText extends EditText {

    public SearchFilterEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor.
     */
    public SearchFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
