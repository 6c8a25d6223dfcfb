/*
 * Declares the MVP contract for the home screen, covering five requests: intentions, banners,
 * auditions, exam infos and live notices. Each presenter method matches a model method of the same
 * name and arguments, minus the callback. Each request has one success hook and one failure hook
 * on the view.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.home;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeAuditionBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeBannerBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface HomeContract {

    interface IHomeModel {
        void getIntentions(OnHttpCallBack<List<HomePopupBean>> callBack);
        void getBanners(long categoryId, OnHttpCallBack<List<HomeBannerBean>> callBack);
        /**
         * pageNum and pageSize page this list; getExamInfos takes the same pair in the same order.
         */
        void getAuditions(long intentionId, int pageNum, int pageSize, OnHttpCallBack<List<HomeAuditionBean.DataBean>> callBack);
        void getExamInfos(long intention, int pageNum, int pageSize, OnHttpCallBack<List<ExamInfoBean.DataBean>> callBack);
        void getLiveNotices(long userId, long intention, int buyClass, OnHttpCallBack<List<LiveVideoBean>> back);
    }

    interface IHomePresenter {
        void getIntentions();
        void getBanners(long categoryId);
        void getAuditions(long intentionId, int pageNum, int pageSize);
        void getExamInfos(long intention, int pageNum, int pageSize);
        void getLiveNotices(long userId, long intention, int buyClass);
    }

    /**
     * The view declares no context, dialog or subject accessors, so every input reaches the
     * presenter as a method argument and failures come back only as a message string.
     */
    interface IHomeView {
        void getIntentionsSuccess(List<HomePopupBean> list);
        void getIntentionsFailure(String message);
        void getBannersSuccess(List<HomeBannerBean> list);
        void getBannersFailure(String s);
        void getAuditionsSuccess(List<HomeAuditionBean.DataBean> list);
        void getAuditionsFailure(String s);
        void getExamInfosSuccess(List<ExamInfoBean.DataBean> list);
        void getExamInfosFailure(String s);
        void getLiveNoticesSuccess(List<LiveVideoBean> list);
        void getLiveNoticesFailure(String s);
    }
}
