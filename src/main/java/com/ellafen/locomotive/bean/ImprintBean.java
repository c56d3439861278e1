/*
 * Describes an imprint with a time range, title, cover image and owner, plus a templist of images
 * that starts as an empty list.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImprintBean implements Serializable {


    /**
     * startTime : 2018-08-29 15
     * endTime : 2018-08-29 15
     * id : ce6eb250ad4411e8819dfa163e61f630
     * title :
     * coverImg : nothing
     * userId : 1
     * createdDate : 2018-08-29 15:14
     * updatedDate : 2018-08-30 11:52
     */

    public String startTime;
    public String endTime;
    public String id;
    public String title;
    public String coverImg;
    public int userId;

    public String createdDate;
    public List<ImprintImgbean> templist=new ArrayList<>();
    public int position;
    /**
     * Both date getters format updatedDate, not createdDate: this one through
     * DateUtils.timeConvert2, and getCreatedDate2 through timeConvert3.
     */
    public String getCreatedDate() {

        return DateUtils.timeConvert2(updatedDate);
    }

    public String getCreatedDate2() {

        return DateUtils.timeConvert3(updatedDate);
    }

    public String updatedDate;

}
