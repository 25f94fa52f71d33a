/*
 * Exercises the music screens against a test media store. Tracks is registered under the
 * MediaStore authority and answers every query with the rows in its static array.
 * ShadowMediaPlayer is told that each track path lasts 60 seconds, so the player can prepare it.
 * The first test follows a track from the list screen into MusicPlayActivity's private player,
 * which it reads by reflection. The second test checks the permission request and the toast for an
 * empty list.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MusicTest extends AppTestBase {

    /** The phone's media store, holding the given tracks (title, artist, path). */
    public static class Tracks extends ContentProvider {
        /**
         * Static so phoneHas can set the rows before registering a provider. The value outlives a
         * test, so each test that queries tracks calls phoneHas first.
         */
        static String[][] tracks = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The selection, arguments and sort order are ignored, so every query gets all rows in
            // array order. addRow throws IllegalArgumentException unless the projection has
            // exactly three columns. Values land in the projection's column order, so the app must
            // ask for title, artist and path in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] track : tracks) {
                cursor.addRow(track);
            }
            return cursor;
        }

        /**
         * onCreate returning true marks the provider as loaded. The write operations do nothing
         * and report no change.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /**
     * Each call registers a new provider, so the latest call's tracks are the ones served.
     * track[2] is the path the app hands to the player. MediaInfo(60000, 0) makes
     * ShadowMediaPlayer report a one-minute duration with no preparation delay for that path.
     */
    static void phoneHas(String[]... tracks) {
        Tracks.tracks = tracks;
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Tracks());
        for (String[] track : tracks) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track[2]), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * Reads the private field mediaPlayer by name, so renaming it or changing its type breaks
     * these tests.
     */
    static MediaPlayer player(MusicPlayActivity activity) throws Exception {
        Field field = MusicPlayActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void listsThePhonesTracksAndPlaysTheChosenOne() throws Exception {
        // Granted before setup, so the play screen can load tracks without going through the
        // request flow that the second test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        phoneHas(new String[]{"Rain", "Ann", "/music/rain.mp3"}, new String[]{"Sun", "Bob", "/music/sun.mp3"});
        MusicPlayActivity play = Robolectric.setupActivity(MusicPlayActivity.class);
        click(play.findViewById(R.id.list_btn));
        assertEquals(MusicListActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        // Set up separately because Robolectric only records the started intent and never creates
        // the activity it names.
        MusicListActivity list = Robolectric.setupActivity(MusicListActivity.class);
        ListView listView = list.findViewById(R.id.music_listview);
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(1, null, listView);
        // Row 1 shows "02" and row 0 shows "01", so the index is the position plus one, padded to
        // two digits.
        assertEquals("02", ((TextView) row.findViewById(R.id.music_index)).getText().toString());
        assertEquals("Sun", ((TextView) row.findViewById(R.id.music_name)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.music_author)).getText().toString());
        assertEquals("01", ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.music_index)).getText().toString());

        // Clicking row 1 must switch the play screen created earlier to Sun by Bob and start it.
        // The player is read only after idle().
        shadowOf(listView).performItemClick(1);
        idle();
        MediaPlayer player = player(play);
        assertEquals(DataSource.toDataSource("/music/sun.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("Sun", play.musicNameTxt.getText().toString());
        assertEquals("Bob", play.musicAuthorTxt.getText().toString());

        // play_btn toggles playback: the first click pauses the playing track and the second
        // resumes it.
        click(play.findViewById(R.id.play_btn));
        assertFalse(player.isPlaying());
        click(play.findViewById(R.id.play_btn));
        assertTrue(player.isPlaying());
    }

    @Test
    public void withoutTracksPlayToastsAfterAskingForTheAudioPermission() {
        // No arguments leave Tracks.tracks empty and register no media info. The permission is not
        // granted yet, so setup must request READ_MEDIA_AUDIO.
        phoneHas();
        MusicPlayActivity play = Robolectric.setupActivity(MusicPlayActivity.class);
        String[] asked = shadowOf(play).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with request code 1, because Robolectric records a
        // permission request without answering it.
        play.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // musicList is static, so after the grant its size shows what the load found: nothing.
        assertEquals(0, MusicListActivity.musicList.size());
        // With no tracks loaded, play shows a toast instead of starting the player.
        click(play.findViewById(R.id.play_btn));
        assertEquals("No music on this phone", latestToast());
    }
}
