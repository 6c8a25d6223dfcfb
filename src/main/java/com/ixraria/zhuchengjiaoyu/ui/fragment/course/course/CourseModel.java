/*
 * Fetches the two lists that CourseFragment needs through MyHttpUtil and parses each JSON response
 * into beans, then reports to an OnHttpCallBack. getPopupData sends {"type":1} and builds the
 * category groups; getScorllTitleData sends {"categoryId":…,"type":1} and builds the subject tabs.
 * Request failures are passed to onFail. When parsing throws a JSONException, it is printed and no
 * callback is invoked.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseModel implements CourseContract.ICourseModel {
    @Override
    public void getPopupData(boolean refresh, Context context, OnHttpCallBack<List<HomePopupBean>> callBack) {
        try {
            JSONObject object = new JSONObject();
            // The request body is {"type": 1}; the refresh flag from the caller is passed through
            // to the HTTP helper.
            object.put("type", 1);
            MyHttpUtil util = new MyHttpUtil();
            util.getDataNotSame(refresh, context, "/member/media/study", "/education/intention/user_intention", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String obj) {
                    parsePopupDataJson(obj, callBack);
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析弹窗数据
     *
     * @param data 返回的JSON数组
     * @param callBack 解析结果回调
     */
    private void parsePopupDataJson(String data, OnHttpCallBack<List<HomePopupBean>> callBack) {
        // Expects an array of groups, each with a "type" string and a "datas" array of {id, name}
        // entries.
        try {
            JSONArray array = new JSONArray(data);
            List<HomePopupBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray array1 = object.getJSONArray("datas");
                String type = object.optString("type");
                HomePopupBean bean = new HomePopupBean();
                bean.setType(type);
                List<HomePopupBean.HomeInnerBean> innerList = new ArrayList<>();
                for (int s = 0; s < array1.length(); s++) {
                    JSONObject object2 = array1.getJSONObject(s);
                    HomePopupBean.HomeInnerBean innerBean = new HomePopupBean.HomeInnerBean();
                    innerBean.setId(object2.optInt("id"));
                    innerBean.setName(object2.optString("name"));
                    // Only the first entry of the first group is marked as clicked; for example,
                    // groups [[a, b], [c]] mark only a.
                    innerBean.setClick((i == 0 && s == 0) ? true : false);
                    innerList.add(innerBean);
                }
                bean.setDataList(innerList);
                list.add(bean);
            }
            // Success is reported even for an empty array, and CourseFragment turns that into its
            // empty state.
            callBack.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ScrollTitle数据
     *
     * @param context 上下文
     * @param categoryId 分类id
     * @param callBack 结果回调
     */
    @Override
    public void getScorllTitleData(Context context, int categoryId, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        try {
            JSONObject object = new JSONObject();
            object.put("categoryId", categoryId);
            object.put("type", 1);
            MyHttpUtil util = new MyHttpUtil();
            // This request always passes false as the refresh flag, whatever the caller wants.
            util.getDataNotSame(false, context, "/member/media/study", "/education/subject/user_subject", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String obj) {
                    parseSubjectTitleJson(obj, callBack);
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析科目Title数据
     *
     * @param data 返回的JSON数组
     * @param callBack 解析结果回调
     */
    private void parseSubjectTitleJson(String data, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        // Each element maps "subject_name" to the tab title and "id" to the subject id, which
        // becomes the "id" argument of the matching CourseInnerFragment.
        try {
            JSONArray array = new JSONArray(data);
            List<TabLayoutTitleBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                TabLayoutTitleBean bean = new TabLayoutTitleBean();
                bean.setTitle(object.optString("subject_name"));
                bean.setId(object.optInt("id"));
                list.add(bean);
            }
            callBack.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
