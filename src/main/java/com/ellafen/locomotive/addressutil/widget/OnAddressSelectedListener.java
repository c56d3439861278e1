/*
 * Callback that receives the province, city, county and street chosen in one address selection.
 */
package com.ellafen.locomotive.addressutil.widget;

import com.ellafen.locomotive.addressutil.bean.City;
import com.ellafen.locomotive.addressutil.bean.County;
import com.ellafen.locomotive.addressutil.bean.Province;
import com.ellafen.locomotive.addressutil.bean.Street;

/**
 * 地址选择监听
 */
public interface OnAddressSelectedListener
{
    void onAddressSelected(Province province, City city, County county, Street street);
}
