/*
 * Binds each sub-question of a case-analysis exercise to a list row. Every row shows the shared
 * header from bean and the question and analysis text split into text and image pieces. Option
 * types 1, 2, 11 and 22 then get an option grid, and type 4 gets a free-text box with
 * self-grading. Option taps, the multi-select confirm button and the score dialog compute a score
 * through StringUtil.getScore, call toNext on the hosting DoZhenTiActivity, and send the answer
 * through uploadRecord. uploadRecord also writes the result and score into bean, dataBean and the
 * item. The activity passed in must be a DoZhenTiActivity, because those calls cast it.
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
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.bean.ImageTitleBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.usererrorcorrect.UserErrorCorrectActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogScoreBtn;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-type adapter whose view fields are shared by all rows; they always point at the views of
 * the holder created most recently.
 */
public class OldCaseAnalysisAdapter extends BaseMultiItemQuickAdapter<CaseAnalysisItemBean, BaseViewHolder> {


    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.title_recyclerView)
    RecyclerView titleRecyclerView;

    /**
     * Optional binding: it stays null when the inflated row layout has no view with this id.
     */
    @BindView(R.id.option_recyclerView)
    @Nullable
    RecyclerView optionRecyclerView;
    @BindView(R.id.sure_select_text)
    @Nullable
    TextView sureSelectText;
    @BindView(R.id.see_analysis_text)
    TextView seeAnalysisText;//查看解析按钮

    @BindView(R.id.correct_answer_text) //正确答案
            TextView correctAnswerText;

    @BindView(R.id.tv_answer_tip)
            TextView tvAnswerTip;

    @BindView(R.id.my_answer_text)//我的答案
            TextView myAnswerText;

    @BindView(R.id.correct_error_img)//正确答案 用户回答 对错标志
            ImageView correctErrorImg;

    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;

    @BindView(R.id.view_split)
    View viewSplit;

    @BindView(R.id.recyclerView_analysis)
    RecyclerView recyclerViewAnalysis;//题目解析

    @BindView(R.id.user_up_error_text)//纠错
            TextView userUpErrorText;
    @BindView(R.id.tv_video_explain)
    TextView tvVideoExplain;

    @BindView(R.id.see_analysis_layout)
    SCardView seeAnalysisLayout;
    @BindView(R.id.user_input_edit)
    @Nullable
    EditText userInputEdit;

    @BindView(R.id.tv_tip)
    @Nullable
    TextView tvTip;
    @BindView(R.id.tv_score)
    @Nullable
    TextView tvScore;//评分

    /**
     * Both adapters are rebuilt on every convert call, one for the question text and one for the
     * analysis text.
     */
    private CaseAnalysisTitleAdapter caseAnalysisTitleAdapter, caseAnalysisAdapter;
    /**
     * Parent question, which supplies the header text, the image URL prefix and the topic id used
     * in both requests.
     */
    private DoZhenTiBean bean;
    /**
     * Its needExplain flag decides whether the video button shows a toast or a dialog, and
     * setVideoWatch passes it back to the activity.
     */
    private DoZhenTiBean dataBean;
    private Activity activity;
    /**
     * Options adapter of the last bound choice row; sureMultiselect reads its chosen answers.
     */
    private OldCaseAnalysisItemSelectAdapter itemSelectAdapter;
    private List<String> userAnswers;
    /**
     * Sent as topicBank in both the video feedback request and the answer record request.
     */
    private int topicBank;
    /**
     * Sent as topicBankType by uploadRecord only; setVideoWatch always sends 1.
     */
    private int type;


    /**
     * Review mode: option taps and the multi-select confirm do nothing, and the analysis card is
     * always visible.
     */
    boolean showAnalysis;//是否是解析模式

    /**
     * When true, the correction link is hidden.
     */
    boolean isHome;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binds the fields before the holder is built, so that each new holder redirects every
        // field to its own views.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Types 1, 2, 11 and 22 share the choices layout, and type 4 uses the description layout; no
     * other item type is registered.
     */
    public OldCaseAnalysisAdapter(Activity act, @Nullable List<CaseAnalysisItemBean> data, DoZhenTiBean bean, DoZhenTiBean dataBean,
                               int topicBank, boolean isHome,boolean showAnalysis ,int type) {
        super(data);
        addItemType(1, R.layout.item_case_analysis_choices);
        addItemType(2, R.layout.item_case_analysis_choices);
        addItemType(11, R.layout.item_case_analysis_choices);
        addItemType(22, R.layout.item_case_analysis_choices);
        addItemType(4, R.layout.item_case_analysis_description);
        this.activity = act;
        this.bean = bean;
        this.topicBank = topicBank;
        this.dataBean = dataBean;
        this.isHome = isHome;
        this.showAnalysis = showAnalysis;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseAnalysisItemBean item) {

        // Each row repeats the same header, taken from the parent question.
        tvHead.setText(bean.getDescribe());


        // StringUtil.imageTitleBeans splits the title string into text and image pieces for the
        // title list.
        List<ImageTitleBean> imageTitleBeans = StringUtil.imageTitleBeans(item.getTitle());

        caseAnalysisTitleAdapter = new CaseAnalysisTitleAdapter(imageTitleBeans, bean.getImageDomain());


        // Tapping an image piece previews a one-entry list, built from the image domain plus the
        // piece's img path; the local variable shadows the field, hence the qualified
        // OldCaseAnalysisAdapter.this.bean.
        caseAnalysisTitleAdapter.setOnItemChildClickListener((adapter, view, position) -> {//图片放大
            ArrayList<Image> imageArrayList = new ArrayList<>();
            ImageTitleBean bean = (ImageTitleBean) caseAnalysisTitleAdapter.getData().get(position);

            imageArrayList.add(new Image(OldCaseAnalysisAdapter.this.bean.getImageDomain() + bean.getImg(), 0, OldCaseAnalysisAdapter.this.bean.getImageDomain() + bean.getImg(), true));
            PreviewActivity.openActivity(activity, imageArrayList, position, false, false);

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        titleRecyclerView.setLayoutManager(linearLayoutManager);
        titleRecyclerView.setHasFixedSize(true);
        titleRecyclerView.setAdapter(caseAnalysisTitleAdapter);


        // The analysis text is split the same way but gets no image click handler.
        List<ImageTitleBean> imageTags = StringUtil.imageTitleBeans(item.getTopicResolve());
        caseAnalysisAdapter = new CaseAnalysisTitleAdapter(imageTags, bean.getImageDomain());

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        recyclerViewAnalysis.setLayoutManager(linearLayoutManager1);
        recyclerViewAnalysis.setHasFixedSize(true);
        recyclerViewAnalysis.setAdapter(caseAnalysisAdapter);

        correctAnswerText.setText(item.getAnswer());//正确答案

        myAnswerText.setText(item.getUserAnswer());//我的答案

        // Exact string comparison; for example, answer "A,C" against user answer "A,C" gives true.
        boolean b = item.getAnswer().equals(myAnswerText.getText().toString());//答案是否答对

        // The user answer is split on the full-width comma "，", so "A，C" becomes ["A","C"]; an
        // empty answer leaves the list empty.
        userAnswers = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getUserAnswer())) {
            if (!item.getUserAnswer().contains("，")) {
                userAnswers.add(item.getUserAnswer());
            } else {
                userAnswers = Arrays.asList(item.getUserAnswer().split("，"));
            }
        }
        // Any positive score, partial credit included, shows the right icon and the blue-toned
        // color.
        double score = StringUtil.getScore(b, item.getItemType(), item.getAnswer(), userAnswers);
        if (score > 0) {
            correctErrorImg.setImageResource(R.drawable.itembank_right);
            myAnswerText.setTextColor(ContextCompat.getColor(mContext,R.color.c87b4d6));
        } else {
            correctErrorImg.setImageResource(R.drawable.itembank_wrong);
            myAnswerText.setTextColor(ContextCompat.getColor(mContext,R.color.cf2a979));
        }

        tvVideoExplain.setOnClickListener(view -> {

            // After feedback has been sent once, only a gray toast appears; otherwise a yes/no
            // dialog runs setVideoWatch when confirmed.
            if (dataBean.getNeedExplain() == 1) { //看过视频

                TextView textView = (TextView) ToastUtils.showCustomShort(R.layout.custom_tip_gray).findViewById(R.id.text_view);
                textView.setText(mContext.getString(R.string.exercise_video_fb_already));

            } else {

                CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(activity);
                customDialogTipBtn.getTvTitle().setText(mContext.getString(R.string.exercise_video_tip));
                customDialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(activity, R.color.white));
                customDialogTipBtn.getSureText().setText("是");
                customDialogTipBtn.getCancelText().setText("否");
                customDialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(activity, R.color.c3));//黑色

                customDialogTipBtn.setActionLisenter(view1 -> {
                    setVideoWatch();
                });

                customDialogTipBtn.show();

            }


        });

        if (isHome) {//在首页做题
            userUpErrorText.setVisibility(View.GONE);
        }


        // Opens the correction screen and passes the item id under both the topicBank and topicId
        // extras.
        userUpErrorText.setOnClickListener(view -> {//纠错

            Intent toErrorIntent = new Intent(mContext, UserErrorCorrectActivity.class);
            toErrorIntent.putExtra("topicBank", item.getId());
            toErrorIntent.putExtra("topicId", item.getId());//题目id
            ActivityUtils.startActivity(toErrorIntent);
        });


        //多选题显示
        boolean isMultiSelect = (item.getItemType() == 2 || item.getItemType() == 22) && !showAnalysis;

        if (isMultiSelect) {
            sureSelectText.setVisibility(View.VISIBLE);
        } else {
            sureSelectText.setVisibility(View.GONE);
        }

        seeAnalysisText.setVisibility(View.GONE);

        // The analysis card is hidden only while the item is unanswered (result 0) and review mode
        // is off.
        if (!showAnalysis && item.getResult() == 0) {//未作答且非解析模式不显示解析
            seeAnalysisLayout.setVisibility(View.GONE);
        } else {
            seeAnalysisLayout.setVisibility(View.VISIBLE);
        }

        if ((item.getItemType() == 1) || (item.getItemType() == 2) || (item.getItemType() == 11) || (item.getItemType() == 22)) {
            // Only type 2 takes the toggle path in the tap handler below; taps on every other
            // option type, 22 included, follow the single-answer path.
            boolean isDouble = item.getItemType() == 2;
            int spanCount = 1;

            // Types 11 and 22 lay options out in two columns; types 1 and 2 use one column.
            if (item.getItemType() == 11 || item.getItemType() == 22) {
                spanCount = 2;
            }
            // Read from this holder directly, not from the shared field.
            optionRecyclerView = helper.getView(R.id.option_recyclerView);

            // Options are separated by "|"; for example, "A．x|B．y" gives two options.
            List<String> optionList = Arrays.asList(item.getDescribe().split("\\|"));

            // The user and correct answers are split on the ASCII comma, so both must be non-null
            // here.
            List<String> myAnswerList = Arrays.asList(item.getUserAnswer().split(","));

            List<String> optionAnswerList = Arrays.asList(item.getAnswer().split(","));
            // The last argument is true in review mode or once the item has an answer (result not
            // 0).
            itemSelectAdapter = new OldCaseAnalysisItemSelectAdapter(optionList, myAnswerList, optionAnswerList, isDouble, item, bean.getImageDomain(), showAnalysis || item.getResult() != 0 ? true : false);
            sureSelectText.setOnClickListener(view -> {
                sureMultiselect(item);
            });

            itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {//选中答案

                if (showAnalysis) {
                    return;
                }
                List<String> chooseAnswer = itemSelectAdapter.getChooseAnswer();
                // The first character of the option text is its letter; for example, "B．..." gives
                // "B".
                String substring = ((String) itemSelectAdapter.getData().get(position)).substring(0, 1);
                if (!isDouble) {

                    // Single answer: it replaces any earlier choice, advances to the next
                    // question, shows the letter, scores it and uploads it at once.
                    chooseAnswer.clear();
                    chooseAnswer.add(substring);

                    ((DoZhenTiActivity) activity).toNext();//下一题
                    // This must be set before uploadRecord, which reads the answer and the "无"
                    // check from this view.
                    myAnswerText.setText(substring);//我的答案
                    boolean answerRight = item.getAnswer().equals(myAnswerText.getText().toString());//答案是否答对

                    double score1 = StringUtil.getScore(answerRight, item.getItemType(), item.getAnswer(), itemSelectAdapter.getChooseAnswer());

                    uploadRecord(item, false, score1);

                } else {

                    // Multi-select: a tap adds the letter or removes it if already chosen; nothing
                    // is uploaded until the confirm button is pressed.
                    if (isDouble) {
                        if (chooseAnswer.contains(substring)) {
                            chooseAnswer.remove(substring);
                        } else {
                            chooseAnswer.add(substring);
                        }
                    }

                }

                // Redraws the options so the highlights follow chooseAnswer.
                itemSelectAdapter.notifyDataSetChanged();


            });


            itemSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                try {
                    ArrayList<Image> imageArrayList = new ArrayList<>();
                    String s = (String) itemSelectAdapter.getData().get(position);
                    // The image path is the text after the first full-width period with
                    // StringUtil.IMAGES_TITLE_REGEX removed; any failure, such as a missing
                    // period, is reported to Bugly instead of crashing.
                    String imgUrl = s.split("．")[1];
                    imgUrl = imgUrl.replaceAll(StringUtil.IMAGES_TITLE_REGEX, "");
                    imageArrayList.add(new Image(bean.getImageDomain() + imgUrl, 0, bean.getImageDomain() + imgUrl, true));
                    PreviewActivity.openActivity(activity, imageArrayList, position, false, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("OldCaseAnalysisAdapter itemSelectAdapter: setOnItemChildClickListener" + e.getMessage()));
                }
            });


            GridLayoutManager linearLayoutManager2 = new GridLayoutManager(mContext, spanCount);
            optionRecyclerView.setLayoutManager(linearLayoutManager2);
            optionRecyclerView.setHasFixedSize(true);

            optionRecyclerView.setAdapter(itemSelectAdapter);


        } else if (item.getItemType() == 4) {
            // Free-text items hide the correct/my answer row and its divider.
            linAnswer.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);

            userInputEdit = (EditText) helper.getView(R.id.user_input_edit);
            tvScore.setVisibility(View.GONE);


            // In review mode or once answered, the analysis is shown and the stored answer is
            // filled into a disabled input.
            if (showAnalysis || item.getResult() != 0) {
                seeAnalysisText.setVisibility(View.GONE);
                seeAnalysisLayout.setVisibility(View.VISIBLE);

                tvScore.setVisibility(View.GONE);//查看解析的时候不显示评分按钮
                userInputEdit.setText(item.getUserAnswer());
                userInputEdit.setEnabled(false);
                tvScore.setVisibility(View.GONE);
            } else {
                // Unanswered: the analysis stays hidden until the "see analysis" button is tapped,
                // which also reveals the score button.
                seeAnalysisText.setVisibility(View.VISIBLE);
                seeAnalysisLayout.setVisibility(View.GONE);

            }


            seeAnalysisText.setOnClickListener(view -> {//查看解析
                seeAnalysisLayout.setVisibility(View.VISIBLE);
                seeAnalysisText.setVisibility(View.GONE);//查看解析不显示
                sureSelectText.setVisibility(View.GONE);//确定按钮不显示
                tvScore.setVisibility(View.VISIBLE);
            });

            userInputEdit.addTextChangedListener(new TextWatcher() {//用户解答自由回答题
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Shows the typed length against 300; for example, 12 characters gives
                    // "12/300".
                    tvTip.setText(charSequence.length() + "/300");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            tvScore.setOnClickListener(view -> {//弹出评分框
                CustomDialogScoreBtn customDialogScoreBtn = new CustomDialogScoreBtn(activity);
                customDialogScoreBtn.setActionListener(view12 -> {
                    double score1;

                    try {
                        // A value that is not a number shows a format toast and keeps the dialog
                        // open.
                        score1 = Double.parseDouble(customDialogScoreBtn.getEtInput().getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("请输入正确的分数格式，例如0.5");
                        return;
                    }

                    if (customDialogScoreBtn.getEtInput().getText().length() == 0) {
                        ToastUtils.showLong("请输入分数");
                        return;
                    }

                    // The self score may not exceed the item's topic score. With a topic score of
                    // 2, an input of 2.5 is rejected, while 1.5 advances to the next question,
                    // uploads as hand-graded and closes the dialog.
                    if (item.getTopicScore() < score1) {
                        ToastUtils.showLong("输入分数值不能大于" + item.getTopicScore());
                        return;

                    } else {
                        ((DoZhenTiActivity) activity).toNext();//下一题
                        uploadRecord(item, true, score1);
                        customDialogScoreBtn.cancel();
                    }

                });

                // Guards against showing the dialog twice.
                if (!customDialogScoreBtn.isShowing()) {
                    customDialogScoreBtn.show();
                }

            });
        }

    }

    // 确定多选题
    private void sureMultiselect(CaseAnalysisItemBean item) {

        // Review mode never records answers.
        if (showAnalysis) {
            return;
        }


        //点击多选后，点击确定
        if (itemSelectAdapter.getChooseAnswer().size() != 0) {
            // Chosen letters are sorted and joined with ","; for example, tapping C then A gives
            // "A,C".
            String myAnswer = Stream.ofNullable(itemSelectAdapter.getChooseAnswer()).sorted().collect(Collectors.joining(","));


            // uploadRecord reads this view, so it must be updated first.
            myAnswerText.setText(myAnswer);

            ((DoZhenTiActivity) activity).toNext();//下一题

            // The correct answer is compared with the sorted string, so "A,C" matches only a
            // stored "A,C".
            boolean answerRight = correctAnswerText.getText().equals(myAnswer);//答案是否答对
            double score = StringUtil.getScore(answerRight, item.getItemType(), item.getAnswer(), itemSelectAdapter.getChooseAnswer());

            uploadRecord(item, false, score);


        } else {
            // An empty selection only shows a prompt, and nothing is uploaded.
            Util.t(mContext, "请选择答案");
        }

    }

    //视频反馈
    public void setVideoWatch() {

        int topicBankId = topicBank;
        JSONObject params = new JSONObject();
        try {
            params.put("topicBank", topicBankId);
            params.put("topicId", bean.getId());
            // The bank type is fixed at 1 here.
            params.put("topicBankType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = RequestUtil.postRequest(activity, "/member/topic/study", "/resources/topic/add_video_explain", params, true);

        // A null request means nothing is sent and the flags stay unchanged.
        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(activity) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);
                    new CustomDialogTip(activity, activity.getResources().getString(R.string.exercise_video_fb)).show();

                    // Setting needExplain to 1 makes the next tap on the video button show the
                    // "already sent" toast, and the updated bean goes to joinOrNot.
                    dataBean.setState(1);
                    dataBean.setNeedExplain(1);
                    ((DoZhenTiActivity) activity).joinOrNot(dataBean);

                }

                @Override
                public void onResponseError(int errorCode, String err) {
                    super.onResponseError(errorCode, err);
                }


            });

        }

    }

    //上传答题记录
    public void uploadRecord(CaseAnalysisItemBean item, Boolean isHandWork, double score) {


        JSONObject params = new JSONObject();

        // The result is 1 for a positive score, 0 when the shown answer is "无", and 2 otherwise;
        // for example, score 0 with answer "B" gives 2.
        int result = score > 0 ? 1 : myAnswerText.getText().toString().equals("无") ? 0 : 2;

        String answer = myAnswerText.getText().toString();

        // Hand-graded free-text answers take the text from the input and are always marked 1, even
        // with a score of 0.
        if (isHandWork) {
            answer = userInputEdit.getText().toString();
            result = 1;
        }

        // Local copies are updated before the request, so rebinding shows the answered state even
        // when the upload fails or is skipped.
        bean.setResult(result);
        bean.setScore(score);

        dataBean.setResult(result);
        dataBean.setScore(score);

        item.setResult(result);
        item.setScore(score);

        item.setUserAnswer(answer);


        try {
            params.put("topicBank", topicBank);
            params.put("topicId", bean.getId());
            params.put("answer", answer);//回答的答案
            params.put("result", result);//回答结果 (0-未答 1-正确 2-错误）
            params.put("score", score);//分数
            // The sub-question id, while topicId is the parent question's id.
            params.put("topicAnalysisId", item.getId());//小题id
            params.put("topicBankType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = RequestUtil.postRequest(activity, "/member/topic/study", "/resources/topic/add_user_analysis_topic_record", params, true);

        if (postRequest != null) {
            postRequest.execute(new MyStringCallback<BaseCallModel<String>>(activity) {
                @Override
                public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                    super.onResponseSuccess(response);

                }


            });
        }


    }

}
