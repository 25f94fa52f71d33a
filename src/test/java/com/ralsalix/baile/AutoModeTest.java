/*
 * Checks the three auto-mode screens: AutoNormalActivity, AutoSingleActivity and
 * AutoElectricActivity. A mode button must select itself alone, show its GIF and send a two-byte
 * code. With a device connected the code is written to the device; without one it is checked as a
 * bus message. Holding boom repeats an empty write every 120 ms and restores the chosen mode on
 * release. Cancel and destroy must both stop boom. Battery and disconnect messages on the bus
 * update or close the screen.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.droidsonroids.gif.GifDrawable;

public class AutoModeTest extends AppTestBase {

    /** The resource the GIF view shows, as the shadow of its decoded bitmap records it. */
    static int shownGif(ImageView gifView) {
        // Reads the resource id the shadow recorded when the bitmap was decoded, so the check
        // names the resource instead of comparing pixels.
        return shadowOf(((BitmapDrawable) gifView.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the view, then the looper runs anything the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        idle();
    }

    @Test
    public void normalScreenWritesEachModeAndHighlightsIt() {
        HelloActivity hello = Robolectric.setupActivity(HelloActivity.class);
        Device device = connectDevice(hello, "8");
        // Built through a controller rather than setupActivity so the test can destroy it at the
        // end.
        ActivityController<AutoNormalActivity> controller = Robolectric.buildActivity(AutoNormalActivity.class).setup();
        AutoNormalActivity auto = controller.get();

        click(auto.findViewById(R.id.mode_8_btn));
        // Each write replaces written(), so only the latest command is checked.
        assertArrayEquals(new byte[]{0, 4}, device.written());
        assertTrue(auto.mode8Btn.isSelected());
        assertTrue(auto.gifImg.getDrawable() instanceof GifDrawable);
        assertEquals(R.drawable.mode_8, shownGif(auto.gifImg));

        click(auto.findViewById(R.id.tenderly_btn));
        assertArrayEquals(new byte[]{0, 0x0C}, device.written());
        assertTrue(auto.tenderlyBtn.isSelected());
        // Choosing a mode deselects the one chosen before.
        assertFalse(auto.mode8Btn.isSelected());

        click(auto.findViewById(R.id.auto_close_btn));
        // Close writes an empty array and clears the GIF.
        assertArrayEquals(new byte[]{}, device.written());
        assertNull(auto.gifImg.getDrawable());

        // boom held: {} every 120 ms, the chosen mode comes back on release
        click(auto.findViewById(R.id.passion_btn));
        // Passion was chosen first so release has a mode to return to; the first empty write comes
        // at touch down, with no delay.
        touch(auto.boomBtn, MotionEvent.ACTION_DOWN);
        assertArrayEquals(new byte[]{}, device.written());
        assertTrue(auto.boomBtn.isSelected());
        assertEquals(R.drawable.boom, shownGif(auto.gifImg));
        // Kept by identity: after 120 ms a new array of equal content must have replaced it.
        byte[] firstWrite = device.written();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertNotSame(firstWrite, device.written());
        assertArrayEquals(new byte[]{}, device.written());
        touch(auto.boomBtn, MotionEvent.ACTION_UP);
        assertArrayEquals(new byte[]{0, 0x0B}, device.written());
        assertTrue(auto.passionBtn.isSelected());
        assertFalse(auto.boomBtn.isSelected());

        // Destroying the screen sends one last empty write.
        controller.destroy();
        assertArrayEquals(new byte[]{}, device.written());
    }

    @Test
    public void boomStopsWhenItsTouchIsCancelledOrTheScreenCloses() {
        // One device serves all three screens, each checked in the same way.
        Device device = connectDevice(Robolectric.setupActivity(HelloActivity.class), "8");
        for (Class<? extends BaseActivity> screen : Arrays.asList(AutoNormalActivity.class, AutoSingleActivity.class, AutoElectricActivity.class)) {
            ActivityController<? extends BaseActivity> controller = Robolectric.buildActivity(screen).setup();
            View mode1 = controller.get().findViewById(R.id.mode_1_btn);
            View boom = controller.get().findViewById(R.id.boom_btn);
            click(mode1);
            touch(boom, MotionEvent.ACTION_DOWN);
            // A cancelled touch must end boom like a release: mode 1's code is written again and
            // boom is unselected.
            touch(boom, MotionEvent.ACTION_CANCEL);
            assertArrayEquals(new byte[]{0, 1}, device.written());
            assertTrue(mode1.isSelected());
            assertFalse(boom.isSelected());
            device.assertNoWriteFor360Ms(screen.getSimpleName());

            // Destroying the screen while boom is held must also stop the repeats.
            touch(boom, MotionEvent.ACTION_DOWN);
            controller.destroy();
            device.assertNoWriteFor360Ms(screen.getSimpleName());
        }
    }

    @Test
    public void singleScreenSendsItsModeCodes() {
        // Registered before launch so nothing posted at creation is missed; no device is
        // connected, so the commands are checked on the bus.
        BusRecorder bus = recordBus();
        AutoSingleActivity auto = Robolectric.setupActivity(AutoSingleActivity.class);
        click(auto.findViewById(R.id.mode_10_btn));
        assertEquals(0x81, bus.last().getMessageCode());
        assertArrayEquals(new byte[]{0, 6}, bus.last().getBytes());
        assertTrue(auto.mode10Btn.isSelected());
        assertEquals(R.drawable.mode_10, shownGif(auto.gifImg));
    }

    @Test
    public void electricScreenTogglesPowerAndSendsAddAndCustom() {
        BusRecorder bus = recordBus();
        AutoElectricActivity auto = Robolectric.setupActivity(AutoElectricActivity.class);
        // electric_open toggles: the first click sends 0x6F and selects it, the second sends 0x6E.
        click(auto.findViewById(R.id.electric_open));
        assertArrayEquals(new byte[]{0, 0x6F}, bus.last().getBytes());
        assertTrue(auto.electricOpen.isSelected());
        click(auto.findViewById(R.id.electric_open));
        assertArrayEquals(new byte[]{0, 0x6E}, bus.last().getBytes());
        click(auto.findViewById(R.id.electric_add));
        assertArrayEquals(new byte[]{0, 0x70}, bus.last().getBytes());
        click(auto.findViewById(R.id.electric_custom));
        assertArrayEquals(new byte[]{0, 0x71}, bus.last().getBytes());
        click(auto.findViewById(R.id.mode_5_btn));
        assertArrayEquals(new byte[]{0, 8}, bus.last().getBytes());
        assertEquals(R.drawable.mode_5, shownGif(auto.gifImg));
    }

    @Test
    public void autoScreenShowsBatteryAndClosesWhenTheDeviceGoes() {
        BusRecorder bus = recordBus();
        AutoElectricActivity auto = Robolectric.setupActivity(AutoElectricActivity.class);
        // The screen's first post at creation carries 0x88.
        assertEquals(0x88, bus.messages.get(0).getMessageCode());
        // Set before posting 0x87, which makes the screen read the static battery value.
        HelloActivity.battery = 33;
        EventBus.getDefault().post(new BusMessageBean(0x87));
        assertEquals("33%", auto.battery_tv.getText().toString());
        // 0x85 on the bus must finish the screen.
        EventBus.getDefault().post(new BusMessageBean(0x85));
        assertTrue(auto.isFinishing());
    }
}
