/*
 * Connects the chapter-exercise view to ChapterExerciseModel. Each method reads what it needs from
 * the view at call time (the context and the current TopicDataBean), starts the model request and
 * routes the result back. A success goes to the view method for that action, and every failure
 * message goes to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise;

import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class ChapterExercisePresenter implements ChapterExerciseContract.IChapterExercisePresenter {
    ChapterExerciseContract.IChapterExerciseView exerciseView;
    ChapterExerciseContract.IChapterExerciseModel exerciseModel;

    public ChapterExercisePresenter(ChapterExerciseContract.IChapterExerciseView exerciseView) {
        this.exerciseView=exerciseView;
        // The model is created here rather than passed in, so the presenter always works with the
        // HTTP-backed implementation.
        exerciseModel=new ChapterExerciseModel();
    }

    @Override
    public void getExerciseData() {
        // The topic bean is fetched from the view on each call, so changes the view makes to it
        // beforehand are picked up.
        exerciseModel.getExerciseData(exerciseView.getcontext(),exerciseView.getTopicBean(), new OnHttpCallBack<List<ChapterExerciseBean>>() {
            @Override
            public void onSuccess(List<ChapterExerciseBean> list) {
                exerciseView.getExerciseSuccess(list);
            }

            @Override
            public void onFail(String err) {
                exerciseView.showMsg(err);
            }
        });
    }

    @Override
    public void joinCollection(int topicBankId, int topicId, int state) {
        exerciseModel.joinCollection(exerciseView.getcontext(),topicBankId, topicId, state, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                exerciseView.joinOrCacelCollect(data);
            }

            @Override
            public void onFail(String err) {
                exerciseView.showMsg(err);
            }
        });
    }

    @Override
    public void deleteTopic() {
        exerciseModel.deleteTopic(exerciseView.getcontext(),exerciseView.getTopicBean(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                exerciseView.deleteTopicSuccess(data);
            }
            @Override
            public void onFail(String err) {
                exerciseView.showMsg(err);
            }
        });
    }
}
