/*
 * Checks push tag and alias strings: null or empty is rejected, and otherwise the whole string
 * must match TAG_ALIAS.
 */
package com.ixraria.zhuchengjiaoyu.receiver;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 推送标签、别名的校验
 */
public class ExampleUtil {

    /**
     * 标签、别名只能由汉字、字母、数字、下划线和 !@#$&*+=.| 组成
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * Example: vip_2 passes, while a b fails on the space.
     */
    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }
}
