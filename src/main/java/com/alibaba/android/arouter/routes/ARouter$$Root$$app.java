/*
 * Maps four route group names to the classes that fill in each group's routes, so each group can
 * be loaded separately from the others.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key matches the group string that its class passes to RouteMeta.build.
        routes.put("examcalendar", ARouter$$Group$$examcalendar.class);
        routes.put("examinfo", ARouter$$Group$$examinfo.class);
        routes.put("signin", ARouter$$Group$$signin.class);
        routes.put("signinrecord", ARouter$$Group$$signinrecord.class);
    }
}
