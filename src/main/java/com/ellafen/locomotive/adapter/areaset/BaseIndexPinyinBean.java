package com.ellafen.locomotive.adapter.areaset;

/**
 * An entry of an indexed (A-Z) list; getTarget() is the text it is indexed and shown by.
 */
public abstract class BaseIndexPinyinBean {
    public abstract String getTarget();
}
