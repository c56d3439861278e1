/*
 * Drives the user's integral page: daily sign-in, a seven-day sign strip, task rules, records,
 * ride points and coupon exchange, all reported to the attached MineIntegralView. Several calls
 * chain on success: signing in restarts getIntegralRuleList, the rule list feeds
 * getSignRecordList, and getUsedIntegral is followed by getCouponList. getDriveData reads mileage
 * for the current device and calls getTaskIntegalRuleList from both its success and error paths,
 * with 0 miles when data is missing or the request fails. Most calls toast a non-zero response
 * code and stop; getSignRecordList, getDriveData and getTaskIntegalRuleList do not check the code.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriveDataBean;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.IntegralRuleBean;
import com.ellafen.locomotive.bean.RuleBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.news.minenew.view.MineIntegralView;
import com.ellafen.locomotive.utils.Datas;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineIntegralPresenter extends LifePresenter<MineIntegralView> {
    /**
     * First step of the sign strip: the rules give the points for each streak day, and a
     * successful response with data goes on to getSignRecordList for the current user.
     */
    public void getIntegralRuleList() {
        Api.getInstanceService()
                .getIntegralRuleList()
                .compose(RxJavaUtils.<BaseListBean<RuleBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<RuleBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<RuleBean> obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            if (null != obj && null != obj.data)
                                getSignRecordList(UserUtils.getInstance().getUserId(), obj.data);
                        }
                    }
                });
    }

    /**
     * Builds a seven-entry sign strip from the rules and the user's sign records. ruleStrs holds
     * each rule's integral as text in rule order, and indexes up to 6 are read, so rules needs at
     * least seven entries.
     */
    public void getSignRecordList(String id, List<RuleBean> rules) {
        List<String> ruleStrs = new ArrayList<>();
        for (int i = 0; i < rules.size(); i++) {
            ruleStrs.add(rules.get(i).integral+"");
        }
        Api.getInstanceService()
                .getIntegalSignList(id)
                .compose(RxJavaUtils.<BaseListBean<IntegralBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralBean> obj) {
                        List<IntegralBean> lists = obj.data;
                        List<IntegralBean> signBeans = new ArrayList<>();
                        if (getView() != null) {
                            if (lists != null && lists.size() > 0) {
                                // 对获取到的签到日期集合进行翻转
                                Collections.reverse(lists);
                                // After the reverse, the last element is the record compared
                                // against the current date below; position keeps the full record
                                // count from before any trimming.
                                int position = lists.size();
                                // toDayTime, the last record's date, is the base from which the
                                // later unsigned days are dated.
                                String toDayTime = lists.get(lists.size() - 1).getCreatedDate();
                                for (int i = 0; i < lists.size(); i++) {
                                    // Each record gets the points for its position in the streak,
                                    // capped at the seventh rule: with nine records, records 0 to
                                    // 6 get rules 0 to 6, and records 7 and 8 both get rule 6.
                                    lists.get(i).setIntegral(ruleStrs.get(i < 7 ? i : 6));
                                }
                                // 根据获取初的日期重新创建集合
                                if (!Datas.isData(lists.get(lists.size() - 1).getCreatedDate()).equals(Datas.getDataString(0)) && !lists.get(lists.size() - 1).getCreatedDate().equals(Datas.getDataString(-1))) {
                                    for (int i = 0; i < 7; i++) {
                                        signBeans.add(new IntegralBean(ruleStrs.get(i), Datas.getDataString(i), false));
                                    }
                                    // The first entry's date is replaced by a fixed label.
                                    signBeans.get(0).setCreatedDate("今天");
                                } else {
                                    // Otherwise older records are trimmed: at most the last four
                                    // are kept when the last record matches getDataString(0), and
                                    // at most three when it matches getDataString(-1).
                                    if (Datas.isData(lists.get(lists.size() - 1).getCreatedDate()).equals(Datas.getDataString(0))) {
                                        if (lists.size() > 4)
                                            lists = lists.subList(lists.size() - 4, lists.size());
                                    } else if (Datas.isData(lists.get(lists.size() - 1).getCreatedDate()).equals(Datas.getDataString(-1))) {
                                        if (lists.size() > 3)
                                            lists = lists.subList(lists.size() - 3, lists.size());
                                    }
                                    // position1 counts the dropped older records, so the unsigned
                                    // days continue the streak numbering from the full count
                                    // rather than from the kept list.
                                    int position1 = position - lists.size();
                                    for (int i = 0; i < 7; i++) {
                                        // Kept records fill the first slots as signed. Each
                                        // remaining slot i is unsigned and takes rule index i +
                                        // position1, capped at 6, because signBeans.size() equals
                                        // i before the add; it is dated by Datas.timeConvert4 from
                                        // toDayTime with offsets 1, 2, 3 and so on. Example: five
                                        // records with the last matching getDataString(0) keep
                                        // four and give position1 = 1, so slot 4 uses rule 5 at
                                        // offset 1, slot 5 uses rule 6 at offset 2, and slot 6
                                        // uses rule 6 (7 capped) at offset 3.
                                        signBeans.add(i < lists.size() ? new IntegralBean(lists.get(i).getIntegral(), lists.get(i).getCreatedDate(), true) : new IntegralBean(ruleStrs.get((signBeans.size() + position1) < 7 ? (signBeans.size() + position1) : 6), Datas.timeConvert4(toDayTime, i - lists.size() + 1), false));
                                    }
                                }
                            } else {
                                // No records: seven unsigned days with rules 0 to 6 and dates from
                                // Datas.getDataString(0) to (6).
                                for (int i = 0; i < 7; i++) {
                                    signBeans.add(new IntegralBean(ruleStrs.get(i), Datas.getDataString(i), false));
                                }
                                signBeans.get(0).setCreatedDate("今天");
                            }
                            // The count is the full size of obj.data; the reverse worked in place,
                            // and subList only replaced the local lists reference.
                            getView().onShowSignRecordList(signBeans, obj.data != null ? obj.data.size() : 0);
                        }
                    }
                });
    }

    /**
     * onGetUsedIntegralEvent runs before the getCouponList request is sent, and only on code 0
     * with a view attached.
     */
    public void getUsedIntegral(String uid) {
        Api.getInstanceService()
                .getUsedIntegral(uid)
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onGetUsedIntegralEvent(obj);
                            getCouponList();
                        }
                    }
                });
    }

    public void integralRuleIsSign(String uid) {
        Api.getInstanceService()
                .integralRuleIsSign(uid)
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUserIsSign(obj);
                        }
                    }
                });
    }

    /**
     * A successful sign-in reports the event and then restarts the getIntegralRuleList chain, so
     * the sign strip is rebuilt.
     */
    public void integralRuleToSign(String uid) {
        Api.getInstanceService()
                .integralRuleToSign(uid)
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUserSignEvent(obj);
                            getIntegralRuleList();
                        }
                    }
                });
    }


    /**
     * Sends the device's upid and imei, read from HomeFraNew's static fields, the date from
     * Datas.getYesterdayByCalendar and the user token, passed through RxGenerRequestMap.getMap.
     * userId and isUploadHead are final so both callbacks can pass them on.
     */
    public void getDriveData(final String userId, final boolean isUploadHead) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_drive_data");
        map.put("upid", HomeFraNew.curDeviceUpid);
        map.put("imei", HomeFraNew.curDeviceImei);
        map.put("date", Datas.getYesterdayByCalendar());
        map.put("token", UserUtils.getInstance().getUserToken());

        Api.getInstanceService()
                .getDriveData(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.<DriveDataBean>schedulerThread())
                .subscribe(new BaseSubscriber<DriveDataBean>() {
                    @Override
                    public void onSuccess(DriveDataBean obj) {
                        // A null body counts as 0 miles; otherwise getMiles() is cast to int,
                        // dropping any fraction.
                        if (null == obj) {
                            getTaskIntegalRuleList(userId, isUploadHead, 0);
                        } else {
                            getTaskIntegalRuleList(userId, isUploadHead, (int) obj.getMiles());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getTaskIntegalRuleList(userId, isUploadHead, 0);
                    }
                });
    }


    /**
     * Loads the task rules using the upload-head flag and mileage as arguments, then sends the
     * view only the rules whose isUsed is 1; rules with code "RIDE" also get the mileage copied
     * in.
     */
    public void getTaskIntegalRuleList(String uid, boolean isUploadHead, final int isMiles) {
        Api.getInstanceService()
                .getIntegalRuleList(uid, isUploadHead, isMiles)
                .compose(RxJavaUtils.<BaseListBean<IntegralRuleBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralRuleBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralRuleBean> obj) {
                        if (getView() != null) {
                            LinkedHashMap<String, IntegralRuleBean> integralRuleBeanLinkedHashMap = new LinkedHashMap<>();
                            List<IntegralRuleBean> datas = new ArrayList<>();
                            if (null != obj.data && obj.data.size() > 0) {
                                for (int i = 0; i < obj.data.size(); i++) {
                                    if (obj.data.get(i).code.equals("RIDE"))
                                        obj.data.get(i).isMiles = isMiles;
                                    // The LinkedHashMap keyed by id removes duplicate ids: a later
                                    // rule with the same id replaces the earlier value but keeps
                                    // its first position, so the order follows first appearance.
                                    if (obj.data.get(i).isUsed == 1) integralRuleBeanLinkedHashMap.put(obj.data.get(i).id, obj.data.get(i));
                                }
                                for (IntegralRuleBean ruleBean : integralRuleBeanLinkedHashMap.values()) {
                                    datas.add(ruleBean);
                                }
                            }

                            // The view gets an empty list when the response has no data or no rule
                            // is in use.
                            getView().onShowIntegalRuleList(datas);
                        }
                    }
                });
    }


    /**
     * Same request as IntegralRecordPresenter's, but here a non-zero code is toasted and the view
     * is not called.
     */
    public void getUserIntegalRecord(String uid) {
        Api.getInstanceService()
                .getUserIntegalRecord(uid)
                .compose(RxJavaUtils.<BaseListBean<IntegralBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralBean> obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowIntegralList(obj.data);
                        }
                    }
                });
    }


    public void addRideIntegral(String uid, int miles) {
        Api.getInstanceService()
                .addRideIntegral(uid, miles)
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onAddRideIntegralEvent(obj);
                        }
                    }
                });
    }


    public void getCouponList() {
        // Fetches page 1 with 100 items in a single request rather than paging, and hands the list
        // to setIntegralExchangeBean.
        Api.getInstanceService().getCouponList(1, 100)
                .compose(RxJavaUtils.<BaseListBean<IntegralExchangeBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralExchangeBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralExchangeBean> obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().setIntegralExchangeBean(obj.data);
                        }
                    }
                });
    }

    public void getExchangeIntegral(String uid, String cid) {
        Api.getInstanceService()
                .getExchangeIntegral(uid, cid)
                .compose(RxJavaUtils.<BaseBean>schedulerThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean obj) {
                        if (obj.code != 0) {
                            // Exchange failures use the short toast, unlike the RxToast.info used
                            // elsewhere in this class.
                            RxToast.showToastShort(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onExchangeEvent(obj);
                        }
                    }
                });
    }

}
