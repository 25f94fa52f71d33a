/*
 * Abstract base for the remote-control fragments. onCreateView inflates the subclass layout, binds
 * views with ButterKnife, registers on EventBus, then calls the subclass hook. It offers a
 * numbered status log, a looping GIF display and sending of "sendCode:" text over RemoteActivity's
 * IM conversation. A self-rescheduling runnable writes a two-byte mode query to HelloActivity's
 * Bluetooth characteristic every 120 ms. Bus messages with code 134 carry the answer to
 * updateBtnSelect. onDestroyView stops the polling, clears bindings and unregisters from the bus.
 */
package com.ralsalix.baile.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.leancloud.LCException;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessageOption;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.ralsalix.baile.BusMessageBean;
import com.ralsalix.baile.HelloActivity;
import com.ralsalix.baile.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class BaseFragment extends Fragment {

    @BindView(R.id.bottom_scroll)
    ScrollView bottomScroll;
    @BindView(R.id.bottom_state)
    TextView bottomState;
    @BindView(R.id.auto_mode_gif)
    GifImageView gifImg;//模式切换gif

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
    @BindView(R.id.boom_btn)
    ImageView boomBtn;
    @BindView(R.id.mode_10_btn)
    ImageView mode10Btn;

    private Unbinder unbinder;
    /**
     * Running line number for addStringState, starting at 1 and rising by one per logged line.
     */
    private int index = 1;

    /**
     * Starts at 0xff, the top of the 0..255 range that updateBtnSelect receives.
     */
    public int selectMode = 0xff;
    //手机app刷新查询智能机器人当前模式
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not started here; posting it once starts a loop that reposts itself every run until
     * onDestroyView removes it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no GATT connection or characteristic the write is skipped but the loop still
            // reschedules, so polling resumes once both are set.
            if (HelloActivity.mBluetoothGatt != null && HelloActivity.writeCharacteristic != null) {
                // Query bytes {0x00, 0xFA}; replies are expected in the same two-byte shape with a
                // leading 0.
                HelloActivity.writeCharacteristic.setValue(new byte[]{0, (byte) 0xfa});
                HelloActivity.mBluetoothGatt.writeCharacteristic(HelloActivity.writeCharacteristic);
            }
            handler.postDelayed(runnable, 120L);//每120毫秒执行一次runnable.
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: binding before the hook means subclasses see non-null view fields,
        // and registration is undone in onDestroyView.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        onCreateView(view);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void onCreateView(View view);

    public void showGIF(int resId) {
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(), resId);
            // A loop count of 0 makes the GIF repeat indefinitely.
            gifFromResource.setLoopCount(0);
            gifImg.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            // If the resource cannot be decoded, the trace is printed and the previous image
            // stays.
            e.printStackTrace();
        }
    }

    public void addStringState(String str) {
        // Each entry starts on a new line with its number, so a first call with "ok" appends
        // "\r\n1:ok".
        bottomState.append("\r\n" + index + ":" + str);
        index++;
        // Posted so the scroll runs after the TextView has been laid out with the new text;
        // scrolling immediately would use the old height.
        bottomState.post(() -> {
            bottomScroll.fullScroll(ScrollView.FOCUS_DOWN);
        });
    }

    /**
     * MAIN mode is required because the handler ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean busMessageBean) {
        if (busMessageBean.getMessageCode() == 134) {
            byte[] value = busMessageBean.getBytes();
            // Only exactly two bytes with first byte 0 are accepted; the mask turns the signed
            // second byte into 0..255, so {0, (byte)0x83} yields 131.
            if (value.length != 2 || value[0] != 0) {
                return;
            }
            updateBtnSelect(value[1] & 0xff);
        }
    }

    public abstract void updateBtnSelect(int code);

    /**
     * Requires RemoteActivity.conversation to be set before the call; a delivery receipt is
     * requested for the message.
     */
    public void sendModeStr(String str) {
        LCIMTextMessage msg = new LCIMTextMessage();
        LCIMMessageOption option = new LCIMMessageOption();
        option.setReceipt(true);
        msg.setText("sendCode:" + str);
        RemoteActivity.conversation.sendMessage(msg, option, new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
                // Success adds a log line; timeouts are dropped silently and any other error shows
                // a toast.
                if (e == null) {
                    addStringState(getString(R.string.wfslygdz));
                } else if (e.getCode() != LCException.TIMEOUT) {
                    Toast.makeText(getContext(), getString(R.string.czsb), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callbacks ends the polling loop; unbinding nulls the view fields, so no
        // view-touching helper may run after this.
        handler.removeCallbacks(runnable);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
