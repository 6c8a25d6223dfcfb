/*
 * Lets the user view and edit their profile: avatar, nickname, sex, birthday, phone and password.
 * Starting values come from the "userinfo" SharedPreferences. Name and sex are edited in child
 * activities that return through request codes 1010 and 1011. The avatar goes through a permission
 * request, a popup, camera or album, and then a crop screen that stores the local path in
 * filePath. Finishing the screen asks PersonalPresenter to save, and the presenter drives a chain
 * of view callbacks: saveBaseInfoSuccess, then getUpTokenSuccess, then upFileSuccess. The upload
 * steps run only when filePath is set. getUserInfo gathers the values currently on screen for the
 * presenter.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.PictureCropActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.myname.PCMyNameActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbyold.PCMyPasswordByOldActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.myphone.PCMyPhoneActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mysex.PCMySexActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.PictureUtil;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.datepicker.ConvertUtils;
import com.ixraria.zhuchengjiaoyu.view.CustomDatePicker;
import com.ixraria.zhuchengjiaoyu.view.PersonalPopupWin;
import com.ixraria.zhuchengjiaoyu.view.datepicker.DatePicker;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener, PersonalContract.IPersonalView, OnPermissionResultListener {

    private RelativeLayout myHead;
    private RelativeLayout myName;
    private RelativeLayout mySex;
    private RelativeLayout MyBirth;
    private RelativeLayout myPhone;
    private RelativeLayout MyPassword;
    private ImageView mHeadImage;
    private TextView mBirth;
    private TextView mName;
    private TextView mSex;
    private ConstraintLayout infoSave;
    private TextView mConfirm;
    private TextView user_phone_text;

    private Dialog loadDialog;

    private PersonalPopupWin popupWin;
    private View popView;

    /**
     * Local path of the cropped avatar. It stays null until a crop result arrives, and while it is
     * empty the save chain stops after the basic info.
     */
    private String filePath;           //头像
    private PersonalPresenter personalPresenter;

    /**
     * Full yyyy-MM-dd birthday chosen in the custom picker. While null, getUserInfo falls back to
     * the stored birthday.
     */
    private String birthday;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "资料中心";
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_personal_center)
                .build();
        // Only a content view is configured, so it is shown immediately with no loading state.
        statusLayoutManager.showContent();
    }

    @Override
    protected void clickBack() {
        // Routes the title back button through back(), so result code 102 is set before finishing.
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        // The presenter receives this activity as its view, and every save callback below comes
        // back through that reference.
        personalPresenter = new PersonalPresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Triggers a save on back press as well as in finish, so each exit path submits the values
        // on screen.
        personalPresenter.saveUserInfo();
    }

    @Override
    public void finish() {
        super.finish();
        personalPresenter.saveUserInfo();
    }

    @Override
    public UserInfo getUserInfo() {
        // Builds a fresh snapshot from the on-screen labels and fields. Nothing is read from the
        // presenter.
        UserInfo userInfo = new UserInfo();
        userInfo.setHeadImg(filePath);
        // Converts a Chinese-style date to dashes. For example, "1990年05月06日" becomes
        // "1990-05-06", and a value already in yyyy-MM-dd passes through unchanged.
        userInfo.setBirthday(Optional.ofNullable(birthday)
                .orElseGet(() -> SharedPreferencesUtils.UserInfo
                        .newInstance().getBirthday())
                //中文年月日格式转为 yyyy-MM-dd
                .replace("年", "-")
                .replace("月", "-")
                .replace("日", ""));
        userInfo.setNickName(mName.getText().toString());
        // Maps the label to a code: "男" gives 0, "女" gives 1, and anything else (such as "保密")
        // gives 2. This matches the mapping in getSpInfoAndSet.
        userInfo.setSex(mSex.getText().toString().equals("男") ? 0 : mSex.getText().toString().equals("女") ? 1 : 2);
        userInfo.setPhone(user_phone_text.getText().toString());
        return userInfo;
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused on later saves.
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(this, "保存中");
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void showMsg(String msg) {
        Util.t(this, msg);
    }

    /**
     * First step after the presenter saves the basic info. The info is copied into
     * SharedPreferences, then the flow either ends or asks for an upload token when a new avatar
     * was cropped.
     */
    @Override
    public void saveBaseInfoSuccess(String msg) {
        //保存基本信息成功保存到sp
        personalPresenter.saveInfoToSp();
        //头像有修改才调用接口
        if (TextUtils.isEmpty(filePath)) {
            hideLoading();
        } else {
            personalPresenter.getUpFileToken();
        }
    }

    @Override
    public void getUpTokenSuccess(String token) {
        //获取到上传token
        //成功获取到多媒体上传token，开始上传
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            personalPresenter.upFile(token, new File(filePath));
        } else {
            showMsg("上传头像失败");
        }
    }

    @Override
    public void upFileSuccess(String path) {
        //上传完毕之后，向接口写入文件路径信息
        if (!new File(filePath).exists()) {
            showMsg("上传头像失败");
            return;
        }
        personalPresenter.upFileNameToService(path, new File(filePath).length());
    }


    @Override
    protected void initView() {
        super.initView();
        getSpInfoAndSet();
        initPopup();
        setDatePicker();
        // The stored yyyy-MM-dd birthday is parsed to seed the custom picker's initial selection.
        String birthday = SharedPreferencesUtils.UserInfo.newInstance().getBirthday();
        SimpleDateFormat fomat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = fomat.parse(birthday, new ParsePosition(0));
        Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        // On confirm, the full date goes into this.birthday for saving, while the label shows only
        // month and day. For example, choosing 6 May 1990 stores "1990-05-06" and displays
        // "05月06日".
        customDatePicker = new CustomDatePicker(this, calendar, "确定", (picker, select) -> {
            picker.dismiss();
            this.birthday = fomat.format(select.getTime());
            mBirth.setText(String.format(Locale.getDefault(), "%02d月%02d日",
                    select.get(Calendar.MONTH) + 1, select.get(Calendar.DAY_OF_MONTH)));
        });
    }

    private void getSpInfoAndSet() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences("userinfo", 0);
        String userHead = sp.getString("head_portrait", "");
        // The avatar is loaded only when the stored value is a URL; otherwise the layout's default
        // image stays.
        if (!TextUtils.isEmpty(userHead) && RegexUtils.isURL(userHead)) {
            Glide.with(this)
                    .load(userHead)
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_loading_rectangle)
                            .error(R.drawable.ic_loading_fail_rectangle)
                            .circleCrop())
                    .into(mHeadImage);
        }
        mName.setText(sp.getString("nickname", ""));
        int sex = sp.getInt("sex", 0);
        // Sex code 0 shows "男", 1 shows "女", and any other value shows "保密".
        mSex.setText(sex == 0 ? "男" : sex == 1 ? "女" : "保密");
        user_phone_text.setText(sp.getString("phone", ""));
        // The birthday label is set only when the split gives three parts. "1990-05-06" gives
        // "05月06日", while an empty string gives one part and leaves the label alone.
        String[] birthday = sp.getString("birthday", "").split("-");
        if (birthday.length == 3) {
            mBirth.setText(String.format(Locale.getDefault(), "%s月%s日", birthday[1], birthday[2]));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        myHead.setOnClickListener(this);
        myName.setOnClickListener(this);
        mySex.setOnClickListener(this);
        MyBirth.setOnClickListener(this);
        myPhone.setOnClickListener(this);
        MyPassword.setOnClickListener(this);
    }

    private CustomDatePicker customDatePicker;

    @Override
    public void onClick(View v) {
        // The avatar and birthday rows skip the per-id fast-click throttle. Repeat taps there are
        // absorbed by the isShowing checks before showing the popup or picker.
        if (v.getId() != R.id.my_head_relative && v.getId() != R.id.my_birth_relative) {
            if (NoDoubleClick.isFastClick(v.getId())) {
                return;
            }
        }

        switch (v.getId()) {
            case R.id.my_name_relative:
                Intent intent = new Intent(this, PCMyNameActivity.class);
                intent.putExtra("nick_name", mName.getText().toString());
                // Request code 1010 is handled in onActivityResult to update the name label; 1011
                // does the same for sex.
                startActivityForResult(intent, 1010);
                break;

            case R.id.my_sex_relative:
                Intent intent2 = new Intent(this, PCMySexActivity.class);
                intent2.putExtra("sex", mSex.getText().toString());
                startActivityForResult(intent2, 1011);
                break;

            case R.id.my_birth_relative:
                //弹出时间选择
                if (!customDatePicker.isShowing()) {
                    customDatePicker.show();
                }
                break;

            case R.id.my_phone_relative:
                startActivity(new Intent(this, PCMyPhoneActivity.class));
                break;

            case R.id.my_password_relative:
                //根据旧密码修改新密码
                startActivity(new Intent(this, PCMyPasswordByOldActivity.class));
                break;

            case R.id.my_head_relative:
                //申请权限，全部授予后弹出上传头像的pop
                new RTPermission.Builder()
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .start(this, this);
                break;
            case R.id.head_camera_text:
                if (popupWin != null && popupWin.isShowing()) {
                    popupWin.dismiss();
                }
                // The popup is dismissed first so its dim is cleared. onActivityResult treats
                // request code 3 as the camera result.
                PictureUtil.getPicFromCamera(this);
                break;

            case R.id.head_album_text:
                if (popupWin != null && popupWin.isShowing()) {
                    popupWin.dismiss();
                }
                // 1024 is the request code onActivityResult handles as the album result.
                PictureUtil.picturesNumber(this, 1024, true, 1);
                break;

            case R.id.head_cancel_text:
                if (popupWin != null && popupWin.isShowing()) {
                    popupWin.dismiss();
                }
                break;
        }
    }

    @Override
    public void onAllGranted(String[] strings) {
        //全部权限被赋予
        showPop();
    }

    @Override
    public void onDeined(String[] strings) {
        //权限申请 失败
        Util.t2(this, "权限申请失败，无法修改头像");
    }

    private void showPop() {
        // Showing is skipped if the popup is already open. The window is dimmed to alpha 0.7, and
        // the popup's dismiss listener restores it.
        if (popupWin != null && !popupWin.isShowing()) {
            popupWin.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

            //设置背景变暗
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    private DatePicker datePicker;

    private void setDatePicker() {
        // The range runs from 100 years ago up to today, with a default selection of 1 January
        // twenty years back. A pick here updates only the label, not this.birthday.
        datePicker = new DatePicker(this);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(this, 10.0f));
        datePicker.setRangeEnd(Util.getYear(), Util.getMonth(), Util.getDay());
        datePicker.setRangeStart(Util.getYear() - 100, 12, 31);
        datePicker.setSelectedItem(Util.getYear() - 20, 1, 1);
        datePicker.setResetWhileWheel(false);
        datePicker.setGravity(Gravity.BOTTOM);
        datePicker.setDividerColor(Color.parseColor("#ed9b38"));
        datePicker.setTextColor(Color.parseColor("#ed9b38"), Color.parseColor("#999999"));
        datePicker.setCancelTextColor(Color.parseColor("#999999"));
        datePicker.setSubmitTextColor(Color.parseColor("#ed9b38"));
        datePicker.setLabelTextColor(Color.parseColor("#333333"));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mBirth.setText(String.format(Locale.getDefault(), "%02d月%02d日", Integer.valueOf(month), Integer.valueOf(day)));
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel move rebuilds the title from the changed value plus the other two
                // current selections.
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1024://相册选择
                // Backing out of the album gives no data, so nothing happens.
                if (data == null) {
                    return;
                }
                ArrayList<String> selectPhoto = data.getStringArrayListExtra("select_result");
                Intent intent2 = new Intent(this, PictureCropActivity.class);
                // Only the first selected path is used. It is wrapped as a file Uri and sent to
                // the crop screen under request code 1, the same path the camera result takes.
                intent2.putExtra("uri", Uri.fromFile(new File(selectPhoto.get(0))));
                startActivityForResult(intent2, 1);
                break;
            case 1://截取好图片
                if (data == null) {
                    return;
                }
                Uri photoUri = data.getParcelableExtra("data"); //图片uri
                // Setting filePath here is what makes the next save go on to the upload steps.
                filePath = data.getStringExtra("fileName"); //本地文件路径

                Glide.with(this)
                        .load(new File(filePath))
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .placeholder(R.drawable.ic_loading_rectangle)
                                .error(R.drawable.ic_loading_fail_rectangle)
                                .circleCrop())
                        .into(mHeadImage);
                //截取后的图片uri传递
                Intent resultIntent = new Intent();
                resultIntent.putExtra("headuri", photoUri);
                // Returns the cropped uri to the caller with code 2047. If the screen is later
                // left through back(), its setResult(102) replaces this result.
                setResult(2047, resultIntent);
                break;

            case 3://拍照
                // The photo in PictureUtil.tempFile is cropped only if the camera reported
                // RESULT_OK.
                if (resultCode == RESULT_OK) {
                    Uri imageUri = PictureUtil.fileToUri(this, PictureUtil.tempFile);
                    Intent intent3 = new Intent(this, PictureCropActivity.class);
                    intent3.putExtra("uri", imageUri);
                    startActivityForResult(intent3, 1);
                }
                break;

            case 1010:
                // A child screen closed without data leaves the label unchanged.
                if (data != null) {
                    mName.setText(data.getStringExtra("name"));
                }
                break;

            case 1011:
                if (data != null) {
                    mSex.setText(data.getStringExtra("sex"));
                }
                break;
        }
    }

    private void initPopup() {
        popupWin = new PersonalPopupWin();
        // Inflated without a parent. The popup's three buttons share this activity's onClick with
        // the profile rows.
        popView = LayoutInflater.from(this).inflate(R.layout.personal_popup_layout, null);

        TextView head_camera_text = (TextView) popView.findViewById(R.id.head_camera_text);
        TextView head_album_text = (TextView) popView.findViewById(R.id.head_album_text);
        TextView head_cancel_text = (TextView) popView.findViewById(R.id.head_cancel_text);

        popupWin.setContentView(popView);
        head_camera_text.setOnClickListener(this);
        head_album_text.setOnClickListener(this);
        head_cancel_text.setOnClickListener(this);

        popupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and clears the dim flag set in showPop.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    private void findView() {
        myHead = (RelativeLayout) findViewById(R.id.my_head_relative);
        myName = (RelativeLayout) findViewById(R.id.my_name_relative);
        mySex = (RelativeLayout) findViewById(R.id.my_sex_relative);
        MyBirth = (RelativeLayout) findViewById(R.id.my_birth_relative);
        myPhone = (RelativeLayout) findViewById(R.id.my_phone_relative);
        MyPassword = (RelativeLayout) findViewById(R.id.my_password_relative);
        mHeadImage = (ImageView) findViewById(R.id.my_head_image);
        mBirth = (TextView) findViewById(R.id.my_birth_text);
        mName = (TextView) findViewById(R.id.my_name_text);
        mSex = (TextView) findViewById(R.id.my_sex_text);
        infoSave = (ConstraintLayout) findViewById(R.id.action_constraint_layout);

        mConfirm = (TextView) findViewById(R.id.action_text_view);
        // Relabels the action bar text as "保存".
        mConfirm.setText("保存");
        user_phone_text = (TextView) findViewById(R.id.user_phone_text);
    }

    //监听按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(); every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }


    private void back() {
        // Sets result 102 and then finishes, and finish triggers the save.
        setResult(102, new Intent());
        finish();
    }

    @Override
    public Context getcontext() {
        return this;
    }

}
