/*
 * Declares the MVP roles for the chapter exercise screen: loading exercises for a TopicDataBean,
 * changing a question's collection state, and deleting a topic. Each presenter method matches the
 * model method of the same name, minus the Context and callback. The view exposes getcontext() and
 * getTopicBean(), and receives results through getExerciseSuccess, joinOrCacelCollect,
 * deleteTopicSuccess or showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface ChapterExerciseContract {

    interface IChapterExerciseModel {
        void getExerciseData(Context cxt, TopicDataBean topicDataBean, OnHttpCallBack<List<ChapterExerciseBean>> callBack);
        /**
         * state is passed through as a plain int, and this interface does not fix its allowed
         * values.
         */
        void joinCollection(Context cxt,int topicBankId, int topicId, int state, OnHttpCallBack<String> callBack);
        void deleteTopic(Context cxt,TopicDataBean topicDataBean, OnHttpCallBack<String> callBack);
    }

    interface IChapterExercisePresenter {
        void getExerciseData();
        void joinCollection(int topicBankId, int topicId, int state);
        void deleteTopic();
    }

    interface IChapterExerciseView {
        TopicDataBean getTopicBean();
        void showMsg(String msg);
        void getExerciseSuccess(List<ChapterExerciseBean> beans);
        void joinOrCacelCollect(String msg);
        void deleteTopicSuccess(String msg);
        Context getcontext();
    }
}
