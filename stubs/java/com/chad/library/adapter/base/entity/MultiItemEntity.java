// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): that version is not served for the
// support library here. Only the member the app implements.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
