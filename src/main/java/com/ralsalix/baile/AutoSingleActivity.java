/*
 * Drives a screen where the user picks one of ten numbered modes or an automatic mode. Each choice
 * highlights one button, plays a matching looping GIF and posts an EventBus message with code 0x81
 * and a two-byte payload, or an empty payload for the automatic mode. While the boom button is
 * held, a Runnable on the main-thread Handler writes an empty value to the shared HelloActivity
 * Bluetooth characteristic every 120 ms. On release the loop is removed and the last chosen mode
 * is applied again through refreshBtnStatus. Battery text and image come from
 * HelloActivity.battery at start and on each 0x87 bus message, and a 0x85 message closes the
 * screen.
 */
package com.ralsalix.baile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The view fields are package-private rather than private because AutoSingleActivity_ViewBinding
 * assigns them directly and sets them to null again in its unbind.
 */
public class AutoSingleActivity extends BaseActivity {
    @BindView(R.id.battery_tv)
    TextView battery_tv;
    @BindView(R.id.battery_img)
    ImageView battery_img;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.auto_mode_gif)
    GifImageView gifImg;
    @BindView(R.id.auto_close_btn)
    ImageView autoCloseBtn;
    @BindView(R.id.mode_1_btn)
    ImageView mode1Btn;
    @BindView(R.id.mode_2_btn)
    ImageView mode2Btn;
    @BindView(R.id.mode_3_btn)
    ImageView mode3Btn;
    @BindView(R.id.mode_4_btn)
    ImageView mode4Btn;
    @BindView(R.id.mode_5_btn)
    ImageView mode5Btn;
    @BindView(R.id.mode_6_btn)
    ImageView mode6Btn;
    @BindView(R.id.mode_7_btn)
    ImageView mode7Btn;
    @BindView(R.id.mode_8_btn)
    ImageView mode8Btn;
    @BindView(R.id.mode_9_btn)
    ImageView mode9Btn;
    /**
     * Bound without a click handler; its press-and-hold behaviour comes from the touch listener
     * set in onCreateView.
     */
    @BindView(R.id.boom_btn)
    ImageView boomBtn;

    @BindView(R.id.mode_10_btn)
    ImageView mode10Btn;

    /**
     * Last mode passed to refreshBtnStatus, applied again when the boom button is released. It
     * starts at 255, which equals 0xff, so a release before any mode tap applies the automatic
     * mode: refreshBtnStatus(255) posts 0x81 with an empty payload, selects autoCloseBtn and
     * clears the GIF.
     */
    private int selectMode=255;

    /**
     * Bound to the main looper, so the write loop and the UI changes run on one thread and the
     * touch listener's removeCallbacks can cancel pending runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling write loop: each run writes once and queues the next run 120 ms later, so
     * it repeats until removeCallbacks drops the pending post on release or in onDestroy.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Both static references are checked on every tick; if either is null the write is
            // skipped, but the loop still reschedules and keeps checking until released.
            if (HelloActivity.mBluetoothGatt != null){
                if (HelloActivity.writeCharacteristic != null){
                    // The value is set to an empty byte array right before each write, so every
                    // tick sends the same zero-length value whatever the characteristic held
                    // before.
                    HelloActivity.writeCharacteristic.setValue(new byte[]{});
                    // The boolean result of writeCharacteristic is ignored; a rejected write is
                    // simply followed by another attempt on the next tick.
                    HelloActivity.mBluetoothGatt.writeCharacteristic(HelloActivity.writeCharacteristic);
                }
            }

            // Reschedules through the field itself; at 120 ms a one-second hold gives about nine
            // writes, one at once and then one at 120, 240 … 960 ms.
            handler.postDelayed(runnable, 120L);
        }
    };
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener(v -> finish());
        // HelloActivity.battery is shown both as text (57 becomes "57%") and as the image level,
        // so a level-based drawable can pick a picture for the same number.
        battery_tv.setText(HelloActivity.battery+"%");
        battery_img.setImageLevel(HelloActivity.battery);
        EventBus.getDefault().post(new BusMessageBean(0x88));

        // The listener returns true for every action and so claims the whole gesture; if
        // ACTION_DOWN were not consumed, the view would not get the later ACTION_UP or
        // ACTION_CANCEL that stop the loop.
        boomBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // post runs the first write as soon as the main thread is free; after that the
                    // runnable keeps itself going every 120 ms.
                    handler.post(runnable);
                    // Only boomBtn is shown selected during the hold, with the mode and auto
                    // buttons cleared; selectMode is left untouched so the release can restore it.
                    boomBtn.setSelected(true);
                    mode1Btn.setSelected(false);
                    mode2Btn.setSelected(false);
                    mode3Btn.setSelected(false);
                    mode4Btn.setSelected(false);
                    mode5Btn.setSelected(false);
                    mode6Btn.setSelected(false);
                    mode7Btn.setSelected(false);
                    mode8Btn.setSelected(false);
                    mode9Btn.setSelected(false);
                    mode10Btn.setSelected(false);
                    autoCloseBtn.setSelected(false);
                    try {
                        // The boom GIF replaces the mode animation during the hold, and a loop
                        // count of 0 repeats it without end. If loading fails, the stack trace is
                        // printed and the previous drawable stays shown.
                        GifDrawable drawable = new GifDrawable(getResources(), R.drawable.boom);
                        drawable.setLoopCount(0);
                        gifImg.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // ACTION_CANCEL is handled like ACTION_UP, so the write loop also stops when the
                // gesture is taken away, for example by a parent view.
                case MotionEvent.ACTION_CANCEL:
                    // The callback is removed first, so the loop has stopped before
                    // refreshBtnStatus posts the mode message again.
                    handler.removeCallbacks(runnable);
                    // Restores the highlight, GIF and bus message of the last chosen mode; for
                    // example, after tapping mode 3 and then holding boom, the release posts 0x81
                    // with {0x00, 0x03} again.
                    refreshBtnStatus(selectMode);
                    break;
            }
            return true;
        });
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Code 0x87 reloads the
     * battery display from HelloActivity.battery, 0x85 closes the screen, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean busMessageBean) {
        if (busMessageBean.getMessageCode()==0x87){
            battery_tv.setText(HelloActivity.battery+"%");
            battery_img.setImageLevel(HelloActivity.battery);
        }
        else if(busMessageBean.getMessageCode() == 0x85){
            finish();
        }
    }

    /**
     * Removing the callback stops a write loop that could still be pending if the screen closes
     * while boom is held. The 0x81 message with an empty payload is the same one refreshBtnStatus
     * posts for the automatic mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{}));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_single;
    }

    /**
     * Maps each button id to a mode number for refreshBtnStatus: the auto button to 0xff and
     * mode_N_btn to N. AutoSingleActivity_ViewBinding calls this method for each of these ids.
     */
    @OnClick({R.id.auto_close_btn,R.id.mode_1_btn, R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_4_btn, R.id.mode_5_btn, R.id.mode_6_btn, R.id.mode_7_btn, R.id.mode_8_btn, R.id.mode_9_btn,R.id.mode_10_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_close_btn:
                //自动内循环
                refreshBtnStatus(0xff);
                break;
            case R.id.mode_1_btn:
                //单体托举_1
                refreshBtnStatus(1);
                break;
            case R.id.mode_2_btn:
                //单体托举_2
                refreshBtnStatus(2);
                break;
            case R.id.mode_3_btn:
                //单体托举_3
                refreshBtnStatus(3);
                break;
            case R.id.mode_4_btn:
                //单体托举_4
                refreshBtnStatus(4);
                break;
            case R.id.mode_5_btn:
                //单体托举_5
                refreshBtnStatus(5);
                break;
            case R.id.mode_6_btn:
                //单体托举_6
                refreshBtnStatus(6);
                break;
            case R.id.mode_7_btn:
                //单体托举_7
                refreshBtnStatus(7);
                break;
            case R.id.mode_8_btn:
                //单体托举_8
                refreshBtnStatus(8);
                break;
            case R.id.mode_9_btn:
                //单体托举_9
                refreshBtnStatus(9);
                break;
            case R.id.mode_10_btn:
                // 0x0a equals 10, so this lands in the case 10 branch of refreshBtnStatus.
                refreshBtnStatus(0x0a);
                break;
        }
    }

    /**
     * Stores the mode before the switch, so even a value with no case is remembered, then applies
     * it. For each handled value exactly one of the eleven buttons is selected, the boom highlight
     * is cleared and one 0x81 message is posted. From mode 4 on, the second payload byte no longer
     * matches the mode number: modes 1 to 10 send 0x01, 0x02, 0x03, 0x07, 0x08, 0x09, 0x0a, 0x04,
     * 0x05, 0x06 in that order.
     */
    private void refreshBtnStatus(int mode) {
        selectMode=mode;
        switch (mode) {
            // Automatic mode: empty payload, the auto button selected and the GIF view cleared
            // instead of animated.
            case 0xff:
                //自动内循环
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(true);
                boomBtn.setSelected(false);
                // A null drawable leaves the view empty, so no GIF from an earlier mode or from a
                // boom hold stays visible.
                gifImg.setImageDrawable(null);
                break;
            // Each numbered case has the same shape: post 0x81 with {0x00, code}, select the
            // matching button, then load R.drawable.mode_N as an endlessly looping GIF.
            case 1:
                //单体托举_1
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x01}));
                mode1Btn.setSelected(true);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                // A failed GIF load only prints the trace; the button and message changes above
                // have already happened, and the previous animation stays in the view.
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_1);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                //单体托举_2
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x02}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(true);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_2);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //单体托举_3
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x03}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(true);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_3);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                //单体托举_4
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x07}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(true);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_4);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                //单体托举_5
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x08}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(true);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_5);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                //单体托举_6
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x09}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(true);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_6);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                //单体托举_7
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x0a}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(true);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_7);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                //单体托举_8
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x04}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(true);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_8);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                //单体托举_9
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x05}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(true);
                mode10Btn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_9);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                //单体托举_10
                EventBus.getDefault().post(new BusMessageBean(0x81,new byte[]{0x00, 0x06}));
                mode1Btn.setSelected(false);
                mode2Btn.setSelected(false);
                mode3Btn.setSelected(false);
                mode4Btn.setSelected(false);
                mode5Btn.setSelected(false);
                mode6Btn.setSelected(false);
                mode7Btn.setSelected(false);
                mode8Btn.setSelected(false);
                mode9Btn.setSelected(false);
                mode10Btn.setSelected(true);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.mode_10);
                    drawable.setLoopCount(0);
                    gifImg.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
