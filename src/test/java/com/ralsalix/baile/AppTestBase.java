/*
 * Gives each test a fake peer device built on Robolectric's Bluetooth shadows. It adds helpers to
 * connect that device through HelloActivity's scan button, record EventBus traffic and click
 * views. Static state is reset after each test. A test usually launches HelloActivity, calls
 * connectDevice, then drives screens and checks device.written(), the latest toast or the recorded
 * bus messages. Every helper that injects an event runs the main looper to idle afterwards, so
 * whatever the app posted has run before the next assertion.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.ralsalix.baile.remote.RemoteActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the device under the Bluetooth shadows, the bus, clean statics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The device at the other end of the link, as Robolectric's Bluetooth shadows play it. */
    static class Device {
        /**
         * The UUIDs come from HelloActivity, so the app finds exactly the services and
         * characteristics it looks up.
         */
        final BluetoothGattService uart = new BluetoothGattService(HelloActivity.UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic write = characteristic(uart, HelloActivity.UART_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        final BluetoothGattCharacteristic notify = characteristic(uart, HelloActivity.UART_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        final BluetoothGattService info = new BluetoothGattService(HelloActivity.DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic model = characteristic(info, HelloActivity.MODEL_NUMBER, BluetoothGattCharacteristic.PROPERTY_READ);
        final BluetoothGattService batteryService = new BluetoothGattService(HelloActivity.BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic battery = characteristic(batteryService, HelloActivity.BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ);
        /**
         * The scan result carries this object, so the gatt the app opens on it is recorded on this
         * device's shadow.
         */
        final BluetoothDevice device = adapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        /**
         * Both stay null until connect runs, so reportBattery, sendNotification and written need
         * connect first.
         */
        BluetoothGatt gatt;
        ShadowBluetoothGatt shadow;

        Device() {
            // The notify characteristic carries the CCCD descriptor, which an app must write to
            // turn on notifications.
            notify.addDescriptor(new BluetoothGattDescriptor(HelloActivity.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        }

        private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int property) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, property, 0);
            // Each characteristic is added to its service so discovery exposes it under that
            // service.
            service.addCharacteristic(characteristic);
            return characteristic;
        }

        /** Advertises the UART service so that the app's filtered scan finds it. */
        void advertise() {
            // 18 bytes: one length byte, one type byte and the 16-byte UUID; the length 17 counts
            // the type byte plus the UUID.
            ByteBuffer record = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
            record.put((byte) 17).put((byte) 0x07);
            // Little-endian, low half first, writes the UUID's 16 bytes in reverse order, the
            // order advertising data uses for 128-bit UUIDs.
            record.putLong(HelloActivity.UART_SERVICE.getLeastSignificantBits());
            record.putLong(HelloActivity.UART_SERVICE.getMostSignificantBits());
            ShadowBluetoothLeScanner scanner = Shadow.extract(adapter().getBluetoothLeScanner());
            // Queued on the scanner shadow and delivered once the app starts a scan.
            scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(record.array()), -50, 0));
        }

        /** After the app's connectGatt: the link comes up and the model number is answered. */
        void connect(String modelNumber) {
            // Takes the first gatt opened on this device, so it must run after the app's
            // connectGatt and assumes one connection.
            gatt = shadowOf(device).getBluetoothGatts().get(0);
            shadow = Shadow.extract(gatt);
            // Services are registered before the connection is reported, so any discovery started
            // on connect finds all three.
            shadow.addDiscoverableService(uart);
            shadow.addDiscoverableService(info);
            shadow.addDiscoverableService(batteryService);
            shadow.notifyConnection(device.getAddress());
            // The model string arrives as a read response; HelloActivityTest shows ' 8 ' giving
            // productMode 8 and 'BL-A' giving 0.
            model.setValue(modelNumber);
            shadow.readIncomingCharacteristic(model);
            idle();
        }

        void reportBattery(int percent) {
            // One signed byte, so values above 127 wrap: 200 is stored as -56.
            battery.setValue(new byte[]{(byte) percent});
            shadow.readIncomingCharacteristic(battery);
            idle();
        }

        void sendNotification(byte... bytes) {
            notify.setValue(bytes);
            // Calls the app's own gatt callback directly, as a notification from the peer would
            // arrive.
            shadow.getGattCallback().onCharacteristicChanged(gatt, notify);
            idle();
        }

        byte[] written() {
            return shadow.getLatestWrittenBytes();
        }

        /** Fails when the app writes to the device while the main looper runs on for 360 ms. */
        void assertNoWriteFor360Ms(String what) {
            // The result is compared by identity, so even a repeat write of equal bytes fails the
            // check.
            byte[] lastWrite = written();
            // 360 ms spans three of the 120 ms boom repeat intervals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(360));
            assertSame(what, lastWrite, written());
        }
    }

    /** Collects what the screens post on the bus. */
    public static class BusRecorder {
        /**
         * Every BusMessageBean posted on the default bus since registration, in posting order.
         */
        final List<BusMessageBean> messages = new ArrayList<>();

        @Subscribe
        public void onMessage(BusMessageBean bean) {
            messages.add(bean);
        }

        BusMessageBean last() {
            // Throws IndexOutOfBoundsException when nothing has been posted.
            return messages.get(messages.size() - 1);
        }
    }

    static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** A launched app with Bluetooth on, its permissions granted and the device connected. */
    static Device connectDevice(HelloActivity hello, String modelNumber) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the click, so the scan starts at once instead of asking for permission
        // (see missingPermissionsAreAskedForBeforeScanning).
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter()).setEnabled(true);
        Device device = new Device();
        // Queued before the click, so the first scan already sees the device.
        device.advertise();
        click(hello.findViewById(R.id.start_scan_btn));
        // connect answers on the gatt that the click's scan and connectGatt opened.
        device.connect(modelNumber);
        return device;
    }

    static BusRecorder recordBus() {
        BusRecorder recorder = new BusRecorder();
        // Registered on the default bus, which resetStatics discards after each test, so no
        // unregister is needed.
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs only tasks that are due now; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void resetStatics() throws Exception {
        HelloActivity.mBluetoothGatt = null;
        HelloActivity.writeCharacteristic = null;
        HelloActivity.battery = 0;
        HelloActivity.productMode = 0;
        RemoteActivity.conversation = null;
        // Clearing the private defaultInstance field makes the next EventBus.getDefault build a
        // fresh bus without the last test's subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
