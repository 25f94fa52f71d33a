/*
 * Drives a mode picker in three steps. Each button click becomes a numeric mode code, which is
 * highlighted locally through updateBtnSelect. The code is then sent as a "0-<code>" string
 * through sendModeStr and posted on the default EventBus as a type-129 BusMessageBean carrying {0,
 * code}. updateBtnSelect uses selectMode and the isRemoteBoom flag: it maps each known code back
 * to one highlighted button and its GIF, and starts or stops the handler's runnable for the boom
 * code 250. The boom button is press-and-hold: a touch listener sends 250 while it is held, and on
 * release restores and resends the previous selectMode.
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

public class NormalFragment extends BaseFragment {

    /**
     * Bound by id from the layout. Apart from the boom press, which clears both, only
     * updateBtnSelect's 12 (tenderly) and 11 (passion) branches highlight these two.
     */
    @BindView(R.id.tenderly_btn)
    ImageView tenderlyBtn;
    @BindView(R.id.passion_btn)
    ImageView passionBtn;


    /**
     * True only while a boom started through updateBtnSelect(250) has its runnable scheduled.
     * Every other code in updateBtnSelect checks it and cancels that runnable, while the
     * touch-driven boom leaves it false and cancels on release instead.
     */
    private boolean isRemoteBoom;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal;
    }

    /**
     * boomBtn must be non-null when this runs, since the touch listener is set on it directly here
     * rather than through the click bindings.
     */
    @Override
    public void onCreateView(View rootView){
        //音乐爆炸
        boomBtn.setOnTouchListener((v, event) -> {
            // The listener handles raw touches rather than clicks so that holding the button keeps
            // boom active. Because it returns true for every action, it consumes the whole gesture
            // and no click handler on boomBtn fires.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Posted with no delay, unlike the 120 ms delay used when updateBtnSelect
                    // receives 250, so the runnable first runs on the handler's next turn after
                    // the press.
                    handler.post(runnable);
                    // selectMode is not changed on press, unlike in updateBtnSelect(250). It still
                    // holds the mode active before the press, which the release branch resends.
                    sendModeStr("0-250");

                    // Highlights are set by hand instead of through updateBtnSelect, which avoids
                    // both storing 250 in selectMode and setting isRemoteBoom.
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
                    showGIF(R.drawable.boom);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only the press starts this runnable, so only release or a cancelled touch
                    // stops it; isRemoteBoom stays false on this path. For example, with
                    // selectMode 3 the release resends "0-3" and highlights mode3Btn again.
                    handler.removeCallbacks(runnable);
                    updateBtnSelect(selectMode);

                    sendModeStr("0-" + selectMode);
                    break;
            }
            // Also returns true for ACTION_MOVE and any other action the switch ignores, keeping
            // later events of the gesture coming to this listener.
            return true;
        });
    }

    /**
     * Each button maps to a fixed mode code, and the same three steps run in order: highlight via
     * updateBtnSelect, send "0-" plus the code in decimal, then post the code as the second byte
     * of a 129 message. The codes are not the button numbers: mode_4 through mode_7 send 7 to 10,
     * and mode_8 through mode_10 send 4 to 6; updateBtnSelect reverses that mapping. For example,
     * mode_4_btn sends "0-7", and updateBtnSelect(7) selects mode4Btn and shows the mode_4 GIF.
     */
    @OnClick({R.id.auto_close_btn, R.id.tenderly_btn, R.id.passion_btn, R.id.mode_1_btn,
            R.id.mode_2_btn, R.id.mode_3_btn, R.id.mode_8_btn, R.id.mode_9_btn,
            R.id.mode_10_btn, R.id.mode_4_btn, R.id.mode_5_btn, R.id.mode_6_btn, R.id.mode_7_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_close_btn:
                // Auto close uses 0xFF, so the string sent is "0-255", because Java concatenates
                // an int in decimal.
                updateBtnSelect(0xFF);
                sendModeStr("0-" + 0xFF);
                // 0xFF is 255, outside the byte range, so it needs the explicit cast and is stored
                // as -1. The other codes are constants up to 12 and fit a byte without a cast.
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0,(byte) 0xFF}));
                break;
            case R.id.tenderly_btn:
                // Tenderly is code 12 and passion is code 11, the same values that
                // updateBtnSelect's 12 and 11 branches handle.
                updateBtnSelect(0x0C);
               sendModeStr("0-" + 0x0C);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x0C}));
                break;
            case R.id.passion_btn:
                updateBtnSelect(0x0B);
                sendModeStr("0-" + 0x0B);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x0B}));
                break;
            case R.id.mode_1_btn:
                updateBtnSelect(0x01);
                sendModeStr("0-" + 0x01);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x01}));
                break;
            case R.id.mode_2_btn:
                updateBtnSelect(0x02);
                sendModeStr("0-" + 0x02);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x02}));
                break;
            case R.id.mode_3_btn:
                updateBtnSelect(0x03);
                sendModeStr("0-" + 0x03);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x03}));
                break;
            // mode_4_btn uses code 7, not 4; code 4 belongs to mode_8_btn below.
            case R.id.mode_4_btn:
                updateBtnSelect(0x07);
                sendModeStr("0-" + 0x07);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x07}));
                break;
            case R.id.mode_5_btn:
                updateBtnSelect(0x08);
                sendModeStr("0-" + 0x08);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x08}));
                break;
            case R.id.mode_6_btn:
                updateBtnSelect(0x09);
                sendModeStr("0-" + 0x09);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x09}));
                break;
            case R.id.mode_7_btn:
                updateBtnSelect(0x0A);
                sendModeStr("0-" + 0x0A);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x0A}));
                break;
            // Code 4 lights mode8Btn in updateBtnSelect, which is why mode_4_btn uses 7 instead.
            case R.id.mode_8_btn:
                updateBtnSelect(0x04);
                sendModeStr("0-" + 0x04);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x04}));
                break;
            case R.id.mode_9_btn:
                updateBtnSelect(0x05);
                sendModeStr("0-" + 0x05);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x05}));
                break;
            case R.id.mode_10_btn:
                updateBtnSelect(0x06);
                sendModeStr("0-" + 0x06);
                EventBus.getDefault().post(new BusMessageBean(129,new byte[]{0, 0x06}));
                break;
        }
    }

    /**
     * Stores the code in selectMode before anything else, even for a value with no case; for such
     * a value the highlights and GIF stay as they were. Each known code leaves one button selected
     * and shows its GIF, except 0xFF, which clears the GIF. Every branch but 250 first cancels a
     * running remote boom, while 250 sets isRemoteBoom and schedules the runnable.
     */
    @Override
    public void updateBtnSelect(int mode) {
        // selectMode is what the boom touch listener resends on release, so after this call a
        // release restores this code's highlight and sends "0-" plus this code.
        selectMode = mode;
        switch (mode) {
            case 1://mode 1
                // Stops a boom started by code 250 when any other code arrives. The flag is
                // cleared along with the cancel, so later codes skip this step. A press-driven
                // boom leaves the flag false, so this branch does not cancel that runnable.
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

            case 2://mode 2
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

            case 3://mode 3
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

            // Code 4 lights mode8Btn and shows the mode_8 GIF, not mode4Btn; codes 5 and 6
            // likewise light mode9Btn and mode10Btn.
            case 4://mode 4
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

            case 5://mode 5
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

            case 6://mode 6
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

            // Codes 7 to 10 light mode4Btn through mode7Btn, matching what onClick sends for those
            // buttons.
            case 7://mode 7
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

            case 8://mode 8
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

            case 9://mode 9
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

            case 10://mode 10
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

            // 11 is passion and 12 below is tenderly, the codes onClick sends as 0x0B and 0x0C.
            case 11://热情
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

            case 12://温柔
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

            // onClick never passes 250, and the touch listener passes it only if selectMode
            // already holds 250. Unlike the other branches, this one does not check isRemoteBoom
            // first.
            case 250://boom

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
                // The flag lets the next non-250 code cancel the runnable. postDelayed waits 120
                // ms before the first run, unlike the press path's immediate post. removeCallbacks
                // drops every pending post of the runnable, so one later code clears all copies
                // queued by repeated 250s.
                isRemoteBoom = true;
                handler.postDelayed(runnable, 120);

                showGIF(R.drawable.boom);
                break;

            // 0xff is 255, the code onClick sends for auto close; it selects only autoCloseBtn.
            case 0xff://auto close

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
                // Clears the GIF view directly instead of calling showGIF, so auto close leaves no
                // animation showing.
                gifImg.setImageDrawable(null);
                break;

        }
    }
}
