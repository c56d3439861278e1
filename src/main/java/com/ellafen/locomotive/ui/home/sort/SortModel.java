/*
 * Holds one entry of the lettered list: the display name and its group letter, which
 * PinyinComparator and SortAdapter read to order and group items.
 */
package com.ellafen.locomotive.ui.home.sort;

/**
 * 按拼音首字母排序的列表项
 */
public class SortModel {
    private String name;
    //拼音首字母（A-Z 或 #）
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
