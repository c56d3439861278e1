package com.ellafen.locomotive.bean;

/**
 * Dictionary entry. Every field, ids included, is kept as a string.
 */
public class BaseDictBean {


    /**
     * id : 3
     * parentId : 0
     * name : 北京市
     * sort : 0
     * deleted : 0
     */

    public String id;
    public String parentId;
    public String code;
    public String name;
    public String sort;
    public String deleted;
}
