/*
 * Reads the device's music tracks from MediaStore once audio read permission is held and stores
 * them in MusicListActivity.musicList. It then plays the track at index play_id with one
 * MediaPlayer. The play button starts, pauses or resumes that player, and the list button opens
 * MusicListActivity. A MusicPlayStatePlayNew event on the bus starts a fresh player on the current
 * play_id. The old player is released before each new track and when the screen is destroyed.
 */
package com.ralsalix.baile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsalix.baile.music.MusicData;
import com.ralsalix.baile.music.MusicPlayState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Music mode: loads the phone's tracks into MusicListActivity.musicList and plays the one chosen
 * there (play_id).
 */
public class MusicPlayActivity extends BaseActivity {

    /**
     * Index into MusicListActivity.musicList, read each time a new track starts; being static, it
     * keeps its value across screens while the process lives.
     */
    public static int play_id;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.music_play_name)
    TextView musicNameTxt;
    @BindView(R.id.music_play_author)
    TextView musicAuthorTxt;

    private MediaPlayer mediaPlayer;

    /**
     * From Android 13 (TIRAMISU) audio is read under a media-specific permission, so older
     * versions ask for READ_EXTERNAL_STORAGE instead.
     */
    private static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener(v -> finish());
        if (ActivityCompat.checkSelfPermission(this, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadMusic();
        } else {
            // Without permission nothing is loaded here; loading waits for
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{AUDIO_PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is asked, so only the first result is checked; on denial musicList
        // keeps whatever it held before.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMusic();
        }
    }

    private void loadMusic() {
        List<MusicData> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        // Only rows flagged as music, sorted by title; the cursor is read back by index in this
        // column order: title, artist, path.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            // query can return null, in which case the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new MusicData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        // Replaces the shared list as a whole, so a play_id chosen from an earlier list now
        // indexes this one.
        MusicListActivity.musicList = list;
    }

    @OnClick({R.id.play_btn, R.id.list_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_btn:
                startActivity(new Intent(this, MusicListActivity.class));
                break;
            case R.id.play_btn:
                // null covers a list that was never loaded, for example when permission was
                // denied.
                if (MusicListActivity.musicList == null || MusicListActivity.musicList.isEmpty()) {
                    Toast.makeText(this, getString(R.string.no_music), Toast.LENGTH_SHORT).show();
                } else if (mediaPlayer == null) {
                    play(MusicListActivity.musicList.get(play_id));
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicPlayStateEventBus(MusicPlayState state) {
        // Always builds a new player, even while a track is playing.
        if (state == MusicPlayState.MusicPlayStatePlayNew) {
            play(MusicListActivity.musicList.get(play_id));
        }
    }

    private void play(MusicData music) {
        // The previous player is released before its reference is replaced, so its native
        // resources are not left held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // prepare() is synchronous, so start() runs only when the file opened; on IOException
        // nothing plays, but the title and artist below still update.
        try {
            mediaPlayer.setDataSource(music.getMusicPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicNameTxt.setText(music.getMusicName());
        musicAuthorTxt.setText(music.getMusicAuthor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
