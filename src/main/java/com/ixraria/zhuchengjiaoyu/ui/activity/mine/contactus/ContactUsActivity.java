/*
 * Shows a contact page whose three rows dial the service number, open a Weibo profile, or point
 * the user to a WeChat official account. initStatusLayout inflates activity_contact_us, initData
 * looks the rows up through findView, and setListener registers this activity as their click
 * listener. setListener dereferences the fields findView fills, so it relies on initData having
 * run first. onClick then picks the action by view id; the WeChat path depends on a client check,
 * and the Weibo path falls back to a QR-code dialog when its launch throws.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.contactus;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialog;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.List;
import java.util.Objects;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    private CustomDialog dialog;

    /**
     * Clickable rows filled by findView; they stay null until initData has run.
     */
    private LinearLayout servicePhone, wbAccount, wxAccount;
    /**
     * Its displayed text is the number handed to the dialer.
     */
    private TextView telNum;

    @Override
    protected void initStatusLayout() {
        // The page has no loading or error state, so the content view is shown at once.
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.activity_contact_us).build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        servicePhone = findViewById(R.id.service_phone_linear);
        wbAccount = findViewById(R.id.wb_linear);
        wxAccount = findViewById(R.id.wx_linear);
        telNum = findViewById(R.id.tel_num_text);
    }

    @Override
    protected void setListener() {
        super.setListener();
        wbAccount.setOnClickListener(this);
        wxAccount.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by the clicked view's id; an id that matches none of the cases is ignored.
        switch (v.getId()) {
            case R.id.service_phone_linear:
                Intent intent = new Intent();
                // The number is read from telNum at click time. For example, a text of 12345 gives
                // the URI tel:12345. ACTION_DIAL only opens the dialer with that number filled in
                // and does not place the call.
                Uri data = Uri.parse("tel:" + telNum.getText().toString());
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.wb_linear:
                toWeiBo();
                break;
            case R.id.wx_linear:
                toWeChat();
                break;
        }
    }

    /**
     * 已安装微信时复制公众号名称并询问是否打开微信，否则显示公众号二维码
     */
    private void toWeChat() {
        // The choice depends on isWeChatAppInstalled: copy the account name and offer to open the
        // client, or show the QR-code dialog.
        if (isWeChatAppInstalled()) {
            showCopyNameDialog();
        } else {
            showWXdialog();
        }
    }

    private void showCopyNameDialog() {
        // The copied text is the app_name string resource, which the dialog title then reports as
        // copied.
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(this.getString(R.string.app_name));

        CustomDialogTipBtn dialogTipBtn = new CustomDialogTipBtn(this);
        dialogTipBtn.setTvTitle("公众号已复制到粘贴板,是否打开微信？");
        // Confirming starts the client's launcher activity directly by component name.
        // FLAG_ACTIVITY_NEW_TASK makes it start in its own task.
        dialogTipBtn.setActionLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        });

        dialogTipBtn.show();
    }

    /**
     * 检测是否安装微信
     */
    public boolean isWeChatAppInstalled() {
        // The SDK object is created with the wechat_appid resource and asked first. If it reports
        // false, the method scans installed packages for com.tencent.mm, ignoring case. It returns
        // false when neither check finds the package, including when the package list is null.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wechat_appid));
        if (api.isWXAppInstalled()) {// 通过WXAPI判断，如果安装了客户端，返回true
            return true;
        }
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开微博资料页，失败时显示微博二维码
     */
    private void toWeiBo() {
        // Any exception from building or starting this explicit component falls through to the
        // QR-code dialog. An example is ActivityNotFoundException when the app is absent.
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            intent.putExtra("uid", "1000000001");
            startActivity(intent);
        } catch (Exception e) {
            showWBdialog();
        }
    }

    private void showWBdialog() {
        // The dialog is 200dp high and half the screen width, so a 1080px-wide screen gives 540px.
        // Touching outside dismisses it. The setViewAttr callback fills the caption and QR image
        // into the inflated text_image_dialog_layout.
        CustomDialog dialog = new CustomDialog.Builder(this)
                .view(R.layout.text_image_dialog_layout)
                .style(R.style.CustomDialog)
                .touchOutToCancel(true)
                .heightDp(200)
                .widthPx(Util.getScreenWidth(this) / 2)
                .setViewAttr(new CustomDialog.IGetViewListener() {
                    @Override
                    public void getView(View view) {
                        TextView textView = view.findViewById(R.id.text_view);
                        textView.setText("明远学苑微博账号");
                        ImageView imageView = view.findViewById(R.id.image_view);
                        imageView.setImageResource(R.drawable.wb_qr_code);
                    }
                }).build();
        // A dim amount of 0 leaves the screen behind the dialog undimmed. requireNonNull throws
        // NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setDimAmount(0);
        dialog.show();
    }

    private void showWXdialog() {
        // Same layout and sizing as showWBdialog, with the WeChat QR drawable. It is reached only
        // when toWeChat finds no client.
        CustomDialog dialog = new CustomDialog.Builder(this)
                .view(R.layout.text_image_dialog_layout)
                .style(R.style.CustomDialog)
                .touchOutToCancel(true)
                .heightDp(200)
                .widthPx(Util.getScreenWidth(this) / 2)
                .setViewAttr(new CustomDialog.IGetViewListener() {
                    @Override
                    public void getView(View view) {
                        TextView textView = view.findViewById(R.id.text_view);
                        textView.setText("明远学苑微信公众号");
                        ImageView imageView = view.findViewById(R.id.image_view);
                        imageView.setImageResource(R.drawable.wx_qr_code);
                    }
                }).build();
        Objects.requireNonNull(dialog.getWindow()).setDimAmount(0);
        dialog.show();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "联系我们";
    }
}
