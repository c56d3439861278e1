package com.contrarywind.other.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items for an ExtraWheelView: each row is inflated from itemResource (0: a plain TextView)
 * and its text goes into the view itemTextResource (0: the row itself). The row at currentItem
 * gets text size maxsize, the others minsize. Every text view made is kept (getTestViews).
 */
public abstract class ExtraAbstractWheelTextAdapter1 {
    protected final Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected int maxsize;
    protected int minsize;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected ExtraAbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                             int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        View view = cachedView;
        if (view == null) {
            view = itemResourceId == 0 ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView text = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (!textViews.contains(text)) textViews.add(text);
        text.setText(getItemText(index));
        text.setTextSize(index == currentIndex ? maxsize : minsize);
        return view;
    }
}
