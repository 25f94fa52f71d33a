/*
 * Checks HelloActivity's connect flow from start to finish against the fake device. It covers
 * model-number parsing into productMode, the connected toast and first write, a command from a
 * device screen, battery display on MainActivity, and teardown when the link drops. Other tests
 * cover Bluetooth off, missing permissions and the welcome screen's links.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HelloActivityTest extends AppTestBase {

    @Test
    public void connectsTheDeviceAndKeepsTheLink() {
        ActivityController<HelloActivity> helloController = Robolectric.buildActivity(HelloActivity.class).setup();
        // The padded model ' 8 ' must still yield productMode 8.
        Device device = connectDevice(helloController.get(), " 8 ");
        assertEquals(8, HelloActivity.productMode);
        assertEquals("Device connected", latestToast());
        assertTrue(device.shadow.isConnected());
        // {1, 0} is the write expected right after connecting.
        assertArrayEquals(new byte[]{1, 0}, device.written());

        // a mode chosen on a device screen reaches the device
        ActivityController<AutoNormalActivity> auto = Robolectric.buildActivity(AutoNormalActivity.class).setup();
        click(auto.get().findViewById(R.id.mode_4_btn));
        assertArrayEquals(new byte[]{0, 7}, device.written());

        // the battery the device reports shows on the main menu
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // 57 must become both the text '57%' and the battery image's drawable level.
        device.reportBattery(57);
        assertEquals("57%", main.battery_tv.getText().toString());
        assertEquals(57, main.battery_img.getDrawable().getLevel());

        // a lost link closes the device screens
        device.shadow.notifyDisconnection(device.device.getAddress());
        idle();
        assertTrue(auto.get().isFinishing());
        assertTrue(device.shadow.isClosed());
        // The gatt is closed and its static cleared, so no screen sees a stale link.
        assertNull(HelloActivity.mBluetoothGatt);
        assertEquals("Device disconnected", latestToast());
    }

    @Test
    public void modelNumberThatIsNoNumberGivesProductZero() {
        // Set to 8 first, so the assertion proves 0 was written rather than left over from the
        // reset.
        HelloActivity.productMode = 8;
        connectDevice(Robolectric.setupActivity(HelloActivity.class), "BL-A");
        assertEquals(0, HelloActivity.productMode);
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        HelloActivity hello = Robolectric.setupActivity(HelloActivity.class);
        // Disabled after launch but before the click, so the check happens when the scan is asked
        // for.
        shadowOf(adapter()).setEnabled(false);
        click(hello.findViewById(R.id.start_scan_btn));
        assertEquals("Turn Bluetooth on first", latestToast());
    }

    @Test
    public void missingPermissionsAreAskedForBeforeScanning() {
        HelloActivity hello = Robolectric.setupActivity(HelloActivity.class);
        shadowOf(adapter()).setEnabled(true);
        click(hello.findViewById(R.id.start_scan_btn));
        String[] asked = shadowOf(hello).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.BLUETOOTH_SCAN", asked[0]);
        // An empty callback list shows the scan did not start while permission was pending.
        assertTrue(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void welcomeLinksOpenTheirScreensAndPages() {
        HelloActivity hello = Robolectric.setupActivity(HelloActivity.class);
        click(hello.findViewById(R.id.start_main_btn));
        // getNextStartedActivity takes intents from a queue in start order, so each link's intent
        // is read in turn.
        assertEquals(MainActivity.class.getName(), shadowOf(hello).getNextStartedActivity().getComponent().getClassName());
        click(hello.findViewById(R.id.fwtk_txt));
        Intent terms = shadowOf(hello).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(hello.getString(R.string.terms_url), terms.getDataString());
        click(hello.findViewById(R.id.ystk_txt));
        assertEquals(hello.getString(R.string.privacy_url), shadowOf(hello).getNextStartedActivity().getDataString());
    }
}
