/*
 * Lets a signed-in user change the password by entering the current password and the new one
 * twice. A click on confirm runs checkLegal, which rejects empty fields, new passwords that break
 * the letter-and-digit rule, and copies that differ. Only after those checks does postWsd show the
 * shared loading dialog and send both passwords, each passed through MD5Utils.encode, with
 * ChangePasswordCallback handling the reply. The forgot-password link opens
 * PCMyPasswordByMsgActivity for a result, and this screen closes if that one reports confirm. The
 * three eye icons toggle whether each field shows its text.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbyold;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.OnClick;

import com.annimon.stream.Objects;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbymsg.PCMyPasswordByMsgActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MD5Utils;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PCMyPasswordByOldActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the forgot-password launch to onActivityResult; results with any other request code are
     * ignored there.
     */
    private static final int CONFIRM_REQUEST_CODE = 1010;

    /**
     * These fields are filled by PCMyPasswordByOldActivity_ViewBinding. Of them, only
     * passwordEmpty and passwordAtypism are read in this class.
     */
    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.phone_wrong)
    String phoneWrong;
    @BindString(R.string.password_empty)
    String passwordEmpty;
    @BindString(R.string.password_wrong)
    String passwordWrong;
    @BindString(R.string.password_atypism)
    String passwordAtypism;
    @BindString(R.string.verification_empty)
    String verificationEmpty;
    @BindString(R.string.verification_wrong)
    String verificationWrong;

    private TextView confirmBtn, forgetPsw;
    private EditText currentPsd, newPsd, againPsd;
    /**
     * Package-visible so ChangePasswordCallback can close it. showLoading creates it once and
     * reuses it for later attempts.
     */
    Dialog dialog;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_pcmy_password_byold)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs findView to have run in initData first, or these buttons are still null.
        confirmBtn.setOnClickListener(this);
        forgetPsw.setOnClickListener(this);
    }

    private void findView(){
        confirmBtn= (TextView)findViewById(R.id.newpassword_confirm_text);
        forgetPsw=(TextView)findViewById(R.id.forget_pwd_text);
        currentPsd=(EditText)findViewById(R.id.cur_psd_edit);
        newPsd=(EditText)findViewById(R.id.new_psd_edit);
        againPsd=(EditText)findViewById(R.id.new_psd_again_edit);
    }

    @Override
    public void onClick(View v){
        // Repeated fast clicks on the same view id, as judged by NoDoubleClick.isFastClick, are
        // dropped, so a double tap does not send two requests.
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.newpassword_confirm_text:
                checkLegal();
                break;
            case R.id.forget_pwd_text:
                startActivityForResult(new Intent(this,PCMyPasswordByMsgActivity.class),CONFIRM_REQUEST_CODE);
                break;
        }
    }

    /**
     * Each icon toggles the field that matches its id. Any id other than the first two falls
     * through to againPsd.
     */
    @OnClick({R.id.cur_pwd_img, R.id.new_pwd_img, R.id.new_again_pwd_img})
    void showEyes(View v) {
        ImageView imageView = (ImageView) v;
        EditText editText;
        if (v.getId() == R.id.cur_pwd_img) {
            editText = currentPsd;
        } else if (v.getId() == R.id.new_pwd_img) {
            editText = newPsd;
        } else {
            editText = againPsd;
        }
        // the view's tag records whether the password is currently shown
        if (Objects.isNull(v.getTag()) || !(boolean) v.getTag()) {
            imageView.setImageResource(R.drawable.ic_eye_open_orange);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setImageResource(R.drawable.ic_eye_close_gray);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Stores the inverse of the old tag. A first click finds null, shows the text and stores
        // true; the next click sees true, masks the text and stores false.
        v.setTag(Objects.isNull(v.getTag()) || !(boolean) v.getTag());
    }

    private void postWsd(){
        JSONObject json=new JSONObject();
        try {
            // Shown before the JSON is built; ChangePasswordCallback closes it on either outcome.
            showLoading();
            json.put("password", MD5Utils.encode(currentPsd.getText().toString()));
            json.put("newPassword", MD5Utils.encode(newPsd.getText().toString()));
            // The current password goes under "password" and the new one under "newPassword". The
            // confirmation copy is not sent, because checkLegal has already matched it.
            new MyHttpUtil().getDataNotSame(false, this, "/auth/user/change_user_info", "/auth/user/change_password", json, new ChangePasswordCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLoading() {
        // Created lazily, so repeated attempts reuse one dialog instead of stacking new ones.
        if (dialog == null) {
            dialog = new LoadDialog().loadDialog(this, "修改中");
        }
        dialog.show();
    }

    private void checkLegal() {
        String curPsd = currentPsd.getText().toString();
        String newPassword = newPsd.getText().toString();
        String againPassword = againPsd.getText().toString();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message.
        if (TextUtils.isEmpty(curPsd)
                ||TextUtils.isEmpty(newPassword)
                ||TextUtils.isEmpty(againPassword)) {
            Util.t(this, passwordEmpty);
            return;
        }
        // Requires a whole-string match of 6 to 18 letters or digits, with a lookahead that
        // rejects all-letter or all-digit strings. For example, "abc123" passes, "abcdef" and
        // "123456" fail, "ab12" fails on length and "abc 123" fails on the space. Both copies are
        // checked.
        if (!newPassword.matches("(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,18}") || !againPassword.matches("(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,18}")) {
            Util.t(this, "新密码必须包含6-18位的字母和数字");
            return;
        }
        // Runs after the pattern check, so a mismatch is reported only when both copies are valid
        // on their own.
        if (!TextUtils.equals(newPassword, againPassword)) {
            Util.t(this, passwordAtypism);
            return;
        }
        postWsd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The screen closes only when the result carries "confirm" as
        // true and the request code matches CONFIRM_REQUEST_CODE.
        if (data != null && data.getBooleanExtra("confirm", false)) {
            if (requestCode == CONFIRM_REQUEST_CODE) {
                finish();
            }
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "修改密码";
    }
}
