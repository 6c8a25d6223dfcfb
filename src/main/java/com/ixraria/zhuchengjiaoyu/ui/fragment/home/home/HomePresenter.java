/*
 * Connects the home screen's view to HomeModel. Each request method forwards its arguments to the
 * model and routes the outcome to the view's matching Success or Failure method. It keeps no
 * caching or paging state and does not reshape data. The view therefore receives exactly the lists
 * and error strings the model produced. The presenter creates its own HomeModel, so one model
 * serves it for its whole lifetime.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.home;

import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeAuditionBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeBannerBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class HomePresenter implements HomeContract.IHomePresenter {

    /**
     * Receives every result. It is set once in the constructor and never replaced or cleared here.
     */
    private HomeContract.IHomeView homeView;
    private HomeContract.IHomeModel homeModel;

    public HomePresenter(HomeContract.IHomeView homeView) {
        this.homeView = homeView;
        // The model is built here rather than passed in, so this presenter always talks to
        // HomeModel.
        this.homeModel = new HomeModel();
    }

    @Override
    public void getIntentions() {
        homeModel.getIntentions(new OnHttpCallBack<List<HomePopupBean>>() {
            @Override
            public void onSuccess(List<HomePopupBean> homePopupBeans) {
                homeView.getIntentionsSuccess(homePopupBeans);
            }

            @Override
            public void onFail(String error) {
                homeView.getIntentionsFailure(error);
            }
        });
    }

    @Override
    public void getBanners(long categoryId) {
        homeModel.getBanners(categoryId, new OnHttpCallBack<List<HomeBannerBean>>() {
            @Override
            public void onSuccess(List<HomeBannerBean> list) {
                homeView.getBannersSuccess(list);
            }

            @Override
            public void onFail(String error) {
                homeView.getBannersFailure(error);
            }
        });
    }

    @Override
    public void getAuditions(long intentionId, int pageNum, int pageSize) {
        // Paging values go to the model unchanged; the view must track which page it asked for.
        homeModel.getAuditions(intentionId, pageNum, pageSize, new OnHttpCallBack<List<HomeAuditionBean.DataBean>>() {
            @Override
            public void onSuccess(List<HomeAuditionBean.DataBean> beans) {
                homeView.getAuditionsSuccess(beans);
            }

            @Override
            public void onFail(String error) {
                homeView.getAuditionsFailure(error);
            }
        });
    }

    @Override
    public void getExamInfos(long intention, int pageNum, int pageSize) {
        homeModel.getExamInfos(intention, pageNum, pageSize, new OnHttpCallBack<List<ExamInfoBean.DataBean>>() {
            @Override
            public void onSuccess(List<ExamInfoBean.DataBean> dataBeans) {
                homeView.getExamInfosSuccess(dataBeans);
            }

            @Override
            public void onFail(String error) {
                homeView.getExamInfosFailure(error);
            }
        });
    }

    @Override
    public void getLiveNotices(long userId, long intention, int buyClass) {
        // The list passed on already mixes type 2 date entries with room entries, as produced by
        // HomeModel.getLiveNotices.
        homeModel.getLiveNotices(userId, intention, buyClass, new OnHttpCallBack<List<LiveVideoBean>>() {
            @Override
            public void onSuccess(List<LiveVideoBean> beans) {
                homeView.getLiveNoticesSuccess(beans);
            }

            @Override
            public void onFail(String error) {
                // On failure, the view receives the model's error text as is, which may be an
                // empty string when building the request body failed.
                homeView.getLiveNoticesFailure(error);
            }
        });
    }
}
