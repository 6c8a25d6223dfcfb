/*
 * Checks NoDoubleClick.isFastClick, which takes a view id and, optionally, a limit in
 * milliseconds. In each test the first call records a click, and a later call reports whether it
 * came too soon.
 */
package com.ixraria.zhuchengjiaoyu.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guard that the live chat's send and the exercise screens put before a click. */
@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickTest {
    @Test
    public void secondClickOnTheSameViewWithinTheLimitIsFast() {
        NoDoubleClick.isFastClick(0x7f0a0001);
        assertTrue(NoDoubleClick.isFastClick(0x7f0a0001));
        assertTrue(NoDoubleClick.isFastClick(0x7f0a0001, 2000));
    }

    @Test
    public void aClickOnAnotherViewIsNeverFast() {
        NoDoubleClick.isFastClick(0x7f0a0001);
        assertFalse(NoDoubleClick.isFastClick(0x7f0a0002));
    }

    @Test
    public void aClickAfterTheLimitIsNotFast() throws InterruptedException {
        NoDoubleClick.isFastClick(0x7f0a0003);
        // 60 ms of sleep is longer than the 50 ms limit passed next.
        Thread.sleep(60);
        assertFalse(NoDoubleClick.isFastClick(0x7f0a0003, 50));
    }
}
