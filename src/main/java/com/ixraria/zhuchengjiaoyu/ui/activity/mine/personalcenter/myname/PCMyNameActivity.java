/*
 * Provides a screen for editing the user's nickname and returning it to whichever screen opened
 * it. The starting text comes from the "nick_name" extra. A clear icon is shown only while the
 * field holds text. On submit, the trimmed name is checked and, if it is accepted, sent back as
 * the "name" extra before the screen closes.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.myname;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;

public class PCMyNameActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText mName;
    private ImageView mDelete;
    /**
     * Used as the result code passed to setResult, not as a request code, so the calling screen
     * must match on 1010 in its result handling.
     */
    private static final int NAME_REQUEST_CODE=1010;
    private ConstraintLayout nameSave;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager= StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_pcmy_name)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        // The cursor is placed after the preset text so typing appends to the current nickname.
        mName.setText(getIntent().getStringExtra("nick_name"));
        mName.setSelection(mName.getText().length());
    }

    private void findView() {
        nameSave=findViewById(R.id.action_constraint_layout);
        mName=findViewById(R.id.my_name_edit);
        mDelete=findViewById(R.id.delete_image);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * Relies on findView having already run from initData, because mDelete and nameSave are null
     * until then.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mDelete.setOnClickListener(this);
        mName.addTextChangedListener(this);
        nameSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that NoDoubleClick reports as too fast for the same view id are dropped before
        // any action runs.
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.delete_image:
                mName.setText("");
                break;
            case R.id.btn_submit:
                save();
                break;
        }
    }

    /**
     * Trims the input before checking it and counts length in Java chars. For example, "  Tom  "
     * is saved as "Tom", a blank entry shows an empty-name toast, and an 11-char name is rejected.
     * The screen closes only when neither check fails.
     */
    private void save() {
        String myName = mName.getText().toString().trim();
        if (TextUtils.isEmpty(myName)){
            Util.t(this, "用户名不能为空");
        }else if (myName.length()>10){
            Util.t(this, "用户名长度不能多于10个字符");
        }
        else {
            Intent intent=new Intent();
            intent.putExtra("name",myName);
            setResult(NAME_REQUEST_CODE,intent);
            finish();
        }
    }

    @Override
    protected String titleString() {
        return "昵称";
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Toggles the clear icon on every edit, including the setText calls from initData and the
     * delete action.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length()>0){
            mDelete.setVisibility(View.VISIBLE);
        }else {
            mDelete.setVisibility(View.GONE);
        }
    }
}
