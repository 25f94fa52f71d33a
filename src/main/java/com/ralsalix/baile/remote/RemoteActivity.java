/*
 * Runs a remote-control room screen around the static LeanCloud conversation; if that is null,
 * only the back button is wired. onCreateView fills the invite code, room name and battery views,
 * and picks a content fragment from the room's product attribute. It also registers a global
 * client event handler and a default message handler. Text messages of this room become status
 * lines on the fragment, and sendCode messages become two bytes posted on EventBus. onStart and
 * onStop send join and out to the room, and onDestroy clears the conversation and both handlers.
 */
package com.ralsalix.baile.remote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.leancloud.LCException;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMClientEventHandler;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageHandler;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.ralsalix.baile.BaseActivity;
import com.ralsalix.baile.BusMessageBean;
import com.ralsalix.baile.HelloActivity;
import com.ralsalix.baile.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteActivity extends BaseActivity {
    /**
     * This class only reads this field and nulls it in onDestroy, so a non-null value must be
     * assigned before the activity is created.
     */
    public static LCIMConversation conversation;
    /**
     * Package-private so RemoteActivity_ViewBinding can assign it.
     */
    @BindView(R.id.code_textView)
    TextView codeTxt;
    @BindView(R.id.remote_title)
    TextView remoteTitle;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.battery_tv)
    TextView battery_tv;
    @BindView(R.id.battery_img)
    ImageView battery_img;
    @BindView(R.id.battery_layout)
    LinearLayout batteryLay;

    /**
     * Chosen once in onCreateView, and only when a conversation exists; the connection handler and
     * the message handler write status lines to it.
     */
    private BaseFragment contentFragment;

    @Override
    protected void onStart() {
        super.onStart();
        if (conversation != null) {
            // Sends join every time the activity becomes visible, so coming back from the
            // background announces it again.
            LCIMTextMessage msg = new LCIMTextMessage();
            msg.setText("join");
            conversation.sendMessage(msg, new LCIMConversationCallback() {
                @Override
                public void done(LCIMException e) {
                    // A failed send shows a toast unless it timed out.
                    if (null != e && e.getCode() != LCException.TIMEOUT) {
                        Toast.makeText(RemoteActivity.this, getString(R.string.czsb), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void busMessageEventBus(BusMessageBean baseBean) {
        // Only code 135 refreshes the battery views. The image level equals the percent shown, so
        // a battery of 42 gives the text 42% and level 42.
        if (baseBean.getMessageCode() == 135) {
            battery_tv.setText(HelloActivity.battery+"%");
            battery_img.setImageLevel(HelloActivity.battery);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart: out is sent whenever the activity leaves the screen, not only when it
        // closes.
        if (conversation == null) {
            return;
        }
        LCIMTextMessage msg = new LCIMTextMessage();
        msg.setText("out");
        conversation.sendMessage(msg, new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
                if (null != e && e.getCode() != LCException.TIMEOUT) {
                    Toast.makeText(RemoteActivity.this, getString(R.string.czsb), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the static conversation nulled, the message handler matches no room, and resetting
        // both global handlers stops them from calling into this activity.
        conversation = null;
        LCIMClient.setClientEventHandler(null);
        LCIMMessageManager.registerDefaultMessageHandler(null);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Code 136 is posted on EventBus first, even when there is no conversation.
        EventBus.getDefault().post(new BusMessageBean(136));
        backImg.setOnClickListener(view -> finish());
        // Without a conversation no fragment is added and no handler is registered.
        if (conversation == null) {
            return;
        }
        if (conversation.getAttributes() != null) {
            // A missing codeStr key appends the text null after the prefix.
            codeTxt.setText(getString(R.string.yqm)+conversation.getAttributes().get("codeStr"));
        }
        remoteTitle.setText(getString(R.string.fjmc) + conversation.getName());
        // A null Bluetooth GATT hides the battery row; INVISIBLE still keeps its layout space.
        if (HelloActivity.mBluetoothGatt == null){
            batteryLay.setVisibility(View.INVISIBLE);
        }else {
            battery_tv.setText(HelloActivity.battery+"%");
            battery_img.setImageLevel(HelloActivity.battery);
        }

        Map<String, Object> map = conversation.getAttributes();
        if (null != map && map.containsKey("product")) {
            int product;
            // The number may arrive as a Double, so 8.0 becomes 8. Any other value is cast to int,
            // which throws unless it is an Integer.
            if (map.get("product") instanceof Double){
                product = ((Double) map.get("product")).intValue();
            }else {
                product = (int)map.get("product");
            }

            // 8 selects NormalFragment, 10 and 11 select ElectricFragment, and any other value
            // selects SingleFragment, as does a room without a product.
            switch (product) {
                case 8:
                    contentFragment = new NormalFragment();
                    break;
                case 10:
                case 11:
                    contentFragment = new ElectricFragment();
                    break;
                default:
                    contentFragment = new SingleFragment();
                    break;
            }
        } else {
            contentFragment = new SingleFragment();
        }
        // add, not replace, puts the chosen fragment into the container; commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.view_fragment, contentFragment, null).commit();
        // The client event handler is global to LCIMClient; onDestroy sets it back to null.
        LCIMClient.setClientEventHandler(new LCIMClientEventHandler() {
            @Override
            public void onConnectionPaused(LCIMClient client) {
                contentFragment.addStringState(getString(R.string.ljdk));
            }

            @Override
            public void onConnectionResume(LCIMClient client) {
                contentFragment.addStringState(getString(R.string.cxlj));
            }

            @Override
            public void onClientOffline(LCIMClient client, int code) {
                // Going offline only shows a dialog whose button dismisses it; the activity stays
                // open and code is not used.
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                builder.setTitle(getString(R.string.hint_text))
                        .setMessage(getString(R.string.wlljsb))
                        .setPositiveButton(getString(R.string.is_positive), (dialogInterface, i) -> dialogInterface.dismiss())
                        .create().show();
            }
        });
        // As the default handler it gets messages from every conversation, hence the id check
        // inside.
        LCIMMessageManager.registerDefaultMessageHandler(new CustomMessageHandler());
    }

    private class CustomMessageHandler extends LCIMMessageHandler {
        @Override
        public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
            // The conversation parameter shadows the static field, so the room in use is named as
            // RemoteActivity.conversation.
            if (message instanceof LCIMTextMessage && null != RemoteActivity.conversation) {
                if (conversation.getConversationId().equals(RemoteActivity.conversation.getConversationId())) {
                    //只处理当前会话的消息
                    String content = ((LCIMTextMessage) message).getText();
                    // For example, sendCode:12-34 adds a status line, strips the prefix, splits
                    // into 12 and 34, and posts the bytes 12 and 34. A value such as 200 wraps to
                    // -56. Any part count other than two posts nothing, though the status line is
                    // still added.
                    if (content.startsWith("sendCode:")){
                        contentFragment.addStringState(getString(R.string.dfflygdz));
                        String[] strings = content.replace("sendCode:","").split("-");
                        if (strings.length == 2) {
                            byte[] code;
                            try {
                                code = new byte[]{(byte)Integer.parseInt(strings[0].trim()),(byte)Integer.parseInt(strings[1].trim())};
                            } catch (NumberFormatException ex) {
                                // A non-numeric part drops the message after its status line has
                                // already been shown.
                                return;
                            }
                            // Both events carry the same array instance.
                            EventBus.getDefault().post(new BusMessageBean(129, code));
                            EventBus.getDefault().post(new BusMessageBean(134, code));
                        }
                    }else if (content.startsWith("join")){
                        contentFragment.addStringState(getString(R.string.dfjrfj));
                    }else if (content.startsWith("out")){
                        contentFragment.addStringState(getString(R.string.dflkfj));
                    }
                }
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        // This layout must contain every id bound in RemoteActivity_ViewBinding, or binding
        // throws.
        return R.layout.activity_remote;
    }
}
