/*
 * A response that carries a notification flag, where only flag 1 means notify.
 */
package com.ellafen.locomotive.bean;

public class MessageBean extends BaseResponse {

    public int flag;

    public boolean isShowNotify(){
        return  flag == 1;
    }
}
