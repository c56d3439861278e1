/*
 * Shows a recorded route on an AMap view and replays it with an animated car marker. onCreate
 * binds four buttons and forwards the lifecycle to the MapView. init obtains the map and creates
 * one SmoothMoveMarker. addPoins then parses Test.testJson into the shared points list, adds a
 * stop marker per point, and calls showline to draw the route and fit the camera. Button clicks
 * drive playback through onClick, which tracks progress in the State and playback codes and a
 * speed flag that the move callback reads to choose how long the remaining animation takes. The
 * move callback also drags the camera, draws a red trail and, on arrival, restores the buttons.
 */
package com.ellafen.locomotive.testmap;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class TestMapActivity extends Activity implements View.OnClickListener, AMap.OnMarkerClickListener {

    private PopupWindow popupWindow;
    private LayoutInflater factory;
    private Button play;
    private Button stop;
    /**
     * Button that ends playback entirely through cease().
     */
    private Button tingzhi;
    private Button Fast_forward;
    /**
     * Trail polylines added by the startMove(TextView) callback, kept so cease(Polyline) can
     * remove them all.
     */
    List<Polyline> polylineList = new ArrayList<>();
    private MapBean mapbean;
    private List list;
    private OkHttpClient okHttpClient;
    /**
     * Playback step code written by the controls: 1 started fresh, 2 paused, 3 resumed, 4 ceased.
     * onClick checks only for 2, to choose between resuming and starting over.
     */
    private int State;
    private LinearLayout linear3;
    /**
     * 1 while a fresh replay runs, 2 after a pause, 3 after arrival or cease. onClick refuses to
     * start when this is 1.
     */
    private int playback;
    private String Smessage;
    private TextView title;
    private TextView snippet;
    private LinearLayout infoWindowLayout;
    /**
     * Route in the JSON order; filled by addPoins, fed to the smooth marker and emptied by both
     * cease methods.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Every camera position reported during startMove() playback, appended at the end.
     */
    private List redpoints = new ArrayList();
    private MapView mapView;
    private SmoothMoveMarker smoothMarker;
    private AMap aMap;
    private MarkerOptions markerOption;
    private Handler mHandler = new Handler();
    /**
     * Stop markers added by addPoins; their positions give the camera bounds in
     * startMove(TextView).
     */
    private List<Marker> listMarker = new ArrayList<>();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.test_mapact);
        this.factory = LayoutInflater.from(this);
        this.play = (Button) this.findViewById(R.id.play);
        this.stop = (Button) this.findViewById(R.id.stop);
        this.play = (Button) this.findViewById(R.id.play);
        this.play.setOnClickListener(this);
        this.stop = (Button) this.findViewById(R.id.stop);
        this.stop.setOnClickListener(this);
        this.tingzhi = (Button) this.findViewById(R.id.tingzhi);
        this.tingzhi.setOnClickListener(this);
        this.Fast_forward = (Button) this.findViewById(R.id.Fast_forward);
        this.Fast_forward.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // init and addPoins need the map, so mapView.onCreate must run before them.
        mapView.onCreate(bundle);// 此方法必须重写

        init();
        addPoins();
    }

    /**
     * Fetches the map only once and registers this activity for marker clicks. The single
     * SmoothMoveMarker is created here; both cease methods destroy it and nothing here rebuilds
     * it.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        // 平滑移动的实现
        smoothMarker = new SmoothMoveMarker(aMap);

    }

    /**
     * Forwards each Activity lifecycle callback to the MapView, which needs them to manage its
     * rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The smooth marker is destroyed before the map view it draws on.
        smoothMarker.destroy();
        mapView.onDestroy();
    }

    /**
     * Draws the textured route, then fits the camera to a box containing every point, with 100
     * pixels of padding.
     */
    private void showline() {

        addPolylineInPlayGround();

        Log.e("tag", points.toString());
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        LatLngBounds bounds = builder.build();

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * 开始移动
     */
    public void startMove(final TextView tv_reflesh) {
        // A single PolylineOptions shared by every callback run, so each addPolyline below adds a
        // new line through all positions collected so far.
        final PolylineOptions options = new PolylineOptions();
        LatLng drivePoint=points.get(0);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        // Looks up the route point nearest to the first point, puts drivePoint in its place, and
        // plays the route from that index to the end.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(final double v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fixed 50 ms total duration, so the remaining route is covered almost at
                        // once.
                        smoothMarker.setTotalDuration(50);
                        LatLng position = smoothMarker.getPosition();
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));

                        Polyline polyline = aMap.addPolyline(options.color(Color.RED)
                                .add(position)
                                .useGradient(true)
                                .visible(true)
                                .width(5));
                        polylineList.add(polyline);
                        // A remaining distance under 1 counts as arrival: the trail, markers and
                        // route are cleared and the passed-in view is shown.
                        if ((int) v < 1) {
                            cease(polyline);
                            tv_reflesh.setVisibility(View.VISIBLE);
                        }


                    }
                });
            }

        });
        smoothMarker.startSmoothMove();

        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < listMarker.size(); i++) {
            builder.include(listMarker.get(i).getPosition());
        }
        LatLngBounds bounds = builder.build();
        // Fits all stop markers into a 500 by 400 pixel area with 15 pixels of padding, replacing
        // the fixed zoom just set.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 500, 400, 15));

    }

    /**
     * Removes the given polyline and every stored trail line, destroys the smooth marker, removes
     * the stop markers and empties points. Stored lists other than polylineList keep their
     * references.
     */
    public void cease(Polyline polyline) {
        Log.e("zoule", "走了吗");
        polyline.remove();
        for (Polyline polyline1 : polylineList) {
            polyline1.remove();
        }
        polylineList.clear();
        smoothMarker.destroy();
        for (Marker marker : listMarker) {
            marker.remove();
        }
        points.clear();

    }

    /**
     * 开始移动
     */
    public void startMove() {
        final PolylineOptions options = new PolylineOptions();
        this.State = 1;
        this.playback = 1;
        this.play.setVisibility(View.GONE);
        this.Fast_forward.setVisibility(View.VISIBLE);
        this.stop.setVisibility(View.VISIBLE);
        this.tingzhi.setVisibility(View.VISIBLE);


        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        smoothMarker.setPoints(points);

        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(final double v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // v is the remaining distance the marker reports. The total duration for
                        // what is left shrinks as v shrinks, and speed 1 halves each normal step.
                        // Example: v = 60000 gives 500 normally and 250 when fast-forwarding.
                        // Exact boundary values such as 100000 or 1500000 match no branch and keep
                        // the previous duration.
                        if (speed == 1) {
                            if ((int) v > 1500000) {
                                smoothMarker.setTotalDuration(500);
                            }
                            if ((int) v < 1500000 && (int) v > 100000) {
                                smoothMarker.setTotalDuration(400);

                            }
                            if ((int) v < 100000 && (int) v > 50000) {
                                smoothMarker.setTotalDuration(250);

                            }
                            if ((int) v < 50000 && (int) v > 10000) {

                                smoothMarker.setTotalDuration(150);
                            }
                            if ((int) v < 10000) {
                                smoothMarker.setTotalDuration(50);

                            }

                        } else {
                            if ((int) v > 1500000) {
                                smoothMarker.setTotalDuration(1000);
                            }
                            if ((int) v < 1500000 && (int) v > 100000) {
                                smoothMarker.setTotalDuration(800);

                            }
                            if ((int) v < 100000 && (int) v > 50000) {
                                smoothMarker.setTotalDuration(500);

                            }
                            if ((int) v < 50000 && (int) v > 10000) {

                                smoothMarker.setTotalDuration(300);
                            }
                            if ((int) v < 10000) {
                                smoothMarker.setTotalDuration(100);

                            }

                        }
                        // On arrival the buttons return to the idle layout and playback becomes 3,
                        // so the play button is accepted again.
                        if ((int) v < 1) {
                            playback = 3;
                            play.setVisibility(View.VISIBLE);
                            stop.setVisibility(View.GONE);
                            tingzhi.setVisibility(View.VISIBLE);
                            Fast_forward.setVisibility(View.GONE);
                        }
                        LatLng position = smoothMarker.getPosition();
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
                        redpoints.add(redpoints.size(), position);
                        aMap.addPolyline(options.color(Color.RED)
                                .add(position)
                                .useGradient(true)
                                .visible(true)
                                .width(18));


                    }
                });
            }

        });
        // Zooms in before the animation starts, so the follow-the-car camera moves are at street
        // level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        smoothMarker.startSmoothMove();
        smoothMarker.getMarker().setVisible(true);
    }

    /**
     * 1 after the fast-forward button, 0 after play or pause; read by the move callback of
     * startMove().
     */
    private int speed = 0;

    /**
     * 停止移动
     */
    public void stopMove() {
        // Pauses the marker where it is without clearing the route. Setting State to 2 makes the
        // next play click call startmove() to resume.
        this.State = 2;
        this.playback = 2;
        smoothMarker.stopMove();
        LatLng latLng = smoothMarker.getPosition();

        this.play.setVisibility(View.VISIBLE);
        this.stop.setVisibility(View.GONE);
        this.tingzhi.setVisibility(View.VISIBLE);
        this.Fast_forward.setVisibility(View.GONE);
    }

    /**
     * Resumes a paused replay from the marker's current position. playback stays at 2, so the play
     * guard in onClick does not block later clicks.
     */
    public void startmove() {
        this.State = 3;

        this.play.setVisibility(View.GONE);
        this.stop.setVisibility(View.VISIBLE);
        this.Fast_forward.setVisibility(View.VISIBLE);
        this.tingzhi.setVisibility(View.VISIBLE);
        smoothMarker.startSmoothMove();

    }

    /**
     * Ends playback, destroys the smooth marker and clears every overlay and the route. A later
     * play click then finds points empty and only shows the no-track toast.
     */
    public void cease() {
        this.State = 4;
        this.playback = 3;
        smoothMarker.destroy();
        this.play.setVisibility(View.VISIBLE);
        this.stop.setVisibility(View.GONE);
        this.tingzhi.setVisibility(View.GONE);
        this.Fast_forward.setVisibility(View.GONE);
        aMap.clear();
        points.clear();


    }


    /**
     * Parses the sample track, adds each point to points and a centred stop marker to the map,
     * storing the Test.Item on the marker, then draws the route. Any parsing or map failure is
     * printed and leaves whatever was added so far.
     */
    void addPoins() {
        try {
            List<Test.Item> itemList = JSON.parseObject(Test.testJson, Test.class).getItemList();

            for (int i = 0; i < itemList.size(); i++) {
                points.add(i, itemList.get(i).getLatLng());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(itemList.get(i).getLatLng());
                markerOptions.visible(true);

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(TestMapActivity.this.getResources(), R.mipmap.icon_stop)));
                markerOptions.anchor(0.5f, 0.5f);

                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(itemList.get(i));

                listMarker.add(marker);
            }

            showline();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws the full route once as a single 10-pixel line textured with the launcher icon.
     */
    private void addPolylineInPlayGround() {
        List<LatLng> list = points;
        List<LatLng> colorList=  new ArrayList<>();
        aMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher))
                .addAll(list).useGradient(true).visible(true).width(10f));
    }



    /**
     * Markers added by addPoins carry a Test.Item, so the Map branch runs only for markers whose
     * object is a Map. Returning false lets the map apply its default click handling after the
     * title is set.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof Map) {
            Map map = (Map) object;
            double latitude = Double.parseDouble(map.get("latitude").toString());
            double longitude = Double.parseDouble(map.get("longitude").toString());
            String address = map.get("address").toString();
            int state = Integer.parseInt(map.get("loc_time").toString());
        }
        marker.setTitle("详细信息");


        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Play needs a route: an empty points list only shows a toast. A running fresh
                // replay (playback 1) is refused. Otherwise speed resets to normal, and a paused
                // replay resumes while any other state starts over.
                if (points.size() < 1) {
                    Toast.makeText(TestMapActivity.this, "暂无轨迹", Toast.LENGTH_SHORT).show();
                } else {
                    if (playback == 1) {
                        RxToast.showToastShort("请先停止轨迹回放路线！");
                    } else {
                        RxToast.showToastShort("开始回放轨迹路线！");
                        speed = 0;
                        if (State == 2) {
                            startmove();
                        } else {
                            startMove();
                        }

                    }
                }
                break;
            case R.id.stop:
                speed = 0;
                stopMove();
                break;
            case R.id.tingzhi:
                RxToast.showToastShort("停止轨迹回放！");
                cease();

                break;
            // Fast-forward only sets the flag; the next move callback picks shorter durations.
            case R.id.Fast_forward:
                RxToast.showToastShort("快进一倍回放！");
                this.Fast_forward.setVisibility(View.GONE);
                speed = 1;
                break;
        }
    }

}
