/*
 * Base fragment that builds its screen in two stages. onCreateView inflates fragment_base and
 * keeps the title and content containers. onActivityCreated then asks the subclass for its
 * StatusLayoutManager, adds its root to the content container and inflates the optional title. The
 * toolbar, title text, clickable title area and immersive bar are set up only when a title layout
 * is given. ButterKnife binds next, followed by initData, initView and setListener, and
 * onDestroyView releases the bar and the binding.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Optional;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixraria.zhuchengjiaoyu.R;

public abstract class BaseFragment extends Fragment {


    /**
     * Assigned in onActivityCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //    可在使用前实例化
    protected StatusLayoutManager statusLayoutManager;

    /**
     * Root inflated in onCreateView; findViewById and ButterKnife both search from here.
     */
    protected View view;

    protected LinearLayout contentLayout;
    protected LinearLayout titleLayout;

    protected Toolbar toolbar;
    protected TextView titleText;


    protected ImmersionBar mImmersionBar;


    public BaseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.v("%s: onAttach", getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("%s: onCreate", getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v("%s: onCreateView", getClass().getSimpleName());
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        titleLayout = view.findViewById(R.id.title_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.v("%s: onActivityCreated", getClass().getSimpleName());
        // Must assign statusLayoutManager, whose root layout the next line reads.
        initStatusLayout();
        contentLayout.addView(statusLayoutManager.getRootLayout());
        // 0 means no title: the container is hidden and no toolbar, title text or immersive bar is
        // set up.
        if (titleLayoutId() == 0) {
            titleLayout.setVisibility(View.GONE);
        }
        else {
            // This local view holds the inflated title; title_text_view and
            // title_constraint_layout are searched in it. The toolbar lookup goes through
            // findViewById, which searches the whole fragment root.
            View view = LayoutInflater.from(getContext()).inflate(titleLayoutId(), null);
            titleLayout.addView(view);

            toolbar = findViewById(R.id.toolbar);

            // Runs after the toolbar lookup so initImmersionBar can pass the toolbar to titleBar.
            if (isImmersionBarEnabled()) initImmersionBar();
            titleText = view.findViewById(R.id.title_text_view);
            Optional.ofNullable(titleText).ifPresent(textView -> textView.setText(titleString()));
            Optional.ofNullable((ConstraintLayout) view.findViewById(R.id.title_constraint_layout))
                    .ifPresent(textLayout-> textLayout.setOnClickListener(view2->clickTitle()));
        }

        // Binds against the fragment root, not the local title view, so both the status layout and
        // the title are reachable.
        unbinder = ButterKnife.bind(this, this.view);
        initData();
        initView();
        setListener();
        // Runs after the subclass hooks, so any toolbar title they set is blanked.
        Optional.ofNullable(toolbar).ifPresent(toolbar->toolbar.setTitle(""));
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.v("%s: onStart", getClass().getSimpleName());
    }

    /**
     * Page start and end are reported under the fully qualified class name, and each onPageStart
     * is paired with onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.v("%s: onResume", getClass().getSimpleName());
        /**
         * 统计分析
         */
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v("%s: onPause", getClass().getSimpleName());
        /**
         * 统计分析
         */
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.v("%s: onStop", getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v("%s: onDestroyView", getClass().getSimpleName());
        // Null when there is no title layout or isImmersionBarEnabled returned false.
        Optional.ofNullable(mImmersionBar).ifPresent(ImmersionBar::destroy);  //在BaseFragment里销毁
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v("%s: onDestroy", getClass().getSimpleName());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.v("%s: onDetach", getClass().getSimpleName());
    }

    protected abstract void initStatusLayout();

    /**
     * Return 0 for no title; a non-zero layout may contain toolbar, title_text_view and
     * title_constraint_layout, each of them optional.
     */
    protected abstract int titleLayoutId();

    protected abstract String titleString();

    protected void clickTitle() {}

    /**
     * set listeners
     */
    protected void setListener() {

    }

    /**
     * initialize data
     */
    protected void initData() {

    }

    /**
     * initialize view
     */
    protected void initView() {

    }

    /**
     * Return false to skip bar setup; onHiddenChanged and onDestroyView then find mImmersionBar
     * null and do nothing.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * When the fragment is shown again after being hidden, the bar is re-initialised; hiding it
     * changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Optional.ofNullable(mImmersionBar).ifPresent(immersionBar->{
            if (!hidden)
                immersionBar.init();
        });
    }
    
    protected void initImmersionBar() {
        // Bound to this fragment, otherwise configured the same way as BaseActivity's bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(android.R.color.white).navigationBarWithKitkatEnable(false)
                .keyboardEnable(true);
        mImmersionBar.init();  //在BaseFragment里初始化
        Optional.ofNullable(toolbar).ifPresent(toolbar-> mImmersionBar.titleBar(toolbar).init());
    }

    /**
     * Searches the fragment root, so it works only after onCreateView has set view.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return view.findViewById(id);
    }


}
