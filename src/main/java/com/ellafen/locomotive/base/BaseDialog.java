/*
 * Shows a dialog as an overlay view inside the activity's content frame rather than in a separate
 * window. The Builder collects the content view, margins, gravity, colours and flags, and create()
 * hands it to the constructor. The constructor wraps the content in a full-size FrameLayout root,
 * offsets it below the title bar when one exists, and picks the in and out animations by gravity.
 * show() attaches the root to the content frame and binds click listeners; dismiss() plays the out
 * animation and removes the root only when it ends. Whether rootView has a parent is the single
 * test isShowing() uses.
 */
package com.ellafen.locomotive.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;

public class BaseDialog {
    private Context context;
    /**
     * Full-size overlay that holds contentView; the dialog counts as shown exactly while this view
     * has a parent.
     */
    private FrameLayout rootView;
    private Builder builder;
    OnClickListener onClickListener;
    /**
     * Read from the builder once; initParams attaches rootOnClick only if this is true at that
     * moment.
     */
    private boolean isRootCanClick;
    public boolean backCancelable;
    /**
     * Outside-tap cancel flag, copied from the builder in initParams and checked by rootOnClick on
     * every tap.
     */
    public boolean isCancelable;
    protected Animation dialogInAnim;
    protected Animation dialogOutAnim;
    /**
     * True from the start of the out animation until the root is removed; it blocks repeated
     * dismiss() and toggle() calls in the meantime.
     */
    private boolean isDismissing;
    /**
     * The activity's android.R.id.content frame, into which rootView is added and from which it is
     * removed.
     */
    protected ViewGroup decorView;
    public View contentView;

    /**
     * 解决问题：
     * 1.dialog外层可点消失，dialog内层不可点消失
     * 2.消失动画播放，动画结束以后再remove从wem窗口中移除
     */
    public BaseDialog(Context context) {
        // Only stores the context; builder, rootView, decorView and contentView are left null.
        this.context = context;
    }

    public BaseDialog(Builder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        // Runs the whole layout setup at once, so the builder must be fully configured before
        // create() is called.
        initBuilderDialog();
    }

