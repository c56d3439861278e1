/*
 * Supplies the text each item shows in a flow layout.
 */
package com.ellafen.locomotive.adapter.areaset;

public interface IFlowBean {
    /**
     * 流式布局显示的文字
     */
    String getFlowContent();
}
