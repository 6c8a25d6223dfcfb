/*
 * sureAssignment hands over three separate DoZhenTiBean lists: radio, multiselect and case
 * analysis questions.
 */
package com.ixraria.zhuchengjiaoyu.calback;

import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;

import java.util.List;

/**
 * 答题卡确认交卷
 */
public interface ISureAssignmentListener {
    void sureAssignment(List<DoZhenTiBean> radioList, List<DoZhenTiBean> multiselectList, List<DoZhenTiBean> caseAnalysisList);
}
