/*
 * Draws a horizontal sensitivity slider: a track bitmap stretched to the view width, a darker fill
 * bitmap from the left edge to the cursor, four tick bars at axis values 0, 3, 6 and 9 with labels
 * and three descriptions between them, and a draggable cursor bitmap. onDraw derives a
 * pixels-per-unit scale from the axis range given to setValueScale, and the helpers that convert
 * between pixels and values use that scale both for drawing and for turning touch positions back
 * into values. Touch input moves the cursor, colours the ticks up to the current value, and passes
 * a description to the scroll listener or a value to the click listener. setValueScale and setType
 * must be called before the first draw.
 */
package com.ellafen.locomotive.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.ellafen.locomotive.R;

import java.math.BigDecimal;

public class SensitiveView extends View {

    /**
     * 盈利线颜色
     */
    private final int COLOR_PROFIT_LINE = getResources().getColor(R.color.green);
    /**
     * 盈利字体颜色
     */
    private final int COLOR_PROFIT_TEXT = getResources().getColor(R.color.black);
    /**
     * Measured in dp; init converts it to pixels in mTextCursorSpace, where 0.5 dp at density 1
     * gives (int)(0.5 + 0.5) = 1 px.
     */
    private final float TEXT_CURSOR_SPACE = 0.5f;		// 游标和文字间的间隔
    /**
     * 字体大小
     */
    private float mCursorTextSize = 0;
    /**
     * Measured in sp; init turns it into mCursorTextSize with sp2px, so the label size follows the
     * user's font scale.
     */
    private int TEXTSIZE = 12;

    private int mTextCursorSpace = 0;

    /**
     * This default is replaced in init by 15 dp in pixels, and again on every frame in onDraw
     * while ISCENTERVERTICALTRUNK is true.
     */
    private float mTrunkMarginTop = 20;
    private float TRUNKMARGINTOP = 15;	// 背景到顶部的间隔
    /**
     * 游标的宽度
     */
    private float mCursorWidth = 0;
    /**
     * 游标图片高度
     */
    private int mCursorHight = 0;
    /**
     * 背景图高度
     */
    private int mTrunkHight = 0;
    /**
     * While true, onDraw recomputes the track's top offset from the view height on each frame.
     */
    private boolean ISCENTERVERTICALTRUNK = true;
    private Bitmap mCursorBmp;//游标图片
    /**
     * 游标背景图
     */
    private Bitmap mTrunkBmp;
    /**
     * 缩放后的背景图
     */
    private Bitmap dstbmp;
    /**
     * 深色背景图
     */
    private Bitmap mTrunkBmpDeep;

    /**
     * x轴的刻度与屏幕的px的比例
     */
    private double mScaling;
    /**
     * This is an axis value, not a pixel; getXForXvalue converts it to a pixel position when
     * drawing.
     */
    private double x = 0;//游标所在x轴坐标
    /**
     * x轴的起点
     */
    private double mXAxisStart;
    /**
     * x轴的终点
     */
    private double mXAxisEnd;
    /**
     * 浮点数精度
     */
    private int precision;
    /**
     * 返回值
     */
    private String scrollValue="0";
    /**
     * 是否是盈利
     */
    private boolean isProfit = true;
    /**
     * 是否将valueScale变为0开始
     */
    private boolean noSetX = true;
    /**
     * 点击事件监听
     */
    private OnClickListener onClickListener;

    /**
     *滑动监听
     */
    private OnScrollListener onScrollListener;
    /**
     * Paint for the tick labels; refitText shrinks its text size, and drawTrunk resets its colour
     * to black for each label.
     */
    private Paint mPaint;
    /**
     * The text size is 14 raw pixels and is not scaled by display density.
     */
    private Paint mPaintDesc;
    /**
     * One paint per tick, so each bar can be coloured on its own according to the current value.
     */
    private Paint[] mPaintLines;
    /**
     * 画笔宽度
     */
    private float mLineWidth = 0,mTextHight;
    /**
     * 标尺线宽(dp)
     */
    private final int LINEWIDTH = 2;

