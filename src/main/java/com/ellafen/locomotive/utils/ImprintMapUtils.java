/*
 * Draws a trip's trajectory details on an AMap map and supplies the helpers its screen needs. The
 * class holds the map and the one sign circle, and adds location, start, end, stop, top-speed and
 * photo markers to that map. It also fills the bottom statistics panel, averages hex colours, and
 * picks playback durations for a moving point from a speed setting and a distance. Photo markers
 * are added asynchronously: Glide must finish loading an image before the view is turned into a
 * marker bitmap. For groups of photos, the nested CityAdapter fills a StackView and reports back
 * when enough images have loaded. Static helpers match each picture to the track point nearest in
 * time and group pictures by point.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.StackView;
import android.widget.TextView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.ImgList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.TrajectImprintPointBean;
import com.ellafen.locomotive.testmap.MovingPointOverlay;
import com.ellafen.locomotive.widget.BGAProgressBar;
import com.ellafen.locomotive.widget.ExtraMapSpeedLayout;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance draws on the single map passed to its constructor; every marker, circle and camera
 * move goes to that map.
 */
public class ImprintMapUtils {
    private final AMap mAMap;

    private float aMapZoom = 15;
    /**
     * The most recent circle from drawSignCircle, kept so the next call can remove it.
     */
    private Circle circle;
    private int mDetailSiteId = -1;
    private List<FleetBean> data;

    public ImprintMapUtils(AMap mAMap) {
        this.mAMap = mAMap;
    }

