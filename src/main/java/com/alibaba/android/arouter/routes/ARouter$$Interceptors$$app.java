/*
 * Registers LoginIInterceptor in the interceptor map passed in, keyed by its priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixraria.zhuchengjiaoyu.route.LoginIInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        // 2147483647 is Integer.MAX_VALUE, the largest priority value an int can hold.
        interceptors.put(2147483647, LoginIInterceptor.class);
    }
}
