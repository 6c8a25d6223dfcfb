/*
 * Binds each case-analysis sub-question of a chapter exercise into one RecyclerView row, either as
 * a choice question (types 1, 2, 11, 22) or as a free-text answer (type 4). convert fills the
 * ButterKnife-bound fields from the item, builds nested adapters for the title, options and
 * analysis text, and wires the clicks. Choosing an option or tapping the see-analysis button goes
 * to setSeeAnalysis, which scores the answer and hands it to uploadRecord. uploadRecord writes the
 * result into the item and both exercise beans and posts it to the server, while setVideoWatch
 * separately posts a video-explanation request. The rightAnswer and itemSelectAdapter fields are
 * shared between convert and setSeeAnalysis, so they hold whatever the latest choice-item convert
 * stored.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.meetsl.scardview.SCardView;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect.UserErrorCorrectActivity;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节练习的解析界面
 */

public class ChapterCaseAnalysisAdapter extends BaseMultiItemQuickAdapter<CaseAnalysisItemBean, BaseViewHolder> {
    /**
     * The bound view fields below belong to the adapter, not to a holder; each
     * createBaseViewHolder call reassigns them to the views of the newest row.
     */
    @BindView(R.id.title_recyclerView)
    RecyclerView titleRecyclerView;
    /**
     * ButterKnife leaves this null if the inflated layout has no view with this id; convert
     * fetches it again from the holder before use.
     */
    @Nullable
    @BindView(R.id.option_recyclerView)
    RecyclerView optionRecyclerView;

    @BindView(R.id.see_analysis_text)
    TextView seeAnalysisText;

    @BindView(R.id.correct_answer_text)
    TextView correctAnswerText;

    @BindView(R.id.tv_answer_tip)
    TextView tvAnswerTip;

    @BindView(R.id.my_answer_text)
    TextView myAnswerText;

    @BindView(R.id.correct_error_img)
    ImageView correctErrorImg;

    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;

    @BindView(R.id.view_split)
    View viewSplit;

    @BindView(R.id.recyclerView_analysis)
    RecyclerView recyclerViewAnalysis;

    @BindView(R.id.user_up_error_text)
    TextView userUpErrorText;

    @BindView(R.id.tv_video_explain)
    TextView tvVideoExplain;

    @BindView(R.id.see_analysis_layout)
    SCardView seeAnalysisLayout;

    @BindView(R.id.tv_head)
    TextView tvHead;
    /**
     * Optional like the option list; the type-4 branch re-reads it from the holder, while tvTip
     * and tvScore below are used only in that branch without a re-read.
     */
    @Nullable
    @BindView(R.id.user_input_edit)
    EditText userInputEdit;
    @Nullable
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @Nullable
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * Question-bank id sent as topicBank in both server requests.
     */
    private int topicBank;
    /**
     * Exercise whose needExplain flag drives the video-explain button; it is updated after a
     * successful video request and after each upload.
     */
    private ChapterExerciseBean dataBean;
    /**
     * Exercise that supplies the header text, the image domain prefix and the topicId sent to the
     * server.
     */
    private ChapterExerciseBean bean;
    private Activity activity;
    private CaseAnalysisTitleAdapter caseAnalysisTitleAdapter;
    private CaseAnalysisTitleAdapter caseAnalysisAdapter;
    /**
     * Option adapter of the most recently bound choice item; setSeeAnalysis reads its chosen
     * answers when scoring.
     */
    private CaseAnalysisItemSelectAdapter itemSelectAdapter;
    /**
     * Correct answers of the most recently bound choice item, split on commas and passed to
     * StringUtil.getScore.
     */
    private List<String> rightAnswer;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Assigns the annotated fields from the freshly inflated row view before the holder
        // exists, so later convert calls use this row's views until another holder is created.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Maps item types 1, 2, 11 and 22 to the choice layout and type 4 to the description layout.
     */
    public ChapterCaseAnalysisAdapter(Activity activity, @Nullable List<CaseAnalysisItemBean> data, ChapterExerciseBean bean, ChapterExerciseBean dataBean, int topicBank) {
        super(data);
        addItemType(1, R.layout.item_case_analysis_choices);
        addItemType(2, R.layout.item_case_analysis_choices);
        addItemType(11, R.layout.item_case_analysis_choices);
        addItemType(22, R.layout.item_case_analysis_choices);
        addItemType(4, R.layout.item_case_analysis_description);
        this.activity = activity;
        this.bean = bean;
        this.topicBank = topicBank;
        this.dataBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseAnalysisItemBean item) {
        // Every row shows the exercise-level description as its heading, not the item's own text.
        tvHead.setText(bean.getDescribe());
        // The title string is parsed by StringUtil.imageTitleBeans into ImageTitleBean entries,
        // which CaseAnalysisTitleAdapter renders with the image domain as the URL prefix.
        ArrayList<ImageTitleBean> imageTitleBeans = StringUtil.imageTitleBeans(item.getTitle());
        caseAnalysisTitleAdapter = new CaseAnalysisTitleAdapter(imageTitleBeans, bean.getImageDomain());

        caseAnalysisTitleAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            try {
                ArrayList<Image> imageList = new ArrayList<>();
                // Opens the preview with a single image built from the image domain plus the
                // tapped entry's img path; any failure is reported to Bugly instead of crashing
                // the row.
                imageList.add(new Image(bean.getImageDomain() + caseAnalysisTitleAdapter.getData().get(position).getImg(), 0, bean.getImageDomain() + caseAnalysisTitleAdapter.getData().get(position).getImg(), true));
                PreviewActivity.openActivity(activity, imageList, position, false, false);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Throwable("ChapterCaseAnalysisAdapter itemSelectAdapter: setOnItemChildClickListener" + e.getMessage()));
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        titleRecyclerView.setLayoutManager(linearLayoutManager);
        titleRecyclerView.setHasFixedSize(true);
        titleRecyclerView.setAdapter(caseAnalysisTitleAdapter);


        // The analysis text goes through the same parsing and adapter as the title and is shown
        // inside the analysis card.
        ArrayList<ImageTitleBean> imageTitleBeansAnalysis = StringUtil.imageTitleBeans(item.getTopicResolve());
        caseAnalysisAdapter = new CaseAnalysisTitleAdapter(imageTitleBeansAnalysis, bean.getImageDomain());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);

