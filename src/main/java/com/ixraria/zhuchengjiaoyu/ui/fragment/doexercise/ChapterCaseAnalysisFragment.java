/*
 * Shows one chapter-exercise case-analysis question in two lists: the question stem, taken from
 * the title and split into text and image entries, and below it the sub-questions handled by
 * ChapterCaseAnalysisAdapter. ButterKnife binds the views in onCreateView. initView then runs from
 * onActivityCreated and reads everything from the arguments Bundle under the keys "bean",
 * "dataBean" and "id". The bindings are released in onDestroyView.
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
import com.ixraria.zhuchengjiaoyu.adapter.ChapterCaseAnalysisAdapter;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.view.VDHLinearLayout;

import java.util.ArrayList;

public class ChapterCaseAnalysisFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main)
    VDHLinearLayout activityMain;
    @BindView(R.id.topView)
    RecyclerView optionRecyclerView;
    /**
     * Kept so onDestroyView can clear the bound view fields once the view hierarchy is gone.
     */
    Unbinder unbinder;
    private ChapterCaseAnalysisAdapter mAdapter;
    private CaseAnalysisStemAdapter caseAnalysisStemAdapter;

    /**
     * Read from the "id" argument and passed unchanged to the sub-question adapter; it is 0 when
     * the key is absent.
     */
    private int topicBank;
    private ChapterExerciseBean bean;
    private ChapterExerciseBean dataBean;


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
        // getArguments() must be non-null; "bean" must also be present, or bean.getTitle() below
        // throws a NullPointerException.
        dataBean = (ChapterExerciseBean) getArguments().getSerializable("dataBean");
        bean = (ChapterExerciseBean) getArguments().getSerializable("bean");
        topicBank = getArguments().getInt("id", 0);
        // The stem is built from the question title as a list of ImageTitleBean entries for
        // CaseAnalysisStemAdapter.
        ArrayList<ImageTitleBean> data = StringUtil.imageTitleBeans(bean.getTitle());
        caseAnalysisStemAdapter = new CaseAnalysisStemAdapter(data, bean.getImageDomain());
        // Tapping a child view of a stem entry opens a preview of that entry's image; its URL is
        // the image domain joined directly to the entry's img path, with no separator added, and
        // that URL fills both path arguments of Image.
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
        // The sub-question list gets the question's topic list together with both beans and
        // topicBank.
        mAdapter = new ChapterCaseAnalysisAdapter(getActivity(), bean.getTopicList(), bean, dataBean, topicBank);
        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(getActivity());
        layoutSpan.setSmoothScrollbarEnabled(true);
        optionRecyclerView.setLayoutManager(horizontalLayoutManager2);
        optionRecyclerView.setHasFixedSize(true);
        optionRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; the binding throws IllegalStateException if unbind is
        // called a second time.
        unbinder.unbind();
    }
}
