/*
 * One ranking row: avatar, rank number, nickname and value, all as text.
 */
package com.ellafen.locomotive.bean;

public class RankBean {

    public String AVATOR;
    public String RANKNO;
    public String NICKNAME;
    public String VALUE;
}
