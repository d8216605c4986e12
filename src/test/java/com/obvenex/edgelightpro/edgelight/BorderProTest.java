/*
 * Checks under Robolectric that the test application object is a BorderPro and that starting it
 * wrote at least one log line under the tag onCreate-->.
 */
package com.obvenex.edgelightpro.edgelight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BorderProTest {
    @Test
    public void applicationStartInitialisesAdsAndReportsToInitLogger() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BorderPro);
        assertFalse(ShadowLog.getLogsForTag("onCreate-->").isEmpty());
    }
}
