/*
 * Dialog built through its Builder, which collects the context, gravity and a layout resource.
 * create() inflates the layout as the whole content, with no title, a transparent window
 * background, full screen width and wrapped height. Callers reach the inflated views through
 * getContentView to bind data and listeners.
 */
package com.ellafen.locomotive.widget.dataview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-width dialog holding one inflated layout, placed by the builder's gravity.
 */
public class CommonDialog extends Dialog {
    private final View contentView;

    private CommonDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's XML layout attributes are not applied; setLayout
        // below sets the size instead.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        /**
         * Centred unless setGravity is called; e.g. Gravity.BOTTOM anchors it at the screen's
         * bottom edge.
         */
        private int gravity = Gravity.CENTER;
        private int layoutRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Must be set before create(), because layoutRes starts at 0, which names no layout.
         */
        public Builder setContentView(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
