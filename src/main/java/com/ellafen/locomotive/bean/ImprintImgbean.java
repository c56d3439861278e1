/*
 * Describes one picture in a mark's image list: its path, whether it is the cover, and index
 * fields that place it among marks and on screen.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class ImprintImgbean implements Serializable {
    public int parentPosition;
    public int poition;

    public boolean isCover;
    public String picPath;

    public int curImgShowPorition;


    /**
     * Also sets the shown-image index, while parentPosition and poition stay 0 until they are
     * assigned.
     */
    public ImprintImgbean(String picPath, boolean isCover, int porition) {
        this.picPath = picPath;
        this.isCover = isCover;
        this.curImgShowPorition = porition;
    }

    /**
     * Leaves curImgShowPorition at 0.
     */
    public ImprintImgbean(String picPath, boolean isCover) {
        this.picPath = picPath;
        this.isCover = isCover;
    }

    @Override
    public String toString() {
        return "ImprintImgbean{" +
                "parentPosition=" + parentPosition +
                ", poition=" + poition +
                ", isCover=" + isCover +
                ", picPath='" + picPath + '\'' +
                '}';
    }
}
