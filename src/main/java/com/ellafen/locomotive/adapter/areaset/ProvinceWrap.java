/*
 * Declares an empty class with no fields or methods.
 */
package com.ellafen.locomotive.adapter.areaset;

public class ProvinceWrap {

}
