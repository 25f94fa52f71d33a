/*
 * Covers remote rooms against the in-process IM client, where every LCIMClient id shares one list
 * of conversations. partnerRoom and send act as other phones, and the app signs in with the name
 * saved in the user_name preferences. Tests go from the room list dialog on MainActivity to
 * RemoteActivity, whose static conversation field carries the chosen room. They check that partner
 * commands reach the connected Device, that its mode reports update the screen, and that the
 * user's clicks go back to the partner. serviceBackOnline runs after each test because the offline
 * switch is static.
 */
package com.ralsalix.baile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageHandler;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.ralsalix.baile.remote.BaseFragment;
import com.ralsalix.baile.remote.ElectricFragment;
import com.ralsalix.baile.remote.RemoteActivity;
import com.ralsalix.baile.remote.SingleFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RemoteTest extends AppTestBase {

    @After
    public void serviceBackOnline() {
        // The online flag is static in LCIMClient, so a test that ended offline would make every
        // later test's IM calls fail.
        LCIMClient.setServiceOnline(true);
    }

    /**
     * commit writes synchronously, unlike apply, so the name is stored before the test goes on to
     * the app.
     */
    static void signInAs(String userName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_name", Context.MODE_PRIVATE)
                .edit().putString("user_name", userName).commit();
    }

    /** Another phone's client: opens it and makes a room with the given product and code. */
    static LCIMConversation partnerRoom(String partner, String name, int product, String code) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("product", product);
        attributes.put("codeStr", code);
        // A one-element array lets the anonymous callback hand the room out. This works only
        // because createConversation calls back before it returns; otherwise null would be
        // returned.
        LCIMConversation[] room = new LCIMConversation[1];
        // The members list is empty, and createConversation adds the creator's id, so the partner
        // is the only member until someone joins.
        LCIMClient.getInstance(partner).createConversation(new ArrayList<>(), name, attributes, false, false,
                new LCIMConversationCreatedCallback() {
                    @Override
                    public void done(LCIMConversation conversation, LCIMException e) {
                        room[0] = conversation;
                    }
                });
        return room[0];
    }

    static void send(LCIMConversation conversation, String text) {
        LCIMTextMessage message = new LCIMTextMessage();
        message.setText(text);
        // The send callback ignores errors, so a send that fails offline goes unnoticed here.
        // idle() then lets any work the app queued while handling the message run before
        // assertions.
        conversation.sendMessage(message, new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
            }
        });
        idle();
    }

    /** remote_layout on the main menu: signs in and shows my rooms. */
    static Dialog roomList(MainActivity main) {
        click(main.findViewById(R.id.remote_layout));
        // getLatestDialog returns the last dialog shown, even one already dismissed. The offline
        // test relies on this when it checks that the click made a new dialog.
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String startedScreen(Activity from) {
        // Takes the start off the queue, so a second call after a single start gets null and
        // throws a NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static RemoteActivity openRemote() {
        // Each call builds a new RemoteActivity, which reads whatever RemoteActivity.conversation
        // an earlier room click, join or callback set.
        return Robolectric.buildActivity(RemoteActivity.class).setup().get();
    }

    static BaseFragment fragment(RemoteActivity remote) {
        // The cast assumes that the fragment in view_fragment extends BaseFragment. The tests show
        // the subclass follows the room's product: 10 gives ElectricFragment, and 5 or no product
        // gives SingleFragment.
        return (BaseFragment) remote.getSupportFragmentManager().findFragmentById(R.id.view_fragment);
    }

    @Test
    public void signsInListsMyRoomsNewestFirstAndDeletesOne() {
        signInAs("me-list");
        partnerRoom("me-list", "Old", 8, "111111");
        partnerRoom("someone-else", "Theirs", 8, "222222");
        // createConversation gives every room a strictly increasing createdAt, max of the clock
        // and the last value plus one. New is therefore newer than Old even within one
        // millisecond, and the list shows it first. Theirs was made by another id that has no
        // member from me, so the list has 2 rows.
        partnerRoom("me-list", "New", 8, "333333");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView rooms = roomList(main).findViewById(R.id.parent_list);
        assertEquals(2, rooms.getAdapter().getCount());
        View first = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("Room: New", text(first, R.id.remote_room_name));
        assertEquals("Invite code: 333333", text(first, R.id.id_str_txt));
        assertEquals("Room: Old", text(rooms.getAdapter().getView(1, null, rooms), R.id.remote_room_name));

        // Position 1 is Old, the older room, and the click puts it in RemoteActivity.conversation.
        shadowOf(rooms).performItemClick(1);
        assertEquals(RemoteActivity.class.getName(), startedScreen(main));
        assertEquals("Old", RemoteActivity.conversation.getName());

        // first was built from row 0 before any change, so its delete button removes New. The
        // adapter drops to one room, and a freshly opened room list agrees.
        click(first.findViewById(R.id.remote_delete));
        assertEquals("Deleted", latestToast());
        assertEquals(1, rooms.getAdapter().getCount());
        assertEquals(1, roomList(main).<ListView>findViewById(R.id.parent_list).getAdapter().getCount());
    }

    @Test
    public void createsARoomForTheConnectedProduct() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no device connected, creating a room is refused with a toast.
        click(roomList(main).findViewById(R.id.create_button));
        assertEquals("Connect the device first", latestToast());

        // Product "10" is why the new room shows an ElectricFragment at the end of the test.
        connectDevice(Robolectric.setupActivity(HelloActivity.class), "10");
        click(roomList(main).findViewById(R.id.create_button));
        Dialog create = ShadowDialog.getLatestDialog();
        // An empty room name is refused with a toast.
        click(create.findViewById(R.id.register_button));
        assertEquals("Enter a room name", latestToast());
        ((EditText) create.findViewById(R.id.register_user)).setText("Dance");
        click(create.findViewById(R.id.register_button));
        assertEquals(RemoteActivity.class.getName(), startedScreen(main));
        assertFalse(create.isShowing());

        // No name was signed in beforehand, so the saved user_name must be one the app generated:
        // 13 digits.
        String userName = main.getSharedPreferences("user_name", Context.MODE_PRIVATE).getString("user_name", "");
        assertTrue(userName.matches("\\d{13}"));
        RemoteActivity remote = openRemote();
        assertEquals("Room: Dance", remote.<TextView>findViewById(R.id.remote_title).getText().toString());
        // The invite code has six digits, the same length as the codes typed in the join tests.
        assertTrue(text(remote.getWindow().getDecorView(), R.id.code_textView).matches("Invite code: \\d{6}"));
        assertTrue(fragment(remote) instanceof ElectricFragment);
    }

    @Test
    public void joinsARoomByCodeAndSharesModesWithThePartner() {
        signInAs("phone-a");
        // The returned Device is what the later written(), sendNotification and
        // assertNoWriteFor360Ms calls inspect and drive.
        Device device = connectDevice(Robolectric.setupActivity(HelloActivity.class), "8");
        partnerRoom("phone-c", "Older party", 3, "424242");
        // Both rooms have code 424242. Joining must pick Party, created later by phone-b, over
        // Older party.
        LCIMConversation partner = partnerRoom("phone-b", "Party", 8, "424242");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(roomList(main).findViewById(R.id.join_button));
        VerificationCodeInput input = ShadowDialog.getLatestDialog().findViewById(R.id.verificationCodeInput);
        // One digit goes into each of the six child boxes. No join button is pressed afterwards,
        // so filling the boxes alone must start the search.
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(String.valueOf("424242".charAt(i)));
        }
        idle();
        assertEquals(RemoteActivity.class.getName(), startedScreen(main));
        assertEquals("Party", RemoteActivity.conversation.getName());

        List<String> partnerGot = new ArrayList<>();
        RemoteActivity remote = openRemote();
        BaseFragment fragment = fragment(remote);
        TextView log = remote.findViewById(R.id.bottom_state);
        assertEquals("Room: Party", remote.<TextView>findViewById(R.id.remote_title).getText().toString());
        // the partner's phone comes online
        LCIMClient.getInstance("phone-b").open(new LCIMClientCallback() {
            @Override
            public void done(LCIMClient client, LCIMException e) {
            }
        });

        // Partner messages are plain text commands. sendCode:0-7 must write the bytes 0 and 7 to
        // my device and highlight mode_4_btn.
        send(partner, "join");
        send(partner, "sendCode:0-7");
        assertArrayEquals(new byte[]{0, 7}, device.written());
        assertTrue(remote.findViewById(R.id.mode_4_btn).isSelected());
        send(partner, "out");
        // The log numbers its lines from 1 and starts every line with CRLF, so its text begins
        // with \r\n.
        assertEquals("\r\n1:Partner joined the room\r\n2:Partner sent an action\r\n3:Partner left the room", log.getText().toString());

        // the partner's boom asks my device for its mode every 120 ms until another mode comes
        send(partner, "sendCode:0-250");
        assertTrue(remote.findViewById(R.id.boom_btn).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        // (byte) 0xfa is 250 as a signed Java byte, so the boom code reaches the device as sent
        // once the 120 ms period has passed.
        assertArrayEquals(new byte[]{0, (byte) 0xfa}, device.written());

        // the device reports its mode: the highlight follows and the asking stops
        device.sendNotification((byte) 0, (byte) 3);
        assertTrue(remote.findViewById(R.id.mode_3_btn).isSelected());
        assertFalse(remote.findViewById(R.id.boom_btn).isSelected());
        // 360 ms spans three of the 120 ms asking periods.
        device.assertNoWriteFor360Ms("after the mode report");

        // my click goes to my device and to the partner
        LCIMMessageManager.registerDefaultMessageHandler(new LCIMMessageHandler() {
            @Override
            public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
                partnerGot.add(client.getClientId() + " " + ((LCIMTextMessage) message).getText());
            }
        });
        // mode_8_btn sends code 4: both the device write and the partner message carry 0-4.
        click(remote.findViewById(R.id.mode_8_btn));
        assertArrayEquals(new byte[]{0, 4}, device.written());
        assertEquals("[phone-b sendCode:0-4]", partnerGot.toString());
        // Four log lines came before it, so my click is numbered 5.
        assertTrue(log.getText().toString().endsWith("5:I sent an action"));
        // The fragment found at the start is still attached, so the incoming commands did not
        // replace it.
        assertTrue(fragment.isAdded());
    }

    @Test
    public void unknownCodeFindsNoRoom() {
        signInAs("phone-d");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(roomList(main).findViewById(R.id.join_button));
        VerificationCodeInput input = ShadowDialog.getLatestDialog().findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText("9");
        }
        idle();
        assertEquals("No room has this code", latestToast());
        // After the toast, no screen has been started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineServiceFailsSignInAndDeleteAndShowsTheLostConnection() {
        signInAs("phone-e");
        partnerRoom("phone-e", "Quiet", 5, "555555");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView rooms = roomList(main).findViewById(R.id.parent_list);
        // Clicking before going offline sets RemoteActivity.conversation, which the activity built
        // next uses.
        shadowOf(rooms).performItemClick(0);
        ActivityController<RemoteActivity> controller = Robolectric.buildActivity(RemoteActivity.class).setup();
        RemoteActivity remote = controller.get();
        // Product 5, like a room with no product, gets a SingleFragment.
        assertTrue(fragment(remote) instanceof SingleFragment);

        // Going offline calls onConnectionPaused for every opened client, and the room screen must
        // log a Connection lost line.
        LCIMClient.setServiceOnline(false);
        idle();
        assertTrue(text(remote.getWindow().getDecorView(), R.id.bottom_state).contains(":Connection lost"));
        // The earlier dialog is kept so the test can check that the offline click shows a new
        // dialog and closes it after the failed sign-in.
        Dialog before = ShadowDialog.getLatestDialog();
        click(main.findViewById(R.id.remote_layout));
        assertEquals("Operation failed", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // Deleting offline fails too, and the room stays in the adapter.
        click(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.remote_delete));
        assertEquals("Operation failed", latestToast());
        assertEquals(1, rooms.getAdapter().getCount());

        // Back online, the handler hears onConnectionResume and the log must end with Reconnected.
        LCIMClient.setServiceOnline(true);
        idle();
        assertTrue(text(remote.getWindow().getDecorView(), R.id.bottom_state).endsWith(":Reconnected"));

        // a closed room no longer hears the connection come and go
        controller.pause().stop().destroy();
        // There is no assertion here. setServiceOnline calls the handler synchronously, so a crash
        // in a destroyed screen's handler would fail the test.
        LCIMClient.setServiceOnline(false);
        LCIMClient.setServiceOnline(true);
    }

    @Test
    public void roomWithoutProductShowsTheSingleDeviceModes() {
        // Null attributes stay null in the created room, so the app must cope with a room that has
        // no product map. The callback sets RemoteActivity.conversation directly, without the room
        // list.
        LCIMClient.getInstance("phone-f").createConversation(new ArrayList<>(), "Bare", null, false, false,
                new LCIMConversationCreatedCallback() {
                    @Override
                    public void done(LCIMConversation conversation, LCIMException e) {
                        RemoteActivity.conversation = conversation;
                    }
                });
        RemoteActivity remote = openRemote();
        assertEquals("Room: Bare", remote.<TextView>findViewById(R.id.remote_title).getText().toString());
        assertTrue(fragment(remote) instanceof SingleFragment);
    }

    @Test
    public void boomStopsWhenItsTouchIsCancelledOrTheRoomCloses() {
        // One device serves all three rooms, so a write left over from one round would also break
        // the next round's checks.
        Device device = connectDevice(Robolectric.setupActivity(HelloActivity.class), "8");
        for (int product : new int[]{8, 10, 3}) {
            RemoteActivity.conversation = partnerRoom("phone-g", "Room " + product, product, "777777");
            ActivityController<RemoteActivity> controller = Robolectric.buildActivity(RemoteActivity.class).setup();
            View mode1 = controller.get().findViewById(R.id.mode_1_btn);
            View boom = controller.get().findViewById(R.id.boom_btn);
            click(mode1);
            // ACTION_CANCEL after ACTION_DOWN must undo the boom: mode_1 is highlighted again and
            // nothing is written for 360 ms.
            AutoModeTest.touch(boom, MotionEvent.ACTION_DOWN);
            AutoModeTest.touch(boom, MotionEvent.ACTION_CANCEL);
            assertTrue(mode1.isSelected());
            assertFalse(boom.isSelected());
            device.assertNoWriteFor360Ms("product " + product);

            // A boom still held when the screen is destroyed must also stop writing.
            AutoModeTest.touch(boom, MotionEvent.ACTION_DOWN);
            controller.pause().stop().destroy();
            device.assertNoWriteFor360Ms("product " + product);
        }
    }
}
