package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.MineAdapter;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.receiver.TagAliasOperatorHelper;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.offlinecourse.OffLineCourseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.contactus.ContactUsActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.feedback.FeedbackActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.mydatabase.MyDataBaseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder.MyOrderActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.myquestion.MyQuestionActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy.MyStudyActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.myteacher.MyTeacherActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.PersonalCenterActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.setting.SettingActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.systemmsg.SystemMsgActivity;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * @describe 我的
 */

@SuppressWarnings("unused")
public class MineFragment extends BaseFragment implements View.OnClickListener {

    public static final String SP_PRE_PHONE = "prePhone";
    public static final String SP_PHONE = "phone";
    public static final String SP_USER_INFO = "userinfo";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.person_constraint_layout)
    ConstraintLayout personConstraintLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.avatar_image_view)
    CircleImageView avatarImageView;
    @BindView(R.id.name_text_view)
    AppCompatTextView nameTextView;
    @BindView(R.id.phone_text_view)
    AppCompatTextView phoneTextView;
    @BindView(R.id.logout_text_view)
    AppCompatTextView logoutTextView;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.message_text_view)
    AppCompatTextView messageTextView;
    @BindView(R.id.question_text_view)
    AppCompatTextView questionTextView;
    @BindView(R.id.datum_image_view)
    ImageView datumImageView;
    @BindView(R.id.datum_text_view)
    AppCompatTextView datumTextView;
    @BindView(R.id.message_red_dot_view)
    View messageRedDotView;
    @BindView(R.id.question_red_dot_view)
    View questionRedDotView;
    @BindView(R.id.message_image_view)
    ImageView messageImageView;
    @BindView(R.id.question_image_view)
    ImageView questionImageView;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.message_constraint_layout)
    ConstraintLayout messageConstraintLayout;
    @BindView(R.id.question_constraint_layout)
    ConstraintLayout questionConstraintLayout;
    @BindView(R.id.datum_constraint_layout)
    ConstraintLayout datumConstraintLayout;

    private SharedPreferences sharedPreferences = ((Context) Optional.ofNullable(getContext()).
            orElse(MyApp.getApplication())).getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);

    private SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = (sharedPreferences, s) -> getSpInfo();

    private Dialog loadDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册SharedPreference监听
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        getSpInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放监听
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                getSpInfo();
                break;
            case 1012://消息界面返回刷新主页消息小红点
                getUnReadData();
                break;
            default:
        }
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.fragment_mine)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initImmersionBar() {
        //设置状态栏黑色字体
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(android.R.color.white)
                .navigationBarWithKitkatEnable(false)//有导航栏的情况，是否支持一起侵入
                .keyboardEnable(true)
                .titleBar(toolbar);
        mImmersionBar.init();
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getSpInfo();
        setAdapter();
        getUnReadData();
        imageView.getLayoutParams().height += Util.getStatusBarHeight(MyApp.getApplication());
    }

    /**
     * 获取未读小红点
     */
    private void getUnReadData() {
        if (Util.isLoggedIn()) {//已登录
            MyHttpUtil myHttpUtil = new MyHttpUtil();
            myHttpUtil.getDataNotSame(false, getContext(),
                    "/member/message/list",
                    "/member/message/unreadList",
                    null,
                    new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String string) {
                            parseJson(string);
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
        }
    }

    /**
     * 解析未读消息
     *
     * @param string
     */
    private void parseJson(String string) {
        try {
            messageRedDotView.setVisibility(new JSONArray(string).length() == 0 ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        personConstraintLayout.setOnClickListener(this);
        logoutTextView.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);
        messageConstraintLayout.setOnClickListener(this);
        questionConstraintLayout.setOnClickListener(this);
        datumConstraintLayout.setOnClickListener(this);

        Stream.of(
                personConstraintLayout,
                avatarImageView,
                messageConstraintLayout,
                questionConstraintLayout,
                datumConstraintLayout)
                .forEach(Consumer.Util.safe(HookHelper::hookOnClickListener));
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        //图标
        List<Integer> imageIntegers = Arrays.asList(
                R.drawable.my_order,
                R.drawable.my_offline_icon,
                R.drawable.my_report_icon,
                R.drawable.ic_signin_green_mine,
                R.drawable.my_teacher_icon,
                R.drawable.my_idea_icon,
                R.drawable.my_relation_icon,
                R.drawable.my_set_icon);

        //文字
        List<String> textStrings = Arrays.asList(
                "我的订单",
                "离线课程",
                "学习报告",
                "面授签到",
                "招生老师",
                "意见建议",
                "联系我们",
                "设置");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        MineAdapter mineAdapter = new MineAdapter(imageIntegers, textStrings);
        recyclerView.setAdapter(mineAdapter);
        mineAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(position));
    }

    /**
     * 点击获取原始sp数据,获取是否需要显示答案
     */
    private void getSpInfo() {
        SharedPreferences userInfo = MyApp.getApplication().getSharedPreferences(SP_USER_INFO,
                Context.MODE_PRIVATE);
        onRedDotUpdate(userInfo.getBoolean("showAnswer", false));
        if (!Util.isLoggedIn()) {
            logoutTextView.setVisibility(View.GONE);
            nameTextView.setText("未登录");
            phoneTextView.setText("点击登录/注册");

        } else {
            logoutTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(userInfo.getString("nickname", ""));
            phoneTextView.setText(userInfo.getString(SP_PHONE, ""));
            String headPortrait = userInfo.getString("head_portrait", "");
            Glide.with(this).load(headPortrait)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.drawable.ic_loading_rectangle)
                            .error(R.drawable.ic_loading_fail_rectangle))
                    .into(avatarImageView);
        }
    }

    /**
     * Item点击事件
     *
     * @param position position
     */
    public void clickItem(int position) {
        if (NoDoubleClick.isFastClick(position)) return;
        //需要登录跳转判断
        if (position < 6 && getContext() != null && !Util.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (position) {
            case 0://我的订单
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case 1://离线课程
                startActivity(new Intent(getContext(), OffLineCourseActivity.class));
                break;
            case 2://学习报告
                startActivity(new Intent(getContext(), MyStudyActivity.class));
                break;
            case 3://面授签到
                ARouter.getInstance().build("/signin/signinactivity")
                        .greenChannel()
                        .navigation();
                break;
            case 4://招生老师
                startActivity(new Intent(getContext(), MyTeacherActivity.class));
                break;
            case 5://意见建议
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case 6://联系我们
                startActivity(new Intent(getContext(), ContactUsActivity.class));
                break;
            case 7://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        final boolean isLogin = Util.isLoggedIn();

        switch (view.getId()) {
            case R.id.person_constraint_layout:
            case R.id.avatar_image_view://点击头像或者是个人信息区域
                if (!isLogin) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.logout_text_view://退出登录
                showExitDialog();
                break;
            case R.id.message_constraint_layout:
                if (isLogin) {
                    Intent intent = new Intent(getContext(), SystemMsgActivity.class);
                    startActivityForResult(intent, 1012);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.question_constraint_layout://我的问答
                startActivity(new Intent(getContext(), isLogin ? MyQuestionActivity.class : LoginActivity.class));
                break;
            case R.id.datum_constraint_layout://我的资料
                startActivity(new Intent(getContext(), isLogin ? MyDataBaseActivity.class : LoginActivity.class));
                break;
            default:
        }

    }

    /**
     * 退出登录的二次提示框
     */
    private void showExitDialog() {
        CustomDialogTipBtn dialog = new CustomDialogTipBtn(Optional.ofNullable(getContext()).orElseThrow());
        dialog.getCancelText().setText("取消");
        dialog.getSureText().setText("确定");
        dialog.getTvTitle().setText("您确定要退出吗？");
        dialog.setNoLisenter(v -> dialog.dismiss());
        dialog.setActionLisenter(v -> exitLogin());
        dialog.show();
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        showLoadDialog();
        new MyHttpUtil().getDataSame(MyApp.getApplication(), "/auth/user/logout", null, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(MyApp.getApplication(), TagAliasOperatorHelper.sequence, tagAliasBean);

                Util.closeLoadingDialog(loadDialog);
                String phone = MyApp.getApplication()
                        .getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE)
                        .getString(SP_PHONE, "");

                MyApp.getApplication().getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE)
                        .edit()
                        .clear()//清除用户数据
                        .apply();//写入到本地

                //这两句代码,因为上边的清除数据也会把存储的手机号删除,所以把手机号再存进去
                MyApp.getApplication().getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE)
                        .edit()
                        .putString(SP_PRE_PHONE, phone)
                        .apply();//写入到本地

                SharedPreferencesUtils.Live.newInstance().clear();
                startActivity(new Intent(MyApp.getApplication(), HomeActivity.class));
            }

            @Override
            public void onFail(String msg) {
                Util.closeLoadingDialog(loadDialog);
                Util.t(MyApp.getApplication(), "退出登录失败");
            }
        });
    }

    /**
     * 显示加载框
     */
    private void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(Optional.ofNullable(getActivity()).orElseThrow(), "加载中");
        }
        loadDialog.show();
    }

    //暴露接口 是否显示小红点
    public void onRedDotUpdate(boolean hasRed) {
        questionRedDotView.setVisibility(hasRed ? View.VISIBLE : View.GONE);
        getUnReadData();
    }
}
