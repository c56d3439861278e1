/*
 * Empty class declaring no fields, constructors or methods of its own.
 */
package com.ellafen.locomotive.bean;

public class ExtraBean {

}
