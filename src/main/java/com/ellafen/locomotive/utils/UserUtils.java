/*
 * Keeps the signed-in user's profile, token, remembered-password flag, one-time screen flags and
 * push-id flag in key-value storage through SPUtils, all behind one lazily created singleton.
 * getUserInfo reads the USER_INFO JSON once and caches the parsed object in userInfo. saveUser and
 * clearUser keep that cache and the stored copy in step, so callers should go through them rather
 * than write USER_INFO directly. logoutApp chains clearUser, token and password resets, and an
 * image-cache clear.
 */
package com.ellafen.locomotive.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;

public class UserUtils {

    public static final  String IS_FIRST = "is_first";
    /**
     * Cached copy of the stored USER_INFO profile; null until getUserInfo parses it, and null
     * again after clearUser.
     */
    private UserInfo userInfo;
    public static final String USER_INFO = "user_info";
    public static final String NULL = "null";
    public static final String USER_TOKEN = "token";
    public static final String ISREMBERPWD = "isRemberPwd";
    public static final String Splash="Splash";//闪光页的图片
    public static final String PROVINCE="province";//全国
    public static final String USER_ACCOUT_PWD="user_account_pwd";
    public static final String TRACE_BEAN ="trace_bean";
    public static final String IS_LOGIN ="is_login";//登陆状态
    public static final String IS_FIRSTGENERATEIMPRINT ="is_first_generateimprint";//是否是第一次进生成居中界面
    public static final String IS_FIRSTADDPIC ="is_first_addpic";//是否是第一次进生成加画界面
    public static final  String REGISTIONID="registionid";
    public static final String IS_UPDATE_HOMEDEVICE="update_home_devicestatus"; //是否要刷新Home界面设备
    public static final String ISEXIST_PUSHID= "is_exist_pushid";

    public void isRemberPassword(boolean bool){
        SPUtils.putBoolean(ISREMBERPWD, bool);
    }

    public boolean getIsRemberPassword(){
        return SPUtils.getBoolean(ISREMBERPWD, false);
    }

    public void setIsFirstgenerateimprint( boolean bool){
        SPUtils.putBoolean(IS_FIRSTGENERATEIMPRINT, bool);
    }

    /**
     * Defaults to true, so the screen counts as first-visited until false is stored;
     * getIsFirstAddPic follows the same pattern.
     */
    public boolean getIsFirstGenerateImprint(){
        return SPUtils.getBoolean(IS_FIRSTGENERATEIMPRINT, true);
    }

    public void setIsFirstAddPic( boolean bool){
        SPUtils.putBoolean(IS_FIRSTADDPIC, bool);
    }

    public boolean getIsFirstAddPic(){
        return SPUtils.getBoolean(IS_FIRSTADDPIC, true);
    }

    /**
     * Stores true under IS_FIRST only when the id is non-empty and lacks the substring "nopushid";
     * null or "" store false.
     */
    public void isFirst(String first) {
        boolean  isy=false;
        if(!TextUtils.isEmpty(first)&&!first.contains("nopushid")) {
            isy=true;
        }
        Log.e("xlee","isExitPushId.."+isy);
        SPUtils.putBoolean(IS_FIRST, isy);
    }
    /**
     * Same rule as isFirst but stored under ISEXIST_PUSHID, e.g. "abc123" gives true while "" or
     * "x_nopushid" gives false.
     */
    public void isExitPushId(String pushid) {
        boolean  isy=false;
        if(!TextUtils.isEmpty(pushid)&&!pushid.contains("nopushid")) {
            isy=true;
        }
        Log.e("xlee","isExitPushId.."+isy);
        SPUtils.putBoolean(ISEXIST_PUSHID, isy);
    }

    public boolean getIsExistPushId(){
        return SPUtils.getBoolean(ISEXIST_PUSHID, false);
    }

    private UserUtils() {
    }

    public  static UserUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder defers creating the instance until getInstance first touches it, and class
     * initialization runs that creation once even across threads.
     */
    private  static class SingletonHolder {
        private static final  UserUtils instance = new  UserUtils();
    }

    /**
     * Returns "" rather than null when no profile is stored.
     */
    public String getUserId(){
        UserInfo user = getUserInfo();
        if(user == null) return "";
        return user.uid;
    }

    public boolean isLogin(){
        return true;
    }