    /**
     * Used by onTouchEvent to tell a tap from a drag: movement beyond the slop, or a press longer
     * than the timeout, is not a tap.
     */
    private int mTouchSlop = 0, mClickTimeout = 0;
    /**
     * Tick positions in axis units; the same values serve as the thresholds that choose which
     * ticks are lit and which description is reported.
     */
    private int[] kdShow = {0, 3, 6, 9};
    /**
     * There is one entry fewer than kdShow, because each description is drawn in the gap to the
     * right of a tick.
     */
    private String[] kdDesc = {"非常不灵敏", "灵敏", "超级灵敏"};

    //系数矩阵
    private Matrix matrix;
    //系数矩阵深色
    private Matrix matrixDeep;
    //当前值
    private double value;
    //是否是整数类型
    private Boolean isInteger;

    public SensitiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SensitiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Must run before any drawing, because onDraw and the pixel conversions read the bitmap sizes
     * and paints set up here.
     */
    private void init(Context context) {
        mTrunkBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_horline);
        mTrunkBmpDeep=BitmapFactory.decodeResource(getResources(), R.mipmap.icon_greenline);
        mCursorBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sensitive);
        //系数矩阵
        matrix = new Matrix();
        matrixDeep=new Matrix();
        // Sizes are taken once from the bitmaps decoded here; the bitmap setters below do not
        // update them.
        mTrunkHight = mTrunkBmp.getHeight();
        mCursorWidth = mCursorBmp.getWidth();
        mCursorHight = mCursorBmp.getHeight();
        mTrunkMarginTop = dip2px(context, TRUNKMARGINTOP);
        mTextCursorSpace = dip2px(context, TEXT_CURSOR_SPACE);
        mCursorTextSize = sp2px(context, TEXTSIZE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A tap must end within the pressed-state duration plus the tap timeout, both read from
        // ViewConfiguration.
        mClickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        mLineWidth = dip2px(context, LINEWIDTH);
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mCursorTextSize);
        mPaintDesc = new Paint();
        mPaintDesc.setColor(Color.GRAY);
        mPaintDesc.setStyle(Paint.Style.FILL);
        mPaintDesc.setTextAlign(Paint.Align.CENTER);
        mPaintDesc.setTextSize(14);
        mPaintLines = new Paint[kdShow.length];
        // Each tick gets its own Paint instance, so changing one tick's colour leaves the others
        // alone; the local named mPaint only hides the field inside this loop.
        for (int i = 0; i < mPaintLines.length; i++) {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.parseColor("#E6E6E6"));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(14);
            mPaintLines[i] = mPaint;
        }
        // By this point the loop variable is out of scope, so this reads the label paint; its text
        // height is rounded up by adding 0.5 before the cast.
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mTextHight = (int) (fm.descent - fm.ascent + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Pixels per axis unit. With width 1000, no padding, a cursor 80 px wide and an axis from
        // 0 to 9, the scale is (1000 - 10) / 9 = 110; the axis start and end must differ.
        mScaling = (getWidth() - getPaddingRight() - getPaddingLeft()-mCursorWidth/8) / (getXAxisEnd() - getXAxisStart());

        if (ISCENTERVERTICALTRUNK) {//是否游标竖直居中
            // The track sits a quarter of the free height below the top; a height of 200 with a
            // track 40 px high gives 40.
            mTrunkMarginTop = (getHeight() - mTrunkHight) / 4.0f;
        }
        // The scaled track is freed and cleared on every frame, so drawTrunk rebuilds it at the
        // current view width.
        if(dstbmp!=null){
            dstbmp.recycle();
        }
        dstbmp=null;
        drawTrunk(canvas, mTrunkMarginTop);
        drawCursor(canvas);
    }

    /**
     * 画背景
     *
     * @param canvas
     * @param top
     */
    private void drawTrunk(Canvas canvas, float top) {
        int t = (int) (top + 0.5f);
        //创建放大缩小的比例
        float scaleWidth = ((float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mTrunkBmp.getWidth());
        matrix.setScale(scaleWidth, 1);
        if (dstbmp == null) {
            //Bitmap.createBitmap为创建一个新的位图。第一个参数b为原始位图，第二第三个参数为x，y的坐标。
            dstbmp = Bitmap.createBitmap(mTrunkBmp, 0, 0, mTrunkBmp.getWidth(), mTrunkBmp.getHeight(), matrix, true);
        }
        canvas.drawBitmap(dstbmp, 0, t, null);

            //深色部分
            float scaleDeepWidth;
            // When x is inside the axis or past its end, the fill reaches the cursor's pixel
            // position: x 3 at scale 110 with cursor 80 gives 3*110 + 81 = 411 px. When x is below
            // the start, the fill is half a cursor width.
            if(x-mXAxisStart>=0&&mXAxisEnd-x>=0){
                double deepWidth=getWidthForXValue();
                scaleDeepWidth= (float) (1.0*deepWidth/mTrunkBmpDeep.getWidth());
            }else if(mXAxisEnd-x<0){
                double deepWidth=getWidthForXValue();
                scaleDeepWidth= (float) (1.0*deepWidth/mTrunkBmpDeep.getWidth());
            }else{
                scaleDeepWidth=(mCursorWidth/2)/mTrunkBmpDeep.getWidth();
            }
            // Scales the dark bitmap to the track's height, so the fill overlays the track
            // exactly.
            float hscale=1.0f*mTrunkBmp.getHeight()/mTrunkBmpDeep.getHeight();
            matrixDeep.setScale(scaleDeepWidth, hscale);

            Bitmap dstbmpDeep=Bitmap.createBitmap(mTrunkBmpDeep, 0, 0, mTrunkBmpDeep.getWidth(), mTrunkBmpDeep.getHeight(), matrixDeep, true);
            canvas.drawBitmap(dstbmpDeep,0,t,null);


        //画游标表中的标尺
        for (int i = 0; i < kdShow.length; i++) {
            // Ticks use getXForXvalueKd, which leaves out the cursor-width offset used for the
            // cursor; tick 3 at scale 110 sits at 331 px plus padding.
            double tmpX = getXForXvalueKd(kdShow[i]);
            mPaint.setColor(Color.BLACK);
            String s;
            // isInteger is unboxed here, so setType must have been called before the first draw;
            // false formats with precision decimals, e.g. "6.00" for precision 2.
            if(isInteger){
                s = String.valueOf(kdShow[i]);
            }else{
                // Keeps trailing zeros. With precision 2, tick 3 shows "3.00".
                s = new BigDecimal(kdShow[i]).setScale(precision, BigDecimal.ROUND_HALF_DOWN).toPlainString();
            }
            // The tick at value 0 is always labelled "1", whatever the number format.
            if(kdShow[i]==0){
                s="1";
            }
            // The measured width only decides whether refitText runs; refitText then shrinks the
            // label paint until the text is at most 48 px wide.
            int width = computeMaxStringWidth(s);
            refitText(s, width);//确保字体大小设置不会显示不全
            // The baseline sits two track heights below the track's middle-minus-half-cursor line,
            // so labels appear under the track.
            canvas.drawText(s, (float) tmpX, top + mTrunkHight / 2f - mCursorHight / 2f + mTrunkHight * 2, mPaint);
            // Descriptions are drawn only for the first three ticks, 2.5 cursor widths to the
            // right of each tick, which places them between ticks.
            if (i <= kdShow.length - 2) {
                String S = kdDesc[i];//描述
                canvas.drawText(S, (float) tmpX + mCursorWidth * 2.5f, top + mTrunkHight / 2f - mCursorHight / 2f + mTrunkHight * 2, mPaintDesc);
            }
        }
        /**
         * 根据当前值设置标尺颜色
         */
        if (value <= kdShow[1]) {
            // A value up to 3 lights tick 0; above 3 up to 6 lights ticks 0 and 1; above 6 up to 9
            // lights ticks 0 to 2; above 9 only tick 3 is set, and the others keep their previous
            // colours. This runs on every frame, so it replaces the grey set during ACTION_MOVE.
            for (int i = 0; i < mPaintLines.length; i++) {
                if (i == 0) {
                    mPaintLines[i].setColor(getTrunkTextColor());
                } else {
                    mPaintLines[i].setColor(Color.parseColor("#E6E6E6"));
                }
            }
        } else if (value <= kdShow[2] && value > kdShow[1]) {
            for (int i = 0; i < mPaintLines.length; i++) {
                if (i == 1 || i == 0) {
                    mPaintLines[i].setColor(getTrunkTextColor());
                } else {
                    mPaintLines[i].setColor(Color.parseColor("#E6E6E6"));
                }
            }
        } else if (value <= kdShow[3] && value > kdShow[2]) {
            for (int i = 0; i < mPaintLines.length; i++) {
                if (i == 1 || i == 0 || i == 2) {
                    mPaintLines[i].setColor(getTrunkTextColor());
                } else {
                    mPaintLines[i].setColor(Color.parseColor("#E6E6E6"));
                }
            }
        }else{
            mPaintLines[3].setColor(getTrunkTextColor());
        }
        // The bar width is the 2 dp line width plus half a pixel.
        float line = mLineWidth + 0.5f;
        //画标尺
        for (int i = 0; i < kdShow.length; i++) {
            float tmpX = (float) getXForXvalueKd(kdShow[i]);

            // Each bar runs from a third of the cursor height below the track top to the same
            // distance above its bottom; the division by 3 is integer division.
            canvas.drawRect(tmpX, top + mCursorHight / 3,
                    tmpX + line, top + mTrunkHight - mCursorHight / 3, mPaintLines[i]);
        }
    }

    /**
     * 画游标图
     *
     * @param canvas
     */
    private void drawCursor(Canvas canvas) {
        // Centres the cursor bitmap on the clamped pixel from getXLocation and vertically on the
        // track, rounding both coordinates by adding 0.5.
        canvas.drawBitmap(mCursorBmp,
                (int) (getXLocation() - mCursorWidth / 2f + 0.5),
                (int) (mTrunkMarginTop + mTrunkHight / 2f
                        - mCursorHight / 2f + 0.5f),
                null);

    }

    /**
     * 游标图
     *
     * @param cursorBmp
     */
    public void setCursorBmp(Bitmap cursorBmp) {
        // mCursorWidth and mCursorHight keep the sizes measured in init.
        mCursorBmp = cursorBmp;
    }

    /**
     * 背景图
     *
     * @param trunkBmp
     */
    public void setTrunkBmp(Bitmap trunkBmp) {
        // onDraw rescales the new bitmap on the next frame, but mTrunkHight keeps the height
        // measured in init.
        mTrunkBmp = trunkBmp;
    }

    /**
     * 深色游标图
     *
     * @param trunkBmpDeep
     */
    public void setTrunkBmpDeep(Bitmap trunkBmpDeep){
        mTrunkBmpDeep=trunkBmpDeep;
    }

    public void setIsProfit(boolean isProfit) {
        this.isProfit = isProfit;
    }

    public int getCursorTextColor() {

        return COLOR_PROFIT_TEXT;
    }

    /**
     * Always returns the green resource colour, which is used for lit ticks.
     */
    public int getTrunkTextColor() {
            return COLOR_PROFIT_LINE;
    }

    public double getXAxisEnd() {
        return mXAxisEnd;
    }

    public double getXAxisStart() {
        return mXAxisStart;
    }

    /**
     * Must be called before the first draw, with distinct ends, because onDraw divides by their
     * difference.
     */
    public void setValueScale(double XAxisStart,double XAxisEnd) {
        mXAxisStart = XAxisStart;
        mXAxisEnd = XAxisEnd;
    }

    /**
     * 设置游标所在X轴的位置
     *
     * @param x
     */
    public void setXValue(double x) {
        // Only an axis other than exactly 0 to 1 unpins the cursor; otherwise getXLocation keeps
        // it at the left edge.
        if(mXAxisStart != 0 || mXAxisEnd != 1){
            noSetX = false;
        }
        this.x = x;
        // scrollValue and value both follow the new x, so getValue returns it right away.
        scrollValue = String.valueOf(x);
        value = x;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener=onScrollListener;
    }

    /**
     * Pixel to axis value. Pixel 490, cursor 80, scale 110 and start 0 give (490 - 81) / 110 ≈
     * 3.72.
     */
    private double getXValueForPx(double px) {
        // Inverse of getXForXvalue, except that the forward conversion truncates to a whole pixel.
        return (px - getPaddingLeft() - mCursorWidth - 1) / mScaling
                + mXAxisStart ;
    }

    private double getXForXvalue(double xvalue) {
        // Value to cursor pixel: x 3 with start 0, scale 110 and cursor 80 gives (int)(330 + 81) =
        // 411, plus left padding.
        int normalizeW = (int) (((xvalue - mXAxisStart)) * mScaling + mCursorWidth + 1);
        return normalizeW + getPaddingLeft();
    }
    private double getXForXvalueKd(double xvalue) {
        int normalizeW = (int) (((xvalue - mXAxisStart)) * mScaling + 1);
        return normalizeW + getPaddingLeft();
    }

    private int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15 dp at density 2 gives (int)(30 + 0.5) = 30.
        return (int) (dp * scale + 0.5f);
    }

    private int sp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result follows the user's font scale: 12 sp at 3.0 gives
        // (int)(36.5) = 36.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取游标所在的x轴位置(px),带边界限制，不能在trunk之外
     *
     * @return
     */
    public double getXLocation() {
        // align is fixed to LEFT, so while noSetX holds, rs becomes 0 and the clamp below moves it
        // to the left edge.
        Paint.Align align = Paint.Align.LEFT;
        double rs = getXForXvalue(x);
        if (noSetX) {
            if (align == Paint.Align.LEFT) {
                rs = 0;
            } else {
                rs = getWidth();
            }
        }
        // Keeps the whole cursor bitmap inside the padding: width 1000, no padding and cursor 80
        // give the range 40 to 960.
        if (rs <= getPaddingLeft() + mCursorWidth / 2f) {
            rs = getPaddingLeft() + mCursorWidth / 2f;
        }
        if (rs >= getWidth() - getPaddingRight() - mCursorWidth / 2f) {
            rs = getWidth() - getPaddingRight() - mCursorWidth / 2f;
        }
        return rs;
    }

    /**
     * 根据像素位置设置游标所在的x轴坐标
     * @param xLo
     */
    public void setXLocation(double xLo) {
        // Goes through setXValue, so noSetX, scrollValue and value all update together.
        double value = getXValueForPx(xLo);
        setXValue(value);
    }

    /**
     * 获取文字大小
     *
     * @return
     */
    public float getTextSize() {
        return mCursorTextSize;
    }

    /**
     * The string the listener returns is stored in scrollValue.
     */
    public interface OnClickListener {
        String onClick(double value);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * Returns the cursor's pixel position as the fill width; a result of zero or below becomes
     * 1.0, so the fill scale is never zero.
     */
    private double getWidthForXValue(){
        double x=getXForXvalue(this.x);
        double width;
        if(x!=0&&x>0){
            width=x;
        }else{
            width=1.0;
        }
        return width;
    }
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared during moves against the touch
     * slop.
     */
    float startX;
    float startY;
    boolean isClick = true;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent containers from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press within one cursor width of the cursor, at a point that maps inside the
                // axis, moves the cursor to the finger.
                if(Math.abs(event.getX()-getXLocation())<=mCursorWidth){
                    if(getXValueForPx(event.getX())<=mXAxisEnd&&getXValueForPx(event.getX())>=mXAxisStart){
                        setXLocation(event.getX());
                    }
                }
                startX = event.getRawX();
                startY = event.getRawY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float tmpx = event.getRawX() - startX;
                float tmpy = event.getRawY() - startY;
                // With a scroll listener set, every move repositions the cursor; value is then
                // recomputed from the clamped pixel, so it stays in the visible range.
                if (onScrollListener != null) {
                    setXLocation(event.getX());
                    value = getXValueForPx(getXLocation());
                    Log.e("sensitive_view","value:"+value);
                    String  S = "";
                    // Uses the same thresholds as drawTrunk; for values above 9 the description
                    // stays an empty string.
                    if (value <= kdShow[1]) {
                        S = "非常不灵敏";
                        for (int i = 0; i < mPaintLines.length; i++) {
                            if (i == 0) {
                                mPaintLines[i].setColor(getTrunkTextColor());
                            } else {
                                mPaintLines[i].setColor(Color.GRAY);
                            }
                        }
                    } else if (value <= kdShow[2] && value > kdShow[1]) {
                        S = "灵敏";
                        for (int i = 0; i < mPaintLines.length; i++) {
                            if (i == 1 || i == 0) {
                                mPaintLines[i].setColor(getTrunkTextColor());
                            } else {
                                mPaintLines[i].setColor(Color.GRAY);
                            }
                        }
                    } else if (value <= kdShow[3] && value > kdShow[2]) {
                        S = "超级灵敏";
                        for (int i = 0; i < mPaintLines.length; i++) {
                            if (i == 1 || i == 0 || i == 2) {
                                mPaintLines[i].setColor(getTrunkTextColor());
                            } else {
                                mPaintLines[i].setColor(Color.GRAY);
                            }
                        }
                    }else{
                        mPaintLines[3].setColor(getTrunkTextColor());
                    }
                    scrollValue = onScrollListener.onScroll(S);
                } else {
                    // Without a scroll listener, moves only clear isClick once the finger passes
                    // the touch slop on either axis.
                    if (Math.abs(tmpx) > mTouchSlop || Math.abs(tmpy) > mTouchSlop) {
                        isClick = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release near the cursor and inside the axis converts the clamped pixel back to
                // a value, which snaps the cursor into the visible range.
                double rightX=getXLocation();
                if(Math.abs(event.getX()-rightX)<=mCursorWidth
                        &&getXValueForPx(event.getX())<=mXAxisEnd&&getXValueForPx(event.getX())>=mXAxisStart){
                    setXLocation(rightX);
                }else{
                    if (isClick) {
                        // Otherwise it counts as a tap only when it did not move past the slop,
                        // ended within mClickTimeout and a click listener is set; the cursor then
                        // jumps to the tap point and the listener receives the new value.
                        if (event.getEventTime() - event.getDownTime() < mClickTimeout) {
                            if (onClickListener != null) {
                                    setXLocation(event.getX());
                                    scrollValue = onClickListener.onClick(getXValueForPx(getXLocation()));
                                    value = getXValueForPx(getXLocation());
                            }
                        }
                    }
                }
                break;
        }
        // Every event redraws and returns true, so the view consumes the whole gesture.
        invalidate();
        return true;
    }
    public double getValue(){
        return value;
    }
    /**
     * Receives the description of the current range and returns the string stored in scrollValue.
     */
    public interface OnScrollListener {
        String onScroll(String item);
    }
    /**
     *获取x轴的最大值
     * @return
     */
    public double getMaxValue(){
        return mXAxisEnd;
    }
    public double getMinValue(){
        return mXAxisStart;
    }
    /**
     * 精度换算，用来取小数位数
     * @param num
     */
    public void setPrecision(int num){
       // The cast truncates. num 100 gives 2, and num 50 gives 1. num 1000 gives 3.
       precision=(int)Math.log10(num);//取以10为底的对数作为小数位数
    }
    /**
     * A new TextView is built on each call only to measure with its default TextPaint, not with
     * the label paint.
     */
    private int computeMaxStringWidth(String text) {

        TextView  myTextView = new TextView(getContext());
        myTextView.setText(text);
        TextPaint paint = myTextView.getPaint();

        int w= (int)Layout.getDesiredWidth(text,0,text.length(), paint);
        return  w;
    }

    /**
     * Shrinks the label paint one unit at a time until the text bounds are at most 48 px; 48 is a
     * fixed pixel limit.
     */
    private void refitText(String text, int textWidth)
    {
        if (textWidth > 0) {
            Rect bounds = new Rect();
            mPaint.getTextBounds(text,0,text.length(),bounds);
            int textW = bounds.width();
            // Starts from the current mCursorTextSize, so a size shrunk for one label carries over
            // to later labels and to getTextSize.
            mCursorTextSize=getTextSize();
            while (textW>48) {
                mCursorTextSize -= 1;
                mPaint.setTextSize(mCursorTextSize);
                mPaint.getTextBounds(text,0,text.length(),bounds);
                textW = bounds.width();
            }

            mPaint.setTextSize(mCursorTextSize);
        }
        invalidate();
    }

    /**
     *设置数值的类型
     * @param isInteger
     */
    public void setType(Boolean isInteger) {
       // Must be set before the first draw, because drawTrunk unboxes it to choose integer or
       // decimal labels.
       this.isInteger=isInteger;
    }
}
