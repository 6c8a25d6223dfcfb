/*
 * Adds the route /examcalendar/examcalendaractivity to the atlas map passed in, binding it to
 * ExamCalendarActivity and recording the extras it takes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.examcalendar.ExamCalendarActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$examcalendar implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/examcalendar/examcalendaractivity",
                RouteMeta.build(RouteType.ACTIVITY, ExamCalendarActivity.class, "/examcalendar/examcalendaractivity", "examcalendar",
                        new HashMap<String, Integer>()  {
                            {
                                // Each key is an extra name and each value is the library's type
                                // code for that extra; the two codes differ, so the two extras are
                                // typed differently.
                                put("intentionName", 8);
                                put("intentionId", 4);
                            }
                        }, -1, Integer.MIN_VALUE));
    }
}
