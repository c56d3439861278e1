/*
 * Screen that asks its presenter for a dictionary list when events are initialised and shows the
 * name of the first returned entry in one text view. The list comes back through
 * onShowIntegralRule.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseDictBean;
import com.ellafen.locomotive.news.minenew.present.IntegralRulePresenter;
import com.ellafen.locomotive.news.minenew.view.IntegralRuleView;

import java.util.List;

/**
 * 积分规则
 */
public class IntegralRuleAct extends BaseMvpAct<IntegralRuleView, IntegralRulePresenter> implements IntegralRuleView {

    @BindView(R.id.tv_integralrule)
    TextView tv_integralrule;

    @Override
    protected void initEvent() {
        // The data is not returned here; the presenter hands the list back through
        // onShowIntegralRule.
        getPresenter().baseDictList();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_integralrule;
    }

    @NonNull
    @Override
    public IntegralRulePresenter createPresenter() {
        return new IntegralRulePresenter();
    }

    @Override
    public void onShowIntegralRule(List<BaseDictBean> baseDictBeans) {
        // A null or empty list leaves the text view as the layout set it. Entries after the first
        // are ignored.
        if(baseDictBeans==null){
            return;
        }
        if(baseDictBeans.size()==0){
            return;
        }
        tv_integralrule.setText(baseDictBeans.get(0).name);
    }
}
