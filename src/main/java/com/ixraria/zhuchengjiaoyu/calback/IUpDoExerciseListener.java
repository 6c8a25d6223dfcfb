/*
 * One-method callback carrying an int type, so a lambda can implement it.
 */
package com.ixraria.zhuchengjiaoyu.calback;

/**
 * 做题后通知宿主
 */
public interface IUpDoExerciseListener {
    void upDoExerciseListener(int type);
}
