/*
 * Checks the settings screen's update check against a local LeanCloudServer. The server listens on
 * the port taken from lc_server_url and holds Version rows of code, url and createdAt.
 * checkForUpdate clicks the update tile and pumps the main looper in real time until a toast or a
 * second dialog appears, because the reply comes from another thread. The tests expect the app to
 * judge only the most recently created row, not the highest code. The last test checks the URL the
 * about page loads.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ralsalix.baile.standin.LeanCloudServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTestBase {

    private LeanCloudServer server;

    /** The stand-in LeanCloud server on the port that the app's settings name. */
    private LeanCloudServer startServer() throws Exception {
        // The port comes from the app's own string resource, so the app's requests reach this
        // server unchanged.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.lc_server_url)).getPort();
        server = new LeanCloudServer(port);
        server.start();
        return server;
    }

    /**
     * Each call adds one Version row. createdAt is an ISO-8601 UTC string, and the tests expect
     * the app to rank rows by it.
     */
    private static void addVersion(LeanCloudServer server, int code, String url, String createdAt) {
        JsonObject row = new JsonObject();
        row.addProperty("version_code", code);
        row.addProperty("version_url", url);
        row.addProperty("createdAt", createdAt);
        server.addRow("Version", row);
    }

    @After
    public void stopServer() {
        // Null when a test never started a server, as in serverDownSaysTheQueryFailed.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Clicks "check for update" and runs the main looper until the answer from the network is
     * shown (a toast or a second dialog; the first call loads the SDK). Returns the dialogs shown
     * since the click, the loading dialog first.
     */
    private static List<Dialog> checkForUpdate(SettingActivity setting) throws InterruptedException {
        // Dialogs shown before the click are counted so that only the new ones are returned.
        int before = ShadowDialog.getShownDialogs().size();
        click(setting.findViewById(R.id.upgrade_version_layout));
        long deadline = System.currentTimeMillis() + 60_000;
        // Sleeps 10 ms, then runs 10 ms of the paused main looper, so work posted by the reply
        // thread runs. The loop stops at any toast, which assumes none was shown earlier in the
        // test, at two new dialogs, or after 60 seconds. A timeout then shows up as the loading
        // dialog still being open.
        while (latestToast() == null && ShadowDialog.getShownDialogs().size() < before + 2
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The first new dialog is the loading one, and it must have been closed by then.
        assertFalse(shown.get(before).isShowing());
        return shown.subList(before, shown.size());
    }

    @Test
    public void newerVersionOffersTheNewestCreatedOne() throws Exception {
        LeanCloudServer server = startServer();
        addVersion(server, 305, "https://example.com/305.apk", "2026-01-01T00:00:00.000Z");
        addVersion(server, 311, "https://example.com/311.apk", "2026-02-01T00:00:00.000Z");
        addVersion(server, 310, "https://example.com/310.apk", "2026-03-01T00:00:00.000Z");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Index 1 is the dialog after the loading one. Of the three rows, 310 was created last, so
        // it is offered although 311 has the higher code.
        AlertDialog dialog = (AlertDialog) checkForUpdate(setting).get(1);
        assertEquals("A new version is available", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the offered row's url with ACTION_VIEW.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent update = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.com/310.apk", update.getDataString());
    }

    @Test
    public void noNewerVersionSaysItIsTheNewest() throws Exception {
        LeanCloudServer server = startServer();
        addVersion(server, 308, "https://example.com/308.apk", "2026-01-01T00:00:00.000Z");
        addVersion(server, 300, "https://example.com/300.apk", "2026-02-01T00:00:00.000Z");
        // Only the loading dialog appears: 300 is the newest row, so 308 is never offered.
        assertEquals(1, checkForUpdate(Robolectric.setupActivity(SettingActivity.class)).size());
        assertEquals("You have the newest version", latestToast());
    }

    @Test
    public void serverDownSaysTheQueryFailed() throws Exception {
        // No server is started, so the query fails and only the loading dialog and a toast appear.
        assertEquals(1, checkForUpdate(Robolectric.setupActivity(SettingActivity.class)).size());
        assertEquals("Query failed", latestToast());
    }

    @Test
    public void aboutShowsTheAboutPage() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting.findViewById(R.id.about_app_layout));
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The about page loads a bundled asset HTML file into its WebView.
        assertEquals("file:///android_asset/about.html", shadowOf(about.webView).getLastLoadedUrl());
    }
}
