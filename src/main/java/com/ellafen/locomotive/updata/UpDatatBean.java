package com.ellafen.locomotive.updata;

/**
 * Reply of the version check (ApiService.system): respBody.update is "1" when a newer apk is at url.
 */
public class UpDatatBean {
    public respBody respBody;

    public static class respBody {
        public String update;
        public String url;
        public String remark;
    }
}
