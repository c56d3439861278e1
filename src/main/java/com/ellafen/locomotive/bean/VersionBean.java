/*
 * Version record from the server with download path, tips, force flag and status.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

public class VersionBean {

    public int applicationId;
    public int channelId;
    public String url;
    public String closeTips;
    public String upgradeTips;
    public String platform;
    public String versionNum;
    public String effectiveTime;
    public String isForce;
    public String isConfirm;
    public String remark;
    public int id;
    public int status;
    public int type;
    public String createdBy;
    public long createdTime;
    public String updatedBy;
    public long updatedTime;

    public String getDownloadUrl() {

        String path = url;
        if (!TextUtils.isEmpty(path)) {
            // Drops one leading slash and prepends the fixed host, so "/apk/a.apk" becomes host
            // plus "apk/a.apk"; a null or empty url returns "".
            path = path.startsWith("/")?path.substring(1,path.length()):path;
            return "https://apis.example/" + path;
        }
        return "";
    }

    public boolean isForce(){
        // True only for exactly "Y"; null and any other value give false.
        return "Y".equals(isForce);
    }

    public boolean isOpen(){
        // Every status except 2 counts as open.
        return status!=2;
    }
}
