/*
 * Drives a remote-control screen that picks a device mode and tells the rest of the app about it.
 * A tap on most buttons runs three steps in order: updateBtnSelect highlights one button and shows
 * its animation, sendModeStr gets a string "0-" plus the code in decimal, and the default EventBus
 * gets a BusMessageBean with 129 and the bytes {0, code}. The boom button works only while held:
 * press posts the shared runnable and sends 0xfa, and release sends the mode saved in selectMode
 * again. updateBtnSelect can also start boom itself with code 0xfa, which schedules the same
 * runnable after 120 ms and sets isRemoteBoom. Any later mode change then removes that pending
 * runnable.
 */
package com.ralsalix.baile.remote;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsalix.baile.BusMessageBean;
import com.ralsalix.baile.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The button views, handler, runnable, selectMode, gifImg, sendModeStr and showGIF used here are
 * not declared in this class, so they come from BaseFragment, which this class shares state with.
 */
public class ElectricFragment extends BaseFragment {

    /**
     * Power toggle: a click flips its selected state, and updateBtnSelect sets it for codes 0x6e
     * and 0x6f and clears it for 0xff.
     */
    @BindView(R.id.electric_open)
    ImageView electricOpen;
    /**
     * True only between updateBtnSelect(0xfa) and the next mode change, so that change knows the
     * runnable scheduled by 0xfa must be removed; holding the boom button never sets it.
     */
    private boolean isRemoteBoom;
    @BindView(R.id.tenderly_btn)
    ImageView tenderlyBtn;
    @BindView(R.id.passion_btn)
    ImageView passionBtn;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_electric;
    }

    /**
     * Runs after the bound views are available, since boomBtn is used at once; installs the
     * press-and-hold handling for boom.
     */
    @Override
    public void onCreateView(View view) {
        // Boom mode runs while the button is held and reverts to the selected mode on release
        boomBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Press posts the runnable to run as soon as the handler gets to it, while the
                    // 0xfa path in updateBtnSelect waits 120 ms first.
                    handler.post(runnable);
                    boomBtn.setSelected(true);
                    // Int concatenation prints decimal, so this sends "0-250"; unlike a click, no
                    // EventBus message is posted for the press.
                    sendModeStr("0-" + 0xfa);
                    // Highlights are cleared here by hand instead of calling
                    // updateBtnSelect(0xfa), which would overwrite selectMode and leave nothing to
                    // restore on release.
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
                    showGIF(R.drawable.boom);
                    break;
                // Release, or a cancelled touch, puts back both the highlight and the device mode
                // that were active before the press.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Stops the runnable posted on press, so boom ends as soon as the finger lifts
                    // or the gesture is cancelled.
                    handler.removeCallbacks(runnable);
                    // Example: with mode 2 saved, selectMode is 2, so mode2Btn is highlighted
                    // again and "0-2" is sent below.
                    updateBtnSelect(selectMode);
                    sendModeStr("0-" + selectMode);
                    break;
            }
            // Returning true consumes every event, so the view's own touch handling, including its
            // click handling, does not run for boomBtn.
            return true;
        });
    }

    @OnClick({R.id.electric_custom, R.id.electric_open, R.id.mode_10_btn, R.id.mode_1_btn, R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_4_btn, R.id.mode_5_btn,
            R.id.mode_6_btn, R.id.mode_7_btn, R.id.mode_8_btn, R.id.mode_9_btn, R.id.auto_close_btn, R.id.electric_add, R.id.passion_btn, R.id.tenderly_btn, R.id.boom_btn})
    public void onClick(View v) {
        // Each case keeps the same order: highlight first, then the mode string, then the EventBus
        // message; a listed id with no case, such as boom_btn, does nothing here.
        switch (v.getId()) {
            // Custom (0x71, sent as "0-113") and add (0x70, "0-112") skip updateBtnSelect, so the
            // highlight and selectMode stay as they were.
            case R.id.electric_custom:
                sendModeStr("0-" + 0x71);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x71}));
                break;
            case R.id.electric_add:
                sendModeStr("0-" + 0x70);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x70}));
                break;
            case R.id.mode_1_btn:
                updateBtnSelect(0x01);
                sendModeStr("0-" + 0x01);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x01}));
                break;
            case R.id.mode_2_btn:
                updateBtnSelect(0x02);
                sendModeStr("0-" + 0x02);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x02}));
                break;
            case R.id.mode_3_btn:
                updateBtnSelect(0x03);
                sendModeStr("0-" + 0x03);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x03}));
                break;
            // Buttons mode 4 to 7 send codes 0x07 to 0x0a, and buttons mode 8 to 10 send 0x04 to
            // 0x06; updateBtnSelect pairs each code with the same button, so change both places
            // together.
            case R.id.mode_4_btn:
                updateBtnSelect(0x07);
                sendModeStr("0-" + 0x07);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x07}));
                break;
            case R.id.mode_5_btn:
                updateBtnSelect(0x08);
                sendModeStr("0-" + 0x08);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x08}));
                break;
            case R.id.mode_6_btn:
                updateBtnSelect(0x09);
                sendModeStr("0-" + 0x09);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x09}));
                break;
            case R.id.mode_7_btn:
                updateBtnSelect(0x0a);
                // 0x0a is ten, so the string sent is "0-10", not "0-a".
                sendModeStr("0-" + 0x0a);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x0a}));
                break;
            case R.id.mode_8_btn:
                updateBtnSelect(0x04);
                sendModeStr("0-" + 0x04);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x04}));
                break;
            case R.id.mode_9_btn:
                updateBtnSelect(0x05);
                sendModeStr("0-" + 0x05);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x05}));
                break;
            case R.id.mode_10_btn:
                updateBtnSelect(0x06);
                sendModeStr("0-" + 0x06);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x06}));
                break;
            case R.id.auto_close_btn:
                updateBtnSelect(0xff);
                sendModeStr("0-" + 0xff);
                // 0xff is 255, too big for a byte, so the cast stores -1; every other code here is
                // at most 0x71 and fits without a cast.
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,(byte)0xff}));
                break;
            case R.id.electric_open:
                // The current highlight picks the code: selected sends 0x6e ("0-110") and
                // unselected sends 0x6f ("0-111"); the state must be read before the flip below.
                if (v.isSelected()) {
                    sendModeStr("0-" + 0x6e);
                    EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x6e}));
                }
                else {
                    sendModeStr("0-" + 0x6f);
                    EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x6f}));
                }
                // Flipped here rather than through updateBtnSelect, so selectMode keeps the last
                // mode for the boom release to restore.
                v.setSelected(!v.isSelected());
                break;
            case R.id.passion_btn:
                updateBtnSelect(0x0b);
                sendModeStr("0-" + 0x0b);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x0b}));
                break;
            case R.id.tenderly_btn:
                updateBtnSelect(0x0c);
                sendModeStr("0-" + 0x0c);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,0x0c}));
                break;
        }
    }

    /**
     * Saves the code in selectMode before the switch, even for a code with no case, which changes
     * nothing on screen; overrides the BaseFragment declaration.
     */
    @Override
    public void updateBtnSelect(int mode) {
        this.selectMode = mode;
        // Each mode case highlights one of the ten mode buttons, tenderly, passion, boom and auto
        // close, and clears the other thirteen.
        switch (mode) {
            case 0x01:
                // Removes the runnable only if 0xfa started it, so a mode change ends a boom
                // started through this method.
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_1);
                break;
            case 0x02:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_2);
                break;
            case 0x03:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_3);
                break;
            // Code 0x04 highlights mode8Btn, matching the button that sends it in onClick; 0x05
            // and 0x06 likewise go to mode 9 and mode 10.
            case 0x04:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_8);
                break;
            case 0x05:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_9);
                break;
            case 0x06:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_10);
                break;
            // Codes 0x07 to 0x0a highlight mode buttons 4 to 7.
            case 0x07:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_4);
                break;
            case 0x08:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_5);
                break;
            case 0x09:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_6);
                break;
            case 0x0a:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.mode_7);
                break;
            // Boom started through this method: there is no guard, it sets isRemoteBoom and
            // schedules the runnable after 120 ms, and selectMode is now 0xfa as well.
            case 0xfa:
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
                boomBtn.setSelected(true);
                autoCloseBtn.setSelected(false);
                isRemoteBoom = true;
                // Only a later case that checks isRemoteBoom, or a boom button release, removes
                // this scheduled runnable.
                handler.postDelayed(runnable, 120);
                showGIF(R.drawable.boom);
                break;
            // Passion (0x0b) and tenderly (0x0c) work like the numbered modes and show their own
            // animations.
            case 0x0b:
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(true);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.passion);
                break;
            case 0x0c:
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
                tenderlyBtn.setSelected(true);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(false);
                showGIF(R.drawable.tenderly);
                break;
            // Auto close also deselects the power button and clears the animation instead of
            // showing one.
            case 0xff:
                // Besides ending a boom started through this method, auto close also clears the
                // power highlight, and it sets the image to null instead of calling showGIF.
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
                tenderlyBtn.setSelected(false);
                passionBtn.setSelected(false);
                boomBtn.setSelected(false);
                autoCloseBtn.setSelected(true);
                electricOpen.setSelected(false);
                gifImg.setImageDrawable(null);
                break;
            // The power codes change only electricOpen and leave the mode highlights, isRemoteBoom
            // and the runnable as they are, though selectMode was still overwritten above.
            case 0x6e:
                electricOpen.setSelected(false);
                break;
            case 0x6f:
                electricOpen.setSelected(true);
                break;

        }
    }
}
