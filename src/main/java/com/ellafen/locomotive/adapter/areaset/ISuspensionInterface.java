/*
 * Lets an item say whether it shows a pinned title and gives that title's non-null tag text.
 */
package com.ellafen.locomotive.adapter.areaset;

import android.support.annotation.NonNull;

public interface ISuspensionInterface {
    /**
     * 判断是否显示悬停Title
     */
    boolean isShowSuspension();

    /**
     *悬停的Title
     */
    @NonNull
    String getSuspensionTag();

}
