/*
 * Builds JSON requests for the material list and for download links, sends them through
 * MyHttpUtil.getDataNotSame with one of two path pairs, and turns the JSON replies into
 * DataBaseBean lists for the caller's callback. List replies are parsed on an io thread, where
 * each item's local download progress is looked up by title, and the finished list is delivered on
 * the main thread. Link replies are parsed directly in the response callback. Failed parses reach
 * the caller as onFail("访问出错").
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.database;

import android.content.Context;

import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.bean.DataBaseBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资料数据请求类
 *
 */
public class DataBaseModel implements DataBaseContract.IDataBaseModel {
    /**
     * isFree picks both the id key (categoryId or subjectId) and the pair of paths sent to
     * getDataNotSame.
     */
    @Override
    public void getDataBase(boolean isFree, boolean refresh, Context context, int subjectId, int page, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack) {
        try {
            JSONObject jsonObject=new JSONObject();
            if (isFree){
                jsonObject.put("categoryId",subjectId);
            }else {
                jsonObject.put("subjectId",subjectId);
            }
            // Ten items per page; pageNum is the fragment's one-based page counter.
            jsonObject.put("pageSize",10);
            jsonObject.put("pageNum",page);
            // Both paths are passed, and MyHttpUtil decides which one is used together with the
            // refresh flag.
            new MyHttpUtil().getDataNotSame(refresh,context,isFree?
                            "/auth/user/datum_download": "/member/datum/download",isFree? "/resources/datum/list":
                            "/resources/datum/getAllDatumBySubjectId",jsonObject,
                    new OnHttpCallBack<String>(){
                        @Override
                        public void onSuccess(String bean) {
                            parseDataBaseListJson(bean, onHttpCallBack);
                        }

                        @Override
                        public void onFail(String msg) {
                            onHttpCallBack.onFail(msg);
                        }
                    });
        } catch (JSONException e) {
            // If building the request fails, the error is only logged and the callback is never
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 解析资料列表
     * @param bean
     * @param onHttpCallBack
     */
    private void parseDataBaseListJson(String bean, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack) {
        try {
            List<DataBaseBean> dataBaseBeans=new ArrayList<>();
            // The reply must be an object with a "datas" array; otherwise onFail is called right
            // away.
            final JSONArray jsonArray = new JSONObject(bean).getJSONArray("datas");
            Observable.create(new Observable.OnSubscribe<String >() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DataBaseBean dataBaseBean=new DataBaseBean();
                            // Missing fields fall back to the opt defaults: id 0, name and url
                            // empty strings, size 0.
                            dataBaseBean.setId(jsonObject.optInt("id"));
                            dataBaseBean.setTitle(jsonObject.optString("name"));
                            dataBaseBean.setUrl(jsonObject.optString("url"));
                            dataBaseBean.setSize(jsonObject.optLong("size"));
                            // Progress is looked up by title, the same key the fragment uses as
                            // the download tag.
                            dataBaseBean.setProgress(OkDownload.getInstance()
                                    .getProgressByAll(dataBaseBean.getTitle()));
                            dataBaseBeans.add(dataBaseBean);
                        }
                        subscriber.onCompleted();
                    }catch (JSONException e){
                        // After a bad element, onFail is called and the subscriber never
                        // completes, so onSuccess is not called.
                        onHttpCallBack.onFail("访问出错");
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // Delivers the whole list at once, on the main thread.
                            onHttpCallBack.onSuccess(dataBaseBeans);
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(String kkTeacherBean) {

                        }
                    });
        }catch (JSONException e){
            onHttpCallBack.onFail("访问出错");
        }
    }

    /**
     * 获取下载连接
     * @param context
     * @param urls
     * @param names
     * @param onHttpCallBack
     */
    @Override
    public void getLoadUrl(Context context, String urls, String names, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack) {
        try {
            JSONObject jsonObject=new JSONObject();
            // Both values are comma-joined strings built by the fragment in the same order, one
            // entry per material.
            jsonObject.put("url",urls);
            jsonObject.put("name",names);
            // Always sent with refresh true and the same pair of paths, whether the material is
            // free or not.
            new MyHttpUtil().getDataNotSame(true,context, "/auth/user/datum_download",
                    "/resources/datum/download_url",jsonObject,
                    new OnHttpCallBack<String>(){
                        @Override
                        public void onSuccess(String bean) {
                            parseLoadUrlJson(bean, onHttpCallBack);
                        }

                        @Override
                        public void onFail(String msg) {
                            onHttpCallBack.onFail(msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析下载链接
     * @param bean
     * @param onHttpCallBack
     */
    private void parseLoadUrlJson(String bean, OnHttpCallBack<List<DataBaseBean>> onHttpCallBack) {
        try {
            // The reply must be a top-level JSON array whose items carry download_url and name.
            JSONArray jsonArray=new JSONArray(bean);
            List<DataBaseBean> downloadBeans=new ArrayList<>();
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DataBaseBean downloadBean=new DataBaseBean();
                downloadBean.setUrl(jsonObject.optString("download_url"));
                downloadBean.setTitle(jsonObject.optString("name"));
                downloadBeans.add(downloadBean);
            }
            // An empty array still counts as success; the fragment then reports the download as
            // failed.
            onHttpCallBack.onSuccess(downloadBeans);
        }catch (JSONException e){
            onHttpCallBack.onFail("访问出错");
        }
    }
}
