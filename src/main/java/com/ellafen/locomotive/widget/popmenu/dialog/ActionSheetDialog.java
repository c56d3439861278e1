/*
 * Assembles a bottom-anchored dialog in code. builder() must be called first to create the dialog
 * and its vertical container; setTitle and addSheetItem then append rows in call order, and show()
 * appends the cancel row once before displaying. All rows share one style built by row(), and each
 * item's position is captured when it is added.
 */
package com.ellafen.locomotive.widget.popmenu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet: an optional title, one row per added item and a cancel row. Tapping an item closes
 * the sheet and reports the item's 1-based position.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    /**
     * Number of items added so far; the next item gets this count plus one.
     */
    private int itemCount;
    /**
     * Stops repeated show() calls from adding a second cancel row; builder() resets it.
     */
    private boolean cancelAdded;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        cancelAdded = false;
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView row(CharSequence text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 14dp of padding on every side, e.g. 28px at density 2.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * The title is just a grey row added at the current end, so call this before adding items to
     * put it on top.
     */
    public ActionSheetDialog setTitle(String title) {
        row(title, Color.GRAY);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // Needs builder() first, because the dialog is null until then.
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment makes positions start at 1: the first item gets 1, the second 2.
        final int which = ++itemCount;
        // Red gives red text; Blue, and also null, give the blue colour.
        row(strItem, color == SheetItemColor.Red ? Color.RED : Color.parseColor("#037BFF"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before the listener runs, so it is already
                        // closing when the position is reported.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(which);
                        }
                    }
                });
        return this;
    }

    public void show() {
        if (!cancelAdded) {
            cancelAdded = true;
            // The cancel row only dismisses the sheet and reports nothing to any listener.
            row("取消", Color.parseColor("#037BFF")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue, Red
    }
}
