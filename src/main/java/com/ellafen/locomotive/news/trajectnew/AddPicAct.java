/*
 * Lets the user attach gallery photos to a point on a recorded trace, either a new point picked by
 * tapping near the line or an existing imprint marker. Once the map has loaded, dealData draws the
 * stored trace as a speed-coloured gradient polyline with start and end markers. In edit mode it
 * also draws the imprints passed in the intent and deducts their images from the 20-photo
 * allowance. A tap or a marker click sets curChooseMarker and opens the picker, and picked images
 * go to the presenter for upload. uploadImgsEvent then attaches the returned names to
 * curChooseMarker and either opens GenerateMineImprintAct or returns the marker as the result
 * before finishing.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.base.BaseMapAct;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.AddPicResultBean;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.news.homenew.present.AddPicPresenter;
import com.ellafen.locomotive.news.homenew.view.AddPicView;
import com.ellafen.locomotive.utils.TrajectMapUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.直接添加：将用户在轨迹图上单击位置作为图片印记位置
 * 2.在已存在图片印记处：选中现有印记，并在印记上增加图片
 */
public class AddPicAct extends BaseMapAct<AddPicView, AddPicPresenter> implements AddPicView {


  @BindView(R.id.iv_addpicguild)
  ImageView iv_addpicguild;
  @BindView(R.id.mapBoxView)
  MapBoxView mapBoxView;

  private AMap mAMap;
  AddPicPresenter presenter;

  private List<MarkDetailList> mImprintImageList;

  private List<LocalMedia> selectList;

  private List<MarkerBean> mImprintMarkerList = new ArrayList<>();
  /**
   * dealData lowers this by the image count of each imprint matched in edit mode, and
   * openChoosePinc passes it as the picker's maximum. Example: imprints holding 5 and 3 images
   * leave 12.
   */
  private int mPhotoNum = 20;//还可选择的最多图片数量，扣除已有印记中的图片
  /**
   * Set in onMarkerClick from the marker title and used as an index into mImprintMarkerList.
   */
  int curLatLngIndexInList = -1;//当前编辑点的index
  private AllBean maxSpeedBean;
  private List<MarkerBean> mStartAndStopMarkerList = new ArrayList<>();

  private List<MarkerBean> mStopLatLngList = new ArrayList<>();//暂停点
  private List<MarkerBean> mMarkerLatLngList = new ArrayList<>();//描点集合
  private List<LatLng> mLatLngList = new ArrayList<>();//划线点集合

  /**
   * 暂停点
   */
  List<Integer> tempStops = new ArrayList<>();

  private List<Integer> mColors = new ArrayList<>();

  private PolylineOptions mPolyline;
  private Marker marker;
  private TrajectMapUtils mapUtils;

  private boolean isLoadMap = true;
  private ArrayList<ImprintImgbean> uploadImgList = new ArrayList<>();
  AddPicBean addPicBean;
  private AddPicResultBean imprintBean;
  private boolean isEdit = false;//是否是编辑已有印记
  private MarkerBean curChooseMarker;
  private boolean[] mWaitDrawBooleans;//用于判断curpoint是否已绘制
  /**
   * True when the picker was opened from a marker click and false when it was opened from a map
   * tap. uploadImgsEvent uses it to decide between appending and replacing images, and sends it
   * back as isAddPicInExistPoint.
   */
  boolean isClickExistPoint;

  @Override
  public void onMapLoaded() {
    // Drawing waits for the map-loaded callback registered in initMap, so the polyline and the
    // bounds animation run against a ready map.
    dealData(UserUtils.getTraceJson());
  }

  @Override
  public void onMapClick(LatLng latLng) {
    LogUtil.e("xlee", "onMapClick .latLng==" + latLng.toString());
    checkExistPoint(latLng);
  }

