/*
 * A serializable holder for a picture URL, a title and a description, all set once through the
 * constructor.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class NoImprintBean implements Serializable {

    public String imprintPicUrl;
    public String imprintTitle;
    public String imprintPicDesc;

    public NoImprintBean(String imprintPicUrl, String imprintTitle, String imprintPicDesc) {
        this.imprintPicUrl = imprintPicUrl;
        this.imprintTitle = imprintTitle;
        this.imprintPicDesc = imprintPicDesc;
    }
}
