/*
 * Lets the user pick one of three sex options and returns the choice to the screen that opened it.
 * initView preselects a row from the incoming "sex" extra. In onClick, each row tap clears all
 * check marks through initRight, shows the tapped row's mark, recolours its label and stores the
 * matching string in the sex field. Tapping the submit button packs that field into a result
 * Intent and finishes. findView fills the view fields during initData, and initView, setListener
 * and onClick all use those fields, so they need it to have run first.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mysex;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;

public class PCMySexActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout sexSave;
    private RelativeLayout male;
    private RelativeLayout female;
    private RelativeLayout secret;
    private ImageView maleRight;
    private TextView maleRightText;
    private ImageView femaleRight;
    private TextView femaleRightText;
    private ImageView secretRight;
    private TextView secretRightText;
    /**
     * Holds the value returned on save; initView overwrites it from the launching Intent, and each
     * row tap overwrites it again.
     */
    private String sex = "男";
    /**
     * Passed to setResult as the result code, so the caller sees 1011 in resultCode rather than in
     * requestCode.
     */
    private static final int SEX_REQUEST_CODE = 1011;

    @Override

    protected void initStatusLayout() {
        // Inflates the sex-picker layout into the status layout and shows its content state at
        // once, with no loading or error state.
        StatusLayoutManager.Builder builder = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_pcmy_sex);
        statusLayoutManager = builder.build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides all three marks first so that only the preselected row ends up checked.
        initRight();
        // The launching Intent must carry a "sex" extra; any value other than the first two option
        // strings, including the third option's string, falls to the else branch and checks the
        // third row.
        sex = getIntent().getStringExtra("sex");
        if(sex.equals("男")){
            maleRight.setVisibility(View.VISIBLE);
            maleRightText.setTextColor(Color.parseColor("#f48a3f"));
        }else if(sex.equals("女")){
            femaleRight.setVisibility(View.VISIBLE);
            femaleRightText.setTextColor(Color.parseColor("#f48a3f"));
        }else{
            secretRight.setVisibility(View.VISIBLE);
            secretRightText.setTextColor(Color.parseColor("#f48a3f"));
        }
        // The submit button is wired here rather than in setListener; its taps reach onClick,
        // which calls save.
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        secret.setOnClickListener(this);
        sexSave.setOnClickListener(this);//保存
    }

    private void findView() {
        male = (android.widget.RelativeLayout) findViewById(R.id.sex_male_relative);
        female = (android.widget.RelativeLayout) findViewById(R.id.sex_female_relative);
        secret = (android.widget.RelativeLayout) findViewById(R.id.sex_secret_relative);
        maleRight = (android.widget.ImageView) findViewById(R.id.sex_male_right);
        maleRightText = (android.widget.TextView) findViewById(R.id.sex_male_right_text);
        femaleRight = (android.widget.ImageView) findViewById(R.id.sex_female_right);
        femaleRightText = (android.widget.TextView) findViewById(R.id.sex_female_right_text);
        secretRight = (android.widget.ImageView) findViewById(R.id.sex_secret_rigt);
        secretRightText = (android.widget.TextView) findViewById(R.id.sex_secret_rigt_text);
        sexSave = (ConstraintLayout)findViewById(R.id.action_constraint_layout);//保存
    }

    @Override
    public void onClick(View v) {
        // Drops a repeat tap on the same view id when NoDoubleClick reports it as too fast, so a
        // double tap on submit cannot return twice.
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        // Clears every check mark before the switch shows the tapped one; on a submit tap the
        // marks are also hidden just before the activity finishes.
        initRight();
        switch (v.getId()){
            case R.id.sex_male_relative:
                maleRight.setVisibility(View.VISIBLE);
                maleRightText.setTextColor(Color.parseColor("#f48a3f"));
                // initRight only hides the images, so the other two labels are reset to the
                // default grey here to keep exactly one label highlighted.
                femaleRightText.setTextColor(Color.parseColor("#333333"));
                secretRightText.setTextColor(Color.parseColor("#333333"));
                sex = "男";
                break;
            case R.id.sex_female_relative:
                femaleRight.setVisibility(View.VISIBLE);
                femaleRightText.setTextColor(Color.parseColor("#f48a3f"));
                maleRightText.setTextColor(Color.parseColor("#333333"));
                secretRightText.setTextColor(Color.parseColor("#333333"));
                sex = "女";
                break;
            case R.id.sex_secret_relative:
                secretRight.setVisibility(View.VISIBLE);
                secretRightText.setTextColor(Color.parseColor("#f48a3f"));
                maleRightText.setTextColor(Color.parseColor("#333333"));
                femaleRightText.setTextColor(Color.parseColor("#333333"));
                sex = "保密";
                break;
            case R.id.btn_submit:
                save();
                break;
        }
    }

     /**
      * Returns the current sex field to the caller. For example, after a tap on the female row the
      * Intent carries the second option string under "sex"; the screen then closes.
      */
     private void save(){//调用保存
         Intent mySexIntent = new Intent();
         mySexIntent.putExtra("sex", sex);
         setResult(SEX_REQUEST_CODE,mySexIntent);
         back();
     }
    private void back(){
        finish();
    }


    /**
     * Hides only the three check images; onClick resets the label colours separately.
     */
    private void initRight(){
        maleRight.setVisibility(View.GONE);
        femaleRight.setVisibility(View.GONE);
        secretRight.setVisibility(View.GONE);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "性别";
    }
}
