/*
 * Adds the route /examinfo/examinfoactivity to the given atlas, bound to ExamInfoActivity with one
 * typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.examinfo.ExamInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$examinfo implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The last two build arguments are the route priority (-1) and the extra flags
        // (Integer.MIN_VALUE); the group string passed here matches the key this group has at the
        // root.
        atlas.put("/examinfo/examinfoactivity",
                RouteMeta.build(RouteType.ACTIVITY, ExamInfoActivity.class, "/examinfo/examinfoactivity", "examinfo",
                        new HashMap<String, Integer>()  {
                            {
                                put("intentionId", 4);
                            }
                        }, -1, Integer.MIN_VALUE));
    }
}
