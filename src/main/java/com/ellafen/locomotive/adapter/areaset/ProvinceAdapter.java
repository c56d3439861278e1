/*
 * Binds ProvinceBean rows to a list layout, filling the city-name view with each bean's target
 * name.
 */
package com.ellafen.locomotive.adapter.areaset;

import android.content.Context;

import com.ellafen.locomotive.R;

import java.util.List;

public class ProvinceAdapter extends CommonAdapter<ProvinceBean> {
    public ProvinceAdapter(Context context, int layoutId, List<ProvinceBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, ProvinceBean s) {
        // getTarget shows realRegion, falling back to description when realRegion is empty.
        holder.setText(R.id.tv_cityname, s.getTarget());
    }
}
