/*
 * Holds a participant's nickname and user id, using upper-case field names.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class JoinBean implements Serializable {

    public String NICKNAME;
    public String USERID;


}
