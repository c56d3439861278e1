/*
 * Gson envelope whose code comes from the error_code key and whose data is a string array; 0 or
 * 200 mean success, 911 means unauthorized.
 */
package com.ellafen.locomotive.bean;

import com.google.gson.annotations.SerializedName;

public class BaseArrayResponse {

	/**
	 * error_code : 0
	 * msg : 查询成功
	 * data : []
	 * roomid : 0
	 */


	@SerializedName("error_code")
	public int code;
	public String msg;
	public String[] data;
	public int roomid;



	public boolean isSuccess() {
		return this.code == 0 || this.code == 200;
	}




	public boolean isUnAuthorized() {
		return code == 911;
	}

}
