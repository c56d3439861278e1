/*
 * Serializable save result whose msg and markId both start as empty strings.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class SaveBean implements Serializable {

    public String msg = "";
    public String markId = "";
}
