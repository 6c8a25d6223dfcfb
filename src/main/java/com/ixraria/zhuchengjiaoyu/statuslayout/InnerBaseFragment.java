/*
 * Base fragment that does most of its setup in onCreateView. There it inflates fragment_base, has
 * the subclass create its StatusLayoutManager, adds that manager's root to the content container,
 * binds ButterKnife and runs initData and initRefreshLayout before returning the view. The title
 * is added later in onActivityCreated, followed by initView and setListener, so only those two
 * hooks run with the title in place. No toolbar or immersive bar is handled, and the title uses a
 * text view with id title_text. Page start and end are reported to analytics on resume and pause.
 */
package com.ixraria.zhuchengjiaoyu.statuslayout;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixraria.zhuchengjiaoyu.R;

public abstract class InnerBaseFragment extends Fragment {


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //    可在使用前实例化
    protected StatusLayoutManager statusLayoutManager;

    protected View view;

    protected LinearLayout contentLayout;
    protected LinearLayout titleLayout;
    protected TextView titleText;

    public InnerBaseFragment() {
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
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        titleLayout = view.findViewById(R.id.title_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        // Must assign statusLayoutManager before the next line reads its root layout.
        initStatusLayout();
        contentLayout.addView(statusLayoutManager.getRootLayout());
        // Binding sees only fragment_base and the status layout, because the title is added later,
        // in onActivityCreated.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Called once, after initData and still before the title exists.
        initRefreshLayout();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.v("%s: onActivityCreated", getClass().getSimpleName());
        // 0 hides the title container; any other id is inflated and its title_text view is filled
        // and made clickable.
        if (titleLayoutId() == 0) {
            titleLayout.setVisibility(View.GONE);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(titleLayoutId(), null);
            titleLayout.addView(view);
            // A non-zero title layout must contain a TextView with id title_text, or the setText
            // call below throws.
            titleText = view.findViewById(R.id.title_text);
            titleText.setText(titleString());
            // The click goes on the text view itself, not on a surrounding container.
            titleText.setOnClickListener(view1 -> clickTitle());
        }
        // These hooks run after the title exists, unlike initData and initRefreshLayout.
        initView();
        setListener();
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.v("%s: onStart", getClass().getSimpleName());
    }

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

    protected abstract int titleLayoutId();

    protected abstract String titleString();

    protected void clickTitle() {
    }

    /**
     * set listeners
     */
    protected void setListener() {

    }

    /**
     * Empty hook, called once from onCreateView right after initData.
     */
    protected void initRefreshLayout() {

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
     * Uses the view set in onCreateView, so it works only after that call.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return view.findViewById(id);

    }


}