  @Override
  public boolean onMarkerClick(Marker markerbean) {
    LatLng curMarkerLatLng = markerbean.getPosition();
    // The marker title is read as a decimal index into mImprintMarkerList, and a non-numeric title
    // makes parseInt throw NumberFormatException.
    curLatLngIndexInList = Integer.parseInt(markerbean.getTitle());
    curChooseMarker = mImprintMarkerList.get(curLatLngIndexInList);

    Log.e("xlee", "Marker被点击了..curMarkerLatLng==" + curMarkerLatLng.toString() + "==curLatLngIndexInList==" + curLatLngIndexInList);

    isClickExistPoint = true;
    openChoosePinc();//默认选中已有点
    return super.onMarkerClick(markerbean);
  }

  /**
   * 地图的点击事件
   */
  void checkExistPoint(LatLng latLng) {

    LogUtil.e("xlee", "当前点击点=curClickPoint==" + latLng.toString());
    //判断点击点是否是轨迹点附近
    curChooseMarker = this.getClosestApproachPoint(latLng);


    // The result is the nearest trace point within range.
    if (curChooseMarker != null) {
      LogUtil.e("xlee", "点击点是否在轨迹线上=curChooseMarker==" + curChooseMarker.getLatLng().toString());

      //解析经纬度
      String location = curChooseMarker.getLng() + "," + curChooseMarker.getLat();
      LogUtil.e("xlee", "解析的经纬度==location==" + location);
      presenter.latLngBatch(location);

      isClickExistPoint = false;
      openChoosePinc();//默认选中新增点
    }

  }

