/*
 * Tapping start_scan_btn checks Bluetooth and permissions, scans for a device offering
 * UART_SERVICE and connects to the first one found. The GATT steps then follow one another:
 * discover services, store the link, enable UART notifications, and only after that descriptor
 * write read the model number, which sets productMode and posts 131. Afterwards 129 messages are
 * written, 136 triggers a battery read answered as 135, notifications are reposted as 134, and a
 * disconnect clears the link and posts 133.
 */
package com.ralsalix.baile;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import java.util.Collections;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher and the link to the device: scans for it, connects, and then writes what the
 * screens post under 129 and reports back under 131, 133, 134 and 135.
 */
public class HelloActivity extends BaseActivity {

    /**
     * Unsigned battery level from the first byte of the last battery read, 0 to 255.
     */
    public static int battery;
    /**
     * Non-null only between finding UART_SERVICE and the next disconnect; writes are dropped while
     * it is null.
     */
    public static BluetoothGatt mBluetoothGatt;
    public static BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Model number read as a decimal string, then trimmed and parsed; 0 if it is not a whole
     * number, so "12 " gives 12 and "A1" gives 0.
     */
    public static int productMode;

    static final UUID UART_SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID UART_WRITE = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID UART_NOTIFY = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * The client configuration descriptor on UART_NOTIFY; the device sends notifications only
     * after ENABLE_NOTIFICATION_VALUE is written to it.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_SERVICE = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
    static final UUID DEVICE_INFO = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
    static final UUID MODEL_NUMBER = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");

    private BluetoothLeScanner scanner;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hello;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.setting_btn, R.id.start_scan_btn, R.id.start_main_btn, R.id.ystk_txt, R.id.fwtk_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.start_main_btn:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.ystk_txt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))));
                break;
            case R.id.fwtk_txt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))));
                break;
            case R.id.start_scan_btn:
                startScan();
                break;
        }
    }

    private void startScan() {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            return;
        }
        // Android 12 (API 31, S) and later use the two runtime Bluetooth permissions; older
        // versions need fine location for scanning.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested when any one is missing, and the method returns; the
                // scan starts only on a later tap, once all are granted.
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        scanner = adapter.getBluetoothLeScanner();
        // Only devices advertising UART_SERVICE match, so other nearby devices never reach the
        // callback.
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UART_SERVICE)).build();
        scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            scanner.stopScan(this);
            result.getDevice().connectGatt(HelloActivity.this, false, gattCallback);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Services must be discovered before getService can return anything; status is not
            // checked.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // close releases this client, and the statics are cleared so later writes and
                // battery reads are skipped instead of using a closed link.
                gatt.close();
                mBluetoothGatt = null;
                writeCharacteristic = null;
                // GATT callbacks run off the main thread, so the toast and the post are moved onto
                // it; MAIN subscribers then get 133 directly.
                runOnUiThread(() -> {
                    Toast.makeText(HelloActivity.this, getString(R.string.disconnected), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BusMessageBean(133));
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService uart = gatt.getService(UART_SERVICE);
            // Without the UART service the link stays open but unused: the statics are not set and
            // no 131 is posted.
            if (uart == null) {
                return;
            }
            writeCharacteristic = uart.getCharacteristic(UART_WRITE);
            mBluetoothGatt = gatt;
            BluetoothGattCharacteristic notify = uart.getCharacteristic(UART_NOTIFY);
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Android runs one GATT request at a time, so the model read is issued from
            // onDescriptorWrite rather than here.
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            readCharacteristic(gatt, DEVICE_INFO, MODEL_NUMBER);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            // Only the model number and battery level reads are handled; any other read is
            // ignored.
            if (MODEL_NUMBER.equals(characteristic.getUuid())) {
                try {
                    productMode = Integer.parseInt(new String(value).trim());
                } catch (NumberFormatException e) {
                    productMode = 0;
                }
                // Posted only after productMode is set, so a 131 receiver sees the new value.
                runOnUiThread(() -> {
                    Toast.makeText(HelloActivity.this, getString(R.string.connected), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BusMessageBean(131));
                });
            } else if (BATTERY_LEVEL.equals(characteristic.getUuid())) {
                // & 0xff keeps the byte unsigned: 0x64 gives 100, and 0xFF gives 255 instead of
                // -1.
                battery = value[0] & 0xff;
                runOnUiThread(() -> EventBus.getDefault().post(new BusMessageBean(135)));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only UART notifications are forwarded; each becomes a 134 message carrying the
            // received bytes.
            if (UART_NOTIFY.equals(characteristic.getUuid())) {
                byte[] value = characteristic.getValue();
                runOnUiThread(() -> EventBus.getDefault().post(new BusMessageBean(134, value)));
            }
        }
    };

    private static void readCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt.getService(service);
        if (gattService != null) {
            gatt.readCharacteristic(gattService.getCharacteristic(characteristic));
        }
    }

    /**
     * This screen receives every BusMessageBean, including its own 131 to 135 posts, but acts only
     * on 129 and 136.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean messageBean) {
        if (messageBean.getMessageCode() == 129) {
            // Both must be set, which happens only after UART discovery; before that, or after a
            // disconnect, the bytes are dropped.
            if (mBluetoothGatt != null && writeCharacteristic != null) {
                writeCharacteristic.setValue(messageBean.getBytes());
                mBluetoothGatt.writeCharacteristic(writeCharacteristic);
            }
        } else if (messageBean.getMessageCode() == 136) {
            if (mBluetoothGatt != null) {
                // The result arrives in onCharacteristicRead and is posted back as 135 once
                // battery is updated.
                readCharacteristic(mBluetoothGatt, BATTERY_SERVICE, BATTERY_LEVEL);
            }
        }
    }
}
