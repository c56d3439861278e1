/*
 * Holds a single ProvinceBean in its public content field.
 */
package com.ellafen.locomotive.adapter.areaset;

public class CountryWrap {
    public ProvinceBean content;
}
