/*
 * Base MVP activity that sets up each screen in a fixed order and hands fragment navigation to a
 * Fragmentation SupportActivityDelegate. onCreate first lets subclasses read extras before the
 * presenter is built, then sets the status bar, inflates the layout, binds ButterKnife, wires the
 * optional title bar and calls initEvent. Last, it records the back-home flag and registers the
 * activity with App and OkBus. The @Bus(2) handler receives a push registration id and either
 * fetches a token or updates the stored push id on the server, keeping the result in SPUtils under
 * "registionid" and in UserUtils. getResources pins the font scale so text ignores the system font
 * size.
 */
package com.ellafen.locomotive.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.annotation.event.OkBus;
import com.ellafen.annotation.javassist.Bus;
import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.utils.RxBarUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.utils.BarUtils;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.SystemBarHelper;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseMvpAct<V extends MvpView, P extends LifePresenter<V>>
        extends MvpActivity<V, P>
        implements CommonTitleView.OnTitleItemClickListener, ISupportActivity {
    /**
     * Simple class name of the concrete subclass, worked out per instance.
     */
    public  String TAG = this.getClass().getSimpleName();
    /**
     * Created while the object is being built so the delegate holds this activity before any
     * lifecycle call reaches it.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    private Unbinder unbinder;

    /**
     * 返回首页的key值
     */
    public static final String BACK_HOME = "back_home";
    /**
     * Set from the BACK_HOME intent extra in onCreate; when true, going back also opens the home
     * screen.
     */
    boolean isBackHome=false;
    /**
     * 判断页面 是否 销毁
     *
     * @return boolean
     */
    public boolean isFinished() {
        // unbinder is null both before ButterKnife.bind in onCreate and after onDestroy clears it,
        // so this also returns true for an activity that has not finished creating.
        return unbinder == null;
    }

    /**
     * Null when the layout has no R.id.title_view.
     */
    protected CommonTitleView mTitleView;

    public CommonTitleView getTitleView() {
        return mTitleView;
    }

    @Override
    public Resources getResources() {
        // Each call resets a fresh Configuration to defaults (font scale 1.0) and applies it, so
        // text sizes do not follow the system font setting.
        Resources resources = super.getResources();
        // 重设字体缩放，不随系统字体大小影响
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    /**
     * OkBus delivers event 2 here only between register in onCreate and unregister in onDestroy.
     */
    @Bus(2)
    public void getRegistionId(String registrationId){
       try {
           String token = UserUtils.getInstance().getUserToken();
           final String oldJpushId = SPUtils.getString("registionid");
           Log.e("applog","updateJpushId..regId==>"+registrationId+"===oldJpushId=="+oldJpushId);
           boolean isExit=UserUtils.getInstance().getIsExistPushId();
           Log.e("applog","BaseMvp...getRegistionId.."+registrationId+"==isExistPushId=="+isExit);
           // Without a token, one is requested; the push id becomes the registration id, or
           // "nopushid" plus the current milliseconds (for example "nopushid12345") when the id is
           // empty, so the request never sends an empty id.
           if(TextUtils.isEmpty(token)){
               if(TextUtils.isEmpty(registrationId)) {
                   Log.e("applog","check...registerId..is..null..");
                   long curTime=System.currentTimeMillis();
                   Log.e("applog","onClickView..curTime.."+curTime);
                   getToken("nopushid"+curTime);
               }else{
                   Log.e("applog","check...onClickView..getToken..."+"");
                   getToken(registrationId);

               }
           }else {
               // With a token, the server is updated only when the id is not already flagged as
               // existing and differs from the stored one; for example, stored "A" and incoming
               // "B" sends new "B" with old "A".
               if(!isExit&&!TextUtils.equals(oldJpushId,registrationId)&&!TextUtils.isEmpty(token)){

                   updateJpushId(registrationId,oldJpushId,token);
               }

           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Asks the server for a token tied to this push id, with the request run through the scheduler
     * set by RxJavaUtils.schedulerThread.
     */
    public void getToken(final String registrationId){
        Map<String, String> map = new HashMap<>();
        map.put("jpush_id",registrationId);
        map.put("appid","YOUR_APP_ID");
        Api.getInstanceService()
                .getToken(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(false) {
                    @Override
                    public void onSuccess(TokenInfo bean) {

                        // Code 0 means success: a new UserInfo holding only the token is saved,
                        // and the id is stored so later events with the same id skip the update
                        // path.
                        if (bean.code == 0) {
                            UserInfo userInfo=new UserInfo();
                            userInfo.token= bean.token;
                            Log.e("applog","BaseMvpAct..getToken..registionId=="+registrationId);
                            UserUtils.getInstance().saveUser(userInfo,false);
                            UserUtils.getInstance().saveUserToken(bean.token);
                            SPUtils.put("registionid",registrationId);
                            UserUtils.getInstance().isExitPushId(registrationId);

                        }else {
                            // Any non-zero code shows the server's message and leaves the stored
                            // token and id unchanged.
                            RxToast.info(bean.msg);
                        }
                    }


                });
    }
    /**
     * Sends the old and new push ids with the token; only a code 0 reply replaces the stored id
     * and sets the exists flag.
     */
    public void updateJpushId(final String registrationId, final String oldJpushId, String token){
        Log.e("applog","updateJpushId..");
        Map<String, String> map = new HashMap<>();
        map.put("action","update");
        map.put("jpush_id",registrationId);
        map.put("old_jpushid",oldJpushId);
        map.put("token",token);
        Api.getInstanceService()
                .updateJpushId(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (bean.code == 0) {

                            SPUtils.put("registionid",registrationId);
                            UserUtils.getInstance().isExitPushId(registrationId);

                        }else {
                            RxToast.info(bean.msg);

                        }
                    }




                });

    }
    /**
     * get layout resource id
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * init all events here
     */
    protected abstract void initEvent();

     /**
      * Hook for login screens; false by default.
      */
     protected boolean isLoginAct(){return false;}

    /**
     * 重设字体大小，不随系统字体大小影响
     */
    private void initSystemFont() {
        // Applies the same default-font reset as getResources; because getResources already
        // resets, res has already been reset once here.
        Resources res = getResources();
            Configuration config = new Configuration();
            config.setToDefaults();

            res.updateConfiguration(config, res.getDisplayMetrics());


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, where MvpActivity creates the presenter, so subclasses can
        // read intent data the presenter needs.
        getPresenterExtra();
        super.onCreate(savedInstanceState);
        // The delegate's onCreate comes after the activity's, so the fragment manager already
        // exists.
        mDelegate.onCreate(savedInstanceState);
        if(mersiveStatusBarColor()){
            setStatusBar();
        }

        // Applied on every screen, after the optional light status bar mode.
        SystemBarHelper.immersiveStatusBar(this, 0);
        // The layout must be inflated before ButterKnife.bind and findViewById can find views.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);

        if (mTitleView != null) {
            mTitleView.setOnTitleItemClickListener(this);
        }
        // init all events
        initEvent();
        isBackHome=getIntent().getBooleanExtra(BACK_HOME,false);
        // Registers the activity in the App-level collection of activities.
        App.getAppContext().addActivity(this);
        // @Bus methods receive OkBus events while the activity lives.
        OkBus.getInstance().register(this);
    }

    /**
     * Hook with no default behaviour; see the ordering note in onCreate.
     */
    protected void getPresenterExtra() {
    }

    /**
     * Default false, so setStatusBar is skipped unless a subclass turns it on.
     */
    protected boolean mersiveStatusBarColor(){
       return false;
    }
    protected void setStatusBar(){
        RxBarUtils.StatusBarLightMode(this);
    }

    public UserInfo getUserInfo() {
        return UserUtils.getInstance().getUserInfo();
    }

    /**
     * Returns false when the intent has no extras or the flag is missing.
     */
    protected boolean getBooleanExtra(String flag) {
        Bundle bundle = getIntent().getExtras();
        return bundle != null && bundle.getBoolean(flag, false);
    }

    /**
     * Light status bar icons on the app_bg colour.
     */
    protected void setStatueBar() {
        BarUtils.setStatusBarLightMode(this);
        BarUtils.setStatusBarColor(this, R.color.app_bg);
    }

    @Override
    public void onLeftClick() {
        // Routes the title's back button through the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onSubRightClick(View view) {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down and the bus unregistered first, then the binding is released
        // and cleared so isFinished returns true.
        mDelegate.onDestroy();
        OkBus.getInstance().unregister(this);

        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes to the background.
        InputMethodUtils.hideSoftInput(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // hide keyboard
        InputMethodUtils.hideSoftInput(this);
        // Reached only for touches that no child view consumed, so tapping empty space closes the
        // keyboard.
        return super.onTouchEvent(event);
    }


    //-----------------以下是 fragmentation-------------------

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate gets the event first; if it returns true, the views never see it.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 不要复写此方法，请复写onBackPressedSupport()
     */
    @Override
    public final void onBackPressed() {
        // Final so back handling always goes through the delegate, which calls
        // onBackPressedSupport when no fragment consumes the event.
        mDelegate.onBackPressed();
    }

    /**
     * 回退事件，isBackHome 为 true 时同时回到首页
     */
    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
        // The home screen opens after the delegate's own back handling, not instead of it.
        if(isBackHome){
            UIUtils.startHomeActivity(null);
        }

    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        // Puts the first fragment into containerId with the delegate's defaults.
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnim) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // Loads several root fragments into one container and shows the one at showPosition.
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // Shows one fragment and hides the given one in a single step.
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    /**
     * @see #popTo(Class, boolean, Runnable, int)
     */
    public void pop() {
        mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable 出栈后执行的任务
     * @param allowAnim             出栈动画
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int allowAnim) {
        // Pops the stack back to the newest fragment of targetFragmentClass, removing it too when
        // includeTargetFragment is true, then runs the runnable.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, allowAnim);

    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    public ISupportFragment getTopFragment() {
        // Top of this activity's fragment stack, which is not always the fragment currently
        // active; see getActiveFragment.
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public ISupportFragment getActiveFragment() {
        return SupportHelper.getActiveFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

}
