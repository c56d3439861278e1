/*
 * Draws trip content on an AMap map: a current-location marker, icon markers for points and for
 * trip start, end or stop, a speed label marker, at most one circle, and photo markers. Photo
 * markers use icons rendered from inflated views after Glide has loaded their images. Points with
 * several images go through CityAdapter, and the adapter's finish callback adds the marker.
 * Because the marker waits for that callback, the view is captured with the pictures already in
 * place. The class also fills four speed widgets with trip figures, averages two hex colours digit
 * by digit, and picks replay durations for a moving-point overlay from speed and total distance.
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
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkerBean;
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

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * 高德地图的具体实现
 */
public class TrajectMapUtils {

    /**
     * Map that every method draws on; the constructor supplies it and nothing replaces it.
     */
    private final AMap mAMap;
    private List<FleetBean> data;
    /**
     * Last circle drawn by drawSignCircle, kept so the next call can remove it; null until the
     * first call.
     */
    private Circle circle;
    private int mDetailSiteId = -1;

    private float aMapZoom = 15;


    public TrajectMapUtils(AMap aMap) {
        mAMap = aMap;


    }

    /**
     * 添加用户位置的一个marker
     *
     * @param latLng
     */
    public void addLocationMarker(LatLng latLng) {

        // Each call adds a new marker and keeps the earlier ones, so repeated calls leave one
        // location marker per call; anchor (0.5, 0.5) centres the icon on the point.
        MarkerOptions markerOptions = new MarkerOptions();
        // 定位到当前位置
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_curlocation)).anchor(0.5f, 0.5f)
                .position(latLng);
        mAMap.addMarker(markerOptions);
    }

    public void addMarkersFromResource(List<MarkerBean> markerBeans) {

        // Null or empty input adds nothing; otherwise each bean gets one centred marker with its
        // own drawable resource as the icon.
        if (markerBeans == null || markerBeans.size() == 0) {
            return;
        }

        for (int i = 0; i < markerBeans.size(); i++) {
            mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(markerBeans.get(i).getLatLng()).icon(BitmapDescriptorFactory
                            .fromResource(markerBeans.get(i).getMarkerIcon())));

        }

    }

    public void addStartOrEndOrStopMarker(MarkerBean markerBean) {
        // An icon value of -1 means the bean carries no resource, so nothing is added and an error
        // is logged.
        if (markerBean == null || markerBean.getMarkerIcon() == -1) {
            Log.e("xlee", "addStartOrEnd..MyMarker..");
            return;
        }


        mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(markerBean.getLatLng()).icon(BitmapDescriptorFactory
                        .fromResource(markerBean.getMarkerIcon())));

    }


    public void addMaxSpeedMarkers(List<AllBean> maxSpeedPoint) {
        if (maxSpeedPoint == null || maxSpeedPoint.size() == 0) {
            return;
        }

        // Only the first element is drawn; any further entries are ignored.
        AllBean maxspeedPointBean = maxSpeedPoint.get(0);

        // The layout is inflated without a parent and used only as a bitmap source; string
        // concatenation turns the speed field into the label text.
        View inflate = LayoutInflater.from(App.getAppContext()).inflate(R.layout.trajectory_distance_dialog_map, null);
        TextView tvDistance = inflate.findViewById(R.id.tvDistance);
        tvDistance.setText("" + maxspeedPointBean.speed);

        // A vertical anchor of 0.8 puts the location near the bottom of the label view, so the
        // label sits mostly above the point.
        mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.8f)
                .position(maxspeedPointBean.getLatLng()).icon(BitmapDescriptorFactory
                        .fromView(inflate)));
    }

    /**
     * Same label marker as addMaxSpeedMarkers, but for a single bean and with a 0.9 vertical
     * anchor, so the point sits even closer to the label's bottom edge.
     */
    public void addMaxSpeedMarkers2(AllBean maxSpeedPoint) {

        if (maxSpeedPoint == null) {
            return;
        }

        AllBean maxspeedPointBean = maxSpeedPoint;

        View inflate = LayoutInflater.from(App.getAppContext()).inflate(R.layout.trajectory_distance_dialog_map, null);
        TextView tvDistance = inflate.findViewById(R.id.tvDistance);
        tvDistance.setText("" + maxspeedPointBean.speed);

        mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.9f)
                .position(maxspeedPointBean.getLatLng()).icon(BitmapDescriptorFactory
                        .fromView(inflate)));
    }


    public void addImprintList(Activity activity, List<MarkerBean> imprintList) {
        LogUtil.e("mapUtils", "addImprintList………………imprintList==>" + (imprintList == null ? 0 : imprintList.size()));
        if (imprintList == null || imprintList.size() == 0) {
            return;
        }
        for (int i = 0; i < imprintList.size(); i++) {

            // A fresh MarkerOptions is made for each point, but it reaches the map only inside an
            // image-load callback, so markers appear asynchronously and in load order rather than
            // list order.
            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(imprintList.get(i).getLatLng());
            // With more than one image, a picture stack sized 110 x 70 dp is built. Every other
            // size takes the else branch, which reads index 0, so pointImgList must hold at least
            // one image there.
            if (imprintList.get(i).pointImgList.size() > 1) {
                // Copied into an effectively final local so the anonymous listener can read it; it
                // becomes the marker title, e.g. the third point gets title "2".
                int curLatLngIndexInList = i;
                final View moveDialogView = LayoutInflater.from(activity).inflate(R.layout.map_stackview, null);
                StackView stackView = moveDialogView.findViewById(R.id.stackView);

                ViewGroup.LayoutParams params = stackView.getLayoutParams();
                params.width = BGAProgressBar.dp2px(activity, 110);
                params.height = BGAProgressBar.dp2px(activity, 70);
                stackView.setLayoutParams(params);
                // The marker is added only when the adapter reports its loads finished, so the
                // fromView snapshot contains the loaded pictures; if that report never comes, this
                // point gets no marker.
                CityAdapter adapter = new CityAdapter(activity,imprintList.get(i).pointImgList,new CityAdapter.PicLoadFinishListener() {
                    @Override
                    public void onAllFinish() {
                        LogUtil.w("xlee", "添加叠图marker curLatLngIndexInList：" + curLatLngIndexInList + "  moveDialogView：" + moveDialogView);
                        mAMap.addMarker(markerOptions.title("" + curLatLngIndexInList).icon(BitmapDescriptorFactory
                                .fromView(moveDialogView)));
                    }
                });
                // Setting the adapter lets the StackView request cells, and those getView calls
                // start the Glide loads.
                stackView.setAdapter(adapter
                );
            }
            //只有一张图时
            else {


                int curLatLngIndexInList = i;
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.cell, null);
                final ImageView cell_img = inflate.findViewById(R.id.cell_img);
                TextView tvCount = inflate.findViewById(R.id.tv_count);
                // A single-image point always shows a count of 1.
                tvCount.setText("" + 1);
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                requestOptions.placeholder(R.mipmap.icon_home_imprint_empty);
                requestOptions.error(R.mipmap.icon_home_imprint_empty);
                final ImprintImgbean item = imprintList.get(i).pointImgList.get(0);


                // The picture path is appended to a fixed server base; the marker is added in
                // onResourceReady after the image is set, so the icon bitmap includes the picture.
                Glide.with(activity)
                        .load("http://api.demo.example:8080/" + item.picPath)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                cell_img.setImageDrawable(resource);
                                mAMap.addMarker(markerOptions.title("" + curLatLngIndexInList).icon(BitmapDescriptorFactory
                                        .fromView(inflate)));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // On failure no marker is added for this point.
                                super.onLoadFailed(errorDrawable);

                            }
                        });


            }


        }

    }


    /**
     * Straight-line distance between the two points as computed by AMapUtils, in metres.
     */
    public float getDistance(LatLng lastLatLng, LatLng item) {


        return AMapUtils.calculateLineDistance(lastLatLng, item);
    }

    /**
     * 移动地图
     */
    public void moveMap(LatLng location, float zoom) {
        // Jumps the camera to the given centre and zoom level without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom);
        mAMap.moveCamera(cameraUpdate);
    }


    public void drawSignCircle(LatLng center) {

        // Only one circle is kept: the previous one is removed before the new one is drawn.
        if (circle != null) {
            circle.remove();
        }

        // A 500-metre radius; stroke and fill share one colour with alpha 165 of 255, so the area
        // is translucent.
        CircleOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(500)
                .strokeColor(Color.argb(165, 202, 231, 218))
                .fillColor(Color.argb(165, 202, 231, 218))
                .strokeWidth(1);
        circle = mAMap.addCircle(circleOptions);
    }


    public void setBottomData(LinearLayout ll, ExtraMapSpeedLayout eml1, ExtraMapSpeedLayout eml2, ExtraMapSpeedLayout eml3, ExtraMapSpeedLayout eml4, AllBean data) {

        // Null data leaves the container's visibility unchanged.
        if (data == null) {
            return;
        }
        ll.setVisibility(View.VISIBLE);

        // Each widget gets a headline value and a progress step computed by AllBean, in this
        // order: max speed, miles, drive time, average speed.
        eml1.setTopNum(data.max_speed);
        int maxSpeedStep = data.getMaxSpeedStep();
        eml1.setProgress(maxSpeedStep);


        eml2.setTopNum(data.miles);
        eml2.setProgress(data.getMileStep());


        eml3.setTopNum(data.drivetime);
        eml3.setProgress(data.getDriveTimeStep());

        eml4.setTopNum(data.avg_speed);
        eml4.setProgress(data.getAveSpeedStep());

    }


    /**
     * Averages two "#RRGGBB" colours one hex digit at a time, not per channel: each digit pair is
     * summed and halved by integer division. For example, "#FF0000" and "#000000" give (15+0)/2 =
     * 7 for each F, so the result is "#770000". Inputs that are not both seven characters
     * containing '#' return an empty string.
     */
    public static String getMiddleColor(String leftColor, String rightColor) {

        if (!leftColor.contains("#") || !rightColor.contains("#") || leftColor.length() != rightColor.length() || rightColor.length() != 7) {
            return "";
        }

        String left = leftColor.replace("#", "");
        String right = rightColor.replace("#", "");

        StringBuffer sb = new StringBuffer();
        sb.append("#");
        for (int i = 0; i < left.length(); i++) {
            // Each average is at most 15, so changeInt2Hex returns exactly one digit and the
            // result stays seven characters; letters come out lowercase, e.g. F and A give
            // (15+10)/2 = 12, written "c".
            sb.append(changeInt2Hex("" + (changeHex2Int(String.valueOf(left.charAt(i))) + changeHex2Int(String.valueOf(right.charAt(i)))) / 2));

        }

        return sb.toString();
    }


    /**
     * Parses one hex digit; a non-hex character makes BigInteger throw NumberFormatException.
     */
    private static int changeHex2Int(String hex) {
        BigInteger bi = new BigInteger(hex, 16);
        return Integer.valueOf(bi.toString());
    }

    /**
     * Turns a decimal string into its lowercase hex form, e.g. "12" becomes "c".
     */
    private static String changeInt2Hex(String i) {

        BigInteger b = new BigInteger(i, 10);
        return Integer.toHexString(Integer.parseInt(b.toString()));

    }

    /**
     * Chooses the overlay's total replay duration from six distance bands. Speed 2 uses half, and
     * speed 1.5 three quarters, of the durations used for every other speed. The distance is
     * truncated to int before each comparison. For example, speed 1.5 and distance 60000 fall in
     * the band above 50000 and up to 100000, which gives 375.
     */
    public void setDuration(float speed, double mTotalDistance, MovingPointOverlay smoothMarker) {

        Log.e("xlee", "speed=" + speed + "=distance=" + mTotalDistance);

        // Exact float equality is used, so only speeds of exactly 2 or 1.5 select the shorter
        // tables.
        if (speed == 2) {
            if ((int) mTotalDistance > 1500000) {
                smoothMarker.setTotalDuration(500);
            } else if ((int) mTotalDistance <= 1500000 && (int) mTotalDistance > 100000) {
                smoothMarker.setTotalDuration(400);
            } else if ((int) mTotalDistance <= 100000 && (int) mTotalDistance > 50000) {
                smoothMarker.setTotalDuration(250);
            } else if ((int) mTotalDistance <= 50000 && (int) mTotalDistance > 10000) {
                smoothMarker.setTotalDuration(150);
            } else if ((int) mTotalDistance <= 10000 && (int) mTotalDistance > 5000) {
                smoothMarker.setTotalDuration(50);
            } else if ((int) mTotalDistance <= 5000) {
                smoothMarker.setTotalDuration(20);
            }
        } else if (speed == 1.5) {
            if ((int) mTotalDistance > 1500000) {
                smoothMarker.setTotalDuration(750);
            } else if ((int) mTotalDistance <= 1500000 && (int) mTotalDistance > 100000) {
                smoothMarker.setTotalDuration(600);
            } else if ((int) mTotalDistance <= 100000 && (int) mTotalDistance > 50000) {
                smoothMarker.setTotalDuration(375);
            } else if ((int) mTotalDistance <= 50000 && (int) mTotalDistance > 10000) {
                smoothMarker.setTotalDuration(225);
            } else if ((int) mTotalDistance <= 10000 && (int) mTotalDistance > 5000) {
                smoothMarker.setTotalDuration(75);
            } else if ((int) mTotalDistance <= 5000) {
                smoothMarker.setTotalDuration(30);
            }

        } else {
            if ((int) mTotalDistance > 1500000) {
                smoothMarker.setTotalDuration(1000);
            } else if ((int) mTotalDistance <= 1500000 && (int) mTotalDistance > 100000) {
                smoothMarker.setTotalDuration(800);
            } else if ((int) mTotalDistance <= 100000 && (int) mTotalDistance > 50000) {
                smoothMarker.setTotalDuration(500);
            } else if ((int) mTotalDistance <= 50000 && (int) mTotalDistance > 10000) {
                smoothMarker.setTotalDuration(300);
            } else if ((int) mTotalDistance <= 10000 && (int) mTotalDistance > 5000) {
                smoothMarker.setTotalDuration(100);
            } else if ((int) mTotalDistance <= 5000) {
                smoothMarker.setTotalDuration(40);
            }


        }
    }


    /**
     * Picks a base value from eight distance bands and divides it by the speed truncated to int.
     * Distance 300000 and speed 2 give 35 / 2 = 17; speed 1.5 truncates to 1 and gives 35. The
     * bands cover every int distance, so the initial 10 is always overwritten.
     */
    public int getDuration(float speed, float mTotalDistance) {
        Log.e("xlee", "mTotalDistance=" + mTotalDistance + "==speed==" + speed);
        int duration = 10;
        if ((int) mTotalDistance >= 1000000) {
            duration = 60 / (int) speed;
        } else if ((int) mTotalDistance >= 500000 && (int) mTotalDistance < 1000000) {
            duration = 40 / (int) speed;
        } else if ((int) mTotalDistance >= 200000 && (int) mTotalDistance < 500000) {
            duration = 35 / (int) speed;
        } else if ((int) mTotalDistance >= 100000 && (int) mTotalDistance < 200000) {
            duration = 30 / (int) speed;
        } else if ((int) mTotalDistance >= 50000 && (int) mTotalDistance < 100000) {
            duration = 25 / (int) speed;
        } else if ((int) mTotalDistance >= 20000 && (int) mTotalDistance < 50000) {
            duration = 20 / (int) speed;
        } else if ((int) mTotalDistance >= 5000 && (int) mTotalDistance < 20000) {
            duration = 15 / (int) speed;
        } else if ((int) mTotalDistance < 5000) {
            duration = 5 / (int) speed;
        }
        Log.e("xlee", "duration=" + duration);
        return duration;
    }

    /**
     * Supplies one Glide-loaded picture cell per image to a StackView and reports through
     * PicLoadFinishListener once min(count, 4) distinct positions have finished, success or
     * failure alike. Both callbacks share urlSet and check its size only on the add that grows it,
     * so the listener fires at most once per adapter.
     */
    public static class CityAdapter extends BaseAdapter {
        private Activity mContext;
        private List<ImprintImgbean> imprintList;
        /**
         * Holds the positions whose loads have finished, whether they failed or succeeded. A
         * position loaded again counts once.
         */
        private Set<String> urlSet;
        /**
         * Called once when enough positions have finished; addImprintList uses it to add the map
         * marker.
         */
        private PicLoadFinishListener mListener;

        public CityAdapter(Activity context, List<ImprintImgbean> imprintList, PicLoadFinishListener listener) {
            mContext = context;
            mListener = listener;
            urlSet = new HashSet<>();
            this.imprintList = imprintList;
            LogUtil.e("xlee", "CityAdapter………………imprintList==> size ：" + imprintList.size());
        }

        @Override
        public int getCount() {
            return imprintList == null ? 0 : imprintList.size();
        }

        @Override
        public ImprintImgbean getItem(int position) {
            return imprintList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not distinct: every position reports 0.
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // View-holder reuse: a recycled view keeps its Holder in its tag, so findViewById runs
            // only when a cell is first inflated.
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell, parent, false);
                holder = new Holder();
                holder.cell_img = (ImageView) convertView.findViewById(R.id.cell_img);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }


            // Only the first cell shows the total number of images, e.g. "3" for three; the others
            // clear the label, which matters when a recycled view still shows the count.
            holder.tv_count.setText(position == 0 ? getCount() + "" : "");

            final ImprintImgbean item = getItem(position);
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            requestOptions.placeholder(R.mipmap.icon_home_imprint_empty);
            requestOptions.error(R.mipmap.icon_home_imprint_empty);
            final Holder finalHolder = holder;
            // Loads through the application rather than the activity, so the request follows the
            // application's lifecycle, not the activity's.
            Glide.with(mContext.getApplication())
                    .load("http://api.demo.example:8080/" + item.picPath)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {


                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failure counts as finished. The listener fires once four positions,
                            // or all of them when there are fewer, have been counted.
                            if (urlSet.add("" + position) && urlSet.size() == Math.min(getCount(), 4)) {
                                mListener.onAllFinish();
                            }

                            LogUtil.e("xlee", urlSet.size() + "  onLoadFailed………………holder.cell_img onLoadFailed:==>" + finalHolder.cell_img + "    item.url:" + item.picPath);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //  这里进行操作,当图片加载完成后会执行此回调函数
                            //  执行更新UI操作
                            if (urlSet.size() == getCount()) {
                                return;
                            }
                            boolean added = urlSet.add("" + position);
                            finalHolder.cell_img.setImageDrawable(resource);

                            // Fires once, when all images or four positions are counted, whichever comes first.
                            if (added && urlSet.size() == Math.min(imprintList.size(), 4)) {
                                LogUtil.w("xlee", "这一个图片都加载完了 ：" + imprintList.size());
                                mListener.onAllFinish();
                            }

                            LogUtil.e("xlee", urlSet.size() + "  " + imprintList.size() + " onResourceReady" + item.picPath + "  " + CityAdapter.this);
                        }
                    });


            return convertView;
        }


        class Holder {
            ImageView cell_img;
            TextView tv_count;
        }

        /**
         * Implemented in addImprintList to add the marker once the stack's images are in place.
         */
        public interface PicLoadFinishListener {
            void onAllFinish();
        }


    }

    interface ImgListener {
        void ImageListner(int index);
    }
}
