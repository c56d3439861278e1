/*
 * Holds an imprint being edited: its header fields plus its marks as MarkDetailEditList entries.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.util.List;

public class ImprintDetailEditBean {

    public String id;
    public String createdDate;
    public String updatedDate;
    public String remark;
    public String userId;
    public String title;
    public String coverImg;
    public List<MarkDetailEditList> markDetailVoList;

    /**
     * Reformats the raw updatedDate through DateUtils.timeConvert2 on each call, while the field
     * itself keeps the raw value.
     */
    public String getUpdatedDate() {
        return DateUtils.timeConvert2(updatedDate);
    }
}
