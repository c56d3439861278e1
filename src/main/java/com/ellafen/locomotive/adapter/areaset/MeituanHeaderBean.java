package com.ellafen.locomotive.adapter.areaset;

/**
 * A header row above an indexed list.
 */
public class MeituanHeaderBean {
}
