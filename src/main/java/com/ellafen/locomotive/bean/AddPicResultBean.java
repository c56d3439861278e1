/*
 * Copies a given list into data at construction and logs its size. getImprintImageList refills the
 * imprintImageList field from data and returns that same field, so a list obtained earlier is
 * cleared and refilled by the next call.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.addressutil.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPicResultBean  implements Serializable{

    public List<MarkDetailList> data = new ArrayList<>();

    public List<MarkDetailList> imprintImageList = new ArrayList<>();

    public AddPicResultBean(List<MarkDetailList> list) {
        data.clear();
        data.addAll(list);
        LogUtil.e("xlee","AddPicResultBean.data().."+list.size());
    }

    /**
     * Each call rebuilds the list from data, so repeated calls return each item once.
     */
    public List<MarkDetailList> getImprintImageList() {
        imprintImageList.clear();
        for (int i = 0; i < data.size(); i++) {
            imprintImageList.add(data.get(i));
        }
        return imprintImageList;
    }


}