    /**
     * Parses storage only on a cache miss; an absent or empty string leaves userInfo null, so the
     * next call tries storage again.
     */
    public UserInfo getUserInfo(){
        if(userInfo == null){
            String userJson = SPUtils.getString(USER_INFO);
            if(!TextUtils.isEmpty(userJson)){
                userInfo = JSONUtils.fromJson(userJson, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * With isDouble false the home device is reset to the default device and its NICKNAME copied
     * from DEVICE_NICKNAME; with true the caller's homeDevice is kept. The object then becomes the
     * cache, is written back as JSON, and the same reference is returned. userInfo must be
     * non-null.
     */
    public UserInfo saveUser(UserInfo userInfo, boolean isDouble) {
        if(!isDouble){
            userInfo.homeDevice = userInfo.defaultDevice;
            if(userInfo.homeDevice != null) {
                userInfo.homeDevice.NICKNAME = userInfo.defaultDevice.DEVICE_NICKNAME;
            }
        }
        this.userInfo = userInfo;
        String userJson = JSONUtils.toJson(userInfo, false);
        SPUtils.putString(USER_INFO,userJson);
        return this.userInfo;
    }


    /**
     * Unlike getUserInfo, this neither caches nor checks for an empty stored string before
     * parsing.
     */
    public static TraceBean getTraceJson(){
        String  traceUserJson = SPUtils.getString(TRACE_BEAN);
        return JSONUtils.fromJson(traceUserJson,TraceBean.class);
    }


    public static void traceBeanToJson(TraceBean traceBean ){
        String userJson = JSONUtils.toJson(traceBean, false);
        SPUtils.putString(TRACE_BEAN, userJson);
        LogUtil.e("userUtils","traceBean==beanToJson111=="+userJson);
    }

    /**
     * Needs a stored profile, because getUserInfo can return null and the field is read directly;
     * the same holds for updateUserSelectDevice and getUserHomeDevice.
     */
    public DeviceBean getUserDefaultDevice() {
        return getUserInfo().defaultDevice;
    }

    /**
     * Passes isDouble true so saveUser keeps the chosen device instead of resetting it to the
     * default one.
     */
    public void updateUserSelectDevice(DeviceBean homeDevice) {
        UserInfo userInfo = getUserInfo();
        userInfo.homeDevice = homeDevice;
        saveUser(userInfo, true);

    }

    public DeviceBean getUserHomeDevice() {
        UserInfo userInfo = getUserInfo();
        return userInfo.homeDevice;
    }

    public void saveUserToken(String token){
        SPUtils.putString(USER_TOKEN, token);
    }

    public String getUserToken(){
        return SPUtils.getString(USER_TOKEN);
    }

    public void saveSplash( String splash) {
        SPUtils.putString(Splash, splash);
    }

    public String getSplash() {
        return SPUtils.getString(Splash);
    }

    public void saveNULL(String s) {
        SPUtils.putString(NULL, s);
    }

    public String getNULL() {
        return SPUtils.getString(NULL);
    }

    /**
     * Stored apart from USER_INFO; this snapshot is what getUserAccountPwd reads back.
     */
    public void saveUserAccountPwd(UserInfo userInfo) {
        String userJson = JSONUtils.toJson(userInfo, false);
        SPUtils.putString(USER_ACCOUT_PWD, userJson);
    }

    public void saveLogin(boolean login) {
        SPUtils.putBoolean(IS_LOGIN, login);
    }

    public void isUpdateHomeDeviceStatus(boolean update) {
        SPUtils.putBoolean(IS_UPDATE_HOMEDEVICE, update);
    }

    public boolean getHomeDeviceStatus() {
        return SPUtils.getBoolean(IS_UPDATE_HOMEDEVICE, false);
    }

    public boolean getIsLogin() {
        return SPUtils.getBoolean(IS_LOGIN, false);
    }

    /**
     * Parses storage on every call and caches nothing, returning null when the entry is absent or
     * empty.
     */
    public UserInfo getUserAccountPwd(){
        UserInfo user = null;
        String userJson = SPUtils.getString(USER_ACCOUT_PWD);
        if(!TextUtils.isEmpty(userJson)){
            user = JSONUtils.fromJson(userJson, UserInfo.class);
        }
        return user;
    }

    /**
     * Removes the stored profile, resets the province to its nationwide default, drops the
     * remembered-password flag and clears the cache, so the next getUserInfo returns null.
     */
    public void clearUser() {
        SPUtils.putString(USER_INFO, null);
        SPUtils.putString(PROVINCE, "全国");
        isRemberPassword(false);
        this.userInfo = null;
    }

    /**
     * Besides clearUser, this empties the token, clears Glide's cache and passes null to
     * saveUserAccountPwd; the remembered-password flag is set false a second time after clearUser
     * already did so.
     */
    public void logoutApp() {
        UserUtils.getInstance().clearUser();//清除用户信息
        UserUtils.getInstance().saveUserToken("");
        //清除glide缓存
        GlideCatchUtil.getInstance().clear(App.getAppContext());
        UserUtils.getInstance().isRemberPassword(false);
        UserUtils.getInstance().saveUserAccountPwd(null);

    }


}
