/*
 * Envelope for list responses: a list of T plus count, msg and code, with no status helpers.
 */
package com.ellafen.locomotive.bean;

import java.util.List;

public class BaseListBean<T> {

    /**
     * count : 2
     * msg : 您的账号已在其他设备登录，请如非本人操作，请联系相关部门
     * data : [{"id":"3","parentId":"0","name":"北京市","sort":"0","deleted":"0"},{"id":"4","parentId":"0","name":"天津市","sort":"0","deleted":"0"}]
     */

    public int count;
    public String msg;
    public int code;
    public List<T> data;
}
