/*
 * Holds the upid and type metadata attached to a pay order, and toString prints both quoted.
 */
package com.ellafen.locomotive.bean;

public class MetadataBean{

    public String upid;
    public String type;

    @Override
    public String toString() {
        return "MetadataBean{" +
                "upid='" + upid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
