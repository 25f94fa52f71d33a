/*
 * Main menu screen that shows the battery level and sends taps to the auto, free, music and remote
 * features. The battery text and image come from HelloActivity.battery, first in onCreateView and
 * again on each code-135 bus event. The remote path is a chain of callbacks: a stored or newly
 * made user name opens an LCIMClient, the client's conversations are fetched, and a dialog lists
 * them with buttons to join by a six-digit code or create a new room. Each route into
 * RemoteActivity first sets the static RemoteActivity.conversation, and one shared loadDialog
 * field tracks the current loading indicator.
 */
package com.ralsalix.baile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.LCException;
import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMConversationsQuery;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.ralsalix.baile.remote.RemoteActivity;
import com.ralsalix.baile.views.LoadingDialog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  主页面
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.battery_tv)
    TextView battery_tv;
    @BindView(R.id.battery_img)
    ImageView battery_img;
    @BindView(R.id.back_img)
    ImageView backImg;

    /**
     * True only between onStart and onStop, so the low-battery toast appears only while this
     * screen is visible.
     */
    private boolean isBatteryLowShow;

    @Override
    protected void onStart() {
        super.onStart();
        isBatteryLowShow=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isBatteryLowShow=false;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // One battery value drives both views; for example, battery 42 sets the text to "42%" and
        // the image level to 42.
        battery_tv.setText(HelloActivity.battery+"%");
        battery_img.setImageLevel(HelloActivity.battery);
        // Kept for showRemoteDialog, which sizes every dialog it opens from this display's width,
        // so it must be set before any remote dialog appears.
        display = this.getWindowManager().getDefaultDisplay();
        backImg.setOnClickListener(v -> {
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BusMessageBean messageBean) {
        if (messageBean.getMessageCode() == 135) {//电量变化
            battery_tv.setText(HelloActivity.battery+"%");
            battery_img.setImageLevel(HelloActivity.battery);
            // Warns only below 10 and only while visible: 9 shows the toast, 10 does not.
            if ((HelloActivity.battery < 10)&&isBatteryLowShow) {
                Toast.makeText(this,getString(R.string.low_power),Toast.LENGTH_SHORT).show();
            }
        }else if (messageBean.getMessageCode() == 133) {
            // Code 133 closes this screen without touching the battery views.
            finish();
        }else if (messageBean.getMessageCode() == 131){
            // Code 131 is answered on the bus with a new event of code 136; any other code is
            // ignored.
            EventBus.getDefault().post(new BusMessageBean(136));
        }

    }



    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.auto_layout, R.id.free_layout, R.id.music_layout, R.id.remote_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_layout:
                // With a Bluetooth connection, HelloActivity.productMode picks the auto screen: 8
                // opens AutoNormalActivity, 10 or 11 AutoElectricActivity, anything else
                // AutoSingleActivity. Without a connection AutoNormalActivity is used.
                if (HelloActivity.mBluetoothGatt != null){
                    switch (HelloActivity.productMode){
                        case 8:
                            startActivity(new Intent(this,AutoNormalActivity.class));
                            break;
                        case 10:
                        case 11:
                            startActivity(new Intent(this,AutoElectricActivity.class));
                            break;
                            default:
                                startActivity(new Intent(this,AutoSingleActivity.class));
                    }
                }else {
                    startActivity(new Intent(this, AutoNormalActivity.class));
                }

                break;
            case R.id.remote_layout:
                // The user name is made once and persisted: on first use a millisecond timestamp
                // string is stored with commit(), which writes before returning, so later taps
                // open the client under the same id.
                SharedPreferences sharedPreferences = getSharedPreferences("user_name",Context.MODE_PRIVATE);
                String userName = sharedPreferences.getString("user_name","");
                if(userName.isEmpty()){
                    userName = String.valueOf(System.currentTimeMillis());
                    sharedPreferences.edit().putString("user_name",userName).commit();
                }
                loginLCIMClient(userName);
                break;
            case R.id.free_layout:
                startActivity(new Intent(this, FreeActivity.class));
                break;
            case R.id.music_layout:
                startActivity(new Intent(this, MusicPlayActivity.class));
                break;
        }
    }


    Dialog loadDialog;
    /**
     * Opens the IM client for userName and, on success, loads the conversations that client is a
     * member of, newest first, straight from the network. The loading dialog covers both steps and
     * is closed on failure or before the list dialog appears.
     */
    private void loginLCIMClient(String userName){
        // loadDialog is a field also assigned by the join and create flows, so a later show
        // replaces the reference held here.
        loadDialog = LoadingDialog.createLoadingDialog(this, getString(R.string.zzdl));
        loadDialog.show();
        LCIMClient client = LCIMClient.getInstance(userName);
        client.open(new LCIMClientCallback() {
            @Override
            public void done(LCIMClient client, LCIMException e) {
                // A failed open closes the loading dialog and stops, so the conversation query
                // never runs.
                if (null != e) {
                    loadDialog.dismiss();
                    Toast.makeText(MainActivity.this,getString(R.string.czsb),Toast.LENGTH_SHORT).show();
                    return;
                }
                LCIMConversationsQuery query = client.getConversationsQuery();
                List<String> members = new ArrayList<>();
                members.add(client.getClientId());
                query.containsMembers(members);
                query.orderByDescending("createdAt");
                // NETWORK_ONLY skips any cached result, so the list reflects the server's current
                // state.
                query.setQueryPolicy(LCQuery.CachePolicy.NETWORK_ONLY);
                query.findInBackground(new LCIMConversationQueryCallback() {
                    @Override
                    public void done(List<LCIMConversation> list, LCIMException e) {
                        // Guarded because the dialog may already be gone; on a query error only a
                        // toast is shown and no list dialog opens.
                        if(null!=loadDialog&&loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }
                        if(null!=e){
                            Toast.makeText(MainActivity.this,getString(R.string.cxcw),Toast.LENGTH_SHORT).show();
                        }else{
                            showRemoteDialog(list,client);
                        }
                    }
                });
            }
        });
    }

    private Display display;
    /**
     * Builds the room list dialog from conversations and client, then wires its close, item, join
     * and create actions. Each nested dialog is made the same way: white background, no cancel on
     * outside touch, and sized after show().
     */
    private void showRemoteDialog(List<LCIMConversation> conversations,LCIMClient client){
        View view= LayoutInflater.from(MainActivity.this).inflate(R.layout.remote_list_dialog,null);
        AlertDialog dialog=new AlertDialog.Builder(this).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_dialog_bg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is 85% of the display and height wraps content; a 1000 px wide display gives 850
        // px.
        layoutParams.width = (int) (display.getWidth()*0.85F);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        View close_img=view.findViewById(R.id.close_image);
        close_img.setOnClickListener((v)->{
            dialog.dismiss();
        });
        ListView listView=view.findViewById(R.id.parent_list);
        listView.setAdapter(new RemoteListAdapter(conversations));
        // pos indexes the same list object the adapter holds, so rows removed by the adapter's
        // delete action keep positions aligned. The chosen conversation reaches RemoteActivity
        // through its static field, not the Intent, and the list dialog stays open behind it.
        listView.setOnItemClickListener((parent,view1,pos,id)->{
            Intent intent=new Intent(this, RemoteActivity.class);
            RemoteActivity.conversation=conversations.get(pos);
            startActivity(intent);
        });
        view.findViewById(R.id.join_button).setOnClickListener((o)->{
            View join_view= LayoutInflater.from(MainActivity.this).inflate(R.layout.join_user_dialog,null);
            AlertDialog join_dialog=new AlertDialog.Builder(this).setView(join_view).create();
            join_dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_dialog_bg);
            join_dialog.setCanceledOnTouchOutside(false);
            join_dialog.show();
            WindowManager.LayoutParams join_layoutParams = join_dialog.getWindow().getAttributes();
            join_layoutParams.width = (int) (display.getWidth()*0.85F);
            join_layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            join_dialog.getWindow().setAttributes(join_layoutParams);

            View join_close_img=join_view.findViewById(R.id.close_image);
            join_close_img.setOnClickListener((v)->{
                join_dialog.dismiss();
            });
            VerificationCodeInput code_input=join_view.findViewById(R.id.verificationCodeInput);
            // Runs when the code input reports completion; the code is matched against the
            // attr.codeStr attribute that the create flow below stores, and the createdAt ordering
            // puts the newest match first.
            code_input.setOnCompleteListener((code)->{
                LCIMConversationsQuery query = client.getConversationsQuery();
                query.whereEqualTo("attr.codeStr",code);
                query.orderByDescending("createdAt");
                loadDialog = LoadingDialog.createLoadingDialog(this, getString(R.string.zzjz));
                loadDialog.show();
                query.findInBackground(new LCIMConversationQueryCallback() {
                    @Override
                    public void done(List<LCIMConversation> list, LCIMException e) {
                        if(null==e) {
                            // An empty result means no room has this code: the loading dialog is
                            // closed and a wcxdgfj toast is shown while the code dialog stays
                            // open.
                            if (list.size() == 0) {
                                if(null!=loadDialog&&loadDialog.isShowing()){
                                    loadDialog.dismiss();
                                }
                                Toast.makeText(MainActivity.this,getString(R.string.wcxdgfj),Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the first, newest match is joined; the loading dialog stays
                                // up until the join callback returns.
                                LCIMConversation conversation = list.get(0);
                                conversation.join(new LCIMConversationCallback() {
                                    @Override
                                    public void done(LCIMException e) {
                                        if(null!=loadDialog&&loadDialog.isShowing()){
                                            loadDialog.dismiss();
                                        }
                                        // After a successful join both the code dialog and the
                                        // list dialog close before RemoteActivity opens with this
                                        // conversation.
                                        if(null==e){
                                            join_dialog.dismiss();
                                            dialog.dismiss();
                                            Intent intent=new Intent(MainActivity.this, RemoteActivity.class);
                                            RemoteActivity.conversation=conversation;
                                            startActivity(intent);
                                        }else{
                                            Toast.makeText(MainActivity.this,getString(R.string.czsb),Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            }
                        } else if(null!=loadDialog&&loadDialog.isShowing()){
                            // A query error only closes the loading dialog, with no toast.
                            loadDialog.dismiss();
                        }
                    }
                });
            });


        });

        view.findViewById(R.id.create_button).setOnClickListener((c)->{
            // Creating needs a live Bluetooth connection; without one a qxlj toast is shown and
            // the list dialog stays open.
            if(HelloActivity.mBluetoothGatt==null){
                Toast.makeText(MainActivity.this,getString(R.string.qxlj),Toast.LENGTH_SHORT).show();
                return;
            }
            // The list dialog is closed before the create dialog opens, so closing the create
            // dialog returns straight to this screen.
            dialog.dismiss();
            View create_view= LayoutInflater.from(MainActivity.this).inflate(R.layout.create_room_dialog,null);
            AlertDialog create_dialog=new AlertDialog.Builder(this).setView(create_view).create();
            create_dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_dialog_bg);
            create_dialog.setCanceledOnTouchOutside(false);
            create_dialog.show();
            WindowManager.LayoutParams create_layoutParams = create_dialog.getWindow().getAttributes();
            create_layoutParams.width = (int) (display.getWidth()*0.85F);
            create_layoutParams.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
            create_dialog.getWindow().setAttributes(create_layoutParams);

            View create_close_img=create_view.findViewById(R.id.close_image);
            create_close_img.setOnClickListener((v)->{
                create_dialog.dismiss();
            });

            EditText create_name=create_view.findViewById(R.id.register_user);

            create_view.findViewById(R.id.register_button).setOnClickListener((p)->{
                String conversationName = create_name.getText().toString();
                // An empty name stops here with a toast, leaving the dialog open for another try.
                if(conversationName.isEmpty()){
                    Toast.makeText(MainActivity.this,getString(R.string.qsrfjmc),Toast.LENGTH_SHORT).show();
                    return;
                }
                // invitation code: six random digits
                String codeStr = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));

                // The product mode and code are stored as conversation attributes; codeStr is what
                // the join flow queries as attr.codeStr. nextInt(1000000) gives 0 to 999999 and
                // %06d pads it, so 42 becomes "000042", six digits like the join input.
                Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("product",HelloActivity.productMode);
                attributes.put("codeStr",codeStr);
                loadDialog = LoadingDialog.createLoadingDialog(this, getString(R.string.zzjz));
                loadDialog.show();
                // An empty member list is passed; others enter later through the invitation code.
                client.createConversation(Arrays.asList(new String[0]),conversationName,attributes,false, false, new LCIMConversationCreatedCallback() {
                    @Override
                    public void done(LCIMConversation conversation, LCIMException e) {
                        if(null!=loadDialog&&loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }

                        // On success the create dialog closes and RemoteActivity opens with the
                        // new conversation; a TIMEOUT error shows no toast, other errors show
                        // czsb.
                        if(null==e){
                            create_dialog.dismiss();
                            RemoteActivity.conversation=conversation;
                            Intent intent=new Intent(MainActivity.this, RemoteActivity.class);
                            startActivity(intent);
                        }else if(e.getCode()!=LCException.TIMEOUT){
                            Toast.makeText(MainActivity.this,getString(R.string.czsb),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            });

        });
    }

    /**
     * Holds the caller's list itself rather than a copy, so removals here change the list that the
     * item-click handler in showRemoteDialog reads.
     */
    private class RemoteListAdapter extends BaseAdapter{
        private List<LCIMConversation> conversations;

        private RemoteListAdapter(List<LCIMConversation> conversations) {
            this.conversations = conversations;
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int pos) {
            return conversations.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the item id.
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // Rows are recycled through a ViewHolder tag; the delete listener is replaced on every
            // bind so it acts on the conversation now shown at this position.
            ViewHolder holder;
            if(view==null){
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_list_item,null);
                holder=new ViewHolder();
                holder.nameTxt=view.findViewById(R.id.remote_room_name);
                holder.idStrTxt=view.findViewById(R.id.id_str_txt);
                holder.deleteImg=view.findViewById(R.id.remote_delete);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            LCIMConversation conversation=conversations.get(pos);
            // The invite code line is filled only when the conversation has attributes, else cleared.
            if(conversation.getAttributes()!=null){
                holder.idStrTxt.setText(getString(R.string.yqm)+conversation.getAttributes().get("codeStr"));
            }else{
                holder.idStrTxt.setText("");
            }
            holder.nameTxt.setText(getString(R.string.fjmc)+conversation.getName());
            holder.deleteImg.setOnClickListener((v)->{
                // A local loading dialog is used here instead of the shared loadDialog field, so
                // the join or create flows cannot swap it.
                Dialog loadingDialog=LoadingDialog.createLoadingDialog(MainActivity.this,getString(R.string.zzjz));
                loadingDialog.show();
                conversation.quit(new LCIMConversationCallback() {
                    @Override
                    public void done(LCIMException e) {
                        loadingDialog.dismiss();
                        if (null != e) {
                            Toast.makeText(MainActivity.this,getString(R.string.czsb),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(MainActivity.this,getString(R.string.sccg),Toast.LENGTH_SHORT).show();
                        // The conversation leaves the list and the view refreshes only after a
                        // successful quit; on failure the row stays.
                        conversations.remove(conversation);
                        notifyDataSetChanged();
                    }
                });
            });
            return view;
        }
        private class ViewHolder{
            private TextView nameTxt;
            private TextView idStrTxt;
            private ImageView deleteImg;
        }
    }

}
