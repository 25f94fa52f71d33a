/*
 * Checks that FreeActivity's seek bar writes 0x01 followed by the level to the connected device on
 * each change. Leaving the screen must write an empty array.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FreeModeTest extends AppTestBase {

    @Test
    public void barSetsTheLevelAndLeavingStopsIt() {
        Device device = connectDevice(Robolectric.setupActivity(HelloActivity.class), "8");
        ActivityController<FreeActivity> free = Robolectric.buildActivity(FreeActivity.class).setup();
        // setProgress fires the change listener just as a drag would, so no touch is needed.
        free.get().freeSeekbar.setProgress(40);
        assertArrayEquals(new byte[]{0x01, 40}, device.written());
        free.get().freeSeekbar.setProgress(100);
        assertArrayEquals(new byte[]{0x01, 100}, device.written());
        free.get().backImg.performClick();
        free.pause().stop().destroy();
        assertArrayEquals(new byte[]{}, device.written());
    }
}
