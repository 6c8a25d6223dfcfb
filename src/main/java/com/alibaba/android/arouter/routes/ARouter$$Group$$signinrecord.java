/*
 * Adds the route /signinrecord/signinrecordactivity to the given atlas, bound to
 * SignInRecordActivity with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.signinrecord.SignInRecordActivity;

import java.util.Map;

public class ARouter$$Group$$signinrecord implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The entry is keyed by the full path, so putting another route with this same path into
        // this map replaces this one.
        atlas.put("/signinrecord/signinrecordactivity",
                RouteMeta.build(RouteType.ACTIVITY, SignInRecordActivity.class, "/signinrecord/signinrecordactivity", "signinrecord",
                        null, -1, Integer.MIN_VALUE));
    }
}
