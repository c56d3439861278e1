/*
 * Empty generic Serializable type with no members of its own.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class BaseModel<T> implements Serializable{

}
