package com.ellafen.locomotive.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.annotation.event.OkBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Fragment counterpart of BaseMvpAct: mosby presenter, ButterKnife binding of
 * getFragmentLayoutId(), the optional title_view with its callbacks, then initEvent() once the
 * presenter is attached.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends LifePresenter<V>>
        extends MvpFragment<V, P>
        implements ISupportFragment, CommonTitleView.OnTitleItemClickListener {
    public String TAG = this.getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * True when this class inflated the view; subclasses that inflate it themselves (BaseLCEFragment)
     * bind and start their own events.
     */
    private boolean inflatedHere;
    protected CommonTitleView mTitleView;

    @LayoutRes
    protected abstract int getFragmentLayoutId();

    protected abstract void initEvent();

    protected void initArguments() {
    }

    /**
     * True before the view is bound and after it is destroyed.
     */
    public boolean isFinished() {
        return unbinder == null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Bus methods receive OkBus events while the fragment lives.
        OkBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        OkBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        inflatedHere = true;
        initArguments();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = (CommonTitleView) view.findViewById(R.id.title_view);
        if (mTitleView != null) {
            mTitleView.setOnTitleItemClickListener(this);
        }
        if (inflatedHere) {
            inflatedHere = false;
            initEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLeftClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onSubRightClick(View v) {
    }
}