    /**
     * Anchoring at (0.5, 0.5) centres the current-location icon on the coordinate rather than
     * hanging it from its bottom edge.
     */
    public void addLocationMarker(LatLng ll) {
        mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_curlocation))
                .anchor(0.5f, 0.5f)
                .position(ll)

        );
    }

    /**
     * Each bean supplies both its position and its own icon resource, so several kinds of point
     * can be mixed in one list; a null or empty list adds nothing.
     */
    public void addMarkersFromResource(List<MarkerBean> imprintList) {
        if (imprintList == null) return;
        if (imprintList.size() == 0) {
            return;
        }
        for (int i = 0; i < imprintList.size(); i++) {
            mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(imprintList.get(i).getLatLng())
                    .icon(BitmapDescriptorFactory.fromResource(imprintList.get(i).getMarkerIcon()))

            );
        }
    }

    /**
     * Same loop as addMarkersFromResource, except every point gets the fixed imprint icon and the
     * bean's own icon is ignored.
     */
    public void addMarkersFromResource2(List<MarkerBean> imprintList) {
        if (imprintList == null) return;
        if (imprintList.size() == 0) {
            return;
        }
        for (int i = 0; i < imprintList.size(); i++) {
            mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(imprintList.get(i).getLatLng())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_imprint))

            );
        }
    }


    public void addStartOrEndOrStopMarker(MarkerBean maxSpeedLatLng) {
        // An icon id of -1 means the bean has no icon, so no marker is drawn and the call only
        // logs.
        if (maxSpeedLatLng == null || maxSpeedLatLng.getMarkerIcon() == -1) {
            Log.e("xlee", "addStartOrEnd..MyMarker..");
            return;
        }
        mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(maxSpeedLatLng.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(maxSpeedLatLng.getMarkerIcon()))

        );
    }

    /**
     * Renders the speed into a small inflated layout and turns that view into the marker bitmap.
     * The vertical anchor of 0.9 puts the coordinate near the bottom of the bubble, so the bubble
     * sits above the point.
     */
    public void addMaxSpeedMarkers(AllBean maxSpeedLatLng) {
        if (maxSpeedLatLng==null)   return;
        View moveMaxSpeedDialogView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.trajectory_distance_dialog_map, null);
        ((TextView) moveMaxSpeedDialogView.findViewById(R.id.tvDistance))
                .setText("" + maxSpeedLatLng.speed);
        mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.9f)
                .position(maxSpeedLatLng.getLatLng())
                .icon(BitmapDescriptorFactory.fromView(moveMaxSpeedDialogView))

        );
    }

    /**
     * 两点间的距离
     */
    public float getDistance(LatLng southwest, LatLng northeast) {
        // AMapUtils returns the straight-line distance between the two points in metres.
        return AMapUtils.calculateLineDistance(southwest, northeast);
    }

    /**
     * 移动中心点
     */
    public void moveMap(LatLng top, float mZoom) {
        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(top, mZoom);
        // moveCamera jumps straight to the new centre and zoom with no animation.
        mAMap.moveCamera(mUpdate);
    }

    /**
     * 画圈
     */
    public void drawSignCircle(LatLng latLng) {
        // Only one circle is kept on the map: the previous one is removed before the new one is
        // drawn.
        if (circle != null)
            circle.remove();
        CircleOptions options = new CircleOptions();
        // The radius is in metres; stroke and fill share the same translucent colour, so the edge
        // does not stand out.
        options.center(latLng).radius(500)
                .strokeColor(Color.argb(165, 202, 231, 218))
                .fillColor(Color.argb(165, 202, 231, 218))
                .strokeWidth(1);
        circle = mAMap.addCircle(options);
    }

    /**
     * 底部4个指标对象赋值和设置进度
     */
    public void setBottomData(LinearLayout traxRecordLayout, ExtraMapSpeedLayout maxSpeed, ExtraMapSpeedLayout mileage,
                              ExtraMapSpeedLayout drivingTime, ExtraMapSpeedLayout averageSpeed, AllBean mAllBean) {
        // With no data the panel stays in whatever visibility it had; it is only made visible once
        // there are numbers to show.
        if (mAllBean == null) return;
        traxRecordLayout.setVisibility(View.VISIBLE);

        // Each of the four indicators takes its raw value as the top number and a separate step
        // value from AllBean as its progress.
        maxSpeed.setTopNum(mAllBean.max_speed);
        maxSpeed.setProgress(mAllBean.getMaxSpeedStep());

        mileage.setTopNum(mAllBean.miles);
        mileage.setProgress(mAllBean.getMileStep());

        drivingTime.setTopNum(mAllBean.drivetime);
        drivingTime.setProgress(mAllBean.getDriveTimeStep());

        averageSpeed.setTopNum(mAllBean.avg_speed);
        averageSpeed.setProgress(mAllBean.getAveSpeedStep());
    }

    /**
     * 获取两个相应Hex颜色的中间值的Hex颜色
     */
    public static String getMiddleColor(String startColor, String endColor) {
        // Both inputs must be seven characters long and contain '#', for example "#RRGGBB";
        // anything else returns an empty string.
        if (!startColor.contains("#") || !endColor.contains("#") || startColor.length() != endColor.length() || endColor.length() != 7)
            return "";
        String startColor2 = startColor.replace("#", "");
        String endColor2 = endColor.replace("#", "");
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("#");
        // 逐个Hex字符转为10进制求平均值，再转回Hex
        for (int i = 0; i < startColor2.length(); i++) {
            int numColorOne = changeHex2Int(String.valueOf(startColor2.charAt(i)));
            int numColorTwo = changeHex2Int(String.valueOf(endColor2.charAt(i)));
            String temp = (numColorOne + numColorTwo) / 2 + "";
            temp = changeInt2Hex(temp);
            sBuffer.append(temp);
        }
        return sBuffer.toString();
    }

    /**
     * 将十六进制Hex转为10进制Int
     */
    private static int changeHex2Int(String strHex) {
        // Parses one hex character in base 16. The result is then passed through its decimal
        // string to get an int.
        BigInteger intHex = new BigInteger(strHex, 16);
        String strInt = intHex.toString();
        return Integer.valueOf(strInt);
    }

    /**
     * 将10进制的Int转为16进制的Hex
     */
    private static String changeInt2Hex(String strInt) {
        // Reverses changeHex2Int for values 0 to 15: the decimal string is parsed and written back
        // as a single hex digit.
        BigInteger intString = new BigInteger(strInt, 10);
        int int2 = Integer.parseInt(intString.toString());
        return Integer.toHexString(int2);
    }

    /**
     * 通过速度档位和距离得到时间
     */
    public void setDuration(float speed, double totalDistance, MovingPointOverlay mMovingPointOverlay) {
        Log.e("xlee","speed="+speed+"="+"distance="+totalDistance);
        // Only 2.0 and 1.5 are recognised exactly; every other speed, including 1.0, uses the last
        // table. The durations at 1.5 are 1.5 times those at 2.0, and the last table doubles them.
        if (speed == 2.0f) {
            // The fraction is dropped. A distance exactly on a bound (5000, 10000, 50000, 100000
            // or 1500000) falls in the lower bracket.
            int distance = (int) totalDistance;
            if (distance > 1500000) {
                mMovingPointOverlay.setTotalDuration(500);
            } else if (distance <= 1500000 && distance > 100000) {
                mMovingPointOverlay.setTotalDuration(400);
            } else if (distance <= 100000 && distance > 50000) {
                mMovingPointOverlay.setTotalDuration(250);
            } else if (distance <= 50000 && distance > 10000) {
                mMovingPointOverlay.setTotalDuration(150);
            } else if (distance <= 10000 && distance > 5000) {
                mMovingPointOverlay.setTotalDuration(50);
            } else if (distance <= 5000) {
                mMovingPointOverlay.setTotalDuration(20);
            }
        } else if (speed == 1.5) {
            // Example: speed 1.5 with a distance of 60000.7 truncates to 60000, which lands in the
            // 50000 to 100000 bracket and sets 375.
            int distance = (int) totalDistance;
            if (distance > 1500000) {
                mMovingPointOverlay.setTotalDuration(750);
            } else if (distance <= 1500000 && distance > 100000) {
                mMovingPointOverlay.setTotalDuration(600);
            } else if (distance <= 100000 && distance > 50000) {
                mMovingPointOverlay.setTotalDuration(375);
            } else if (distance <= 50000 && distance > 10000) {
                mMovingPointOverlay.setTotalDuration(225);
            } else if (distance <= 10000 && distance > 5000) {
                mMovingPointOverlay.setTotalDuration(75);
            } else if (distance <= 5000) {
                mMovingPointOverlay.setTotalDuration(30);
            }
        } else {
            // Negative distances fall through to the lowest bracket, the same as short trips.
            int distance = (int) totalDistance;
            if (distance > 1500000) {
                mMovingPointOverlay.setTotalDuration(1000);
            } else if (distance <= 1500000 && distance > 100000) {
                mMovingPointOverlay.setTotalDuration(800);
            } else if (distance <= 100000 && distance > 50000) {
                mMovingPointOverlay.setTotalDuration(500);
            } else if (distance <= 50000 && distance > 10000) {
                mMovingPointOverlay.setTotalDuration(300);
            } else if (distance <= 10000 && distance > 5000) {
                mMovingPointOverlay.setTotalDuration(100);
            } else if (distance <= 5000) {
                mMovingPointOverlay.setTotalDuration(40);
            }
        }
    }

    /**
     * 通过速度和距离获取超过距离时的时间
     */
    public int getDuration(float speed, float mTotalDistance) {
        Log.e("xlee","mTotalDistance="+mTotalDistance+"=="+"speed=="+speed);
        // The starting value of 10 is always overwritten, because the brackets below cover every
        // int value of t.
        int duration = 10;
        // Speed and distance are both truncated to int, and the speed becomes the integer divisor,
        // so callers must pass a speed of at least 1. Example: speed 2.0 and distance 250000 gives
        // 35 / 2 = 17.
        int s = (int) speed;
        int t = (int) mTotalDistance;

        if (t >= 1000000) {
            duration = 60 / s;
        } else if (t >= 500000 && t < 1000000) {
            duration = 40 / s;
        } else if (t >= 200000 && t < 500000) {
            duration = 35 / s;
        } else if (t >= 100000 && t < 200000) {
            duration = 30 / s;
        } else if (t >= 50000 && t < 100000) {
            duration = 25 / s;
        } else if (t >= 20000 && t < 50000) {
            duration = 20 / s;
        } else if (t >= 5000 && t < 20000) {
            duration = 15 / s;
        } else if (t < 5000) {
            duration = 5 / s;
        }
        Log.e("xlee","duration="+duration);

        return duration;
    }

    interface ImgListener {
        void ImageListner(int index);
    }

    /**
     * Feeds one group of photos into a StackView. It tells its listener when enough distinct
     * images have loaded, or failed, for the view to be turned into a marker bitmap.
     */
    public static class CityAdapter extends BaseAdapter {
        private List<ImgList> imprintList;
        private Activity mContext;
        /**
         * URLs whose load has finished, whether it succeeded or failed. Its size is compared with
         * the item count and the distinct URL count to decide when to notify.
         */
        private Set<String> urlSet;
        private PicLoadFinishListener mListener;
        /**
         * Guards the listener so onAllFinish is called at most once per adapter, even though
         * getView and the Glide callbacks can run many times.
         */
        private boolean finishNotified;

        class Holder {
            ImageView cell_img;
            TextView tv_count;
        }

        public interface PicLoadFinishListener {
            void onAllFinish();
        }

        public CityAdapter(Activity mContext, List<ImgList> imprintList, PicLoadFinishListener picLoadFinishListener) {
            this.mContext = mContext;
            this.mListener = picLoadFinishListener;
            this.urlSet = new HashSet<>();
            this.imprintList = imprintList;
            LogUtil.e("xlee","CityAdapter………………imprintList==> size ："+imprintList.size());
        }


        @Override
        public int getCount() {
            // A null list yields zero items rather than an error.
            return null == imprintList ? 0 : imprintList.size();
        }

        /**
         * Duplicate URLs load only one image between them, so completion is measured against
         * distinct URLs. Example: three items using two URLs finish once both URLs are in urlSet.
         */
        private int getDistinctUrlCount() {
            Set<String> urls = new HashSet<>();
            for (ImgList img : imprintList) {
                urls.add(img.url);
            }
            return urls.size();
        }

        @Override
        public ImgList getItem(int position) {
            return imprintList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // View-holder pattern: a recycled view keeps its Holder in its tag, so findViewById
            // runs only when a view is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell, parent, false);
                holder = new Holder();
                holder.cell_img = convertView.findViewById(R.id.cell_img);
                holder.tv_count = convertView.findViewById(R.id.tv_count);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Only the top card shows the number of photos in the group; the other cards clear the
            // text left over from recycling.
            if (position == 0) {
                holder.tv_count.setText(getCount() + "");
            } else {
                holder.tv_count.setText("");
            }
            final ImgList item = getItem(position);

            RequestOptions options = new RequestOptions().centerCrop();
            options.placeholder(R.mipmap.icon_home_imprint_empty);
            options.error(R.mipmap.icon_home_imprint_empty);

            // Glide is bound to the Application, so these loads follow the application's lifecycle
            // rather than the Activity's. The item URL is appended to a fixed server prefix.
            Glide.with(mContext.getApplication()).load("http://api.example:8080/" + item.url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Once urlSet holds as many URLs as there are items, later results are
                            // ignored and are not set on the card.
                            if (urlSet.size() == getCount())
                                return;

                            urlSet.add(item.url);
                            holder.cell_img.setImageDrawable(resource);

                            // Notifies when every distinct URL has finished, or as soon as four
                            // have loaded. Example: six photos with six URLs trigger the marker
                            // after the fourth success, without waiting for the last two.
                            if (!finishNotified && (urlSet.size() == getDistinctUrlCount() || urlSet.size() == 4)) {
                                finishNotified = true;
                                LogUtil.w("xlee", "这一个图片都加载完了 ：" + imprintList.size());
                                mListener.onAllFinish();
                            }
                            LogUtil.e("xlee", urlSet.size() + "  " + imprintList.size() + " onResourceReady" + item.url + "  " + CityAdapter.this);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed URL still counts as finished, so one bad image cannot hold
                            // back the marker. Unlike the success path, failures do not count
                            // toward the four-image shortcut.
                            urlSet.add(item.url);
                            if (!finishNotified && urlSet.size() == getDistinctUrlCount()) {
                                finishNotified = true;
                                mListener.onAllFinish();
                            }
                            LogUtil.e("xlee", urlSet.size() + "  onLoadFailed………………holder.cell_img onLoadFailed:==>" + holder.cell_img + "    item.url:" + item.url);

                        }
                    });
                    
            return convertView;
        }
    }

    /**
     * 地图上添加印迹图
     */
    public void addImprintList(Activity activity, final List<MarkerBean> imprintList) {
        // For each point, the marker is added only from an asynchronous callback, so markers can
        // appear in a different order from the list. A point whose images never load gets no
        // marker.
        if (imprintList == null)
            return;
        LogUtil.e("mapUtils","addImprintList………………imprintList==>"+imprintList.size());

        if (imprintList.size() == 0) {
            return;
        }

        for (int i = 0; i < imprintList.size(); i++) {
            // Copied into a final local so the callbacks add the marker for the right point. The
            // index is stored as the marker title so a marker can be traced back to its position
            // in imprintList.
            final int curLatLngIndexInList = i;
            final MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(imprintList.get(i).getLatLng());

            // Points with several photos use a StackView fixed at 110 by 70 dp. The view is never
            // attached to a window, so the size has to be set on its layout params before fromView
            // turns it into a bitmap.
            if (imprintList.get(i).imprintList.size() > 1) {
                final View moveDialogView = LayoutInflater.from(activity).inflate(R.layout.map_stackview,
                        null);
                final StackView viewById = moveDialogView.findViewById(R.id.stackView);
                ViewGroup.LayoutParams lp = viewById.getLayoutParams();
                lp.width = BGAProgressBar.dp2px(activity, 110);
                lp.height = BGAProgressBar.dp2px(activity, 70);
                viewById.setLayoutParams(lp);
                // The marker waits for onAllFinish because fromView captures the view at that
                // moment; adding it earlier would give a bitmap showing placeholders.
                viewById.setAdapter(new CityAdapter(activity, imprintList.get(i).imprintList, new CityAdapter.PicLoadFinishListener() {
                    @Override
                    public void onAllFinish() {
                        LogUtil.w("xlee", "添加叠图marker curLatLngIndexInList：" + curLatLngIndexInList + "  moveDialogView：" + moveDialogView);
                        mAMap.addMarker(
                                markerOptions
                                        .title(curLatLngIndexInList+"")
                                        .icon(BitmapDescriptorFactory.fromView(moveDialogView))
                        );
                    }
                }));
            } else {
                // Points with a single photo use one cell with its count fixed at "1", and the
                // marker is drawn only after the image is on the ImageView.
                final View groudview = LayoutInflater.from(activity).inflate(R.layout.cell, null);

                final ImageView iv = groudview.findViewById(R.id.cell_img);
                TextView tv_count = groudview.findViewById(R.id.tv_count);
                tv_count.setText("1");

                RequestOptions NoCachePhotoOptions = new RequestOptions().centerCrop();
                NoCachePhotoOptions.placeholder(R.mipmap.icon_home_imprint_empty);
                NoCachePhotoOptions.error(R.mipmap.icon_home_imprint_empty);
                ImgList item = imprintList.get(i).imprintList.get(0);
                Glide.with(activity).load("http://api.example:8080/" + item.url)
                        .apply(NoCachePhotoOptions)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv.setImageDrawable(resource);
                                mAMap.addMarker(
                                        markerOptions
                                                .title(curLatLngIndexInList+"")
                                                .icon(BitmapDescriptorFactory.fromView(groudview)));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });


            }
        }
    }


    /**
     * 在点位上添加叠图
     */
    public void addImprintListInPoint(Activity activity, LatLng curMarkerLatLng, List<ImgList> imprintList) {
        // Same flow as addImprintList for one coordinate and its photos, except the marker gets no
        // title.
        if (imprintList == null)
            return;
        LogUtil.e("mapUtils","addImprintListInPoint………………imprintList==>"+imprintList.size()+"==curMarkerLatLng=="+curMarkerLatLng.toString());

        if (imprintList.size() == 0) {
            return;
        }

        final MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(curMarkerLatLng);

        // Two or more photos use the stacked view; a single photo uses one cell.
        if (imprintList.size() > 1) {
            final View moveDialogView = LayoutInflater.from(activity).inflate(R.layout.map_stackview,
                    null);
            Log.d("addImprintListInPoint", "addImprintListInPoint: " + moveDialogView.getMeasuredWidth() + "   " + moveDialogView.getMeasuredHeight());
            final StackView viewById = moveDialogView.findViewById(R.id.stackView);
            ViewGroup.LayoutParams lp = viewById.getLayoutParams();
            lp.width = BGAProgressBar.dp2px(activity, 110);
            lp.height = BGAProgressBar.dp2px(activity, 70);
            viewById.setLayoutParams(lp);
            // As in addImprintList, the marker is added only after the adapter reports that its
            // images have finished.
            viewById.setAdapter(new CityAdapter(activity, imprintList, new CityAdapter.PicLoadFinishListener() {
                @Override
                public void onAllFinish() {
                    mAMap.addMarker(
                            markerOptions
                                    .icon(BitmapDescriptorFactory.fromView(moveDialogView))
                    );
                }
            }));
        } else {
            final View groudview = LayoutInflater.from(activity).inflate(R.layout.cell, null);

            final ImageView iv = groudview.findViewById(R.id.cell_img);
            TextView tv_count = groudview.findViewById(R.id.tv_count);
            tv_count.setText("1");

            RequestOptions NoCachePhotoOptions = new RequestOptions().centerCrop();
            NoCachePhotoOptions.placeholder(R.mipmap.icon_home_imprint_empty);
            NoCachePhotoOptions.error(R.mipmap.icon_home_imprint_empty);
            ImgList item = imprintList.get(0);
            Glide.with(activity).load("http://api.example:8080/" + item.url)
                    .apply(NoCachePhotoOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            iv.setImageDrawable(resource);
                            mAMap.addMarker(
                                    markerOptions
                                            .icon(BitmapDescriptorFactory.fromView(groudview)));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });


        }
    }


    /**
     * 通过时间获取点集合中时间最接近的点位索引
     */
    public static int getPicindexInAllPointLists(List<MarkerBean> allPointList, Long createtime) {
        // Finds the point whose time is nearest to createtime and returns -1 only when the list is
        // empty. An exact match returns at once, so a difference of zero never reaches minCahe,
        // and 0 can serve as the "nothing picked yet" marker.
        int index = -1;
        long minCahe = 0;
        for (int i = 0; i < allPointList.size(); i++) {
            long time = allPointList.get(i).getPointTime();
            if (createtime == time) {
                return i;
            }
            long temp = Math.abs(createtime - time);
            // The <= lets a later point win a tie. Example: times 100, 200 and 300 with createtime
            // 250 give differences 150, 50 and 50, and the result is index 2.
            if (minCahe==0||temp <= minCahe) {
                minCahe = temp;
                index = i;
            }
        }

        return index;
    }

    /**
     * 计算印迹图在点集合的对应的位置上
     */
    public static List<TrajectImprintPointBean> getImprintPointList(List<MarkerBean>  allPointList,List<LocalMedia>  picList){
        // Groups pictures by the track point nearest in time. The result lists one entry per
        // point, in the order each point is first matched, and each entry carries all of its
        // pictures.
        List<TrajectImprintPointBean>   result=new ArrayList<>();

        for (int i = 0; i <picList.size() ; i++) {
            LocalMedia media = picList.get(i);
            LogUtil.e("batch","当前图片地址=="+media.getPath()+"==i=="+i);

            int index = getPicindexInAllPointLists(allPointList, media.getCreatetime());
            if (index != -1) {
                MarkerBean bean = allPointList.get(index);
                TrajectImprintPointBean imprintPointBean =new TrajectImprintPointBean(bean.getLng(),bean.getLat(),bean.getPointTime());

                // contains depends on TrajectImprintPointBean.equals. When it reports a match, the
                // existing entry is then found by exact longitude and latitude, and the picture is
                // appended to it instead of adding a second entry.
                if (!result.contains(imprintPointBean)) {

                    LogUtil.e("batch","未添加进入集合=="+picList.get(i).getCreatetime()+"==position=="+i+"==picList.get(i).getPath()=="+picList.get(i).getPath());
                    imprintPointBean.picList.add(picList.get(i));
                    result.add(imprintPointBean);
                }else{

                    LogUtil.e("batch","已添加进入集合=="+picList.get(i).getCreatetime()+"==position=="+i+"==picList.get(i).getPath()=="+picList.get(i).getPath());

                    TrajectImprintPointBean tempBean = getBeanInTempImprintList(result, imprintPointBean);
                    LogUtil.e("batch","已添加进入集合的对象为 ==="+tempBean);

                    // If no entry has the same coordinates, the picture is only logged and is left
                    // out of the result.
                    if (null != tempBean) {
                        tempBean.picList.add(picList.get(i));
                    } else {
                        LogUtil.e("batch", "获取不到对象...");
                    }
                }

            }else{
                LogUtil.e("batch", "index == -1...");
            }

        }
        return result;
    }

    /**
     * 获取 相同的 对象在结果集的 索引
     */
    private static int getBeanIndexInTempImprintList(List<TrajectImprintPointBean> tempImprintList, TrajectImprintPointBean imprintPointBean) {
        for (int i = 0; i <tempImprintList.size() ; i++) {
            if (tempImprintList.get(i).time==imprintPointBean.time) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取结果集中经纬度相同的对象
     */
    private static TrajectImprintPointBean getBeanInTempImprintList(List<TrajectImprintPointBean> tempImprintList, TrajectImprintPointBean imprintPointBean) {
        // Coordinates are compared with ==, so only exactly equal values match; the first match in
        // list order is returned.
        for (int i = 0; i <tempImprintList.size() ; i++) {
            if (tempImprintList.get(i).lng==imprintPointBean.lng&&tempImprintList.get(i).lat==imprintPointBean.lat) {
                return tempImprintList.get(i);
            }
        }
        return null;
    }

}
