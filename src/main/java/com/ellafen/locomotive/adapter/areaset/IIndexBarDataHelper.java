/*
 * Declares steps over a list of BaseIndexPinyinBean items, each returning an IIndexBarDataHelper
 * so calls can be chained; the last also takes a list of index strings.
 */
package com.ellafen.locomotive.adapter.areaset;

import java.util.List;

public interface IIndexBarDataHelper  {

    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceData);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceData);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceData);

    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceData,
                                            List<String> mIndexDatas);
}
