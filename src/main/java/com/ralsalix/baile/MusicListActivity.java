/*
 * Shows a static list of tracks and tells the player which one to start. musicList must be filled
 * by other code before this activity is created; the adapter reads it on every call. A tap stores
 * the row position in MusicPlayActivity.play_id and then posts MusicPlayStatePlayNew on the
 * default EventBus, so the receiver finds the chosen index already set.
 */
package com.ralsalix.baile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsalix.baile.music.MusicData;
import com.ralsalix.baile.music.MusicPlayState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.music_listview)
    ListView musicListView;

    /**
     * Shared static list; if it is null when the screen is created, no adapter is set and the list
     * stays empty.
     */
    public static List<MusicData> musicList;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener((v)->{
            finish();
        });
        if(null!=musicList){
            adapter=new MusicListAdapter();
            musicListView.setAdapter(adapter);
        }
        // Positions map straight to indexes in musicList; the listener is set even when no adapter
        // was attached.
        musicListView.setOnItemClickListener((parent,view,pos,id)->{
            MusicPlayActivity.play_id=pos;
            EventBus.getDefault().post(MusicPlayState.MusicPlayStatePlayNew);
        });

    }

    private MusicListAdapter adapter;
    private class MusicListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return musicList.size();
        }

        @Override
        public Object getItem(int pos) {
            return musicList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its three text views cached in a
            // ViewHolder tag, while a reused row only gets its texts replaced.
            ViewHolder holder;
            if(null==view){
                holder=new ViewHolder();
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_item,null);
                holder.nameTxt=view.findViewById(R.id.music_name);
                holder.indexTxt=view.findViewById(R.id.music_index);
                holder.authorTxt=view.findViewById(R.id.music_author);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            MusicData musicData=musicList.get(pos);
            holder.nameTxt.setText(musicData.getMusicName());
            // Row numbers are one-based and padded to two digits: position 0 shows "01", position
            // 11 shows "12", and position 99 shows "100".
            holder.indexTxt.setText(String.format("%02d",pos+1));
            holder.authorTxt.setText(musicData.getMusicAuthor());
            return view;
        }

        private class ViewHolder{
            private TextView nameTxt;
            private TextView indexTxt;
            private TextView authorTxt;
        }
    }
}
