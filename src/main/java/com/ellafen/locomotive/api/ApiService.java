/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable that performs
 * the request once subscribed and emits the body converted to the declared type. One group of
 * calls are multipart posts to a module path such as user/, device/, statistics/ or motorcade/.
 * Several methods share one path and one map parameter, so they differ only in the parts the
 * caller puts in the map and in the type the reply is parsed into. Another group uses GET query
 * parameters or a request object sent as the @Body, and each of those carries the same router_oa
 * header. Two payment calls send form-encoded fields, and the interface ends with string
 * constants.
 */
package com.ellafen.locomotive.api;

import com.ellafen.locomotive.adapter.areaset.ProvinceBean2;
import com.ellafen.locomotive.bean.BaseArrayResponse;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseDictBean;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CodeBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.DriveDataBean;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.bean.DriverLicenseRequest;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.HomeBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintNoPointRequest;
import com.ellafen.locomotive.bean.ImprintRequest;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.IntegralRuleBean;
import com.ellafen.locomotive.bean.MessageBean;
import com.ellafen.locomotive.bean.NoticeBean;
import com.ellafen.locomotive.bean.PoliceBean;
import com.ellafen.locomotive.bean.RenewRequest;
import com.ellafen.locomotive.bean.RuleBean;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.bean.ShopUrlBean;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.updata.UpDatatBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */

public interface ApiService {


    /**
     * Posts to user/ like updatePwd and getUserInfo, so the parts in the map are the only thing
     * that tells these requests apart; the reply is a raw BaseResponse with no type argument.
     */
    @Multipart
    @POST("user/")
    Observable<BaseResponse> updateJpushId(@PartMap Map<String, RequestBody> params);

    /**
     * Unlike getUserInfo, which wraps UserInfo in BaseResponse, this maps the whole reply straight
     * onto UserInfo, so that class must match the top-level shape of the body.
     */
    @Multipart
    @POST("user/")
    Observable<UserInfo> user(@PartMap Map<String, RequestBody> params);

    /**
     * Same user/ path and map shape; the reply is parsed as NoticeBean, the same type
     * getDriveStatistic uses for statistics/.
     */
    @Multipart
    @POST("user/")
    Observable<NoticeBean> getNotice(@PartMap Map<String, RequestBody> params);


    /**
     * 获取用户信息
     */
    @Multipart
    @POST("user/")
    Observable<BaseResponse<UserInfo>> getUserInfo(@PartMap Map<String, RequestBody> params);


    /**
     * 车队相关
     */
    @Multipart
    @POST("motorcade/")
    Observable<BaseResponse<List<FleetBean>>> getCommMotrocadeList(@PartMap Map<String, RequestBody> params);

    /**
     * One of three motorcade/ methods with identical parameters: getCommMotrocadeList expects a
     * list payload, this one a single FleetBean, and getCommMotrocadeResponse no typed payload, so
     * the caller must pick the method whose type fits the parts it sends.
     */
    @Multipart
    @POST("motorcade/")
    Observable<BaseResponse<FleetBean>> getCommMotrocadeBean(@PartMap Map<String, RequestBody> params);

    /**
     * Raw BaseResponse with no type argument, for motorcade/ requests where no FleetBean payload
     * is bound.
     */
    @Multipart
    @POST("motorcade/")
    Observable<BaseResponse> getCommMotrocadeResponse(@PartMap Map<String, RequestBody> params);




    /**
     * 获取token
     */
    @Multipart
    @POST("Token/")
    Observable<TokenInfo> getToken(@PartMap Map<String, RequestBody> params);


    /**
     * 修改密码
     */
    @Multipart
    @POST("user/")
    Observable<BaseResponse> updatePwd(@PartMap Map<String, RequestBody> params);


    /**
     * 修改头像
     */
    @Multipart
    @POST("user/")
    Observable<UserInfo> updateHeadImage(@Part List<MultipartBody.Part> parts);


    /**
     * 获取设备列表
     */
    @Multipart
    @POST("device/")
    Observable<BaseResponse<List<DeviceBean>>> device(@PartMap Map<String, RequestBody> params);

