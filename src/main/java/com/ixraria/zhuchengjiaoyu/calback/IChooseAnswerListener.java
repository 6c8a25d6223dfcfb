/*
 * One-method interface, so a lambda taking one DoExerciseRecordBean can implement it.
 */
package com.ixraria.zhuchengjiaoyu.calback;

import com.ixraria.zhuchengjiaoyu.bean.DoExerciseRecordBean;

/**
 * 真题作答后回传作答记录
 */
public interface IChooseAnswerListener {
    void chooseAnswerBack(DoExerciseRecordBean bean);
}
