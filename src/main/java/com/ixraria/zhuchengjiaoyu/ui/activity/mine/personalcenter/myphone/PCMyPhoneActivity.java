/*
 * Runs a two-step phone change in one pager: page 0 holds MyPhoneValidateFragment and page 1 holds
 * MyNewPhoneFragment. The validation step reports through backListener, which moves the pager to
 * page 1 and recolours the two step labels. Both the toolbar back and the hardware back key go
 * through back. From page 1 it returns to page 0, and only from page 0 does it finish the
 * activity.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.myphone;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.PhoneViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone.MyNewPhoneFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone.MyPhoneValidateFragment;
import com.ixraria.zhuchengjiaoyu.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PCMyPhoneActivity extends BaseActivity implements FragToAvtiListener<String> {

    /**
     * Order matters: indexes 0 and 1 are the page numbers that backListener and back switch
     * between.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyViewPager viewPager;
    TextView validate, newphone;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_pcmy_phone)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        initFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void setAdapter() {
        PhoneViewPageAdapter adapter = new PhoneViewPageAdapter(getSupportFragmentManager(), fragmentList);
        // The pager is marked no-scroll before the adapter is attached. Pages are switched by the
        // setCurrentItem calls in backListener and back.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
    }

    private void initFragment() {
        MyPhoneValidateFragment myValidateFragment = new MyPhoneValidateFragment();
        MyNewPhoneFragment myNewphoneFragment = new MyNewPhoneFragment();
        fragmentList.add(myValidateFragment);
        fragmentList.add(myNewphoneFragment);
    }

    private void findView() {
        viewPager=(MyViewPager)findViewById(R.id.view_pager);
        validate = (TextView) findViewById(R.id.validate_text);
        newphone = (TextView) findViewById(R.id.newphone_text);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "修改手机";
    }

    @Override
    public void backListener(String result) {
        // The result value is never read, so any callback advances. Grey marks the finished step
        // and the orange tone marks the current one.
        validate.setTextColor(Color.parseColor("#999999"));
        newphone.setTextColor(Color.parseColor("#f8b069"));
        viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the system does not close the activity itself; back
        // decides between stepping back and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void back() {
        // From page 1 the label colours swap back and the pager returns to validation. From page 0
        // the activity closes.
        if (viewPager.getCurrentItem() == 1) {
            newphone.setTextColor(Color.parseColor("#999999"));
            validate.setTextColor(Color.parseColor("#f8b069"));
            viewPager.setCurrentItem(0);
        } else {
            finish();
        }
    }
}
