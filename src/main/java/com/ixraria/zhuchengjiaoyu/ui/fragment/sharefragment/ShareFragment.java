/*
 * Shows a bottom-anchored share dialog whose buttons send one fixed link card (title, description,
 * app logo, URL) to QQ, QQ Zone, WeChat chat or WeChat Moments through Umeng's ShareAction, or
 * send it as text through the Weibo SDK. initView registers the Weibo app and creates
 * shareHandler, so it must run before any Weibo share. Each accepted click runs at most one share
 * path and then dismisses the dialog. Umeng results arrive later at the shared umShareListener,
 * which logs them and shows toasts.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.sharefragment;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.IsInstallWeChatOrAliPay;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.WeChatShareUtil;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;

public class ShareFragment extends BaseDialogFragment {


    @BindView(R.id.share_qq)
    ImageView shareQq;
    @BindView(R.id.share_qq_zone)
    ImageView shareQqZone;
    @BindView(R.id.share_to_wechat)
    ImageView shareToWechat;
    @BindView(R.id.share_to_frient)
    ImageView shareToFrient;
    @BindView(R.id.share_weibo)
    ImageView shareWeibo;
    Unbinder unbinder;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.cacle_text)
    TextView cacleText;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * Null until initView creates and registers it; shareToWeibo assumes it exists.
     */
    private WbShareHandler shareHandler;

    /**
     * These three values feed every share target, so editing them changes the card on all
     * platforms at once.
     */
    private String title = "筑成教育APP";
    private String content = "过考神器，轻松取证，以我所能筑你成功。";
    private String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixraria.zhuchengjiaoyu&fromcase=40003";

    /**
     * Used only to check whether the installed WeChat supports sharing to Moments.
     */
    private WeChatShareUtil weChatShareUtil;


    @Override
    protected int setLayoutId() {
        return R.layout.share_fragment_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Below API 21 the dialog is forced to fill the screen; on newer versions the mWidth and
        // mHeight set by the base class are kept.
        if (Build.VERSION.SDK_INT < 21) {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mWindow.setGravity(Gravity.BOTTOM);        //底部弹出
        mWindow.setWindowAnimations(R.style.BottomDialog);
        // Must follow the version check so that the overridden size is the one applied.
        mWindow.setLayout(mWidth, mHeight);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        weChatShareUtil = WeChatShareUtil.getInstance(getContext());
        // The Weibo SDK is installed with an app key, redirect URL and permission scope before the
        // share handler is built, and registerApp is called only after that.
        WbSdk.install(getContext(), new AuthInfo(getContext(), "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write"));

        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();

    }

    @OnClick({R.id.share_qq,  R.id.share_qq_zone, R.id.share_to_wechat, R.id.share_to_frient, R.id.share_weibo, R.id.cacle_text})
    public void onViewClicked(View view) {

        // NoDoubleClick tracks clicks per view id. A fast repeat returns early, without sharing
        // and without dismissing; relativeLayout is the only id exempted from this check.
        if (NoDoubleClick.isFastClick(view.getId())) {
            if (view.getId() != R.id.relativeLayout) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.share_qq:
                shareToQQ();
                break;
            case R.id.share_qq_zone:
                shareToQQZone();
                break;
            case R.id.share_to_wechat:
                shareToWechat();
                break;
            case R.id.share_to_frient:
                shareToWechatFrient();
                break;
            case R.id.share_weibo:
                shareToWeibo();
                break;
            // Cancel starts no share and just falls through to dismiss below.
            case R.id.cacle_text:
                break;
        }
        // Runs on every accepted click, right after the chosen share call returns, so the dialog
        // closes while the share UI is opening.
        dismiss();
    }


    private void shareToWeibo() {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = getTextObj();
        // Unlike the other targets, this path makes no install check and attaches no
        // umShareListener, so no success or failure toast is shown here.
        shareHandler.shareMessage(weiboMultiMessage, false);
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // Content and URL are joined with no separator, so the posted text is the slogan followed
        // directly by the link.
        textObject.text = content + url;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    private void shareToQQZone() {
        // Without the QQ client installed, a long toast is shown and nothing is shared; shareToQQ
        // uses the same guard.
        if (!IsInstallWeChatOrAliPay.isQQClientAvailable(getActivity())) {
            ToastUtils.showLong("尚未安装QQ，请先安装");
            return;
        }
        // The thumbnail comes from the app's logo resource; every Umeng path builds the card this
        // same way.
        UMImage image = new UMImage(getActivity(), R.mipmap.logo);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);
        web.setDescription(content);//描述
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();

    }

    private void shareToQQ() {
        if (!IsInstallWeChatOrAliPay.isQQClientAvailable(getActivity())) {
            ToastUtils.showLong("尚未安装QQ，请先安装");
            return;
        }
        UMImage image = new UMImage(getActivity(), R.mipmap.logo);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
    }

    private void shareToWechatFrient() {

        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
            ToastUtils.showLong("尚未安装微信，请先安装");
            return;
        }


        // WeChat being installed is not enough for Moments; if isSupportWX fails, Util.t reports
        // the unsupported version instead of sharing.
        if (weChatShareUtil.isSupportWX()) {

            UMImage image = new UMImage(getActivity(), R.mipmap.logo);
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(content);
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();

        } else {
            Util.t(getContext(), "手机上微信版本不支持分享到朋友圈");
        }
    }

    private void shareToWechat() {
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
            ToastUtils.showLong("尚未安装微信，请先安装");
            return;
        }
        UMImage image = new UMImage(getActivity(), R.mipmap.logo);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();

    }


    /**
     * Only delegates to super; this fragment does no Weibo or Umeng result handling of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared by the four Umeng share paths. onStart only logs, while result, error and cancel each
     * also show a long toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.i("share onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.i("share onResult");
            ToastUtils.showLong("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.i("share onError");
            ToastUtils.showLong("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.i("share onCancel");
            ToastUtils.showLong("取消分享");
        }
    };

}
