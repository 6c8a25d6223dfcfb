/*
 * Shows one past-exam case-analysis question: the stem, built from the question title, in the
 * upper list and the sub-questions handled by OldCaseAnalysisAdapter in the lower one. ButterKnife
 * binds the views in onCreateView. initView then runs from onActivityCreated and reads all its
 * input from the arguments Bundle: two DoZhenTiBean objects, the id, two display flags and a type.
 * The bindings are released in onDestroyView.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.CaseAnalysisStemAdapter;
import com.ixraria.zhuchengjiaoyu.adapter.OldCaseAnalysisAdapter;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.view.VDHLinearLayout;

import java.util.ArrayList;

public class OldCaseAnalysisFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main)
    VDHLinearLayout activityMain;
    @BindView(R.id.topView)
    RecyclerView optionRecyclerView;
    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    private OldCaseAnalysisAdapter mAdapter;
    private CaseAnalysisStemAdapter caseAnalysisStemAdapter;

    private int topicBank;
    /**
     * Defaults to 2 when the "type" argument is absent; it is passed through to
     * OldCaseAnalysisAdapter.
     */
    private int type;
    private DoZhenTiBean bean;
    private DoZhenTiBean dataBean;
    /**
     * This flag and isHome are read with Bundle.getBoolean, so each is false when its key is
     * missing.
     */
    private boolean showAnalysis;
    private boolean isHome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_case_analysis, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        // getArguments() must be non-null and hold "bean", or bean.getTitle() below throws a
        // NullPointerException.
        bean = (DoZhenTiBean) getArguments().getSerializable("bean");
        dataBean = (DoZhenTiBean) getArguments().getSerializable("dataBean");
        topicBank = getArguments().getInt("id", 0);
        showAnalysis = getArguments().getBoolean("showAnalysis");
        isHome = getArguments().getBoolean("isHome");
        type = getArguments().getInt("type", 2);

        // The title becomes the list of ImageTitleBean entries shown as the question stem.
        ArrayList<ImageTitleBean> data = StringUtil.imageTitleBeans(bean.getTitle());
        caseAnalysisStemAdapter = new CaseAnalysisStemAdapter(data, bean.getImageDomain());
        // A tap on a child view of a stem entry previews its image; the URL is the image domain
        // concatenated directly with the entry's img path and is given as both paths of the Image.
        caseAnalysisStemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<Image> datas = new ArrayList<>();
            datas.add(new Image(bean.getImageDomain() + ((ImageTitleBean) caseAnalysisStemAdapter.getData().get(position)).getImg(), 0, bean.getImageDomain() + ((ImageTitleBean) caseAnalysisStemAdapter.getData().get(position)).getImg(), true));
            PreviewActivity.openActivity(getActivity(), datas, position, false, false);
        });
        LinearLayoutManager layoutSpan = new LinearLayoutManager(getActivity());
        layoutSpan.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutSpan);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(caseAnalysisStemAdapter);
        // All argument values, including the two flags and type, are handed to the sub-question
        // adapter, which decides how they affect the display.
        mAdapter = new OldCaseAnalysisAdapter(getActivity(), bean.getTopicList(), bean, dataBean, topicBank, isHome, showAnalysis, type);

        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(getActivity());
        layoutSpan.setSmoothScrollbarEnabled(true);
        optionRecyclerView.setLayoutManager(horizontalLayoutManager2);
        optionRecyclerView.setHasFixedSize(true);
        optionRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; calling unbind twice throws IllegalStateException.
        unbinder.unbind();
    }
}
