/*
 * Lets the user pick one of twelve numbered output modes, or 255 for off, on a Bluetooth device
 * screen, and shows a looping GIF and battery level for the current choice. Each mode change is
 * posted on the default EventBus as code 0x81 with a two-byte payload (empty for off). Holding the
 * boom button works differently: it writes straight to the GATT characteristic held in
 * HelloActivity every 120 ms, then restores the remembered mode on release. refreshBtnStatus is
 * the one place that sets selectMode, the button highlights and the GIF, so clicks, boom release
 * and the off button all go through it. Bus codes 0x87 and 0x85 update the battery readout or
 * close the screen, and onDestroy stops the write loop and posts an empty 0x81 payload.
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

public class AutoNormalActivity extends BaseActivity {

    @BindView(R.id.auto_close_btn)
    ImageView autoCloseBtn;
    @BindView(R.id.auto_mode_gif)
    GifImageView gifImg;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.mode_10_btn)
    ImageView mode10Btn;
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
    @BindView(R.id.tenderly_btn)
    ImageView tenderlyBtn;
    @BindView(R.id.passion_btn)
    ImageView passionBtn;
    @BindView(R.id.boom_btn)
    ImageView boomBtn;
    @BindView(R.id.battery_tv)
    TextView battery_tv;
    @BindView(R.id.battery_img)
    ImageView battery_img;
    /**
     * Last mode passed to refreshBtnStatus; it starts at 255 (off), so releasing boom before any
     * mode is picked lands on the off case.
     */
    private int selectMode = 255;

    /**
     * Tied to the main looper, so the boom loop runs on the UI thread alongside touch handling,
     * and removeCallbacks from the touch listener or onDestroy acts on the same queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // While the boom button is held, writes an empty value to the device every 120 ms
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A missing GATT connection or characteristic skips only the write; the re-post below
            // still runs, so the loop keeps ticking until the button is released.
            if (HelloActivity.mBluetoothGatt != null) {
                if (HelloActivity.writeCharacteristic != null) {
                    HelloActivity.writeCharacteristic.setValue(new byte[]{});
                    HelloActivity.mBluetoothGatt.writeCharacteristic(HelloActivity.writeCharacteristic);
                }
            }
            // The runnable schedules itself again, and this chain is stopped only by
            // handler.removeCallbacks(runnable) on ACTION_UP, ACTION_CANCEL or onDestroy.
            handler.postDelayed(runnable, 120);
        }
    };

    @Override
    public int getRootLayoutId() {
        // Layout whose views must carry every id used by the @BindView and @OnClick annotations in
        // this class.
        return R.layout.activity_normal;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Back only finishes the activity; stopping the output happens in onDestroy.
        backImg.setOnClickListener(v->{
            finish();
        });
        // Shows the battery value held in HelloActivity when the screen opens; later changes come
        // in through bus code 0x87.
        battery_tv.setText(HelloActivity.battery + "%");
        // The same number is passed as the drawable level, so the battery icon picks its image
        // from the raw percentage value.
        battery_img.setImageLevel(HelloActivity.battery);
        // Posts code 0x88 with no payload as soon as the screen is set up; nothing in this class
        // handles that code.
        EventBus.getDefault().post(new BusMessageBean(0x88));
        // A touch listener is used instead of a click because the boom output must last exactly as
        // long as the finger is down.
        boomBtn.setOnTouchListener((v, event) -> {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starts the loop at once; its first run writes immediately and then re-posts
                    // every 120 ms.
                    handler.post(runnable);
                    // Boom is highlighted and every other button is cleared, but selectMode is
                    // left unchanged so the earlier choice can be restored on release.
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
                    tenderlyBtn.setSelected(false);
                    passionBtn.setSelected(false);
                    autoCloseBtn.setSelected(false);

                    try {
                        GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.boom);
                        // With android-gif-drawable a loop count of 0 means the animation repeats
                        // without end.
                        gifDrawable.setLoopCount(0);
                        gifImg.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Cancel is handled like release, so a gesture taken over by a parent view also
                // stops the writes.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Drops the pending re-post, which ends the 120 ms chain; a run already
                    // executing finishes but queues nothing new.
                    handler.removeCallbacks(runnable);
                    // Re-applies the remembered mode, which posts its 0x81 payload again and
                    // restores its highlight and GIF; for example, mode 3 then boom then release
                    // posts {0x00, 0x03} a second time.
                    refreshBtnStatus(selectMode);
                    break;
            }
            // Returning true consumes ACTION_DOWN, which Android requires for this listener to
            // receive the later UP or CANCEL; without it the loop would never be removed.
            return true;
        });
    }

    /**
     * Runs on the main thread whatever thread posted the event, which is needed because both
     * branches touch views or finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean busMessageBean) {
        // Code 0x87 only re-reads HelloActivity.battery; the message itself carries no battery
        // value here.
        if (busMessageBean.getMessageCode() == 0x87) {
            battery_tv.setText(HelloActivity.battery + "%");
            battery_img.setImageLevel(HelloActivity.battery);
        } else if (busMessageBean.getMessageCode() == 0x85) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a boom loop still running at destroy time would keep re-posting itself and
        // holding this activity.
        handler.removeCallbacks(runnable);
        // Sends the same empty 0x81 payload as the off button, so leaving the screen by any path
        // sends the off command.
        EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{}));
    }

    /**
     * Boom is left out of this list because it is driven by the touch listener; every id here maps
     * to exactly one refreshBtnStatus value.
     */
    @OnClick({R.id.auto_close_btn, R.id.tenderly_btn, R.id.passion_btn, R.id.mode_1_btn, R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_4_btn, R.id.mode_5_btn, R.id.mode_6_btn, R.id.mode_7_btn, R.id.mode_8_btn, R.id.mode_9_btn, R.id.mode_10_btn})
    public void onClick(View view) {
        // View ids become mode numbers: buttons 1 to 10 give 1 to 10, passion gives 11, tenderly
        // gives 12 and auto close gives 255.
        switch (view.getId()) {
            case R.id.mode_1_btn:
                refreshBtnStatus(1);
                break;
            case R.id.mode_2_btn:
                refreshBtnStatus(2);
                break;
            case R.id.mode_3_btn:
                refreshBtnStatus(3);
                break;
            case R.id.mode_4_btn:
                refreshBtnStatus(4);
                break;
            case R.id.mode_5_btn:
                refreshBtnStatus(5);
                break;
            case R.id.mode_6_btn:
                refreshBtnStatus(6);
                break;
            case R.id.mode_7_btn:
                refreshBtnStatus(7);
                break;
            case R.id.mode_8_btn:
                refreshBtnStatus(8);
                break;
            case R.id.mode_9_btn:
                refreshBtnStatus(9);
                break;
            case R.id.mode_10_btn:
                refreshBtnStatus(10);
                break;
            // Passion is 11 and tenderly is 12 here, matching the payload bytes 0x0B and 0x0C in
            // refreshBtnStatus.
            case R.id.passion_btn:
                refreshBtnStatus(11);
                break;
            case R.id.tenderly_btn:
                refreshBtnStatus(12);
                break;
            // 255 selects the off state and is also the starting value of selectMode.
            case R.id.auto_close_btn:
                refreshBtnStatus(255);
                break;
        }
    }


    /**
     * Each case posts the 0x81 payload for its mode, highlights only its own button (boom included
     * among the cleared ones) and swaps in that mode's GIF; the second payload byte does not
     * always equal the mode number, for example mode 4 sends 0x07 and mode 8 sends 0x04.
     */
    private void refreshBtnStatus(int selectMode) {
        // Stored before the switch so a later boom release replays this exact mode; a value with
        // no case would be stored but change nothing on screen or on the bus.
        this.selectMode = selectMode;
        switch (selectMode) {
            case 1:
                // The bus post comes before the highlight and GIF changes, so a GIF decode failure
                // later in the case does not stop the command.
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x01}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                // Each call builds a new GifDrawable from the raw resource and replaces the
                // previous one in the image view.
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_1);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x02}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_2);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x03}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_3);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Modes 4 to 7 send second bytes 0x07 to 0x0A, not 0x04 to 0x07.
            case 4:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x07}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_4);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x08}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_5);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x09}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_6);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x0A}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_7);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Modes 8 to 10 send second bytes 0x04 to 0x06, so the ten numbered buttons cover 0x01
            // to 0x0A in a different order from their labels.
            case 8:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x04}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_8);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x05}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_9);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x06}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.mode_10);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Passion is the only case that highlights passionBtn, and it loads its own GIF rather
            // than a numbered one.
            case 11:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x0B}));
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
                passionBtn.setSelected(true);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.passion);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x00, 0x0C}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(true);
                autoCloseBtn.setSelected(false);
                boomBtn.setSelected(false);
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.tenderly);
                    gifDrawable.setLoopCount(0);
                    gifImg.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // The off state is the only case with an empty payload and no animation.
            case 255:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{}));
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
                passionBtn.setSelected(false);
                tenderlyBtn.setSelected(false);
                autoCloseBtn.setSelected(true);
                boomBtn.setSelected(false);
                // Clearing the drawable leaves the GIF area blank instead of keeping the last
                // mode's animation.
                gifImg.setImageDrawable(null);
                break;
        }
    }

}
