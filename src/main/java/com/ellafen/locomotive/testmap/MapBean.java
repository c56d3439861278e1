package com.ellafen.locomotive.testmap;

/**
 * Data holder of the test map screen; TestMapActivity only declares a field of it.
 */
public class MapBean {
}
