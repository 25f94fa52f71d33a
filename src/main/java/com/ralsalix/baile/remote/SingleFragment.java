/*
 * Shows and sends a mode selection from eleven mode buttons and a press-and-hold boom button,
 * lighting one button, showing that mode's GIF and sending a "0-<mode>" string through
 * sendModeStr. A click goes through onClick, which maps the button to a mode number, calls
 * updateBtnSelect to redraw, then sends the string and posts a type-129 BusMessageBean on the
 * default EventBus. Holding boom sends "0-250" and posts runnable on handler only for the length
 * of the touch; release restores and resends selectMode. updateBtnSelect owns the selection state:
 * it stores selectMode and, for 250, schedules runnable after 120 ms and sets isRemoteBoom, which
 * every other handled mode checks so it can cancel that post.
 */
package com.ralsalix.baile.remote;

import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;

import com.ralsalix.baile.BusMessageBean;
import com.ralsalix.baile.R;

import org.greenrobot.eventbus.EventBus;

public class SingleFragment extends BaseFragment {

    /**
     * True only between an updateBtnSelect(250) and the next updateBtnSelect with 255 or 1 to 10;
     * it tells those branches that a delayed runnable post from the 250 branch may still be
     * pending.
     */
    private boolean isRemoteBoom;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single;
    }

    @Override
    public void onCreateView(View view) {
        // Handling raw touch events lets the press and the release each send a string. The
        // listener returns true for every event, which keeps the gesture routed here so ACTION_UP
        // or ACTION_CANCEL arrives after ACTION_DOWN, and boomBtn's own click handling never runs.
        boomBtn.setOnTouchListener((view1, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Paired with removeCallbacks on ACTION_UP and ACTION_CANCEL so nothing queued
                    // here still runs after the finger lifts or the touch is cancelled.
                    handler.post(runnable);
                    // The press sends mode 250 directly and highlights boom by hand without
                    // calling updateBtnSelect, so selectMode keeps the mode that was active before
                    // and the release can restore it.
                    sendModeStr("0-250");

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

                    // The boom GIF stays until release, when updateBtnSelect shows the restored
                    // mode's GIF again, or clears the image if the restored mode is 255.
                    showGIF(R.drawable.boom);
                    break;

                // Release, or a cancelled touch, restores the pre-press mode on screen and sends
                // it again, e.g. selectMode 3 sends "0-3".
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(runnable);
                    // If selectMode holds a number with no case in updateBtnSelect, no button
                    // changes here and the boom highlight stays, yet "0-" plus that number is
                    // still sent.
                    updateBtnSelect(selectMode);
                    sendModeStr("0-" + selectMode);

                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * Button positions do not match mode numbers past the third: buttons 1 to 3 send modes 1 to 3,
     * buttons 4 to 7 send 7 to 10, buttons 8 to 10 send 4 to 6, and auto close sends 255.
     * updateBtnSelect applies the inverse mapping when highlighting, so mode 7 lights mode4Btn.
     */
    @OnClick({R.id.auto_close_btn, R.id.mode_1_btn, R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_4_btn, R.id.mode_5_btn, R.id.mode_6_btn, R.id.mode_7_btn, R.id.mode_8_btn, R.id.mode_9_btn, R.id.mode_10_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mode_1_btn:
                // Each branch redraws first, which also stores selectMode, then sends the
                // "0-<mode>" string and posts the same mode as the second byte of a type-129
                // BusMessageBean, so all three carry the same number.
                updateBtnSelect(1);
                sendModeStr("0-1");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 1}));
                break;

            case R.id.mode_2_btn:
                updateBtnSelect(2);
                sendModeStr("0-2");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 2}));
                break;

            case R.id.mode_3_btn:
                updateBtnSelect(3);
                sendModeStr("0-3");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 3}));
                break;

            case R.id.mode_4_btn:
                updateBtnSelect(7);
                sendModeStr("0-7");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 7}));
                break;

            case R.id.mode_5_btn:
                updateBtnSelect(8);
                sendModeStr("0-8");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 8}));
                break;

            case R.id.mode_6_btn:
                updateBtnSelect(9);
                sendModeStr("0-9");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 9}));
                break;

            case R.id.mode_7_btn:
                updateBtnSelect(10);
                sendModeStr("0-10");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 10}));
                break;

            case R.id.mode_8_btn:
                updateBtnSelect(4);
                sendModeStr("0-4");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 4}));
                break;

            case R.id.mode_9_btn:
                updateBtnSelect(5);
                sendModeStr("0-5");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 5}));
                break;

            case R.id.mode_10_btn:
                updateBtnSelect(6);
                sendModeStr("0-6");
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, 6}));
                break;

            case R.id.auto_close_btn:
                updateBtnSelect(255);
                sendModeStr("0-255");
                // 255 does not fit a signed Java byte, so it is written as -1, which has the same
                // 0xFF bit pattern; a receiver reading the byte as unsigned gets 255 back.
                EventBus.getDefault().post(new BusMessageBean(129, new byte[]{0, -1}));
                break;
        }
    }

    /**
     * Stores mode in selectMode before the switch, so a value with no case (for example 0 or 11)
     * is still remembered and later resent on boom release, though no button or GIF changes.
     */
    @Override//模式更新
    public void updateBtnSelect(int mode) {
        selectMode = mode;
        switch (mode) {
            // 255 clears every button except auto close and removes the GIF entirely instead of
            // showing one.
            case 255:
                // Cancels the runnable still pending from the 250 branch and clears the flag, so
                // later modes skip this step until 250 is set again.
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }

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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(true);

                gifImg.setImageDrawable(null);
                break;
            // 250 mirrors the boom press on screen, but instead of posting runnable at once it
            // schedules it 120 ms later and marks isRemoteBoom so the next other handled mode
            // cancels it.
            case 250:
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
                boomBtn.setSelected(true);
                autoCloseBtn.setSelected(false);
                isRemoteBoom = true;
                handler.postDelayed(runnable, 120);
                showGIF(R.drawable.boom);
                break;
            // Cases 1 to 10 each cancel a pending 250 post, then light exactly one mode button,
            // clear boom and auto close, and show that button's GIF.
            case 1:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_1);
                break;

            case 2:

                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_2);
                break;

            case 3:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_3);
                break;

            // From here the button and GIF numbers differ from the mode: modes 4 to 6 light
            // buttons 8 to 10 and modes 7 to 10 light buttons 4 to 7, undoing onClick's mapping,
            // so mode 4 lights mode8Btn and shows mode_8.
            case 4:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_8);
                break;

            case 5:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_9);
                break;

            case 6:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_10);
                break;

            // Mode 7 comes from mode_4_btn, so mode4Btn is lit and mode_4 is shown.
            case 7:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_4);
                break;

            case 8:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_5);
                break;

            case 9:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_6);
                break;

            // Mode 10 comes from mode_7_btn; this is the last handled mode, and any other value
            // leaves the switch with only selectMode updated.
            case 10:
                if (isRemoteBoom) {
                    isRemoteBoom = false;
                    handler.removeCallbacks(runnable);
                }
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
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_7);
                break;
        }
    }
}
