/*
 * Runs a control screen whose buttons post BusMessageBean events on the EventBus and show the
 * chosen mode through button selection states and a looping GIF. Every mode button goes through
 * refreshBtnStatus, which stores the mode in selectMode, posts a 0x81 message with a two-byte
 * payload, selects only that button and swaps the animation. Holding boomBtn instead starts a
 * runnable that writes an empty value every 120 ms to the GATT characteristic that HelloActivity
 * holds statically. Releasing boomBtn stops that loop and replays selectMode. The battery text and
 * level come from HelloActivity.battery when the screen is created and again whenever a 0x87 event
 * arrives.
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

public class AutoElectricActivity extends BaseActivity {

    @BindView(R.id.boom_btn)
    ImageView boomBtn;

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

    @BindView(R.id.mode_10_btn)
    ImageView mode10Btn;

    @BindView(R.id.passion_btn)
    ImageView passionBtn;

    @BindView(R.id.tenderly_btn)
    ImageView tenderlyBtn;

    @BindView(R.id.auto_close_btn)
    ImageView autoCloseBtn;

    @BindView(R.id.battery_img)
    ImageView battery_img;

    @BindView(R.id.battery_tv)
    TextView battery_tv;

    @BindView(R.id.electric_open)
    ImageView electricOpen;

    @BindView(R.id.back_img)
    ImageView backImg;

    /**
     * Shows the animation for the current mode. It is cleared to null in stop mode, and boom or a
     * mode button replaces it.
     */
    @BindView(R.id.auto_mode_gif)
    GifImageView gifImg;

    /**
     * The last mode passed to refreshBtnStatus. Releasing boomBtn replays it. It starts at 0xff,
     * the stop value, so releasing boom before any mode is picked puts the screen into stop mode.
     */
    private int selectMode = 0xff;

    /**
     * Bound to the main looper, so the runnable below runs on the UI thread, just as the touch
     * listener that starts it does.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Writes an empty byte array to the shared characteristic and then reposts itself 120 ms
     * later. While boomBtn is held it therefore repeats about eight times a second, and it ends
     * only when removeCallbacks is called.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Both statics are owned and set by HelloActivity. When either is null the write is
            // skipped, but the loop still reschedules, so it keeps ticking until it is removed.
            if (HelloActivity.mBluetoothGatt != null && HelloActivity.writeCharacteristic != null) {
                HelloActivity.writeCharacteristic.setValue(new byte[] {});
                HelloActivity.mBluetoothGatt.writeCharacteristic(HelloActivity.writeCharacteristic);
            }

            // This repost comes after the if, so one null check does not break the chain. The
            // touch-up handler and onDestroy have to remove the callback explicitly.
            handler.postDelayed(this, 120);
        }
    };

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener(view -> finish());

        // The same integer drives both the label text and the drawable level. For example, a
        // battery value of 57 shows "57%" and sets image level 57.
        battery_tv.setText(HelloActivity.battery+"%");
        battery_img.setImageLevel(HelloActivity.battery);

        EventBus.getDefault().post(new BusMessageBean(0x88));

        // boomBtn is handled by touch rather than by click so that the repeating write lasts
        // exactly as long as the finger stays down.
        boomBtn.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Posting at once, rather than with a delay, makes the first write happen on
                    // the next loop pass. Every later write follows at 120 ms intervals from
                    // inside the runnable.
                    handler.post(runnable);

                    // While boom is held, only boomBtn looks selected. selectMode is left
                    // unchanged on purpose, so the earlier mode can be restored on release.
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

                    // If the GIF resource cannot be decoded, the stack trace is printed and gifImg
                    // keeps whatever drawable it already had. With android-gif-drawable, a loop
                    // count of 0 makes the animation repeat forever.
                    try {
                        GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.boom);
                        gifFromResource.setLoopCount(0);
                        gifImg.setImageDrawable(gifFromResource);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                // CANCEL is handled like UP, so a gesture taken over by a parent view still stops
                // the repeating write.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(runnable);

                    // Replays the stored mode, which posts that mode's 0x81 message again and
                    // restores its button and GIF. If selectMode is still 0xff, it goes to the
                    // stop branch instead.
                    refreshBtnStatus(selectMode);

                    break;

            }

            // Returning true consumes every touch event, so boomBtn's normal click handling never
            // runs. The @OnClick switch has no boom_btn case anyway.
            return true;
        });
    }

    /**
     * With ThreadMode.MAIN this is delivered on the main thread, so it can update views and call
     * finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean bean) {
        // The battery is read again from HelloActivity.battery rather than from the event, so the
        // event acts only as a signal.
        if (bean.getMessageCode() == 0x87) {//更新电池电量
            battery_tv.setText(HelloActivity.battery+"%");
            battery_img.setImageLevel(HelloActivity.battery);
        } else if (bean.getMessageCode() == 0x85) {//关闭页面
            finish();
        }
    }

    /**
     * Removing the callback here stops the main-looper runnable from rescheduling itself and
     * writing to the characteristic after the screen has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);

        // Posts the same empty-payload 0x81 message that stop mode sends, but leaves selectMode
        // and the views untouched.
        EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { }));
    }

    /**
     * boom_btn appears in this list but has no case in the switch, so a click on it does nothing
     * here. electric_add and electric_custom have no bound fields and are reached only through
     * this annotation.
     */
    @OnClick({R.id.auto_close_btn, R.id.tenderly_btn, R.id.passion_btn, R.id.mode_1_btn, R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_4_btn, R.id.mode_5_btn, R.id.mode_6_btn, R.id.mode_7_btn, R.id.mode_8_btn, R.id.mode_9_btn, R.id.boom_btn, R.id.mode_10_btn, R.id.electric_add, R.id.electric_open, R.id.electric_custom})
    public void onClick(View view) {
        // The mode buttons map to refreshBtnStatus codes 0x01 to 0x0C, and auto_close maps to
        // 0xFF. The other three ids post fixed payloads directly and do not change selectMode.
        switch (view.getId()) {
            case R.id.mode_1_btn://变速1
                refreshBtnStatus(0x01);
                break;

            case R.id.mode_2_btn://变速2
                refreshBtnStatus(0x02);
                break;

            case R.id.mode_3_btn://变速3
                refreshBtnStatus(0x03);
                break;

            case R.id.mode_4_btn://变速4
                refreshBtnStatus(0x04);
                break;

            case R.id.mode_5_btn://变速5
                refreshBtnStatus(0x05);
                break;

            case R.id.mode_6_btn://变速6
                refreshBtnStatus(0x06);
                break;

            case R.id.mode_7_btn://变速7
                refreshBtnStatus(0x07);
                break;

            case R.id.mode_8_btn://变速8
                refreshBtnStatus(0x08);
                break;

            case R.id.mode_9_btn://变速9
                refreshBtnStatus(0x09);
                break;

            case R.id.mode_10_btn://变速10
                refreshBtnStatus(0x0A);
                break;

            case R.id.passion_btn://激情模式
                refreshBtnStatus(0x0B);
                break;

            case R.id.tenderly_btn://温柔模式
                refreshBtnStatus(0x0C);
                break;

            // Toggle button. Its current selected state chooses the payload before the state is
            // flipped, so pressing it twice in a row posts 0x6F and then 0x6E.
            case R.id.electric_open://开关机
                if (view.isSelected()) {
                    EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x6E }));
                } else {
                    EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x6F }));
                }
                // The flip happens after the post, so the payload reflects the state before this
                // press. Stop mode also deselects this view, which makes the next press post 0x6F
                // again.
                view.setSelected(!view.isSelected());
                break;

            case R.id.auto_close_btn://停止模式
                refreshBtnStatus(0xFF);
                break;

            // Posts a one-off payload and changes no selection, GIF or selectMode. electric_add
            // below works the same way.
            case R.id.electric_custom://自定义按钮
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x71 }));
                break;

            case R.id.electric_add://增加挡位
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x70 }));
                break;
        }

    }

    /**
     * The single place where mode state changes. curMode is stored first and then either the stop
     * branch or one of twelve switch cases runs. Any other value would be stored but would post
     * nothing and change no view.
     */
    private void refreshBtnStatus(int curMode) {
        selectMode = curMode;

        // Stop mode is handled before the switch and returns early. Unlike the mode cases, it also
        // clears electricOpen and removes the animation.
        if (curMode == 0xFF) {
            // Stop sends a 0x81 message with an empty payload, whereas every mode case sends two
            // bytes.
            EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { }));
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
            electricOpen.setSelected(false);
            // A null drawable leaves the GIF view empty until another mode or a boom press sets a
            // new animation.
            gifImg.setImageDrawable(null);
            return;
        }

        // Each case follows the same steps: post the payload, select only its own button, deselect
        // the rest including boom and auto close, then load its own looping GIF. electricOpen's
        // state is left as it is.
        switch (curMode) {
            case 0x01:
                // The second payload byte is not always the mode number. Modes 1, 2, 3, 0x0B and
                // 0x0C send their own number, but modes 4, 5, 6, 7 send 0x07, 0x08, 0x09, 0x0A and
                // modes 8, 9, 10 send 0x04, 0x05, 0x06.
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x01 }));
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

                // As in the boom handler, a decode failure only prints the trace. The button
                // states and the posted message have already been applied, so only the animation
                // can be out of step.
                try {
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_1 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x02:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x02 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_2 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x03:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x03 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_3 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x04:
                // Mode 4 posts 0x07, not 0x04. See the mapping noted at the first case.
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x07 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_4 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x05:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x08 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_5 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x06:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x09 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_6 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x07:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x0A }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_7 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x08:
                // Mode 8 posts 0x04. Modes 8 to 10 take the payload bytes 0x04 to 0x06, which
                // modes 4 to 6 do not use.
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x04 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_8 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x09:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x05 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_9 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 0x0A:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x06 }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.mode_10 );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            // For the two named modes, the payload byte equals the internal code: passion 0x0B
            // sends 0x0B and tenderly 0x0C sends 0x0C.
            case 0x0B:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x0B }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.passion );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            // The last mode case. Like the rest, it clears boomBtn and autoCloseBtn, so after a
            // boom release only the restored mode's button stays selected.
            case 0x0C:
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[] { 0x00, 0x0C }));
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
                    GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.tenderly );
                    gifFromResource.setLoopCount(0);
                    gifImg.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_electric;
    }
}
