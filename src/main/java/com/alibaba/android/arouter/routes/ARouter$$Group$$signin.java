/*
 * Adds the route /signin/signinactivity to the given atlas, bound to SignInActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.signin.SignInActivity;

import java.util.Map;

public class ARouter$$Group$$signin implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Null for the parameter types declares no typed extras, and the path's first segment,
        // signin, is also the group name given here.
        atlas.put("/signin/signinactivity",
                RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/signin/signinactivity", "signin",
                        null, -1, Integer.MIN_VALUE));
    }
}
