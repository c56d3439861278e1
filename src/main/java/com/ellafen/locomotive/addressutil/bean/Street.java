package com.ellafen.locomotive.addressutil.bean;

/** One level of an address pick (OnAddressSelectedListener). */
public class Street {
}