    /**
     * Generic device/ call parsed as a raw BaseResponse, for map contents whose reply has no
     * DeviceBean payload to bind.
     */
    @Multipart
    @POST("device/")
    Observable<BaseResponse> deviceCommResponse(@PartMap Map<String, RequestBody> params);

    /**
     * Same device/ path as device, but the payload is a single DeviceBean rather than a list.
     */
    @Multipart
    @POST("device/")
    Observable<BaseResponse<DeviceBean>> getDeviceInfo(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to statistics/ but parses the reply as NoticeBean without a BaseResponse wrapper, so
     * NoticeBean must match the full body.
     */
    @Multipart
    @POST("statistics/")
    Observable<NoticeBean> getDriveStatistic(@PartMap Map<String, RequestBody> params);

    /**
     * The reply is mapped directly onto DeviceBean, without the BaseResponse wrapper that
     * getDeviceInfo uses on the same path.
     */
    @Multipart
    @POST("device/")
    Observable<DeviceBean> getDeviceLocation(@PartMap Map<String, RequestBody> params);

    /**
     * The whole device/ reply is parsed as DriveDataBean; isRideIntegral gets the same type
     * wrapped in BaseResponse from a different endpoint.
     */
    @Multipart
    @POST("device/")
    Observable<DriveDataBean> getDriveData(@PartMap Map<String, RequestBody> params);

    /**
     * Same path, parameter and return type as getHomeRankResponse, so the two behave identically
     * for the same map.
     */
    @Multipart
    @POST("statistics/")
    Observable<BaseResponse<HomeBean>> getRankResponse(@PartMap Map<String, RequestBody> params);


    /**
     * Device/ request whose payload is bound as a list of PoliceBean.
     */
    @Multipart
    @POST("device/")
    Observable<BaseResponse<List<PoliceBean>>> getMineCallPolice(@PartMap Map<String, RequestBody> params);

    /*获取车机轨迹*/
    @Multipart
    @POST("device/")
    Observable<TraceBean> getTrace(@PartMap Map<String, RequestBody> params);

    /**
     * 获取消息
     */
    @Multipart
    @POST("msg/")
    Observable<MessageBean> getNotify(@PartMap Map<String, RequestBody> params);

    /**
     * Statistics/ request whose payload is a ProvinceBean2, taken from the adapter package rather
     * than the bean package.
     */
    @Multipart
    @POST("statistics/")
    Observable<BaseResponse<ProvinceBean2>> getProvinceCommBean(@PartMap Map<String, RequestBody> params);
    /**
     * Identical in path, parameter and return type to getRankResponse; any difference between the
     * two lies only in the map the caller builds.
     */
    @Multipart
    @POST("statistics/")
    Observable<BaseResponse<HomeBean>> getHomeRankResponse(@PartMap Map<String, RequestBody> params);


    /**
     * Multipart post to mark/, separate from the mark/save and mark/update calls below, which send
     * a request object with the router_oa header instead of parts.
     */
    @Multipart
    @POST("mark/")
    Observable<BaseResponse> cache(@PartMap Map<String, RequestBody> params);

    /**
     * 升级版本
     */
    @Multipart
    @POST("tool/")
    Observable<UpDatatBean> system(@PartMap Map<String, RequestBody> params);


    /**
     * Device/ request whose reply is parsed as BaseArrayResponse, a different wrapper from the
     * BaseResponse used by the other device/ calls.
     */
    @Multipart
    @POST("device/")
    Observable<BaseArrayResponse> latLngBatch(@PartMap Map<String, RequestBody> params);

    /* 订单续费开始 */

    /**
     * 获取设备的收费价格
     */
    @GET("orderDevice/charge/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<ChargeBean>> orderDeviceChargeList(@Query("userId") String userId, @Query("upid") String companyId);

    /**
     * 续费接口
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("orderDevice/renew")
    Observable<BaseResponse> orderDeviceRenew(@Body RenewRequest query);

    /* 订单续费结束 */


    /******************* 印迹 *******************************************************/

    /**
     * 印迹列表
     *
     * @param userId    查询列表参数
     * @param title     查询列表参数
     * @param startDate 查询列表参数
     * @param endDate   查询列表参数
     * @param page      查询列表参数
     * @param limit     查询列表参数
     */
    @GET("mark/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<ImprintBean>> getImprintList(@Query("userId") String userId, @Query("title") String title,
                                                         @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                         @Query("page") int page, @Query("limit") int limit);

    /**
     * 印迹详情
     */
    @GET("mark/detail")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse<ImprintDetailBean>> getImprintDetail(@Query("markId") String id);

    /**
     * 删除印迹
     */
    @GET("mark/del")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> delImprint(@Query("id") String id);

    /**
     * 印迹新增或修改(有轨迹)
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("mark/update")
    Observable<BaseResponse> updateImprint(@Body ImprintRequest query);

    /**
     * Takes the same ImprintRequest as updateImprint but posts to mark/save and binds a SaveBean
     * payload, whereas the update call returns a raw BaseResponse.
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("mark/save")
    Observable<BaseResponse<SaveBean>> addImprint(@Body ImprintRequest query);

    /**
     * 印迹新增或修改(无轨迹)
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("mark/update")
    Observable<BaseResponse> updateImprintNoPoint(@Body ImprintNoPointRequest query);

    /**
     * Counterpart of addImprint on the same mark/save path, with the body typed as
     * ImprintNoPointRequest, so the serialized body carries only that class's fields.
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("mark/save")
    Observable<BaseResponse<SaveBean>> addImprintNoPoint(@Body ImprintNoPointRequest query);


    /**
     * 上传图片
     */
    @Headers("router_oa: http://api.example:8080/")
    @Multipart
    @POST("api/v1/upload/uploadFile")
    Observable<BaseResponse> upLoadImages(@Part List<MultipartBody.Part> parts);

    /**
     * 积分兑换
     */
    @GET("userIntegral/exchangeIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseBean> getExchangeIntegral(@Query("uId") String userId, @Query("cId") String id);

    /**
     * 广场接分页口
     */
    @GET("coupon/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<IntegralExchangeBean>> getCouponList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取优惠券详情
     */
    @GET("coupon/get")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse<IntegralExchangeBean>> getCouponDateils(@Query("couponId") String id);

    /**
     * 领取优惠券
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("coupon/receive")
    Observable<BaseBean> receive(@Body CodeBean query);


    /**
     * 用户优惠券列表请求
     *
     * @param uid   用户id
     * @param isV   0 过期  1未过期
     * @param isIng 页码
     */
    @GET("coupon/myList")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<CouponListBean>> getUserCouponList(@Query("userId") String uid, @Query("isValid") String isV, @Query("page") int isIng, @Query("limit") int limit);

    /**
     * 优惠券 兑换记录
     */
    @GET("coupon/myList")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<CouponListBean>> getUserCouponList(@Query("userId") String uid, @Query("isValid") String isV, @Query("type") int isIng);


    /**
     * The distance query is an int, so it is always sent, for example as distance=0, while a null
     * userId is left out of the URL, as Retrofit does for null query values.
     */
    @GET("userIntegral/isRideIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse<DriveDataBean>> isRideIntegral(@Query("userId") String userId, @Query("distance") int distance);

    /**
     * POST to coupon/receive with the user id and coupon id in the body, as receive sends them.
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("coupon/receive")
    Observable<BaseResponse> getUserCoupon(@Body CodeBean query);


    /**
     * GET with only the userId query; the reply is a raw BaseResponse, so no typed payload is
     * bound.
     */
    @GET("userIntegral/addHeadIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> addHeadIntegral(@Query("userId") String userId);

    /**
     * Total is an int, so a value of 0 goes out as total=0 rather than being omitted, while a null
     * userId is dropped.
     */
    @GET("userIntegral/addRideIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> addRideIntegral(@Query("userId") String userId, @Query("total") int total);

    /**
     * Same shape as addHeadIntegral on its own path: one userId query and a raw BaseResponse
     * reply.
     */
    @GET("userIntegral/addCreateTeamIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> addCreateTeamIntegral(@Query("userId") String userId);

    /**
     * Same shape again on its own path; a null userId drops the only query, so the request goes
     * out with no parameters.
     */
    @GET("userIntegral/addJoinTeamIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> addJoinTeamIntegral(@Query("userId") String userId);


    /**
     * Returns a raw BaseResponse, so nothing in the reply is bound to a typed payload here.
     */
    @GET("userIntegral/getUsedIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> getUsedIntegral(@Query("userId") String userId);


    /**
     * The code query is the only parameter; a null code is omitted, so the request then carries no
     * query at all.
     */
    @GET("baseDict/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<BaseDictBean>> baseDictList(@Query("code") String code);

    /**
     * 获取车驾证驾驶证
     *
     * @param userId 用户id
     */
    @GET("mtUser/getDriverLicense")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<DriverLicenseBean>> getDriverLicense(@Query("userId") String userId);


    /**
     * 保存车架证信息
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("mtUser/saveDriverLicense")
    Observable<BaseResponse> saveDriverLicense(@Body DriverLicenseRequest query);


    /**
     * 积分规则按钮是否领取
     */
    @GET("integralRule/isSign")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> integralRuleIsSign(@Query("userId") String userId);


    /**
     * 积分规则 去签到
     */
    @GET("integralRule/sign")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseResponse> integralRuleToSign(@Query("userId") String userId);

    /**
     * 徽章规则
     */
    @GET("integralRule/rule/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<RuleBean>> getIntegralRuleList();


    /**
     * 开屏页广告图
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("startPage/list")
    Observable<BaseListBean<RuleBean>> startPageList();

    /**
     * ShareRequest is written as the request body by the Retrofit instance's converter; the reply
     * is a raw BaseResponse.
     */
    @Headers("router_oa: http://api.example:8080/")
    @POST("shareRecord/save")
    Observable<BaseResponse> shareRecordSave(@Body ShareRequest query);

    /**
     * 获取积分签到列表
     */
    @GET("integralRule/signList")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<IntegralBean>> getIntegalSignList(@Query("userId") String id);

    /**
     * 获取个人积分 使用记录
     */
    @GET("userIntegral/selectIntegral")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<IntegralBean>> getUserIntegalRecord(@Query("userId") String id);


    /**
     * 签到获取积分
     *
     * @param id 用户id
     * @param ll 今日骑行公里数
     * @return 返回积分规则list
     */
    @GET("integralRule/list")
    @Headers("router_oa: http://api.example:8080/")
    Observable<BaseListBean<IntegralRuleBean>> getIntegalRuleList(@Query("userId") String id, @Query("isUploadHead") boolean head, @Query("distance") int ll);

    /**
     * 截取积分通过code
     *
     * @param id 用户id
     * @return 对比code
     */
    @GET("userIntegral/selectCode")
    @Headers("router_oa: http://api.example:8080/")
    Observable<List<IntegralBean>> getSelectCode(@Query("userId") String id);

    /**
     * Carries no router_oa header, unlike the other GET calls; action is the only query, and a
     * null action drops it.
     */
    @GET("shop/")
    Observable<BaseResponse<ShopUrlBean>> getShopUrl(@Query("action") String action);

    /**
     * Form-encoded post; Retrofit turns non-String fields into text with toString, so order_id 42
     * becomes "42" and money 10 becomes "10.0".
     */
    @POST("wxpayapp")
    @FormUrlEncoded
    Observable<BaseResponse> payWithWeChat(@Field("order_id") int order_id, @Field("money") double money);

    /**
     * Same form fields and conversion as payWithWeChat, posted to alipayapp instead, also without
     * a router_oa header.
     */
    @POST("alipayapp")
    @FormUrlEncoded
    Observable<BaseResponse> payWithAlipay(@Field("order_id") int order_id, @Field("money") double money);

    /**
     * Interface fields are implicitly public static final, so each of these names is a
     * compile-time constant reachable through ApiService from any class.
     */
    String SET_DEVICE_ALARMTYP_NAME = "alarm_type";
    String SET_DEVICE_FIRL_NAME = "fire";
    String SET_DEVICE_SENSITY_NAME = "sensity";
    String SET_DEVICE_LOCK_NAME = "lock";
    String SET_DEVICE_BLOCKALARM_NAME = "block_alarm";
    String SET_DEVICE_LOW_BATTERY_NAME = "low_battery";
    String SET_DEVICE_ALARMDELAY_NAME = "alarm_delay";
    String SET_DEVICE_UNLOCKMETHOD_NAME = "unlock_method";




}
