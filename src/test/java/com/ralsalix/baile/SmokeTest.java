package com.ralsalix.baile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        HelloActivity activity = Robolectric.setupActivity(HelloActivity.class);
        activity.findViewById(R.id.setting_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(AutoNormalActivity.class).setup();
        Robolectric.buildActivity(AutoElectricActivity.class).setup();
        Robolectric.buildActivity(AutoSingleActivity.class).setup();
        Robolectric.buildActivity(SettingActivity.class).setup();
        Robolectric.buildActivity(AboutActivity.class).setup();
        Robolectric.buildActivity(MusicListActivity.class).setup();
        Robolectric.buildActivity(FreeActivity.class).setup();
        Robolectric.buildActivity(MusicPlayActivity.class).setup();
    }
}
