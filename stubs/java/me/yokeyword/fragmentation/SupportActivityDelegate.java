// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. The activity's fragment
// helper: loads one or several root fragments into a container (showing one, hiding the rest), switches
// between them, starts fragments on a back stack and pops them; back with nothing to pop finishes the
// activity. Transactions run without animations.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private int mContainerId;
    private boolean mRootOnStack;
    private int mDefaultFragmentBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fm().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle saved) {
                if (mDefaultFragmentBackground != 0 && v.getBackground() == null) {
                    v.setBackgroundResource(mDefaultFragmentBackground);
                }
            }
        }, false);
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** No transition animations run, so touches are never held back. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onBackPressed() {
        mSupport.onBackPressedSupport();
    }

    /** Pops a started fragment if there is one, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > (mRootOnStack ? 1 : 0)) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mContainerId = containerId;
        FragmentTransaction ft = fm().beginTransaction().add(containerId, f(toFragment), tag(toFragment));
        if (addToBackStack) {
            ft.addToBackStack(tag(toFragment));
            mRootOnStack = true;
        }
        commit(ft);
    }

    /**
     * Adds all fragments to the container; the one at showPosition is shown, the others hidden. They are
     * brought up in the order given: without reordering, a hide would bring its fragment up at once.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mContainerId = containerId;
        FragmentTransaction ft = fm().beginTransaction().setReorderingAllowed(true);
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = f(toFragments[i]);
            ft.add(containerId, fragment, tag(toFragments[i]));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft);
    }

    /** Shows the fragment and hides every other fragment of the activity. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows one fragment and hides the other (all others when hideFragment is null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm().beginTransaction().show(f(showFragment));
        if (hideFragment == null) {
            for (Fragment fragment : fm().getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(f(hideFragment));
        }
        commit(ft);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /** SINGLETOP and SINGLETASK go back to an instance of the same class if one is on the stack. */
    public void start(ISupportFragment toFragment, int launchMode) {
        if (launchMode != ISupportFragment.STANDARD && fm().findFragmentByTag(tag(toFragment)) != null) {
            popTo(toFragment.getClass(), false);
            return;
        }
        FragmentTransaction ft = fm().beginTransaction();
        ISupportFragment top = SupportHelper.getTopFragment(fm());
        if (top != null) {
            ft.hide(f(top));
        }
        ft.add(mContainerId, f(toFragment), tag(toFragment)).addToBackStack(tag(toFragment));
        commit(ft);
    }

    /** Starts the fragment; no result is passed back by this stand-in. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        pop();
        start(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentTransaction ft = fm().beginTransaction().replace(mContainerId, f(toFragment), tag(toFragment));
        if (addToBackStack) {
            ft.addToBackStack(tag(toFragment));
        }
        commit(ft);
    }

    public void pop() {
        fm().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /** Pops back to the target's back-stack entry, then runs the runnable. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        fm().popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    /** Background given to fragment views that have none. */
    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDefaultFragmentBackground = backgroundRes;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    private static Fragment f(ISupportFragment fragment) {
        return (Fragment) fragment;
    }

    private static String tag(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    /** After the state is saved the change is still made, and the installed handler is told. */
    private void commit(FragmentTransaction ft) {
        if (fm().isStateSaved()) {
            ExceptionHandler handler = Fragmentation.sInstance == null ? null : Fragmentation.sInstance.getHandler();
            if (handler != null) {
                handler.onException(new IllegalStateException("Can not perform this action after onSaveInstanceState"));
            }
        }
        ft.commitAllowingStateLoss();
    }
}
