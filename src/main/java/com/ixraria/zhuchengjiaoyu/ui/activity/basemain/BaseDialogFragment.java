/*
 * Base class for dialog fragments. onCreate applies the MyDialog style, onCreateView inflates
 * setLayoutId into mRootView on a transparent window and binds ButterKnife, and onViewCreated runs
 * initData, initView and setListener. The immersion bar is set up only when a subclass returns
 * true from isImmersionBarEnabled. onStart makes the dialog cancelable, also by outside touches,
 * records the screen size and colours the system bars on API 21 and above. onDestroyView destroys
 * the bar and releases the bindings made in onCreateView.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Optional;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixraria.zhuchengjiaoyu.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected ImmersionBar mImmersionBar;
    protected View mRootView;
    private Unbinder unbinder;
    protected Window mWindow;
    /**
     * Filled in onStart, so these hold the screen size only from onStart onward and are 0 before
     * then.
     */
    protected int mWidth, mHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.v("%s: onAttach", this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("%s: onCreate", this.getClass().getSimpleName());
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v("%s: onCreateView", this.getClass().getSimpleName());
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // A fully transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // The Unbinder is kept so onDestroyView can clear the fields bound here.
        unbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        setListener();
        // The default is false, so a subclass must override isImmersionBarEnabled to get the bar.
        if (isImmersionBarEnabled())
            initImmersionBar();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.v("%s: onActivityCreated", this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.v("%s: onStart", this.getClass().getSimpleName());
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // 通过Activity的Display获取屏幕尺寸
        if (Build.VERSION.SDK_INT >= 19) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            mWidth = displayMetrics.widthPixels;
            mHeight = displayMetrics.heightPixels;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Without this flag, the window does not apply the navigation and status bar colours
            // set next.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setNavigationBarColor(Color.WHITE);
            mWindow.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v("%s: onResume", this.getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getName()); //统计页面开始
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v("%s: onPause", this.getClass().getSimpleName());
        MobclickAgent.onPageEnd(getActivity().getLocalClassName()); //统计页面结束
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.v("%s: onStop", this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v("%s: onDestroyView", this.getClass().getSimpleName());
        Optional.ofNullable(mImmersionBar).ifPresent(ImmersionBar::destroy);
        // Clears the ButterKnife fields when the view goes away, so they must not be used after
        // this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v("%s: onDestroy", this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.v("%s: onDetach", this.getClass().getSimpleName());
    }


    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(android.R.color.white)
                .navigationBarWithKitkatEnable(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected abstract int setLayoutId();

    /**
     * Searches the fragment's inflated root view rather than the activity, and works only after
     * onCreateView has set mRootView.
     */
    protected <T extends View> T findActivityViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
