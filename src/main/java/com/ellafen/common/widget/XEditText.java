package com.ellafen.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** An EditText that can check its text as a mainland mobile number. */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 11 digits starting with 1 and a second digit of 3-9, spaces ignored. */
    public boolean isMatchPhone() {
        return getText() != null && getText().toString().replace(" ", "").matches("1[3-9]\\d{9}");
    }
}
