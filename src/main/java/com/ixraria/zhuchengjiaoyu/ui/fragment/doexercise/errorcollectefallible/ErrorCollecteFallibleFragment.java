/*
 * Shows how many collected questions a subject has in four groups (chapter, past exam, simulation,
 * daily) and opens the matching screen when a group is tapped. The arguments supply the shared
 * TopicDataBean and the subject id. The counts come from one POST request, which moves the status
 * layout from loading to either the content or the error view; retrying from the error view
 * repeats the request. Each opened screen uses request code 0 and may return a type and a new
 * count, which onActivityResult writes into the matching label without refetching.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.errorcollectefallible;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ErrorCollectionCountBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.chapterexercise.ChapterExerciseListActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.oldsimulation.OldSimulationListActivity;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCollecteFallibleFragment extends BaseFragment implements OnRetryListener {


    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.rel_practice)
    RelativeLayout relPractice;
    @BindView(R.id.tv_year_param)
    TextView tvYearParam;
    @BindView(R.id.rel_year)
    RelativeLayout relYear;
    @BindView(R.id.tv_simulation_param)
    TextView tvSimulationParam;
    @BindView(R.id.rel_simulation)
    RelativeLayout relSimulation;
    @BindView(R.id.tv_day_param)
    TextView tvDayParam;
    @BindView(R.id.rel_day)
    RelativeLayout relDay;
    /**
     * Shared by every click branch. Each branch overwrites only some bank fields before sending
     * the bean, so a value set by an earlier tap can remain in a field that a later branch does
     * not set.
     */
    private TopicDataBean topicDataBean;

    /**
     * Loading is shown at once, so the screen stays on the loading view until getFolderData
     * answers.
     */
    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.collection_folder_fragment_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        getFolderData();
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    /**
     * Requires arguments containing a serializable "bean"; without arguments, requireNonNull
     * throws. The subject id from "id" overrides whatever the bean carried and is 0 when that key
     * is absent.
     */
    @Override
    protected void initData() {
        super.initData();
        topicDataBean = (TopicDataBean) Objects.requireNonNull(getArguments()).getSerializable("bean");
        topicDataBean.setSubjectId(getArguments().getInt("id"));
    }

    /**
     * The request in getFolderData reads topicDataBean, so initData must have run first.
     */
    @Override
    protected void initView() {
        super.initView();
        getFolderData();
    }

    public void showMsg(String msg) {
        Util.showMsg(getActivity(), msg, statusLayoutManager);
    }

    /**
     * Builds a body of subjectId and type from the bean. When RequestUtil returns null, no request
     * is sent and the loading view stays up. On success the four counts are rendered with getSpan;
     * on error the error view is shown, from which onRetry can be triggered.
     */
    private void getFolderData() {
        JSONObject object = new JSONObject();
        try {
            object.put("subjectId", topicDataBean.getSubjectId());
            object.put("type", topicDataBean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<BaseCallModel<ErrorCollectionCountBean>> postRequest = RequestUtil.postRequest(getActivity(),
                "/member/topic/study", "/resources/topic/get_user_error_topic_collection_count", object, true);
        if (postRequest != null)
            postRequest.execute(new MyStringCallback<BaseCallModel<ErrorCollectionCountBean>>(getActivity()) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<ErrorCollectionCountBean>> response) {
                    super.onResponseSuccess(response);
                    ErrorCollectionCountBean collectionCountBean = response.body().getData();
                    tvParam.setText(getSpan(collectionCountBean.getChapterCount()));
                    tvYearParam.setText(getSpan(collectionCountBean.getOldExamCount()));
                    tvSimulationParam.setText(getSpan(collectionCountBean.getSimulationCount()));
                    tvDayParam.setText(getSpan(collectionCountBean.getDayCount()));
                    statusLayoutManager.showContent();
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                    statusLayoutManager.showError();
                }
            });
    }


    /**
     * Repeated fast taps, as judged by NoDoubleClick for this view id, are dropped before any
     * screen opens.
     */
    @OnClick({R.id.rel_practice, R.id.rel_year, R.id.rel_simulation, R.id.rel_day})
    public void onViewClicked(View view) {
        if (NoDoubleClick.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rel_practice:
                startAc(ChapterExerciseListActivity.class, "章节练习", "CHAPTER");
                break;
            case R.id.rel_year:
                startAc(OldSimulationListActivity.class, "历年真题", "OLD_EXAM");
                break;
            case R.id.rel_simulation:
                startAc(OldSimulationListActivity.class, "模拟试题", "SIMULATION");
                break;
            // The daily entry bypasses startAc. It clears the bank id, sets the type to DAY, and
            // opens the exercise screen directly with its own title and exercise name.
            case R.id.rel_day:
                topicDataBean.setTopicBankId(0);
                topicDataBean.setTopicBankType("DAY");
                Intent intent = new Intent(getContext(), ChapterExerciseActivity.class);
                intent.putExtra("bean", topicDataBean);
                intent.putExtra("title", topicDataBean.getTitle());
                intent.putExtra("exerciseName", "每日一练");
                startActivityForResult(intent, 0);
                break;
        }

    }

    /**
     * Resets the subject id from the arguments, stores the label and type code in the bean, and
     * starts cls with request code 0. For example, the year row sends the label 历年真题 with type
     * OLD_EXAM.
     */
    private void startAc(Class<?> cls, String typeName, String type) {
        topicDataBean.setSubjectId(getArguments().getInt("id"));
        Intent intent = new Intent(getContext(), cls);
        topicDataBean.setTopicBankString(typeName);
        topicDataBean.setTopicBankType(type);
        intent.putExtra("bean", topicDataBean);
        startActivityForResult(intent, 0);
    }


    /**
     * Only request code 0 with a non-null result intent is handled. The returned type picks the
     * label: OLD_EXAM, SIMULATION and CHAPTER map to their own rows, and any other value updates
     * the daily row. A missing count shows as 0; for example, type SIMULATION with count 5 updates
     * only tvSimulationParam.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                String type = data.getStringExtra("type");
                int count = data.getIntExtra("count", 0);
                if (type.equals("OLD_EXAM"))
                    tvYearParam.setText(getSpan(count));
                else if (type.equals("SIMULATION"))
                    tvSimulationParam.setText(getSpan(count));
                else if (type.equals("CHAPTER"))
                    tvParam.setText(getSpan(count));
                else tvDayParam.setText(getSpan(count));
            }

        }
    }

    /**
     * Builds three 12dp segments: the prefix and suffix in colour c3 and the number in c4e7. So 7
     * renders as 共收藏7题 with only the 7 highlighted. Needs an attached activity, because
     * requireNonNull throws otherwise.
     */
    public SpannableStringBuilder getSpan(int num) {
        return new SpanUtils().append("共收藏")
                .setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.c3))
                .append(String.valueOf(num))
                .setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.c4e7))
                .append("题")
                .setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.c3))
                .create();
    }
}
