/*
 * Shows one imprint (a marked ride record) with its route and photos. initEvent asks the presenter
 * for the imprint detail; onShowImprintDetail fills the point list and then requests the GPS trace
 * for the imprint's time window; onShowTraceEvent turns that trace into parallel point, position
 * and color lists and draws a speed-colored route on two maps, a full-screen interactive one and a
 * one-third-height satellite preview. The play buttons switch to full-screen mode and replay the
 * route with a moving car marker that pauses to show photos wherever a trace point matched an
 * imprint entry. onLeftClick leaves replay mode before it finishes the screen, and edits come back
 * through request code 100, which reloads the detail and with it the trace.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.annotation.javassist.Bus;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.base.BaseGuideAdapter;
import com.ellafen.locomotive.base.BaseMapsAct;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImgList;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.ShareInfo;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.testmap.CustomMovingPointOverlay;
import com.ellafen.locomotive.ui.home.present.ImprintTrajectPresenter;
import com.ellafen.locomotive.ui.home.view.ImprintTrajectView;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.ImprintMapUtils;
import com.ellafen.locomotive.utils.ShareUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.ellafen.locomotive.widget.dataview.ScreenUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view callback and as the map-loaded and location listener for both
 * maps; the map and location callbacks are empty, and isLocation returns false.
 */
public class ImprintDetailAct extends BaseMapsAct<ImprintTrajectView, ImprintTrajectPresenter> implements ImprintTrajectView, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {

    /**
     * mAMap belongs to mapBoxView, the full-screen map used for replay; mAMaps belongs to
     * mapBoxViews, the satellite preview with all gestures switched off.
     */
    private AMap mAMap, mAMaps;
    private ImprintTrajectPresenter presenter;
    private BaseGuideAdapter<MarkDetailList, BaseViewHolder> mAdapter;
    private List<List<LocalMedia>> tempAllPicList = new ArrayList<>();
    /**
     * Working copy of the detail's point entries; onShowTraceEvent removes each entry it attaches
     * to a trace point, so after a trace load only unmatched entries remain.
     */
    private List<MarkDetailList> mImprintData = new ArrayList<>();
    /**
     * Read from the intent extra "imprintBean"; supplies the id used for detail, delete and share,
     * and the start and end times of the trace request.
     */
    private ImprintBean imprintBean;
    private ImprintDetailBean mImprintDetailBean;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mapBoxView)
    MapBoxView mapBoxView;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.mapBoxViews)
    MapBoxView mapBoxViews;
    @BindView(R.id.view)
    View view;
    /**
     * 印记内容
     */
    @BindView(R.id.rcv_mineimprint)
    RecyclerView rcv_mineimprint;
    /**
     * 暂无内容
     */
    @BindView(R.id.ll_nopointremark)
    LinearLayout ll_nopointremark;
    @BindView(R.id.tv_nopointContent)
    TextView tv_nopointContent;
    @BindView(R.id.map_layout)
    LinearLayout map_layout;
    /**
     * 印记头像
     */
    @BindView(R.id.ll_impriner)
    LinearLayout ll_impriner;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.civAvar)
    CircleImageView civAvar;
    @BindView(R.id.tv_imprinttitle)
    TextView tv_imprinttitle;
    @BindView(R.id.tv_imprinttime)
    TextView tv_imprinttime;
    @BindView(R.id.ll_editdel)
    LinearLayout ll_editdel;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.other_data1)
    TextView otherData1;
    @BindView(R.id.other_data0)
    TextView otherData0;
    @BindView(R.id.other_data2)
    TextView otherData2;
    @BindView(R.id.other_data3)
    TextView otherData3;
    @BindView(R.id.iv_editimprint)
    ImageView iv_editimprint;
    @BindView(R.id.ivdelimprint)
    ImageView ivdelimprint;
    @BindView(R.id.iv_plays)
    ImageView iv_plays;
    private UserInfo userInfo;
    private CommDialog delDialog;
    private TraceBean data;
    private MarkerBean curChooseMarker;
    private AllBean maxSpeedBean;
    private String shareUrl = "http://203.0.113.10/wx/imprint.html?markId=MARK_ID&imei=DEVICE_IMEI&token=YOUR_TOKEN&upid=USER_ID";
    /**
     * One handler for back, edit, delete, share and the two play buttons; playing takes two
     * presses: iv_play switches the layout to full-screen replay mode and iv_plays then starts or
     * resumes the run.
     */
    @OnClick({R.id.ivBack, R.id.iv_editimprint, R.id.ivdelimprint, R.id.iv_play, R.id.ll_share, R.id.iv_plays})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onLeftClick();
                break;
            case R.id.iv_play:
                // With no trace points loaded there is nothing to play, so the screen stays in
                // preview mode.
                if(mMarkerLatLngList.size()==0)return;
                    map_layout.setVisibility(View.GONE);
                    ll_editdel.setVisibility(View.GONE);
                    tv_title.setVisibility(View.GONE);
                    mapBoxViews.setVisibility(View.GONE);
                mapBoxView.setVisibility(View.VISIBLE);
                    iv_plays.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_plays:
                // isPlayed starts true, so the first press builds a new run through
                // dealMoveTraject. If a run was stopped by back or onPause before finishing,
                // isPlayed is still false and the existing overlay resumes from where it stopped.
                // After a completed run, isPlayed is true again and the run restarts from the
                // first point.
                if (!isPlayed&&movingPointOverlay!=null&& !movingPointOverlay.isMovingStatus()) {
                    movingPointOverlay.startSmoothMove();
                } else {
                    dealMoveTraject(1.0f);
                }
                iv_plays.setVisibility(View.GONE);
                break;
            case R.id.iv_editimprint:
                // A visible no-points panel means the imprint has no point entries, so the
                // picture-free editor gets the full detail bean and the picture editor gets the
                // list bean otherwise; both use request code 100, which onActivityResult answers
                // with refreshData.
                if (ll_nopointremark.getVisibility() == View.VISIBLE) {
                    Bundle bundles = new Bundle();
                    bundles.putSerializable("imprintBean", mImprintDetailBean);
                    UIUtils.startActivityForResult(this, GenerateImprintNoPicEditAct.class, bundles, 100);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imprintBean", imprintBean);
                    UIUtils.startActivityForResult(this, GenerateMineImprintEditAct.class, bundle, 100);
                }
                break;
            case R.id.ivdelimprint:
                showDelDialog();
                break;
            case R.id.ll_share:
                // Sharing needs both the loaded detail and the user info delivered to
                // onShowUserInfoEvent; if either is missing the click does nothing.
                if (mImprintDetailBean == null) {
                    return;
                }
                if (userInfo == null)return;
                String shareTiltle = mImprintDetailBean.title;
                String shareName = userInfo.getNickName();
                String shareDesc = "机车游侠 I " + mImprintDetailBean.title+"\n"+shareName;
                LogUtil.e("trace","userInfo=="+userInfo.toString());
                String shareUrl = "http://share.example/imprint.html?markId=" + imprintBean.id + "&imei=" + mImprintDetailBean.deviceNo + "&token=" + UserUtils.getInstance().getUserToken() + "&upid=" + mImprintDetailBean.upid + "&deviceNo=" + mImprintDetailBean.deviceNo;
                ShareUtils.shareWithDialog(true, shareTiltle, shareDesc, "http://api.example:8080/"+mImprintDetailBean.coverImg, shareName, shareUrl, 2, new ShareUtils.OnResultListener() {
                    @Override
                    public void onShareResult(ShareInfo shareInfo) {
                        // Only share type 2 is recorded; the WEIXIN platform is sent as "1" and
                        // any other platform as "2".
                        if (shareInfo.shareType == 2) {//好友印记
                            presenter.shareRecordSave(shareInfo.plaform == SHARE_MEDIA.WEIXIN ? "1" : "2", shareInfo.shareType);
                        }

                    }
                });

                break;
        }
    }

    @Override
    public void onLeftClick() {
        // A hidden ll_editdel marks full-screen replay mode, which iv_play sets. Back then
        // restores the preview layout and stops any running move instead of leaving; only a back
        // from preview mode finishes the activity.
        if (ll_editdel.getVisibility() == View.GONE) {
            map_layout.setVisibility(View.VISIBLE);
            ll_editdel.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            mapBoxViews.setVisibility(View.VISIBLE);
            mapBoxView.setVisibility(View.GONE);
            iv_plays.setVisibility(View.GONE);
            if (movingPointOverlay != null)
                movingPointOverlay.stopMove();
        } else {
            finish();
        }

    }
    @Override
    public void onBackPressedSupport() {
        onLeftClick();
    }

    /**
     * Same recording rule as the share dialog callback in onClickView, for share results delivered
     * on bus channel 1.
     */
    @Bus(1)
    public void shareCallBack(ShareInfo shareInfo) {
        if (shareInfo.shareType == 2) {//好友印记
            presenter.shareRecordSave(shareInfo.plaform == SHARE_MEDIA.WEIXIN ? "1" : "2", shareInfo.shareType);

        }
    }

    @Override
    public void onShareCallBack(BaseResponse baseResponse) {
        RxToast.showToastShort(baseResponse.data + "");
    }

    @Override
    public void onShowUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request code 100, the two edit screens, reloads the data; a
        // cancelled edit leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    refreshData();
                    break;
            }
        }
    }

    /**
     *处理播放印迹轨迹
     */

    void dealMoveTraject(float percent) {
        // An empty position list, or no polyline built yet by onShowTraceEvent, means no trace has
        // been loaded to replay; percent is passed through to the duration calculation.
        if (mLatLngList == null || mLatLngList.size() == 0)
            return;
        if (mPolyline == null) {
            RxToast.showToastShort("请先设置路线");
            return;
        }
        initMoveMarker(percent);
    }

    /**
     * Projects the four screen corners onto mAMap and rebuilds a fully transparent polygon from
     * them as a visible-region test. The variable names cross over, but the points are added as
     * bottom-left, top-left, top-right and bottom-right, which closes a rectangle. While a run is
     * moving and the car lies outside that region, both maps recenter on the car.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        int screenHeight = DeviceUtils.getScreenHeight();
        Point nearLeft = new Point(0, 0);
        Point nearRight = new Point(DeviceUtils.getScreenWidth(), 0);
        Point farLeft = new Point(0, screenHeight);
        Point farRight = new Point(DeviceUtils.getScreenWidth(), screenHeight);
        LatLng farLeftLatLng = mAMap.getProjection().fromScreenLocation(nearLeft);
        LatLng farRightLatLng = mAMap.getProjection().fromScreenLocation(nearRight);
        LatLng nearLeftLatLng = mAMap.getProjection().fromScreenLocation(farLeft);
        LatLng nearRightLatLng = mAMap.getProjection().fromScreenLocation(farRight);
        Log.e("trace", "onCameraChangeFinish222..." + "farLeft.." + farLeftLatLng + "===farRight=" + farRightLatLng + "==nearLeft==" + nearLeftLatLng + "==nearRight==" + nearRightLatLng);
        // Removes the previous test polygon, so only one ever sits on the map.
        if (polygon != null) {
            polygon.remove();
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.add(nearLeftLatLng);
        polygonOptions.add(farLeftLatLng);
        polygonOptions.add(farRightLatLng);
        polygonOptions.add(nearRightLatLng);
        polygon = mAMap.addPolygon(polygonOptions.strokeWidth(4).strokeColor(Color.argb(0, 144, 107, 255))
                .fillColor(Color.argb(0, 144, 107, 255)));
        if (movingPointOverlay != null && movingPointOverlay.isMovingStatus() && playMarker != null && !polygon.contains(playMarker.getPosition())) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
            mAMaps.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
        }
    }

    /**
     * Tears down the current overlay and detaches its listener; this runs before a new overlay is
     * built, when a run reaches its end, and on destroy.
     */
    void resetMovingPointOverlay() {
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
            movingPointOverlay.stopMove();
            movingPointOverlay.removeMarker();
            movingPointOverlay.setMoveListener(null);
        }
    }

    private CustomMovingPointOverlay movingPointOverlay;

    /**
     * Clears mAMap, which drops the full route drawn by onShowTraceEvent, so replay redraws the
     * route piece by piece behind the car. Precondition: the trace is non-empty, which
     * dealMoveTraject checks; the start marker list then has at least its first entry. The run
     * duration comes from percent and the overlay's total distance.
     */
    private void initMoveMarker(float percent) {
        isPlayed=false;
        mAMap.clear();
        mHasInitMoveMaker = true;
        mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(0));

        if (playMarker != null) {
            playMarker.setPosition(mLatLngList.get(0));
        }
        resetMovingPointOverlay();
        playMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.locomotive_car))
                .anchor(0.5f, 0.5f));
        movingPointOverlay = new CustomMovingPointOverlay(mAMap, playMarker);
        movingPointOverlay.setPoints(mLatLngList);
        movingPointOverlay.setWaitDrawBooleans(mWaitDrawBooleans);
        movingPointOverlay.setTotalDuration(mMarkerUtils.getDuration(percent, movingPointOverlay.getTotalDistance()));
        // Reusable buffers for the short segment drawn on each move callback; every callback
        // clears them and starts with the last drawn point and color, so consecutive segments join
        // without gaps.
        List<LatLng> latLngs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Seeds that join point and color with the first route point before the first callback.
        if (mLatLngList.size() > 0) {
            mLatLngRealLast = mLatLngList.get(0);
            mColorLast = mColors.get(0);
        }
        movingPointOverlay.setMoveListener(new CustomMovingPointOverlay.MoveListener() {
            @Override
            public void move(double distance, int index, float percent, boolean newPoint, int dNCount) {
                // Map and view changes are posted to the UI thread.
                runOnUiThread(() -> {
                    latLngs.clear();
                    colors.clear();
                    latLngs.add(mLatLngRealLast);
                    colors.add(mColorLast);
                    if (newPoint) {
                        // dNCount is the number of points passed since the last callback. When it
                        // is above one, each point from mLastIndex+1 to mLastIndex+dNCount is
                        // added, bounded by the list size. For example, with mLastIndex 4 and
                        // dNCount 3, points 5, 6 and 7 are drawn; if 5 and 7 carry imprints, their
                        // photos are merged and the imprint marker goes at 7, the last imprint
                        // point passed.
                        if (dNCount > 1) {
                            int tempIndex = mLastIndex;
                            List<LocalMedia> tempData = new ArrayList<>();
                            //一次越过多个点时，依次补上经过的路线点
                            for (int i = 1; i <= dNCount; i++) {
                                int newIndex = mLastIndex + i;
                                if (newIndex < mLatLngList.size()) {
                                    latLngs.add(mLatLngList.get(newIndex));
                                    colors.add(mColors.get(newIndex));
                                    if (mMarkerLatLngList.get(newIndex).isExistImprint) {
                                        tempIndex = newIndex;
                                        LogUtil.e("tracedealPicWheel", "存在印记图片ha...111=" + newIndex + " count= " + dNCount);

                                        tempData.addAll(mMarkerLatLngList.get(newIndex).getPointImgList());
                                    }
                                }
                            }
                            // dealPicWheel returns at once on an empty list, so the car does not
                            // pause when none of the passed points had an imprint.
                            dealPicWheel(tempIndex, tempData);
                        } else {
                            latLngs.add(mLatLngList.get(
                                    index));
                            colors.add(mColors.get(index));
                            Log.w("lzTest22", "  实时移动 move  STOP  index：" + index + "   此时partPercent：" + percent);
                            if (mMarkerLatLngList.get(index).isExistImprint) {
                                LogUtil.e("tracedealPicWheel", "存在印记图片o...222=" + index);
                                //stop时没有要滚动的路线要成块添加，直接更新印记
                                dealPicWheel(index, mMarkerLatLngList.get(index).getPointImgList());
                            }
                        }
                    }
                    // A positive percent means the car is between point index and index+1, so a
                    // point at that fraction is added and its color is blended between the two
                    // point colors. Example: latitudes 30.0 and 30.001 at percent 0.25 give
                    // 30.00025 after six-decimal rounding. This relies on index+1 being a valid
                    // index whenever percent is positive.
                    if (percent > 0) {

                        LatLng latLng1 = mLatLngList.get(index);
                        LatLng latLng2 = mLatLngList.get(index + 1);
                        double latAdd = latLng1.
                                latitude + format6((latLng2.latitude - latLng1.latitude) * percent);
                        double lngAdd = latLng1.
                                longitude + format6((latLng2.longitude - latLng1.longitude) * percent);
                        LatLng point = new LatLng(latAdd, lngAdd);
                        latLngs.add(point);
                        Integer stColor = mColors.get(index);
                        Integer endColor = mColors.get(index + 1);
                        int color = ColorUtils.blendARGB(stColor, endColor, percent);
                        colors.add(color);
                    }
                    Log.e("lzTest22", "  实时移动 move    index：" + index);
                    // A distance of 0 marks the end of the route. The car is hidden, the status
                    // becomes finished, the end marker is drawn, the last segment is closed to the
                    // final point, the overlay is torn down and the preview layout comes back.
                    // isPlayed is set so the next iv_plays press starts a new run.
                    if (distance == 0) {
                        playMarker.hideInfoWindow();
                        playMarker.setVisible(false);
                        mMarkerStatus = FINISH_STATUS;
                        if (mStartAndStopMarkerList != null && mStartAndStopMarkerList.size() > 0) {
                            mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(mStartAndStopMarkerList.size() - 1));
                        }
                        //画出最后一条折线
                        latLngs.add(mLatLngList.get(mLatLngList.size() - 1));
                        colors.add(mColors.get(mColors.size() - 1));
                        resetMovingPointOverlay();
                        Log.e("lzTest22", "  实时移动 move  last   index：" + (mLatLngList.size() - 1));
                        map_layout.setVisibility(View.VISIBLE);
                        ll_editdel.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.VISIBLE);
                        mapBoxViews.setVisibility(View.VISIBLE);
                        mapBoxView.setVisibility(View.GONE);
                        iv_plays.setVisibility(View.GONE);
                        isPlayed=true;
                    }
                    // Each callback adds its own short gradient polyline, so the replayed route is
                    // a chain of these pieces.
                    mAMap.addPolyline(new PolylineOptions().addAll(latLngs).useGradient(true)
                            .width(10).colorValues(colors));

                    // Stores the last drawn point, color and index; the next callback starts its
                    // segment from them and counts passed points from mLastIndex.
                    mLatLngRealLast = latLngs.get(latLngs.size() - 1);
                    mColorLast = colors.get(colors.size() - 1);
                    mLastIndex = index;
                    // Same visible-region polygon as in onCameraChangeFinish, rebuilt on every
                    // step. When the car is outside it, mAMap pans (changeLatLng keeps the zoom)
                    // to the position of trace point index rather than to the interpolated car
                    // position.
                    int screenHeight = DeviceUtils.getScreenHeight();
                    Point nearLeft = new Point(0, 0);
                    Point nearRight = new Point(DeviceUtils.getScreenWidth(), 0);
                    Point farLeft = new Point(0, screenHeight);
                    Point farRight = new Point(DeviceUtils.getScreenWidth(), screenHeight);
                    LatLng farLeftLatLng = mAMap.getProjection().fromScreenLocation(nearLeft);
                    LatLng farRightLatLng = mAMap.getProjection().fromScreenLocation(nearRight);
                    LatLng nearLeftLatLng = mAMap.getProjection().fromScreenLocation(farLeft);
                    LatLng nearRightLatLng = mAMap.getProjection().fromScreenLocation(farRight);
                    if (polygon != null) {
                        polygon.remove();
                    }
                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.add(nearLeftLatLng);
                    polygonOptions.add(farLeftLatLng);
                    polygonOptions.add(farRightLatLng);
                    polygonOptions.add(nearRightLatLng);
                    polygon = mAMap.addPolygon(polygonOptions.strokeWidth(4).strokeColor(Color.argb(0, 144, 107, 255))
                            .fillColor(Color.argb(0, 144, 107, 255)));
                    Log.d("playMarker.getpos", "run: ");
                    if(polygon!=null&&!polygon.contains(playMarker.getPosition())) {
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mMarkerLatLngList.get(index).getLatLng()));
                    }

                });
            }
        });
        // The run starts immediately; MOVE_STATUS is what lets onPause stop it.
        movingPointOverlay.startSmoothMove();
        mMarkerStatus = MOVE_STATUS;
    }

    /**
     * Stops the car, places the imprint marker at the point, opens the photo preview over
     * mapBoxView, and schedules a restart after 1200 ms per photo, so three photos give a 3600 ms
     * pause. An empty or null list does nothing. mDisposable holds only the most recent timer,
     * which onDestroy disposes.
     */
    private void dealPicWheel(int index, List<LocalMedia> pointImgList) {

        if (pointImgList == null || pointImgList.size() == 0) return;
        LogUtil.e("tracedealPicWheel", "dealPicWheel...pointImgList..." + pointImgList.size() + "==move==" + movingPointOverlay.isMovingStatus());
        if (movingPointOverlay.isMovingStatus()) {
            movingPointOverlay.stopMove();
        }
        mMarkerUtils.addImprintListInPoint(this, mMarkerLatLngList.get(index).getLatLng(), mMarkerLatLngList.get(index).imprintList);
        PictureSelector.create(this).externalPicturePreview(0, pointImgList, true, mapBoxView);
        mDisposable = Observable.timer((pointImgList.size()) * 1200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    LogUtil.e("tracedealPicWheel", "dealPicWheel...重新开始播报...");
                    movingPointOverlay.startSmoothMove();
                });
    }

    /**
     * Replay status values held in mMarkerStatus: initMoveMarker sets MOVE_STATUS, the end of the
     * route sets FINISH_STATUS, and onPause is the only reader.
     */
    private static final int START_STATUS = 0;

    /**
     *轨迹点位移中
     */
    private static final int MOVE_STATUS = 1;

    /**
     *轨迹点暂停            当前没用
     */
    private static final int PAUSE_STATUS = 2;

    /**
     *轨迹点完成
     */
    private static final int FINISH_STATUS = 3;

    private int mMarkerStatus = START_STATUS;
    private Marker marker;
    private Marker playMarker;
    private boolean mHasInitMoveMaker;
    /**
     * Index 0 is the start marker and the last entry is the end marker when the trace has two or
     * more points; a single-point trace yields only the start entry.
     */
    private List<MarkerBean> mStartAndStopMarkerList = new ArrayList<>();
    private List<MarkerBean> mImprintMarkerList = new ArrayList<>();
    private List<MarkerBean> mStopLatLngList = new ArrayList<>();
    /**
     * mMarkerLatLngList, mLatLngList and mColors are parallel: index i in each describes trace
     * point i. The move listener indexes all three with the same index, so they must be rebuilt
     * together.
     */
    private List<MarkerBean> mMarkerLatLngList = new ArrayList<>();
    private List<LatLng> mLatLngList = new ArrayList<>();
    private List<Integer> tempStops = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private PolylineOptions mPolyline;
    private boolean isLoadMap=true;
    private ImprintMapUtils mMarkerUtils, mMarkerUtilsx;
    /**
     * 当前要添加的舞台层渐变折线的最后一个位置信息
     */
    private LatLng mLatLngRealLast;
    /**
     * 当前要添加的舞台层渐变折线的最后一个颜色
     */
    private int mColorLast;

    /**
     * 上一次移动到的轨迹点索引
     */
    private int mLastIndex;
    /**
     * One flag per trace point, all set true in onShowTraceEvent and handed to the overlay.
     */
    private boolean[] mWaitDrawBooleans;
    private Polygon polygon;
    private Disposable mDisposable;
    /**
     * True before any run and after a run completes; initMoveMarker sets it false for a run in
     * progress or stopped early.
     */
    boolean isPlayed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_imprint_detail;
    }

    @Override
    protected void initEvent() {
        // Sizes the top spacer to the status bar height, and gives both the preview map and the
        // content panel one third of the screen height.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) view.getLayoutParams();
        ps.height = DeviceUtils.getStatusBarHeight(this);
        view.setLayoutParams(ps);
        FrameLayout.LayoutParams baseLayout = (FrameLayout.LayoutParams) mapBoxViews.getLayoutParams();
        baseLayout.height = ScreenUtils.heightPixels(this) / 3;
        mapBoxViews.setLayoutParams(baseLayout);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        param.height = ScreenUtils.heightPixels(this) / 3;
        rl_content.setLayoutParams(param);
        imprintBean = (ImprintBean) getIntent().getSerializableExtra("imprintBean");
        initMap();
        initAdapter();
        // presenter is assigned in createPresenter; without it no detail or user info request is
        // made.
        if (presenter == null) {
            return;
        }
        if (imprintBean != null) {
            presenter.getImprintDetail(imprintBean.id);
        }
        // User info is fetched only when it is missing or has an empty nickname; it arrives in
        // onShowUserInfoEvent and sharing depends on it.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getNickName())) {
            presenter.getUserInfo();
        }
    }

    /**
     * Configures the two maps: mAMap keeps gestures but has no zoom buttons or rotation, while
     * mAMaps is satellite with all gestures off so it acts as a static preview. Each map gets its
     * own ImprintMapUtils for markers.
     */
    private void initMap() {
        mAMap = mapBoxView.getMapView().getMap();
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setRotateGesturesEnabled(false);
        mAMap.setMyLocationEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        mMarkerUtils = new ImprintMapUtils(mAMap);

        mAMaps = mapBoxViews.getMapView().getMap();
        mAMaps.setMapType(AMap.MAP_TYPE_SATELLITE);
        mAMaps.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
        UiSettings uiSettings1 = mAMaps.getUiSettings();
        uiSettings1.setZoomControlsEnabled(false);
        uiSettings1.setGestureScaleByMapCenter(false);
        uiSettings1.setRotateGesturesEnabled(false);
        uiSettings1.setAllGesturesEnabled(false);
        uiSettings1.setLogoBottomMargin(-50);//隐藏Logo

        mAMaps.setMyLocationEnabled(false);
        mAMaps.setOnMapLoadedListener(this);
        mMarkerUtilsx = new ImprintMapUtils(mAMaps);
    }

    /**
     * Each row shows the entry's address and time, its text and a nested picture list. Tapping a
     * thumbnail previews that position from a list of full image URLs, while the thumbnail itself
     * loads item.url as given.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_mineimprint.setLayoutManager(layoutManager);
        mAdapter = new BaseGuideAdapter<MarkDetailList, BaseViewHolder>(R.layout.adapter_mine_imprintdetail) {

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, MarkDetailList markDetailList) {

                ExtraVerticalView tvName = helper.getView(R.id.evvName);
                tvName.setTopText(markDetailList.address);
                tvName.setBottomText(markDetailList.getMarkTime());

                helper.setText(R.id.tv_content, markDetailList.content);
                //显示图片

                List<LocalMedia> selectList = new ArrayList<>();
                // Builds the preview list by prefixing each image url with the server base;
                // imgList must not be null.
                for (int i = 0; i < markDetailList.imgList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath("http://api.example:8080/" + markDetailList.imgList.get(i).url);
                    selectList.add(media);
                }
                tempAllPicList.add(selectList);
                // The text block is hidden when the entry has no content.
                helper.setVisible(R.id.content_ll, !TextUtils.isEmpty(markDetailList.content));

                RecyclerView rvImgs = helper.getView(R.id.adapter_mineimprint);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ImprintDetailAct.this);
                rvImgs.setLayoutManager(layoutManager);
                //设置适配器

                BaseGuideAdapter<ImgList, BaseViewHolder> imgmAdapter =
                        new BaseGuideAdapter<ImgList, BaseViewHolder>(R.layout.adapter_mine_imprintdetail_item) {

                            @SuppressLint("ResourceAsColor")
                            @Override
                            protected void convert(BaseViewHolder helper, ImgList item) {
                                ImageView iv_head = helper.getView(R.id.iv_imprintpic);
                                GlideUtils.loadPicHttp(item.url, iv_head, R.mipmap.icon_home_imprint_empty);
                                helper.getView(R.id.fl_viewpic).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PictureSelector.create(ImprintDetailAct.this)
                                                .externalPicturePreview(helper.getAdapterPosition(), selectList);
                                    }
                                });
                            }

                            @Override
                            protected ViewGroup.LayoutParams getLceLayoutParams() {
                                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }

                            @Override
                            public void initEmpty(TextView view) {

                            }
                        };
                imgmAdapter.bindToRecyclerView(rvImgs);
                imgmAdapter.setNewData(markDetailList.imgList);
                // Every row bind hides the loading dialog.
                LoadingDialog.get().hideLoading();
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView view) {
            }
        };
        mAdapter.bindToRecyclerView(rcv_mineimprint);
    }

    @NonNull
    @Override
    public ImprintTrajectPresenter createPresenter() {
        presenter = new ImprintTrajectPresenter();
        return presenter;
    }

    @Override
    public void onShowImprintDetail(ImprintDetailBean imprintDetailBean) {
        // A null detail is ignored and the trace is not requested.
        if (imprintDetailBean == null) return;
        mImprintDetailBean = imprintDetailBean;

        mImprintData.clear();
        // The adapter keeps the original list while mImprintData gets a copy, because
        // onShowTraceEvent removes matched entries from the copy.
        mImprintData.addAll(imprintDetailBean.markDetailVoList);
        mAdapter.setNewData(imprintDetailBean.markDetailVoList);
        updateImprintDetail(imprintDetailBean);
        if (mImprintData.size() == 0) {
            ll_nopointremark.setVisibility(View.VISIBLE);
            tv_nopointContent.setText(imprintDetailBean.remark);
        } else {
            ll_nopointremark.setVisibility(View.GONE);
        }

        // A upid of "0" or an empty deviceNo falls back to the user's home device. An exception in
        // either step, including a null upid, is only printed, and the trace is still requested
        // with whatever values are set.
        try {
            if (mImprintDetailBean.upid.equals("0"))
                mImprintDetailBean.upid = UserUtils.getInstance().getUserHomeDevice().UPID;

            if (TextUtils.isEmpty(mImprintDetailBean.deviceNo))
                mImprintDetailBean.deviceNo = UserUtils.getInstance().getUserHomeDevice().IMEI;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The trace is requested only after the detail has been stored, so mImprintData is filled
        // before onShowTraceEvent matches points against it.
        presenter.getTrace(imprintDetailBean.deviceNo, imprintBean.startTime, imprintBean.endTime, UserUtils.getInstance().getUserToken(), imprintDetailBean.upid);
    }

    private void refreshData() {
        if (presenter == null) return;
        // No reload happens while HomeFraNew.curDeviceImei is empty.
        if (TextUtils.isEmpty(HomeFraNew.curDeviceImei)) {
            return;
        }
        // the trace is reloaded from onShowImprintDetail, once the points are in
        if (imprintBean != null) {
            presenter.getImprintDetail(imprintBean.id);
        }
    }

    @Override
    public void onDelImprintEvent(BaseResponse baseResponse) {
        // Returns RESULT_OK so the caller knows the imprint was deleted, then closes.
        RxToast.showToastShort("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onShowTraceEvent(TraceBean data) {
        // Every per-trace list and both maps are cleared first, so a reload from refreshData
        // replaces the previous trace instead of adding to it.
        this.data=data;
        mStartAndStopMarkerList.clear();
        mStopLatLngList.clear();
        mLatLngList.clear();
        mMarkerLatLngList.clear();
        mImprintMarkerList.clear();
        tempStops.clear();
        mAMap.clear();
        mAMaps.clear();
        if (data != null) {
            List<AllBean> all = data.all;
            // 每个轨迹点是否等待画线
            mWaitDrawBooleans = new boolean[all.size()];

            // Each point becomes a MarkerBean. The first point is the start, the last is the end,
            // and only interior points flagged as stops get stop markers. A point also becomes an
            // imprint marker when its time matches an imprint entry.
            for (int j = 0; j < all.size(); j++) {
                MarkerBean markerBean = new MarkerBean(all.get(j).lat, all.get(j).lng, all.get(j).time);
                if (j == 0) {
                    markerBean.setIsStartMarker(true);
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(0).lat, all.get(0).lng, R.mipmap.icon_map_start, all.get(0).time));
                } else if (j == all.size() - 1) {
                    markerBean.setIsEndMarker(true);
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(j).lat, all.get(j).lng, R.mipmap.icon_map_end, all.get(j).time));
                }

                if (j != 0 && j != all.size() - 1&&all.get(j).isStop()) {
                    Log.e("trace", "stop..." + j + "==latlng==" + all.get(j).getLatLng());
                    tempStops.add(j);
                    markerBean.setMarker(R.mipmap.icon_stop);
                    markerBean.setStop(true);
                    mStopLatLngList.add(new MarkerBean(all.get(j).lat, all.get(j).lng, R.mipmap.icon_stop, all.get(j).time));
                    Log.e("lzTest22", "  要暂停的脚标是  j：" + j);
                }

                //匹配印记
                int i = getImprintListByPoint(mImprintData, all.get(j).time);
                //存在该位置印记
                if (i != -1) {
                    LogUtil.e("trace", "该轨迹点存在印记^^^" + all.get(j).time);
                    markerBean.isExistImprint = true;
                    markerBean.imprintList = mImprintData.get(i).imgList;
                    LogUtil.e("trace", "mImprintData1111^^>" + mImprintData.size() + "^^^imprintPosition^^" + i);
                    mImprintData.remove(i);
                    LogUtil.e("trace", "mImprintData2222^^>" + mImprintData.size());
                    mImprintMarkerList.add(markerBean);
                }
                // The speed color becomes this point's color in the gradient route.
                markerBean.setSpeed(all.get(j).getSpeedColor());
                mMarkerLatLngList.add(markerBean);
                mWaitDrawBooleans[j] = true;

            }

            if (all != null && !all.isEmpty()) {
                startTime.setText(all.get(0).time);
                endTime.setText(all.get(all.size() - 1).time);
                // Start and end addresses are filled later by asynchronous reverse geocoding; the
                // times are set right away.
                getAddressByLatLonPoint(startAddress, new LatLonPoint(all.get(0).lat, all.get(0).lng));
                getAddressByLatLonPoint(endAddress, new LatLonPoint(all.get(all.size() - 1).lat, all.get(all.size() - 1).lng));
            }

            if (data.other != null) {
                otherData0.setText(TextUtils.isEmpty(data.other.drivetime) ? "" : data.other.drivetime);
                otherData1.setText(TextUtils.isEmpty(data.other.miles) ? "" : data.other.miles);
                otherData2.setText(TextUtils.isEmpty(data.other.avg_speed) ? "" : data.other.avg_speed);
                otherData3.setText(TextUtils.isEmpty(data.other.max_speed) ? "" : data.other.max_speed);
            }
        }

        Log.e("lzTest22", "  mMarkerLatLngList size  ：" + mMarkerLatLngList.size());
        Log.e("trace", "tempStops..." + tempStops.toString());

        Log.e("trace", "添加数据之前...mMarkerLatLngList.size：" + mMarkerLatLngList.size());

        // Positions and colors are rebuilt from mMarkerLatLngList in the same order, which keeps
        // the three lists index-aligned.
        mLatLngList.clear();
        mColors.clear();
        for (MarkerBean markerBean : mMarkerLatLngList) {
            mLatLngList.add(new LatLng(markerBean.getLat(), markerBean.getLng()));
            mColors.add(markerBean.getSpeed());
        }

        // mPolyline stays stored because dealMoveTraject treats it as proof that a trace was
        // loaded; the same options draw the full route on both maps.
        mPolyline = new PolylineOptions();
        mPolyline.addAll(mLatLngList).width(10).colorValues(mColors).visible(true).useGradient(true);
        mAMap.addPolyline(mPolyline);
        mAMaps.addPolyline(mPolyline);
        if (mLatLngList != null && mLatLngList.size() > 0) {
            // 缩放两个地图以显示整条轨迹
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (int z = 0; z < mLatLngList.size(); z++) {
                b.include(mLatLngList.get(z));
            }
            // Fits every trace point into view on both maps with 100 px padding.
            mAMaps.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));

        }
        if (mStartAndStopMarkerList.size() > 0) {
            //绘制起点、终点标记
            mMarkerUtilsx.addMarkersFromResource(mStartAndStopMarkerList);
            mMarkerUtils.addMarkersFromResource(mStartAndStopMarkerList);
        }
        if (mImprintMarkerList.size() > 0) {
            mMarkerUtilsx.addMarkersFromResource2(mImprintMarkerList);
            mMarkerUtils.addMarkersFromResource2(mImprintMarkerList);
        }

    }

    /**
     * Linear search that returns the first entry whose markTime equals time, or -1 when there is
     * none or the list is null; TextUtils.equals also treats two nulls as equal.
     */
    private int getImprintListByPoint(List<MarkDetailList> mImprintData, String time) {
        if (mImprintData == null) return -1;

        for (int i = 0; i < mImprintData.size(); i++) {
            if (TextUtils.equals(time, mImprintData.get(i).markTime)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onNoTraject() {
        iv_editimprint.setVisibility(View.GONE);
        ivdelimprint.setVisibility(View.GONE);
    }

    @Override
    protected boolean isLocation() {
        return false;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onSingleLocateFinish() {
    }

    @Override
    public void onMyLocationChange(Location location) {

    }


    /**
     * The author row is hidden for the user's own imprint and shows the author's name and avatar
     * otherwise.
     */
    private void updateImprintDetail(ImprintDetailBean imprintDetailBean) {
        tv_imprinttitle.setText(imprintDetailBean.title);
        tv_imprinttime.setText(imprintDetailBean.getUpdatedDate());
        if (TextUtils.equals(UserUtils.getInstance().getUserId(), imprintDetailBean.userId)) {
            ll_impriner.setVisibility(View.GONE);
        } else {
            ll_impriner.setVisibility(View.VISIBLE);
            //显示图片
            tv_nickname.setText(imprintDetailBean.userName);
            GlideUtils.loadPicHttp(imprintDetailBean.userAvar, civAvar, R.mipmap.ic_launcher);
        }
    }

    @NonNull
    @Override
    protected MapBoxView getMapBoxView() {
        return mapBoxView;
    }

    @NonNull
    @Override
    protected MapBoxView getMapBoxViews() {
        return mapBoxViews;
    }

    @Override
    protected String getLocationAvatar() {
        return "";
    }

    /**
     * Confirming deletes by imprintBean.id; success arrives in onDelImprintEvent.
     */
    public void showDelDialog() {
        delDialog = new CommDialog.Builder(this)
                .setTitle("确认删除印记吗？")
                .setContentText("")
                .setCancle(v -> delDialog.dismiss())
                .setConfirm(v -> {
                    delDialog.dismiss();
                    presenter.delImprint(imprintBean.id);

                }).create();
        delDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending photo timer keeps it from restarting the car after the screen is
        // gone.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        resetMovingPointOverlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("tracedealPicWheel", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a run in MOVE_STATUS is stopped; a finished run has FINISH_STATUS and is left
        // alone.
        if(movingPointOverlay!=null&&mMarkerStatus==MOVE_STATUS)
            movingPointOverlay.stopMove();

    }

    /**
     * Rounds half-up to six decimal places, e.g. 0.00012345678 becomes 0.000123; it is used for
     * the interpolated replay offsets.
     */
    private double format6(double cal) {
        BigDecimal b = new BigDecimal(cal);
        return b.setScale(6, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * Reverse-geocodes the point within a 200 m radius and, when a result arrives, writes
     * province, city and district separated by two spaces into tv; a null result leaves tv
     * unchanged.
     */
    private void getAddressByLatLonPoint(TextView tv, final LatLonPoint latLonPoint) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result == null || result.getRegeocodeAddress() == null) return;
                String mAddressText = result.getRegeocodeAddress().getProvince() + "  " +
                        result.getRegeocodeAddress().getCity() + "  " + result.getRegeocodeAddress().getDistrict();
                tv.setText(TextUtils.isEmpty(mAddressText) ? "" : mAddressText);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }
}