    protected void initBuilderDialog() {
        // The builder's context must be an Activity, or this cast throws.
        Activity activity = (Activity) builder.getContext();
        onClickListener = builder.getOnClickListener();
        isRootCanClick = builder.isRootCanClick();
        //back键响应
        backCancelable = builder.isBackCancelable();
        //挂在布局全屏显示
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = builder.getContentView();
        //获取最外面layout
        rootView = new FrameLayout(context);
        //布局着色顶部空开
        rootView.setFitsSystemWindows(true);
        // Looked up inside the content frame; when the activity has no view with this id, the
        // overlay covers the whole content area.
        View toolBar = decorView.findViewById(R.id.title_view);
        // The choice follows getAnimationGravity(): BOTTOM slides from the bottom and TOP from the
        // top. Any other value, including the default 0, uses the centre animations.
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
        // Full-screen dialogs ignore the title bar, so the root keeps its configured top margin,
        // which is 0 after setFullScreen(true).
        if (null == toolBar || builder.isFullScreen()) {
            initParams(null);
        } else {
            //toolBar尚未布局时(bottom为0)，等布局完成后再初始化
            if (toolBar.getBottom() == 0) {
                toolBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the setup runs once, even though global layout fires on
                        // every layout pass.
                        toolBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        initParams(toolBar);
                    }
                });
            } else {
                initParams(toolBar);
            }
        }
    }

    /**
     * Finishes wiring rootView and contentView. It runs either straight from initBuilderDialog or
     * after the title bar's first layout, so the content is only inside rootView once this has
     * run.
     */
    public void initParams(View toolBar) {
        if (null != toolBar) {
            // Pushes the root's top margin down to the title bar's bottom edge. For example, a bar
            // ending at 168px makes the overlay start at y=168, so the bar stays visible and can
            // be tapped.
            builder.setOutMarginTop(toolBar.getBottom());
        }
        // getRootLayoutParams() builds new MATCH_PARENT params from the current margins, so the
        // top margin set above takes effect here.
        rootView.setLayoutParams(builder.getRootLayoutParams());
        rootView.setBackgroundColor(builder.getBackGroundColor());
        rootView.setId(R.id.dialog_root);
        //不让非内层dialog响应back键
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        //内层消费点击，不传到外层
        contentView.setClickable(true);
        isCancelable = builder.isOutSideCancelable();
        // Key events reach this listener only while contentView holds focus, which is why it is
        // made focusable here and focus is requested again in onAttached.
        contentView.setOnKeyListener(keyListener);
        if (isRootCanClick) {
            rootView.setOnClickListener(rootOnClick);
        }
        // The content is added before its own layout params are set; setting them on an attached
        // view triggers a relayout with the builder's content params.
        rootView.addView(contentView);
        contentView.setLayoutParams(builder.getContentLayoutParams());
        // This subclass hook runs after the content is in the tree, so it can look up child views.
        bindView(contentView);
        contentView.requestFocus();

        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    /**
     * Changes clickability after creation. It only sets the flag and the view's clickable state;
     * it does not add or remove rootOnClick.
     */
    public void setRootCanClick(boolean isRootCanClick) {
        this.isRootCanClick = isRootCanClick;
        if (null != rootView) {
            rootView.setClickable(isRootCanClick);
        }
    }

    /**
     * 提供一个写法扩展点
     *
     * @param contentView
     */
    public void bindView(View contentView) {

    }

    /**
     * Swaps the stored content reference and applies the builder's content params and bindView. It
     * neither removes the old view from rootView nor adds the new one.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.contentView.setLayoutParams(builder.getContentLayoutParams());
        bindView(this.contentView);
    }

    /**
     * Only inflates the layout; unlike setContentView, it applies no layout params and does not
     * call bindView.
     */
    public void setContentViewRes(@LayoutRes int layoutId) {
        this.contentView = View.inflate(context, layoutId, null);
    }

    /**
     * 点击事件绑定，从下向上绑定点击事件
     *
     * @param v
     */
    private void assignClickListenerRecursively(View v) {
        // Does nothing without a dialog-level listener, so content in dialogs built without
        // setOnClickListener keeps its own listeners. Otherwise children are visited depth first,
        // last child first, before their parent.
        if (null != onClickListener && null != v) {
            if (v instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v;
                //从下向上
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    assignClickListenerRecursively(child);
                }
            }
            setClickListener(v);
        }
    }

    private void setClickListener(View v) {
        // Only the content view itself and children that have an id (not View.NO_ID, which is -1)
        // get a listener; views without ids keep their own behaviour.
        if (v == contentView || v.getId() != -1) {
            if (v instanceof AdapterView) {
                //AdapterView不支持setOnClickListener

            } else {
                // Each bound view forwards its clicks to onClickListener through
                // DialogClickListener, passing both the dialog and the tapped view.
                v.setOnClickListener(new DialogClickListener(this));
            }

        }
    }

    /**
     * back键处理
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        // Returning true on back in both branches stops the activity from also handling the key
        // while the dialog has focus.
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Acts on key-up only. With backCancelable false, back is consumed and does nothing;
            // with it true, back dismisses the dialog whatever the outside-cancel setting.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                if (!backCancelable) {
                    return true;
                }
                dismiss();
                return true;
            }
            return false;
        }
    };
    /**
     * 可否点击外层消失
     */
    private View.OnClickListener rootOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The root only receives taps outside the content, because the clickable content
            // consumes its own touches; isCancelable decides whether those taps close the dialog.
            if (isCancelable) {
                dismiss();
            }
        }
    };

    public void show() {
        // Guards against adding the same root twice, which ViewGroup.addView rejects for a view
        // that already has a parent.
        if (isShowing()) {
            return;
        }
        onAttached(rootView);
    }

    public boolean isShowing() {
        // During the out animation this still returns true, until the posted removal runs.
        return rootView.getParent() != null;
    }

    /**
     * 没有消失动画
     */
    public void dismissNoAnimation() {
        // Posting defers the removal to the UI message queue. It also skips the isShowing and
        // isDismissing checks that dismiss() makes.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                rootView.removeAllViews();
                decorView.removeView(rootView);
                isDismissing = false;
                if (null != listener) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * 消失动画播放，动画结束以后再remove从wem窗口中移除
     */
    public void dismiss() {
        // A dismiss already in progress owns the removal; repeating it would replace the animation
        // listener and restart the animation.
        if (isDismissing) {
            return;
        }
        if (!isShowing()) {
            return;
        }

        // A fresh listener is set on every dismiss, replacing any earlier one on this shared
        // animation object.
        dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The removal is posted so that it runs after the animation callback has returned.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeAllViews();
                        decorView.removeView(rootView);
                        // isDismissing is cleared before onDismiss is called, so the callback sees
                        // the dialog as idle.
                        isDismissing = false;
                        if (null != listener) {
                            listener.onDismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
        if (null != contentView) {
            contentView.startAnimation(dialogOutAnim);
        }
        isDismissing = true;
    }

    /**
     * Adds the root, plays the in animation, and then binds click listeners on every show, so any
     * ids present in the content at show time are covered.
     */
    protected void onAttached(View rootView) {
        if (null != decorView)
            decorView.addView(rootView);
        if (null != contentView) {
            contentView.startAnimation(dialogInAnim);
            assignClickListenerRecursively(contentView);
            contentView.requestFocus();
        }
        if (null != listener) {
            listener.onShow();
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    /**
     * Ignored while the out animation runs, so rapid taps cannot show the dialog again before its
     * root is removed.
     */
    public void toggle() {
        if (isDismissing) {
            return;
        }
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Despite its name, this interface reports both onShow, from onAttached, and onDismiss, after
     * the root is removed.
     */
    public interface OnDialogDismissListener {
        void onDismiss();

        void onShow();
    }

    private OnDialogDismissListener listener;

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Collects the options and only produces a dialog in create(). The defaults are outside and
     * back cancel on, root tap handling on, centre gravity and the color_black_60 background
     * resource.
     */
    public static class Builder {
        private Context context;
        /**
         * Stays at its default 0 unless set; only -1 makes the animation follow getGravity().
         */
        private int animationGravity;
        private boolean outSideCancelable = true;
        private int gravity = Gravity.CENTER;
        protected int backGroundColor = R.color.color_black_60;
        //dialog外层的边距
        private final int[] outMostMargin = new int[4];
        /**
         * Content layout params, created when gravity is already CENTER; setGravity keeps the
         * field and params.gravity in step.
         */
        private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        private OnClickListener listener;
        private View contentView;
        private boolean rootCanClick;
        private boolean backCancelable;
        private boolean isFullScreen;

        public Builder(Context context) {
            this.context = context;
            outMostMargin[1] = DeviceUtils.dipToPX(0);
            rootCanClick = true;
            backCancelable = true;
        }

        public Context getContext() {
            return context;
        }

        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }


        public int getGravity() {
            return gravity;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            this.params.gravity = gravity;
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Returns new params on every call, reflecting the margins at that moment.
         */
        public FrameLayout.LayoutParams getRootLayoutParams() {
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootParams.setMargins(outMostMargin[0], outMostMargin[1], outMostMargin[2], outMostMargin[3]);
            return rootParams;
        }

        public FrameLayout.LayoutParams getContentLayoutParams() {
            return params;
        }

        /**
         * The values are raw pixels, unlike setInnerMargin, which converts from dp through
         * DeviceUtils.dipToPX.
         */
        public Builder setOutMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }


        public Builder setOutMarginTop(int top) {
            outMostMargin[1] = top;
            return this;
        }

        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            params.setMargins(
                    DeviceUtils.dipToPX(left),
                    DeviceUtils.dipToPX(top),
                    DeviceUtils.dipToPX(right),
                    DeviceUtils.dipToPX(bottom)
            );
            return this;
        }

        public Builder setInnerMarginPx(int left, int top, int right, int bottom) {
            params.setMargins(
                    left,
                    top,
                    right,
                    bottom
            );
            return this;
        }

        /**
         * Inflates with no parent, so the root element's layout attributes are dropped and
         * getContentLayoutParams supplies them instead.
         */
        public Builder setContentRes(@LayoutRes int layoutRes) {
            View view = View.inflate(getContext(), layoutRes, null);
            contentView = view;
            return this;
        }

        /**
         * Resolves the stored colour resource to a colour value on every call.
         */
        public int getBackGroundColor() {
            return getContext().getResources().getColor(backGroundColor);
        }

        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public OnClickListener getOnClickListener() {
            return listener;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 根据builder创建BaseDialog
         *
         * @return
         */
        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public Builder setRootCanClick(boolean rootCanClick) {
            this.rootCanClick = rootCanClick;
            return this;
        }

        public boolean isBackCancelable() {
            return backCancelable;
        }

        public Builder setAnimationGravity(int animationGravity) {
            this.animationGravity = animationGravity;
            return this;
        }

        /**
         * Example: with gravity BOTTOM and animationGravity untouched (0), this returns 0 and the
         * dialog uses the centre animations. After setAnimationGravity(-1) it returns BOTTOM and
         * the dialog slides from the bottom.
         */
        public int getAnimationGravity() {
            if (animationGravity == -1) {
                return getGravity();
            } else {
                return animationGravity;
            }
        }

        public boolean isFullScreen() {
            return isFullScreen;
        }

        /**
         * Turning full screen on zeroes the top margin; turning it off leaves the margin as it is.
         */
        public Builder setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            if (fullScreen) {
                outMostMargin[1] = 0;
            }
            return this;
        }
    }

}
