/*
 * Plain JUnit tests of StringUtil.getScore for types 1, 2 and 4, with each score compared exactly
 * (a zero delta).
 */
package com.ixraria.zhuchengjiaoyu.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The question screens' scoring, as they call it: (right?, type, the right answer, the user's choices). */
public class StringUtilScoreTest {
    @Test
    public void singleChoiceScoresAllOrNothing() {
        assertEquals(1, StringUtil.getScore(true, 1, "B", Arrays.asList("B")), 0);
        assertEquals(0, StringUtil.getScore(false, 1, "B", Arrays.asList("A")), 0);
    }

    @Test
    public void multipleChoiceGivesHalfAPointPerRightChoiceUnlessOneIsWrong() {
        assertEquals(2, StringUtil.getScore(true, 2, "A,B,D", Arrays.asList("A", "B", "D")), 0);
        // Two of the three right choices and no wrong one give 2 × 0.5 = 1.
        assertEquals(1, StringUtil.getScore(false, 2, "A,B,D", Arrays.asList("A", "D")), 0);
        assertEquals(0, StringUtil.getScore(false, 2, "A,B,D", Arrays.asList("A", "C")), 0);
        // With type 4 and the flag false, a choice that matches the right answer still scores 0.
        assertEquals(0, StringUtil.getScore(false, 4, "A", Arrays.asList("A")), 0);
    }
}
