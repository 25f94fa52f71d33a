/*
 * Drives the main menu in Robolectric: clicks its tiles and checks which screen each one starts,
 * and posts BusMessageBean codes on the default EventBus to check the battery readout, the
 * low-battery toast and how the menu reacts to codes 131 and 133. Product and battery values come
 * from static fields on HelloActivity or from connectDevice, so each test sets them before the
 * menu needs them.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTestBase {

    /**
     * Returns the class name of the activity that the click asked to start. getNextStartedActivity
     * removes that intent from the queue, so each call sees only its own click's start. A click
     * that starts nothing gives null here and then a NullPointerException.
     */
    static String opened(Activity from, int buttonId) {
        click(from.findViewById(buttonId));
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void autoOpensTheScreenOfTheConnectedProduct() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Before any device is connected, the auto tile starts AutoNormalActivity.
        assertEquals(AutoNormalActivity.class.getName(), opened(main, R.id.auto_layout));

        // Connecting with "10" switches the same menu instance to AutoElectricActivity. The lines
        // after it change HelloActivity.productMode directly and get different screens, so the
        // menu reads the mode on each click rather than once at creation.
        connectDevice(Robolectric.setupActivity(HelloActivity.class), "10");
        assertEquals(AutoElectricActivity.class.getName(), opened(main, R.id.auto_layout));
        HelloActivity.productMode = 8;
        assertEquals(AutoNormalActivity.class.getName(), opened(main, R.id.auto_layout));
        HelloActivity.productMode = 3;
        assertEquals(AutoSingleActivity.class.getName(), opened(main, R.id.auto_layout));

        // The free and music tiles start fixed screens here, with productMode left at 3.
        assertEquals(FreeActivity.class.getName(), opened(main, R.id.free_layout));
        assertEquals(MusicPlayActivity.class.getName(), opened(main, R.id.music_layout));
    }

    @Test
    public void lowBatteryToastsOnlyWhileTheMenuIsVisible() {
        // Set before setup, because the readout and drawable level are checked right after
        // creation without any event being posted.
        HelloActivity.battery = 9;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("9%", controller.get().battery_tv.getText().toString());
        // The drawable level is the percentage itself, 9 for 9%, not a value scaled to Android's 0
        // to 10000 level range.
        assertEquals(9, controller.get().battery_img.getDrawable().getLevel());

        // Code 135 while the menu is resumed toasts at battery 9. Posting it again at battery 10
        // adds no toast, so the count stays at one.
        EventBus.getDefault().post(new BusMessageBean(135));
        assertEquals("Low battery, please charge the device", latestToast());
        HelloActivity.battery = 10;
        EventBus.getDefault().post(new BusMessageBean(135));
        assertEquals(1, ShadowToast.shownToastCount());

        // Once paused and stopped, code 135 still updates the text to 4%, but no second toast
        // appears.
        controller.pause().stop();
        HelloActivity.battery = 4;
        EventBus.getDefault().post(new BusMessageBean(135));
        assertEquals("4%", controller.get().battery_tv.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void menuAsksForTheBatteryOnConnectAndClosesOnDisconnect() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BusRecorder bus = recordBus();
        EventBus.getDefault().post(new BusMessageBean(131));
        // Posting code 131 must make the menu post a message with code 136, the last one the
        // recorder saw.
        assertEquals(136, bus.last().getMessageCode());
        main.backImg.performClick();
        assertTrue(main.isFinishing());

        // A fresh MainActivity is needed because the first one is already finishing.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        // Code 133 alone, with no click, finishes the menu.
        EventBus.getDefault().post(new BusMessageBean(133));
        assertTrue(second.isFinishing());
    }
}
