/*
 * Custom slider that draws a row of evenly spaced stops on a horizontal track and lets the user
 * pick one, reporting its 1-based position as a count of people. Each onDraw pass rebuilds the
 * stop x coordinates in pointList and releases one semaphore permit. Touch handling moves the
 * thumb x (bitmapPointX), and updateIndex snaps an x to the nearest stop, sets index and notifies
 * the listener. setPointLocation waits on that semaphore on a worker thread, so a position set
 * from code is applied only after a draw has filled pointList. The stop count must be set, through
 * pointValueCountent or setIndexListener, before the first draw.
 */
package com.ellafen.locomotive.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ellafen.locomotive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class SelectTheNumberOfTicketsView extends View{

    //绘制进度点
    private Paint pointPaint;

    //绘制进度线
    private Paint linePaint;
    private Paint linePaintX;
    private Paint textPaint;//绘制选择的人数，白色数字
    private Paint textPaintMan;//绘制“人”字

    //存放点的距开始点距离信息(集合)
    private ArrayList<Float> pointList;
    //存放各点距当前触摸点的距离与点本身
    private HashMap<Float,Float> mHashMap;
    //重置bitmap,当前点绘制图片（x）中心点
    private float bitmapPointX;
    /**
     * Drawable resource ids read from the styled attributes; all three come from the same
     * attribute index 2, so one supplied value replaces every default and only the fallbacks
     * differ.
     */
    private int bigPic;
    private int bigPicTop;
    private int bigPicThere;
    private Drawable mBitmap;
    private Drawable mBitmapTop;
    private Drawable mBitmapThere;

    //当前值坐标点
    private float mListX;
    //开关线路进度起始点的 距离
    private int viewPadding;
    //滑块图标宽高
    private int bitmapWidth;
    private int bitmapHeight;

    //选择按钮图标宽高
    private int bitmapWidthTop;
    private int bitmapHeightTop;

    private int bitmapWidthThere;
    private int bitmapHeightThere;

    /**
     * Starts with zero permits: onDraw adds one per pass and each setPointLocation thread takes
     * one, so that thread blocks until a draw has filled pointList.
     */
    private Semaphore sePoolTH = new Semaphore(0); //onDraw() and 定焦 异步

    //进度个数
    private int valueCountent;

    //默认选1
    private int index = 1;

    /**
     * Time of the latest ACTION_DOWN, used to tell a quick tap from a drag; set back to 0 on
     * ACTION_UP.
     */
    long startTime = 0;

    private indexListener mListener = null;
    public SelectTheNumberOfTicketsView(Context context) {
        this(context,null);
    }

    public SelectTheNumberOfTicketsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @SuppressLint("ResourceAsColor")
    public SelectTheNumberOfTicketsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Attributes are read by position from the BeautySeekBarView styleable: index 1 gives the
        // track padding in pixels (default 40sp converted for this screen) and index 2 gives the
        // drawables.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BeautySeekBarView, defStyleAttr,0);
        bigPic = typedArray.getResourceId(2,R.drawable.home_circle_empty);
        bigPicTop = typedArray.getResourceId(2,R.mipmap.select_the_number_of_tickets_top_bg);
        bigPicThere = typedArray.getResourceId(2,R.mipmap.ic_launcher);
        viewPadding = typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,40,getResources().getDisplayMetrics()));
        typedArray.recycle();
        initData();
        initPaint();
    }

    /**
     * 初始化参数信息
     */
    public void initData() {
        // The same padding is applied on all four sides, so the first stop sits at paddingLeft and
        // the thumb starts there, on stop 1.
        setPadding(viewPadding,viewPadding,viewPadding,viewPadding);
        bitmapPointX = getPaddingLeft();
        mBitmap = ContextCompat.getDrawable(getContext(),bigPic);
        mBitmapTop = ContextCompat.getDrawable(getContext(),bigPicTop);
        mBitmapThere = ContextCompat.getDrawable(getContext(),bigPicThere);
        // Intrinsic sizes of the three drawables are used in onDraw to centre each one on
        // bitmapPointX.
        bitmapWidth = mBitmap.getIntrinsicWidth();
        bitmapHeight = mBitmap.getIntrinsicHeight();

        bitmapWidthTop = mBitmapTop.getIntrinsicWidth();
        bitmapHeightTop = mBitmapTop.getIntrinsicHeight();

        bitmapWidthThere = mBitmapThere.getIntrinsicWidth();
        bitmapHeightThere = mBitmapThere.getIntrinsicHeight();

        pointList = new ArrayList<>();
        mHashMap = new HashMap<>();
    }

    /** 初始化画笔
     */
    @SuppressLint("ResourceAsColor")
    public void initPaint() {
        setDrawingCacheEnabled(false);
        pointPaint = new Paint();
        pointPaint.setColor(getResources().getColor(R.color.colorAccent));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(20);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);//点的样式
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.colorPrimary));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);
        linePaint.setAntiAlias(true);


        linePaintX = new Paint();
        linePaintX.setColor(getResources().getColor(R.color.green));
        linePaintX.setStyle(Paint.Style.STROKE);
        linePaintX.setStrokeWidth(8);
        linePaintX.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        textPaintMan = new Paint();
        textPaintMan.setStrokeWidth(3);
        textPaintMan.setTextSize(20);
        textPaintMan.setColor(Color.WHITE);
        textPaintMan.setTextAlign(Paint.Align.CENTER);
        textPaintMan.setAntiAlias(true);

    }

    /**
     *  测量自定义View 的宽高
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 绘制线段和线段上的点
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track runs at a quarter of the view height; the thumb is centred on it, and the
        // other drawables and the texts sit above it at fixed pixel offsets.
        float linex = getHeight() / 4;
        //线段起始点
        int start_x = getPaddingLeft();
        canvas.drawLine(0+start_x, linex, getWidth() - getPaddingRight(), linex, linePaint);
        //指定相邻两点间X轴距离
        int mpointX = (getWidth() - getPaddingLeft() - getPaddingRight()) / (valueCountent - 1);
        // pointList is rebuilt on every draw from the current size and stop count; updateIndex and
        // setPointLocation read it.
        pointList.clear();
        for (int i = 0; i < valueCountent; i++) {
            //获取当前点的X坐标
            float pointX = i * mpointX + getPaddingLeft();
            //绘制点，除首尾两端的点，其他点
            if (i != 0 && i != valueCountent - 1) {
                // index is 1-based: with index 3, interior stops i=1 and i=2 get the passed colour
                // and stops from i=3 on get the unpassed colour. The first and last stops are
                // never drawn as points.
                if (i < index) {
                    pointPaint.setColor(getResources().getColor(R.color.green));//已经过颜色
                } else {
                    pointPaint.setColor(getResources().getColor(R.color.colorPrimary));//未经过颜色
                }

                canvas.drawPoint(pointX, linex, pointPaint);
            }
            //list集合添加，点的位置坐标
            if (pointList != null && pointList.size() < valueCountent) {
                pointList.add(pointX);
            }

        }
        // One permit per draw, so a waiting setPointLocation thread can go on once pointList has
        // been filled.
        sePoolTH.release();//释放

        // Centres the thumb on (bitmapPointX, linex); the integer halving rounds the half-size
        // down.
        int left = (int) (bitmapPointX - bitmapWidth / 2);
        int top = (int) (linex - bitmapHeight / 2);

        mBitmap.setBounds(left, top, left + bitmapWidth, top + bitmapHeight);

        mBitmap.draw(canvas);

        int leftTop = (int) (bitmapPointX - bitmapWidthTop / 2);
        int topTop = (int) (linex - bitmapHeightTop / 2);

        int bitmapWidthTopOffset= 100;
        // Shifted 100 px up, so this drawable sits above the thumb, around where the count text is
        // drawn.
        mBitmapTop.setBounds(leftTop, topTop-bitmapWidthTopOffset, leftTop + bitmapWidthTop, topTop + bitmapHeightTop-bitmapWidthTopOffset);

        mBitmapTop.draw(canvas);


        int leftThere = (int) (bitmapPointX - bitmapWidthThere / 2);
        int topThere = (int) (linex - bitmapHeightThere / 2);

        int bitmapWidthThereOffset= 105;
        int bitmapWidthThereOffsetX= 25;
        // Shifted 105 px up and 25 px left of being centred on the thumb.
        mBitmapThere.setBounds(leftThere-bitmapWidthThereOffsetX, topThere-bitmapWidthThereOffset, leftThere + bitmapWidthThere-bitmapWidthThereOffsetX, topThere + bitmapHeightThere-bitmapWidthThereOffset);

        mBitmapThere.draw(canvas);

        //第一个X的左边线
        int firsetX = getPaddingLeft()-bitmapWidth/2;
        if (left < firsetX) {
            canvas.drawLine(firsetX,linex,firsetX,linex,linePaintX);
        } else {
            canvas.drawLine(firsetX,linex,left,linex,linePaintX);
        }

        //选择的人数
        canvas.drawText(index+"",bitmapPointX + 13,getHeight()/4-90,textPaint);

        //“人“
        canvas.drawText("人",bitmapPointX + 13+23,getHeight()/4-90,textPaintMan);
    }
    /** 事件监听滑动event)
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture for this view, so MOVE and UP
        // events follow DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();

                break;
            // During a drag the thumb follows the raw finger x rather than the snapped stop, while
            // updateIndex still moves index and the listener to the nearest stop.
            case MotionEvent.ACTION_MOVE:
                //只有当操作时间大于100毫秒时才做move处理
                if (System.currentTimeMillis() - startTime > 100) {
                    //获取当前点击点X值
                    bitmapPointX = event.getX();
                    //更新滚动值
                    updateIndex(bitmapPointX);
                    //重绘
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press held longer than 200 ms animates the thumb from the release x to the
                // nearest stop; a shorter tap snaps it there at once.
                long endTime = System.currentTimeMillis();
                //获取弹起时X值
                bitmapPointX = event.getX();
                //如果点击事件时间小于200毫秒，执行点击事件
                if (endTime - startTime > 200) {
                    updateBitmapUI(bitmapPointX);
                } else {
                    bitmapPointX = updateIndex(bitmapPointX);
                    //重绘
                    invalidate();
                }
                startTime = 0;
                break;
        }
        return true;
    }

    /**
     * Finds the stop nearest pointX and makes it current: returns its x, sets index to its 1-based
     * position and calls the listener. Each distance is stored as the key of its stop x, so when
     * two stops are equally far, the later one overwrites the earlier and wins. Example with stops
     * 40, 170, 300, 430 and 560: pointX 200 gives distances 160, 30, 100, 230 and 360, so x 170
     * and index 2; pointX 235 is 65 from both 170 and 300 and yields 300, index 3. It logs and
     * returns -1 when a lookup fails.
     */
    public float updateIndex(float pointX) {
        float minaDiatance = 100000;
        float mminPointx = 0;
        for (float tempX:pointList){
            float diatance = Math.abs(pointX - tempX);
            mHashMap.put(diatance,tempX);
            mminPointx = Math.min(minaDiatance,diatance);
            minaDiatance = mminPointx;
        }
        if(mHashMap.containsKey(mminPointx)){
            mListX = mHashMap.get(mminPointx);
            if(pointList.contains(mListX)){
                index = pointList.indexOf(mListX)+1;
                if(mListener!=null){
                    mListener.getIndex(index);
                }
                return mListX;
            }else{
                Log.e("BeautySeekBarView","updateBitmapUI--->pointList.contains(mListX) is null");
            }
        }else{
            Log.e("BeautySeekBarView","updateBitmapUI--->mHashMap.containsKey(minValue) is null");
        }
        return -1;
    }


    /**
     * 更新滑块位置
     * @param curX 当前图标点 X 轴坐标
     */
    private void updateBitmapUI(final float curX) {
        //更新滚动值
        mListX = updateIndex(curX);
        // Runs for 50 ms from the release x to the snapped x; each frame stores the value in
        // bitmapPointX and redraws.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(curX, mListX);
        mValueAnimator.setDuration(50);
        mValueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        bitmapPointX = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
        mValueAnimator.start();
    }

    /**
     * Sets the stop count, raising anything below 2 to 2 so onDraw's spacing division has a
     * non-zero divisor, then redraws.
     */
    public void pointValueCountent(int value) {
        //最小进度为2
        if (value < 2) {
            valueCountent = 2;
        } else {
            valueCountent = value;
        }
        invalidate();
    }

    /**
     * 外部调用，滑块定位
     * @param location
     */
    public void setPointLocation(final int location) {
        // The wait on sePoolTH happens on a new thread, so the UI thread is not blocked before the
        // first draw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sePoolTH.acquire();//获取锁，如果没被获取则继续，否则会被挡住直到被获取
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // location is 1-based (1 selects the first stop) and values of 0 or less are
                // ignored. updateIndex is posted to the UI thread, and postInvalidate redraws with
                // the thumb on that stop.
                if (location > 0) {
                    if ((pointList != null && !pointList.isEmpty()) ) {
                        bitmapPointX = pointList.get(location - 1);
                        post(() -> updateIndex(bitmapPointX));
                        postInvalidate();
                    }
                }
            }
        }).start();
    }

    /**
     * Sets the listener and the stop count together; unlike pointValueCountent, the count is not
     * clamped and no redraw is requested.
     */
    public void setIndexListener(indexListener listener,int valueCountent){
        this.mListener = listener;
        this.valueCountent = valueCountent;
    }

    /**
     * Receives the 1-based index each time updateIndex matches a stop, including on every move
     * event of a drag.
     */
    public interface indexListener{
        void getIndex(int index);
    }

}
