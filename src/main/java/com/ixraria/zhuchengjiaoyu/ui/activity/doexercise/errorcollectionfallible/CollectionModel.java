/*
 * Sends JSON request bodies through MyHttpUtil.getDataNotSame to three endpoints under
 * "/member/topic/study": the subject tabs of a question bank, the topic banks of one subject, and
 * the removal of a bank. On success, each method turns the raw response string into beans, or
 * passes it straight on. Failures go to the caller's OnHttpCallBack. No state is kept between
 * calls. A parse error is reported through onFail with a fixed message and is never thrown.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionModel implements CollectionContract.CollectionFolderModel {

    @Override
    public void getTabLayoutData(Context context, int type, int intentId, final OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {

        // A JSONException from put is only printed, so the request still goes out with whatever
        // keys were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("intentionId", intentId);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new MyHttpUtil().getDataNotSame(false, context, "/member/topic/study", "/education/subject/user_error_topic_bank_collection_subject", obj, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String datas) {

                List<TabLayoutTitleBean> list = new ArrayList<>();
                try {
                    // The response must be a top-level JSON array, e.g. [{"id":3,"name":"Math"}],
                    // which yields one tab with id 3 and title "Math"; missing keys fall back to 0
                    // and "".
                    JSONArray jsonArray = new JSONArray(datas);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // The bean is added before its setters run; this works because the list
                        // holds the same object that is filled in next.
                        TabLayoutTitleBean bean = new TabLayoutTitleBean();
                        list.add(bean);
                        bean.setId(jsonObject.optInt("id"));
                        bean.setTitle(jsonObject.optString("name"));
                    }
                    callBack.onSuccess(list);
                } catch (Exception e) {
                    callBack.onFail("访问出错");
                }


            }

            @Override
            public void onFail(String status) {
                // Concatenating with "" passes a null status on as the text "null".
                callBack.onFail("" + status);
            }
        });

    }


    @Override
    public void getListData(Context context, final TopicDataBean bean, final OnHttpCallBack<List<CollectionFolderDataBean>> callBack) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("subjectId", bean.getSubjectId());
            obj.put("topicBankType", bean.getTopicBankType());
            obj.put("type", bean.getType());
            // Paging is fixed at page 1 with size 1000, both as strings, so only the first 1000
            // banks are ever fetched.
            obj.put("pageNum", "1");
            obj.put("pageSize", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new MyHttpUtil().getDataNotSame(false, context, "/member/topic/study", "/resources/topic_bank/get_user_error_collection_topic_bank", obj, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String datas) {
                // The request bean is passed on so that every parsed item can copy its type and
                // topicBankType.
                parseListDataJson(datas, bean, callBack);
            }

            @Override
            public void onFail(String status) {
                callBack.onFail(status);
            }
        });

    }

    /**
     * Expects an object whose "datas" value is an array of banks; the list reaches onSuccess only
     * if all elements parse, otherwise onFail gets a fixed message.
     */
    private void parseListDataJson(String datas, TopicDataBean bean, OnHttpCallBack<List<CollectionFolderDataBean>> callBack) {
        try {
            JSONObject jsonObjectDatas = new JSONObject(datas);
            // get throws JSONException when "datas" is absent, which sends the call to onFail
            // instead of returning an empty list.
            JSONArray jsonArray = new JSONArray(jsonObjectDatas.get("datas").toString());
            CollectionFolderDataBean folderBean;
            List<CollectionFolderDataBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws on a non-object element, so one bad entry fails the whole
                // response.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                folderBean = new CollectionFolderDataBean();
                folderBean.setId(jsonObject.optInt("id"));
                folderBean.setFinishNum(jsonObject.optInt("finishNum"));
                // The heading shown for a bank comes from the response field "year".
                folderBean.setHeadLine(jsonObject.optString("year"));
                folderBean.setTitle(jsonObject.optString("title"));
                folderBean.setTopicNum(jsonObject.optInt("topicNum"));
                folderBean.setViewers(jsonObject.optInt("viewers"));
                folderBean.setEasyType(jsonObject.optInt("easyType"));
                // Type is taken from the request bean, not the response, so every item in one
                // result has the same type.
                folderBean.setType(bean.getType());
                // OLD_EXAM banks are type 1, all others type 2
                folderBean.setTopicBankType(bean.getTopicBankType().equals("OLD_EXAM") ? 1 : 2);
                list.add(folderBean);
            }
            callBack.onSuccess(list);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

    /**
     * Removes a whole bank: collectId goes in as "topicBank" and topicId is sent as -1; the
     * server's reply string is passed through unparsed.
     */
    @Override
    public void deleteItemData(Context context, int collectId, int type, final OnHttpCallBack<String> callBack) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("topicBank", collectId);
            obj.put("topicId", -1);
            obj.put("type", type);
            // Unlike the two fetch calls, this one passes true as the first argument to
            // getDataNotSame.
            new MyHttpUtil().getDataNotSame(true, context, "/member/topic/study", "/resources/topic/remove_error_collection", obj, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String datas) {
                    callBack.onSuccess(datas);
                }

                @Override
                public void onFail(String status) {
                    callBack.onFail(status);
                }
            });
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and neither callback method runs.
            e.printStackTrace();
        }

    }
}
