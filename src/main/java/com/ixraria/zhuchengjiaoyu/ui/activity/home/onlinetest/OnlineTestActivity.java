/*
 * Shows the subjects of one chosen intention as tabs, one OnlineTestFragment per subject, inside a
 * status layout that switches between loading, content, empty and error views. The intention id
 * and intention list come from the launching intent. initData reads them and builds the title
 * drop-down, and initView requests the subjects. Choosing a drop-down entry changes the id and
 * title text and reloads; a retry reloads with the current id. Each reply clears and rebuilds the
 * title and fragment lists, then sets a new adapter.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.onlinetest;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest.OnlineTestFragment;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTestActivity extends BaseActivity implements OnRetryListener, IHomePopupChooseText {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.title_image_view)
    AppCompatImageView ivTextDown;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout title_layout;
    @BindView(R.id.title_text_view)
    AppCompatTextView title_text;


    private ViewPager viewPager;
    /**
     * fragmentList and titleList are filled together, so index i of both describes the same
     * subject.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<HomePopupBean> intentionList;
    private HomePopupWin homePopoup;
    /**
     * The intentionId sent with every subject request. It starts from the "id" extra, or 0 when
     * absent, and onTextChosen replaces it.
     */
    private long id;


    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.online_test_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // The loading view shows from the start, before any request is made.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        getSubjectData();
    }

    @Override
    protected String titleString() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
        intentionList = (List<HomePopupBean>) getIntent().getSerializableExtra("intentionList");
        id = getIntent().getLongExtra("id",0);
        // The popup is built only when the list has entries. Otherwise homePopoup stays null and
        // the empty view is shown.
        if (!intentionList.isEmpty()) {
            homePopoup = new HomePopupUtil().initPopup(this,intentionList,this);
            // Dismissing the popup turns the arrow back with titleUp, which pairs with titleDown
            // in clickTitle.
            homePopoup.setOnDismissListener(() -> {
                ViewUtil.titleUp(ivTextDown);
            });
        } else {
            statusLayoutManager.showEmptyData(R.drawable.no_data,"你没有购买相关课程");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getSubjectData();
    }

    private void getSubjectData(){
        try {
            JSONObject object = new JSONObject();
            object.put("intentionId",id);
            new MyHttpUtil().getHomeData(false, this,object, "/education/subject/get_subject_by_intention", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    parseSubjectJson(json);
                }

                @Override
                public void onFail(String msg) {
                    Util.showMsg(OnlineTestActivity.this,msg,statusLayoutManager);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseSubjectJson(String json){
        try {
            JSONArray array = new JSONArray(json);
            titleList.clear();
            fragmentList.clear();
            // Both lists and the pager's views are cleared first, so a reload replaces the
            // previous intention's subjects instead of appending to them.
            viewPager.removeAllViews();
            for(int i=0;i<array.length();i++){
                JSONObject obj = array.getJSONObject(i);
                titleList.add(obj.optString("name"));
                OnlineTestFragment fragment = new OnlineTestFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its subject id as an int under "id"; optInt gives 0 when the
                // key is missing.
                bundle.putInt("id", obj.optInt("id"));
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            setAdapter();
        } catch (JSONException e) {
            // A reply that is not a JSON array, or that holds a non-object element, shows the
            // error view.
            statusLayoutManager.showError();
        }

    }

    private void setAdapter(){
        // An empty array leaves both lists empty, and the empty view is shown with a drawable
        // argument of 0.
        if(titleList.size()==0||fragmentList.size()==0){
            statusLayoutManager.showEmptyData(0,"该项目题目更新中");
        }else {
            ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(),fragmentList,titleList);
            viewPager.setAdapter(adapter);
            // With four or fewer subjects the tabs share the width equally. With more, say six,
            // the setting is left as it was.
            if(titleList.size()<=4) tabLayout.setTabSpaceEqual(true);
            tabLayout.setViewPager(viewPager);
            statusLayoutManager.showContent();
        }
    }

    private void findView(){
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_tablayout_actionbar;
    }

    @Override
    public void onTextChosen(int id, String name, String s3) {
        title_text.setText(name);
        // The int from the popup widens into the long field and becomes the next request's
        // intentionId.
        this.id=id;
        getSubjectData();
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        // homePopoup is null when the intention list was empty, and then a title click runs only
        // the base behavior.
        if(homePopoup!=null){
            homePopoup.showAsDropDown(title_layout);
            ViewUtil.titleDown(ivTextDown);
        }
    }
}
