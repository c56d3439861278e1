/*
 * Holds one imprint's full detail: its time range, title, cover, remark, device and owner fields,
 * and a markDetailVoList of MarkDetailList items. Only getUpdatedDate derives anything, passing
 * updatedDate through DateUtils.timeConvert2; every other field is read directly.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class ImprintDetailBean implements Serializable {

    /**
     * startTime : 2018-08-28 15
     * endTime : 2018-08-28 15
     * id : d5a6f507b12a11e8b0a1fa163e61f630
     * title : “未来之城”的设想
     * coverImg : http://mock-api.com
     * remark : 备注
     * deviceNo : 1-1-1-1-1
     * upid : d5a6f507b12a11e8b0a1fa163e61f630
     * userId : 1-1-1-1-1
     * userName : 唐南悳沫咋-mock
     * userAvar : http://mock-api.com/AskyG
     * createdDate : 2018-08-28 15:56
     * updatedDate : 2018-08-28 15:56
     * markDetailVoList : [{"id":"d5a6f513b12a11e8b0a1fa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/Mqaoo","isCover":"0","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"9792c9ddb12a11e8932afa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/mWW1q","isCover":"1","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"ee85980eb12a11e8be01fa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/Mqaoo","isCover":"0","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"0c8744aeb12b11e8b7f4fa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/VylkKWd","isCover":"0","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"17c8c544b12b11e895eafa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/mWW1q","isCover":"1","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"5c9f8db2b12b11e8b54ffa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/Mqaoo","isCover":"0","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"73da48c3b12b11e89fd5fa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/mWW1q","isCover":"1","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"},{"id":"8c7dd199b12b11e8960afa163e61f630","markDetailId":"d5a6f507b12a11e8b0a1fa163e61f630","url":"http://mock-api.com/Mqaoo","isCover":"0","createdDate":"2018-08-28 15:56","updatedDate":"2018-08-28 15:56"}]
     */

    public String startTime;
    public String endTime;
    public String id;
    public String title;
    public String coverImg;
    public String remark;
    public String deviceNo;
    public String upid;
    /**
     * userId is a String here, while ImprintBean keeps it as an int.
     */
    public String userId;
    public String userName;
    public String userAvar;
    public String createdDate;
    public String updatedDate;
    /**
     * Declared without an initializer, so it is null until assigned, unlike ImprintBean's
     * templist, which starts as an empty list.
     */
    public List<MarkDetailList> markDetailVoList;

    /**
     * Returns the formatted form of updatedDate, while the raw text stays in the public field;
     * createdDate has no formatting getter here.
     */
    public String getUpdatedDate() {
        return DateUtils.timeConvert2(updatedDate);
    }
}
