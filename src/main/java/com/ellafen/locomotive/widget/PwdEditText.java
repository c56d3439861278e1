/*
 * EditText that forces a text-password input type in its constructor and passes the platform
 * editTextStyle, so it looks like a standard field.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Password field: input is hidden as dots.
 */
public class PwdEditText extends AppCompatEditText {
    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Set after super has read the XML, so this replaces any inputType given there.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
