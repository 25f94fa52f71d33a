/*
 * Each bar move is posted as code 0x81, which equals 129, the code HelloActivity writes to the
 * device.
 */
package com.ralsalix.baile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * Free mode: the bar sets the device's level, 0 to 100.
 */
public class FreeActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.free_seekbar)
    SeekBar freeSeekbar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_free;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener(v -> finish());
        freeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sent for every progress change, including ones not made by the user. At 100 the
                // bytes are {0x01, 0x64}, and values up to 127 pass the byte cast unchanged.
                EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{0x01, (byte) progress}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted as code 129 with an empty array; HelloActivity writes it as an empty value when a
        // link is up.
        EventBus.getDefault().post(new BusMessageBean(0x81, new byte[]{}));
    }
}