        recyclerViewAnalysis.setLayoutManager(linearLayoutManager2);
        recyclerViewAnalysis.setHasFixedSize(true);
        recyclerViewAnalysis.setAdapter(caseAnalysisAdapter);

        correctAnswerText.setText(item.getAnswer());
        myAnswerText.setText(item.getUserAnswer());
        // Initial colouring compares the saved user answer with the correct answer text exactly,
        // before any scoring; for example "A,C" against "A,C" shows the right icon, while an empty
        // saved answer shows the wrong one.
        if (myAnswerText.getText().equals(correctAnswerText.getText())) {
            correctErrorImg.setImageResource(R.drawable.itembank_right);
            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.c87b4d6));
        } else {
            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.cf2a979));
            correctErrorImg.setImageResource(R.drawable.itembank_wrong);
        }

        tvVideoExplain.setOnClickListener(v -> {
            // A needExplain value of 1 means a request was already sent, so only a toast appears;
            // otherwise a yes/no dialog asks first, and its confirm action calls setVideoWatch.
            if (dataBean.getNeedExplain() == 1) {
                View view = ToastUtils.showCustomShort(R.layout.custom_tip_gray);
                TextView textView = view.findViewById(R.id.text_view);
                textView.setText(mContext.getString(R.string.exercise_video_fb_already));
            } else {
                CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(activity);
                customDialogTipBtn.getTvTitle().setText(mContext.getString(R.string.exercise_video_tip));
                customDialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(activity, R.color.white));
                customDialogTipBtn.getSureText().setText("是");
                customDialogTipBtn.getCancelText().setText("否");
                customDialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(activity, R.color.c3));
                customDialogTipBtn.setActionLisenter(view1 -> {
                    setVideoWatch();
                });
                customDialogTipBtn.show();

            }
        });

        userUpErrorText.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserErrorCorrectActivity.class);
            // Both extras carry the item's id.
            intent.putExtra("topicBank", item.getId());
            intent.putExtra("topicId", item.getId());
            ActivityUtils.startActivity(intent);
        });

        // A result of 0 marks the item as unanswered: the see-analysis button shows and the
        // analysis card stays hidden until the user answers.
        if (item.getResult() == 0) {
            seeAnalysisText.setVisibility(View.VISIBLE);
            seeAnalysisLayout.setVisibility(View.GONE);
        } else {
            seeAnalysisText.setVisibility(View.GONE);
            seeAnalysisLayout.setVisibility(View.VISIBLE);
        }

        if (item.getItemType() == 1 || item.getItemType() == 2
                || item.getItemType() == 11 || item.getItemType() == 22) {
            // Types 11 and 22 lay the options out in two columns, types 1 and 2 in one.
            int spanCount = (item.getItemType() == 11 || item.getItemType() == 22) ? 2 : 1;
            optionRecyclerView = helper.getView(R.id.option_recyclerView);
            // Options come from the item's describe text split on "|"; for example "A．x|B．y" gives
            // two options.
            List<String> options = Arrays.asList(item.getDescribe().split("\\|"));
            // An empty saved answer is passed as null; otherwise "A,C" becomes [A, C].
            List<String> chooseAnswer = TextUtils.isEmpty(item.getUserAnswer()) ? null : Arrays.asList(item.getUserAnswer().split(","));
            rightAnswer = Arrays.asList(item.getAnswer().split(","));
            // Only type 2 allows several choices; types 1, 11 and 22 accept one.
            boolean isMultiple = item.getItemType() == 2;
            itemSelectAdapter = new CaseAnalysisItemSelectAdapter(options, chooseAnswer, rightAnswer, isMultiple, item, bean.getImageDomain());
            itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps count only while the see-analysis button is visible and the item is still
                // unanswered, so a revealed or saved item cannot be changed.
                if (seeAnalysisText.getVisibility() == View.VISIBLE) {
                    if (item.getResult() == 0) {
                        List<String> chooseAnswer1 = itemSelectAdapter.getChooseAnswer();
                        // The option letter is the first character of the option text, e.g. "B"
                        // from "B．y".
                        String optionName = itemSelectAdapter.getData().get(position).substring(0, 1);
                        // A single-choice tap with nothing chosen yet records the letter and
                        // reveals the analysis at once; later taps on a single-choice item fall
                        // through and change nothing.
                        if (!isMultiple && chooseAnswer1.size() < 1) {
                            chooseAnswer1.add(optionName);
                            setSeeAnalysis(optionName, item, false);
                        } else {
                            // Multiple choice toggles the letter and waits for the see-analysis
                            // button.
                            if (isMultiple) {
                                if (chooseAnswer1.contains(optionName)) {
                                    chooseAnswer1.remove(optionName);
                                } else {
                                    chooseAnswer1.add(optionName);
                                }
                            }
                        }
                        itemSelectAdapter.notifyDataSetChanged();
                    }
                }
            });

            itemSelectAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                try {
                    ArrayList<Image> imageList = new ArrayList<>();
                    // The image path is the segment after the first full-width period of the
                    // option, with StringUtil.IMAGES_TITLE_REGEX matches removed, prefixed by the
                    // image domain.
                    String images = bean.getImageDomain() + itemSelectAdapter.getItem(position).split("．")[1].replaceAll(StringUtil.IMAGES_TITLE_REGEX, "");
                    imageList.add(new Image(images, 0, images, true));
                    PreviewActivity.openActivity(activity, imageList, position, false, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("ChapterCaseAnalysisAdapter itemSelectAdapter: setOnItemChildClickListener" + e.getMessage()));
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);

            optionRecyclerView.setLayoutManager(gridLayoutManager);
            optionRecyclerView.setHasFixedSize(true);
            optionRecyclerView.setAdapter(itemSelectAdapter);

            seeAnalysisText.setOnClickListener(v -> {
                // Sorts the chosen letters and joins them with commas, so picking C then A gives
                // "A,C" and can match the answer string exactly; no choice gives an empty string,
                // which setSeeAnalysis does not upload.
                String answerBySelect = Stream.ofNullable(itemSelectAdapter.getChooseAnswer())
                        .sorted()
                        .collect(Collectors.joining(","));
                setSeeAnalysis(answerBySelect, item, false);
            });
        } else if (item.getItemType() == 4) {
            // Free-text items have no answer row, divider or score display.
            linAnswer.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);

            // Re-read from the holder because the bound field is optional.
            userInputEdit = helper.getView(R.id.user_input_edit);
            // An answered item shows its saved text locked and the analysis card open; an
            // unanswered one keeps the card hidden.
            if (item.getResult() == 0) {
                seeAnalysisLayout.setVisibility(View.GONE);
            } else {
                userInputEdit.setText(item.getUserAnswer());
                userInputEdit.setEnabled(false);
                seeAnalysisText.setVisibility(View.GONE);
                seeAnalysisLayout.setVisibility(View.VISIBLE);
            }
            userInputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the typed length against 300, e.g. "42/300".
                    tvTip.setText(s.length() + "/300");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            seeAnalysisText.setOnClickListener(v -> {
                // An empty entry is shown as "无"; because that string is non-empty, setSeeAnalysis
                // still uploads, and uploadRecord sends the raw, empty edit text.
                String userInputValue = userInputEdit.getText().toString().isEmpty() ? "无" : userInputEdit.getText().toString();
                setSeeAnalysis(userInputValue, item, true);
                tvScore.setVisibility(View.GONE);

                // Locks the entry so the submitted text cannot be edited afterwards.
                userInputEdit.setEnabled(false);
            });
        }
    }

    /**
     * Reveals the analysis card, shows the given answer, scores it, and uploads it when the answer
     * is non-empty. For choice items (isInput false) the score comes from StringUtil.getScore
     * using the latest rightAnswer and itemSelectAdapter; free-text items always score 0 and so
     * always get the wrong styling.
     */
    public void setSeeAnalysis(String answer, CaseAnalysisItemBean item, boolean isInput) {
        seeAnalysisLayout.setVisibility(View.VISIBLE);
        seeAnalysisText.setVisibility(View.GONE);

        myAnswerText.setText(answer);

        double score = isInput ? 0 : StringUtil.getScore(item.getAnswer().equals(answer), item.getItemType(),
                StringUtil.getString(rightAnswer), itemSelectAdapter.getChooseAnswer());
        if (score > 0) {
            correctErrorImg.setImageResource(R.drawable.itembank_right);
            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.c87b4d6));
        } else {
            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.cf2a979));
            correctErrorImg.setImageResource(R.drawable.itembank_wrong);
        }

        // An empty choice answer, from pressing see-analysis with nothing chosen, reveals the
        // analysis without sending a record.
        if (!answer.isEmpty()) {
            uploadRecord(item, isInput, score);
        }
    }

    /**
     * Posts topicBank, the exercise id and topicBankType 1 to the video-explain endpoint; a null
     * request from RequestUtil means nothing is sent.
     */
    public void setVideoWatch() {

        int topicBank1 = topicBank;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicBank", topicBank1);
            jsonObject.put("topicId", bean.getId());
            jsonObject.put("topicBankType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(activity, "/member/topic/study", "/resources/topic/add_video_explain", jsonObject, true);
        if (request != null)
            request.execute(new MyStringCallback<BaseCallModel<String>>(activity) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    new CustomDialogTip(activity, activity.getResources().getString(R.string.exercise_video_fb)).show();
                    // Setting needExplain to 1 makes the next tap on the video button show the
                    // already-requested toast instead of the dialog. The activity must be a
                    // ChapterExerciseActivity, since it is cast in order to call joinOrNot with
                    // the updated exercise.
                    dataBean.setState(1);
                    dataBean.setNeedExplain(1);
                    ((ChapterExerciseActivity) activity).joinOrNot(dataBean);
                }

                @Override
                public void onResponseError(int code, String msg) {
                    super.onResponseError(code, msg);
                }
            });
    }

    /**
     * The parameter bean is the sub-question item and shadows the field; this.bean is the
     * exercise.
     */
    public void uploadRecord(CaseAnalysisItemBean bean, Boolean isInput, double score) {
        JSONObject jsonObject = new JSONObject();

        // Result is 1 for a positive score, 0 when the shown answer is the "无" placeholder, and
        // otherwise 2; e.g. a wrong single choice "B" with score 0 gives 2. The "无" placeholder is
        // also turned into an empty answer string.
        int result = score > 0 ? 1 : (myAnswerText.getText().toString().equals("无") ? 0 : 2);
        String answerText = myAnswerText.getText().toString().equals("无") ? "" : myAnswerText.getText().toString();
        // Free-text answers always count as result 1 and send the raw edit text, even when it is
        // empty.
        if (isInput) {
            answerText = userInputEdit.getText().toString();
            result = 1;
        }
        // Writing a non-zero result into the item makes a later convert of this row show the saved
        // analysis instead of the button; both exercise beans get the same value.
        this.bean.setResult(result);
        dataBean.setResult(result);
        bean.setResult(result);

        try {
            jsonObject.put("topicBank", topicBank);
            jsonObject.put("topicId", this.bean.getId());
            jsonObject.put("answer", answerText);
            jsonObject.put("result", result);
            jsonObject.put("score", score);
            // topicId is the exercise id, while topicAnalysisId is the sub-question id.
            jsonObject.put("topicAnalysisId", bean.getId());
            jsonObject.put("topicBankType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(activity, "/member/topic/study", "/resources/topic/add_user_analysis_topic_record", jsonObject, true);
        if (request != null)
            request.execute(new MyStringCallback<BaseCallModel<String>>(activity) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                }
            });
    }
}
