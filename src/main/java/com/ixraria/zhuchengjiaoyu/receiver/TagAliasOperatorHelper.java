/*
 * Routes tag and alias requests to JPushInterface calls, recording each request under the sequence
 * number the caller supplies. One shared instance holds the pending map. handleAction stores the
 * bean first, then picks the SDK call from isAliasAction and action, and passes the same sequence
 * to that call.
 */
package com.ixraria.zhuchengjiaoyu.receiver;

import android.content.Context;
import android.util.SparseArray;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送标签、别名的操作：每次操作带一个递增的 sequence，按 sequence 记下操作，交给推送 SDK 执行
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    /**
     * Public mutable counter; handleAction takes its sequence as a parameter and neither reads nor
     * changes this field.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        // Stored before any SDK call; reusing a sequence overwrites the bean stored earlier under
        // it.
        pending.put(sequence, bean);
        if (bean.isAliasAction) {
            // For aliases only DELETE and CLEAN differ: ACTION_ADD, ACTION_SET or any other value
            // sets bean.alias.
            if (bean.action == ACTION_DELETE || bean.action == ACTION_CLEAN) {
                JPushInterface.deleteAlias(context, sequence);
            } else {
                JPushInterface.setAlias(context, sequence, bean.alias);
            }
            return;
        }
        switch (bean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, bean.tags);
                break;
            case ACTION_SET:
                JPushInterface.setTags(context, sequence, bean.tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, bean.tags);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            default:
                // An unknown tag action makes no SDK call, so its record is dropped again.
                pending.remove(sequence);
                break;
        }
    }
}
