/*
 * TextWatcher to attach to the same EditText it was built with. Only afterTextChanged does any
 * work.
 */
package com.ellafen.locomotive.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Caps an EditText at maxLength characters and reports the count after each change. */
public class MaxLengthWatcherUtil implements TextWatcher {
    private final int maxLength;
    private final EditText editText;
    /**
     * Optional: without a callback, the text is still capped.
     */
    private NumCallBack numCallBack;

    public interface NumCallBack {
        void onNum(int curLength, int maxLength);
    }

    public MaxLengthWatcherUtil(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    public void setNumCallBack(NumCallBack numCallBack) {
        this.numCallBack = numCallBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with maxLength 10 and a 12-character paste, characters 10 and 11 are
        // deleted.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            // Puts the cursor at the end of the capped text, since the old cursor position may be
            // past the new end.
            editText.setSelection(maxLength);
            return; // the delete comes back here with the capped text
        }
        // Reports after each change that stays within the cap, so the count passed is always at
        // most maxLength.
        if (numCallBack != null) numCallBack.onNum(s.length(), maxLength);
    }
}
