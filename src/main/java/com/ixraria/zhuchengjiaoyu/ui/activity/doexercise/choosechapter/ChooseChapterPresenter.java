/*
 * Relays the chapter-list request from the view to ChooseChapterModel and sends the result back.
 * The subject id and context are read from the view on each call, the tree goes to
 * getChapterListSuccess, and any failure message goes to showMsg.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.choosechapter;

import com.ixraria.zhuchengjiaoyu.bean.ChooseChapterBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.util.List;

public class ChooseChapterPresenter implements ChooseChapterContract.IChapterPresenter {
    private ChooseChapterContract.IChapterView chapterView;
    private ChooseChapterContract.IChapterModel chapterModel;

    public ChooseChapterPresenter(ChooseChapterContract.IChapterView chapterView) {
        this.chapterView=chapterView;
        // Creates its own model, so each presenter uses the HTTP-backed implementation.
        chapterModel=new ChooseChapterModel();
    }

    @Override
    public void getChapterData() {
        chapterModel.getChapterData(chapterView.getcontext(),chapterView.getSubjectId(), new OnHttpCallBack<List<DataTree<ChooseChapterBean, ChooseChapterBean>>>() {
            @Override
            public void onSuccess(List<DataTree<ChooseChapterBean, ChooseChapterBean>> list) {
                chapterView.getChapterListSuccess(list);
            }

            @Override
            public void onFail(String err) {
                chapterView.showMsg(err);
            }
        });
    }
}