  void openChoosePinc() {
    // With no allowance left the picker is not opened, and only a toast is shown.
    if (mPhotoNum == 0) {
      RxToast.showToastShort("您最多选择20张照片");
    } else {
      PictureSelector.create(this)
          .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
          .maxSelectNum(mPhotoNum)// 最大图片选择数量 int
          .minSelectNum(1)// 最小选择数量 int
          .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
          .previewImage(true)// 是否可预览图片 true or false
          .previewVideo(false)// 是否可预览视频 true or false
          .enablePreviewAudio(false) // 是否可播放音频 true or false
          .isCamera(false)// 是否显示拍照按钮 true or false
          .enableCrop(false)// 是否裁剪 true or false
          .compress(false)// 是否压缩 true or false
          .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
          .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
          .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
          .isGif(false)// 是否显示gif图片 true or false
          .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
          .selectionMedia(selectList)// 是否传入已选图片
          .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
  }

  @Override
  protected void initEvent() {


    // The guide image appears only on the first visit, because the flag is cleared at once.
    if (UserUtils.getInstance().getIsFirstAddPic()) {
      iv_addpicguild.setVisibility(View.VISIBLE);
      UserUtils.getInstance().setIsFirstAddPic(false);
    } else {
      iv_addpicguild.setVisibility(View.GONE);
    }
    addPicBean = (AddPicBean) getIntent().getSerializableExtra("addPicBean");

    // A present imprintBean switches on edit mode. isEdit and mImprintImageList must be set here,
    // before onMapLoaded runs dealData, which reads both.
    imprintBean = (AddPicResultBean) getIntent().getSerializableExtra("imprintBean");
    if (imprintBean != null) {
      isEdit = true;
      mImprintImageList = imprintBean.getImprintImageList();
      LogUtil.e("xlee", "是编辑....initEvent==imprintBean==" + mImprintImageList.size());
    } else {
      isEdit = false;
      LogUtil.e("xlee", "不是编辑...");
    }

    initMap();

    if (presenter != null) {
      if (addPicBean != null) {
        LogUtil.e("xlee", "initEvent==addPicBean=" + addPicBean.toString() + "==isEdit==" + isEdit);
      }
    }

  }

  private void initMap() {
    mAMap = mapBoxView.getMapView().getMap();
    // This is only a starting zoom; dealData later fits the camera to the whole trace.
    mAMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
    UiSettings uiSettings = mAMap.getUiSettings();

    uiSettings.setZoomControlsEnabled(false);//取消右侧地图放大缩小按钮
    uiSettings.setGestureScaleByMapCenter(false);//禁止双指手势更改地图中心点

    uiSettings.setRotateGesturesEnabled(false);//禁止旋转地图
    mAMap.setMyLocationEnabled(false);
    mAMap.setOnMapLoadedListener(this);

    mAMap.setOnMarkerClickListener(this);

    // dealData uses mapUtils to draw the start, end and imprint markers.
    mapUtils = new TrajectMapUtils(mAMap);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves everything unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          // 图片选择结果回调
          selectList = PictureSelector.obtainMultipleResult(data);
          // The upload result arrives in uploadImgsEvent as a comma-separated name string.
          presenter.uploadImgs(selectList);
          break;
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (mAMap != null) {
      mAMap.clear();
    }
    super.onDestroy();
  }

  @Override
  public void onShowTraceEvent(TraceBean trace) {
  }


  @Override
  public void onSingleLocateFinish() {

  }

  @Override
  public void onNoTraject() {
  }

  @NonNull
  @Override
  public AddPicPresenter createPresenter() {
    presenter = new AddPicPresenter();

    return presenter;
  }


  /**
   * Rebuilds the marker lists from the trace, clearing them and the map first so that a repeated
   * call does not duplicate points or overlays.
   */
  private void dealData(TraceBean trj) {
    mStartAndStopMarkerList.clear();
    mStopLatLngList.clear();
    mLatLngList.clear();
    mMarkerLatLngList.clear();
    tempStops.clear();
    mAMap.clear();
    //画轨迹点标记
    if (trj != null) {
      List<AllBean> data = trj.all;
      // Holds one flag per trace point, each set to true in the loop below.
      mWaitDrawBooleans = new boolean[data.size()];

      for (int j = 0; j < data.size(); j++) {
        //存放所有轨迹点的集合
        MarkerBean tmpMarkerBean = new MarkerBean(data.get(j).lat, data.get(j).lng, data.get(j).time);
        //处理起点
        if (j == 0) {
          // Point 0 becomes the start marker and the last point the end marker. Because of the
          // else-if, a one-point trace gets only a start marker.
          tmpMarkerBean.setIsStartMarker(true);
          mStartAndStopMarkerList.add(new MarkerBean(data.get(0).lat, data.get(0).lng, R.mipmap.icon_map_start, data.get(0).time));
          //处理终点
        } else if (j == data.size() - 1) {
          tmpMarkerBean.setIsEndMarker(true);
          mStartAndStopMarkerList.add(new MarkerBean(data.get(j).lat, data.get(j).lng, R.mipmap.icon_map_end, data.get(j).time));
        }
        //处理中间暂停点跳过开始点和结束点
        if (j != 0 && j != (data.size() - 1)) {
          // Only interior points can be stops, so the first and last points never get a stop icon
          // even if flagged.
          if (data.get(j).isStop()) {
            Log.e("xlee", "stop..." + j + "==latlng==" + data.get(j).getLatLng());

            tempStops.add(j);
            tmpMarkerBean.setMarker(R.mipmap.icon_stop);
            tmpMarkerBean.setStop(true);
            mStopLatLngList.add(new MarkerBean(data.get(j).lat, data.get(j).lng, R.mipmap.icon_stop, data.get(j).time));
            Log.e("lzTest22", "  要暂停的脚标是  j：" + j);
          }
        }
        if (isEdit) {
          // Matches an imprint to this point by exact equality of the time strings. The matched
          // entry is then removed, so each imprint attaches to at most one point, the earliest
          // with that time.
          int imprintPosition = getImprintListByPoint(mImprintImageList, data.get(j).time);
          if (imprintPosition != -1) {
            LogUtil.e("xlee", "该轨迹点存在印记^^^" + data.get(j).time);
            tmpMarkerBean.isExistImprint = true;
            tmpMarkerBean.pointImgList = mImprintImageList.get(imprintPosition).pointImgList;
            LogUtil.e("xlee", "mImprintData1111^^>" + mImprintImageList.size() + "^^^imprintPosition^^" + imprintPosition);
            mImprintImageList.remove(imprintPosition);
            LogUtil.e("xlee", "mImprintData2222^^>" + mImprintImageList.size());
            // Example: a matched imprint with 4 images turns an allowance of 20 into 16.
            mPhotoNum -= tmpMarkerBean.pointImgList.size();
            mImprintMarkerList.add(tmpMarkerBean);
          }
        }
        //图片印记已处理完成
        tmpMarkerBean.setSpeed(data.get(j).getSpeedColor());
        mMarkerLatLngList.add(tmpMarkerBean);
        //默认轨迹点没画
        mWaitDrawBooleans[j] = true;
      }
    }

    Log.e("lzTest22", "  mMarkerLatLngList size  ：" + mMarkerLatLngList.size());

    Log.e("xlee", "tempStops..." + tempStops.toString());

    Log.e("xlee", "添加数据之前...mMarkerLatLngList.size：" + mMarkerLatLngList.size());
    mLatLngList.clear();
    mColors.clear();
    // Positions and colours are appended in the same order, so vertex i is drawn with colour i.
    for (MarkerBean pointBean : mMarkerLatLngList) {
      mLatLngList.add(new LatLng(pointBean.getLat(), pointBean.getLng()));
      mColors.add(pointBean.getSpeed());
    }

    mPolyline = new PolylineOptions();
    // With useGradient the colour blends between neighbouring vertices, and the line is 10 wide.
    mPolyline.addAll(mLatLngList)
        .width(10).colorValues(mColors).visible(true).useGradient(true);
    mAMap.addPolyline(mPolyline);
    //绘制起点、终点
    mapUtils.addMarkersFromResource(mStartAndStopMarkerList);

    //绘制印记
    if (mImprintMarkerList.size() > 0) {
      // The list is filled only in edit mode, so new imprints are not drawn here.
      mapUtils.addImprintList(this, mImprintMarkerList);
    }
    //默认全部显示轨迹范围
    if (mLatLngList != null && mLatLngList.size() > 0) {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (int i = 0; i < mLatLngList.size(); i++) {
        builder.include(mLatLngList.get(i));
      }
      // Fits the camera so that every trace point is visible, with 40 px of padding.
      mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40));
    }
  }

  /**
   * 查找与轨迹点时间相同的印记
   *
   * @param imprintData
   * @param startTime
   * @return 印记下标，没有则返回-1
   */
  private int getImprintListByPoint(List<MarkDetailList> imprintData, String startTime) {
    // This list is null when not editing, which yields -1 for every point.
    if (imprintData == null) {
      return -1;
    }
    for (int i = 0; i < imprintData.size(); i++) {
      // TextUtils.equals also treats two null times as equal.
      if (TextUtils.equals(startTime, imprintData.get(i).markTime)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void uploadImgsEvent(String imgNames) {
    // On an empty or null result the activity stays open and only a toast is shown.
    if (TextUtils.isEmpty(imgNames)) {
      RxToast.showToastShort("图片上传失败");
    } else {
      String[] split = imgNames.split(",");
      for (int i = 0; i < split.length; i++) {
        // Example: when not editing, "a,b" gives a flagged true and b false; when editing, every
        // image is false.
        uploadImgList.add(new ImprintImgbean(split[i], (!isEdit && i == 0)));//非编辑时第一张图片作为印记图片使用
      }
      LogUtil.e("xlee", "uploadImgsEvent===uploadImgList==" + uploadImgList.size() + "==isClickExistPoint==" + isClickExistPoint);

      // An existing marker keeps its images and gains the new ones, while a new point's list is
      // replaced by the uploaded list.
      if (isClickExistPoint) {
        curChooseMarker.curLatLngIndexInList = curLatLngIndexInList;
        curChooseMarker.pointImgList.addAll(uploadImgList);
      } else {
        curChooseMarker.pointImgList = uploadImgList;
      }
      // When isGenerateImprint is false, the next screen gets the marker. When it is true, the
      // marker goes back to the caller as the result. The activity finishes in both cases.
      if (!addPicBean.isGenerateImprint) {
        //跳转到文字补充页
        Bundle bundle = new Bundle();
        //轨迹id、标注图片集
        bundle.putSerializable("addPicBean", addPicBean);
        //所有轨迹点数据、印记数据
        bundle.putSerializable("curChooseMarker", curChooseMarker);
        UIUtils.startActivity(this, GenerateMineImprintAct.class, bundle);
      } else {
        //新增印记，传回MarkerBean
        Intent intent = new Intent();
        intent.putExtra("addPicBean", addPicBean);
        // Tells the caller whether the images were appended to an existing imprint or start a new
        // one.
        curChooseMarker.isAddPicInExistPoint = isClickExistPoint;
        intent.putExtra("curChooseMarker", curChooseMarker);
        setResult(RESULT_OK, intent);
      }
      finish();
    }

  }

  @Override
  public void onShowLatLngBatch(String[] address) {
    // Only the first address is used, and a null or empty array leaves the marker unchanged.
    if (address != null && address.length != 0) {
      //设置原地址
      curChooseMarker.setParseAddress(address[0]);
    }
  }

  /**
   * 点击点是否在轨迹点上
   *
   * @param latLng
   * @return
   */
  private MarkerBean getBeanInMarkerPoints(LatLng latLng) {
    // Returns the first point in trace order whose distance in metres divided by zoom is at most
    // 10, not the nearest one. At zoom 15 this means within 150 m.
    float zoom = mAMap.getCameraPosition().zoom;
    float scope = 10;
    for (int i = 0; i < mMarkerLatLngList.size(); i++) {
      float calculateLineDistance = AMapUtils.calculateLineDistance(mMarkerLatLngList.get(i).getLatLng(), latLng);
      double v = (double) calculateLineDistance / zoom;
      if (v <= scope) {
        return mMarkerLatLngList.get(i);
      }
    }
    return null;
  }

  /**
   * 计算点击点在轨迹点附近
   *
   * @param latLng
   * @return
   */
  private MarkerBean getClosestApproachPoint(LatLng latLng) {
    // A point qualifies when its distance divided by zoom is at most 50, so the radius in metres
    // is 50 times the zoom (800 m at zoom 16). The strict < keeps the earlier point on a tie.
    float zoom = mAMap.getCameraPosition().zoom;
    float scope = 50;
    MarkerBean closest = null;
    double minV = Double.MAX_VALUE;
    for (int i = 0; i < mMarkerLatLngList.size(); i++) {

      float calculateLineDistance = AMapUtils.calculateLineDistance(mMarkerLatLngList.get(i).getLatLng(), latLng);
      double v = (double) calculateLineDistance / zoom;
      if (v <= scope && v < minV) {
        minV = v;
        closest = mMarkerLatLngList.get(i);
      }
    }
    return closest;
  }


  @Override
  @NonNull
  protected int getLayoutId() {
    return R.layout.act_addpic;
  }

  @Override
  public void onMyLocationChange(Location location) {

  }

  /**
   * The guide image hides itself when tapped, and the three buttons switch the map type.
   */
  @OnClick({R.id.iv_addpicguild, R.id.tvThreeD, R.id.tvAtellite, R.id.tvGeneral})
  void onClickView(View view) {
    switch (view.getId()) {
      case R.id.iv_addpicguild:
        iv_addpicguild.setVisibility(View.GONE);
        break;
      case R.id.tvThreeD://3D
        mAMap.setMapType(AMap.MAP_TYPE_NAVI);
        break;
      case R.id.tvAtellite://卫星
        mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        break;
      case R.id.tvGeneral://普通
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        break;

    }
  }

  /**
   * These base-class hooks turn off the my-location layer and locating, and supply an empty
   * avatar.
   */
  @Override
  protected boolean isShowMyLocationEnabled() {
    return false;
  }

  @Override
  protected boolean isLocation() {
    return false;
  }

  @Override
  @NonNull
  protected MapBoxView getMapBoxView() {
    return mapBoxView;
  }

  @Override
  protected String getLocationAvatar() {
    return "";
  }
}
