/*
 * Lets the user pick a province and returns it to the caller under the extra "province", also
 * saving it in SPUtils under the same key. initEvent reads the current choice from the intent to
 * mark either the nationwide row or a current-province row, builds the list, then asks
 * ProvincePresenter for the server's provinces when a user is logged in. Names become SortModel
 * items with a pinyin index letter, are sorted by PinyinComparator and shown by SortAdapter; the
 * SideBar jumps to a letter and the search box filters the full list on each keystroke.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.adapter.areaset.BaseIndexPinyinBean;
import com.ellafen.locomotive.adapter.areaset.HeaderRecyclerAndFooterWrapperAdapter;
import com.ellafen.locomotive.adapter.areaset.MeituanHeaderBean;
import com.ellafen.locomotive.adapter.areaset.ProvinceAdapter;
import com.ellafen.locomotive.adapter.areaset.ProvinceBean;
import com.ellafen.locomotive.adapter.areaset.SuspensionDecoration;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.present.ProvincePresenter;
import com.ellafen.locomotive.ui.home.sort.PinyinComparator;
import com.ellafen.locomotive.ui.home.sort.PinyinUtils;
import com.ellafen.locomotive.ui.home.sort.SearchFilterEditText;
import com.ellafen.locomotive.ui.home.sort.SideBar;
import com.ellafen.locomotive.ui.home.sort.SortAdapter;
import com.ellafen.locomotive.ui.home.sort.SortModel;
import com.ellafen.locomotive.ui.home.view.ProvinceView;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProvinceAct extends BaseMvpAct<ProvinceView, ProvincePresenter>
    implements ProvinceView {
    @BindView(R.id.cbCountryCheck)
    TextView cbCountryCheck;
    @BindView(R.id.cbCurSelectProvince)
    TextView cbCurSelectProvince;
    @BindView(R.id.rlSelectProvince)
    RelativeLayout rlSelectProvince;
    /**
     * Local province names that fill the list before, or without, the server's list from
     * onShowProvince.
     */
    @BindArray(R.array.provinces)
    String[] mProvinces;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvCurSelectProvince)
    TextView tvCurSelectProvince;

    private ProvinceAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;
    private List<BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private List<ProvinceBean> mBodyDatas = new ArrayList<>();
    private List<MeituanHeaderBean> mHeaderDatas = new ArrayList<>();
    private SuspensionDecoration mDecoration;



    @BindView(R.id.rcvProvince)
    RecyclerView rcvProvince;
    @BindView(R.id.filter_edit)
    SearchFilterEditText mClearEditText;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;


    /**
     * Full sorted list that filterData searches; onShowProvince replaces it with the server's
     * list.
     */
    private List<SortModel> SourceDateList;

    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private SortAdapter adapter;
    private LinearLayoutManager manager;

    /**
     * Intent extra holding the current choice; "全国" marks the nationwide row, any other value is
     * shown as the current province.
     */
    public static String PROVINCE_EXTRA = "province";
    /**
     * Intent extra key (boolean, default true): false hides the nationwide choice.
     */
    public static String ISSHOW_ALLCOUNTRY = "isShowAllCountry";

    @NonNull
    @Override
    public ProvincePresenter createPresenter() {
        return new ProvincePresenter();
    }

    @Override
    protected void initEvent() {
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        String str = getIntent().getStringExtra(PROVINCE_EXTRA);
        if (TextUtils.equals("全国", str)) {
            cbCountryCheck.setSelected(true);
            tvCountry.setSelected(true);
            rlSelectProvince.setVisibility(View.GONE);
        } else {
            tvCurSelectProvince.setText(str);
            cbCountryCheck.setSelected(false);
            tvCountry.setSelected(false);
            cbCurSelectProvince.setSelected(true);
            rlSelectProvince.setVisibility(View.VISIBLE);
        }


        // Runs after the branch above, so hiding the nationwide views also applies when "全国" was
        // passed in.
        if (!getIntent().getBooleanExtra(ISSHOW_ALLCOUNTRY, true)) {
            cbCountryCheck.setVisibility(View.GONE);
            tvCountry.setVisibility(View.GONE);
        }

        // Must run before getProvince, because onShowProvince sorts into SourceDateList and calls
        // adapter, both created in initViews.
        initAdapter();

        // Without user info no request is made and the list keeps the local array.
        if (userInfo != null) {
            getPresenter().getProvince(userInfo.token);
        }

        // The nationwide click handler is attached only when a specific province is current, that
        // is when the intent extra was not "全国".
        if (rlSelectProvince.getVisibility()==View.VISIBLE){
            cbCountryCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns "全国" with RESULT_OK and closes, saving it to SPUtils so RankingAct
                    // reads it when it next starts.
                    if (!cbCountryCheck.isSelected()){
                        Intent intent=new Intent();
                        intent.putExtra("province","全国");
                        SPUtils.putString("province","全国");
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
            });
        }
    }

    protected void initAdapter() {


        initViews();
    }
    private void initViews() {

        //sort
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);

        //设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });


        // The list is first built from the local array so it shows right away; onShowProvince
        // later swaps in the server's names.
        SourceDateList = filledData(mProvinces);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvProvince.setLayoutManager(manager);
        adapter = new SortAdapter(this, SourceDateList);
        rcvProvince.setAdapter(adapter);

        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                SortModel sortModel=adapter.getItem(position);
                // The chosen name is both returned to the caller and stored in SPUtils under
                // "province", the same keys the nationwide choice uses.
                Intent intent=new Intent();
                intent.putExtra("province",sortModel.getName());
                SPUtils.putString("province",sortModel.getName());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });


        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Filters on every text change; an empty box restores the full list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // Builds one SortModel per name with its display name and an index letter taken from the
        // pinyin; each name and its pinyin must be non-empty, since substring(0, 1) throws on an
        // empty string.
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            String pinyin = PinyinUtils.getPingYin(date[i]);
            // Names starting with 重 get the fixed pinyin "chongqing" so they sort under C,
            // whatever reading getPingYin picks for that character.
            if (date[i].substring(0, 1).equals("重")){
                pinyin="chongqing";
            }
            // For a pinyin of "beijing" the letter is "B"; a first character that is not A to Z
            // after uppercasing falls into "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter reuses SourceDateList itself, so the sort below runs on the full list in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A name matches if it contains the typed text, or if its getFirstSpell string as
                // is, lowercased or uppercased starts with it; if getFirstSpell returns "GD", both
                // "gd" and "GD" match.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        //不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }


    @Override
    public void onShowProvince(List<String> beans) {
        // Rebuilds the full list from the presenter's names in the same way as the local array,
        // sorts it and shows it in the adapter.
        SourceDateList.clear();
        Log.e("xlee","mProvinces..."+beans.toString());
        SourceDateList = filledData(beans.toArray(new String[beans.size()]));
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter.updateList(SourceDateList);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.act_province2;
    }





}
