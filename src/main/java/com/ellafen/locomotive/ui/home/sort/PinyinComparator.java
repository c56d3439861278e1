/*
 * Orders SortModel items for the lettered list; letters and names must be non-null, because both
 * are read without checks.
 */
package com.ellafen.locomotive.ui.home.sort;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后；首字母相同按拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters()), other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            // Example: letters "A" against "#" give -1, so the "A" item comes first.
            return other1 ? 1 : -1;
        }
        int c = o1.getLetters().compareTo(o2.getLetters());
        return c != 0 ? c : PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
    }
}
