/*
 * Main screen that loads the song list in the background, plays a preview of the tapped song and
 * leads to the other screens from the bottom tabs. onCreate wires the views, makes an AudioPlayer
 * that reports to PlayerStateHandler, and starts ChartListTask on the same songs list that
 * ToneListAdapter shows. Tapping a row runs selectSong, which marks the row, shows its details and
 * asks MusicDataLoader for a preview; PrelistenHandler then stores streamUrl and starts playback.
 * The back key asks before leaving, and onDestroy releases the player.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.loader.ChartListTask;
import app.loader.ImageLoadTask;

import com.tormenex.data.MusicDataLoader;

import java.util.ArrayList;
import java.util.List;

/** The main list: previews the picked song and leads to the other screens. */
public class MainActivity extends Activity {
    /**
     * One list object shared by the adapter and ChartListTask; it holds SongItem objects.
     */
    List songs = new ArrayList();
    /**
     * Stays -1 until a row is tapped.
     */
    int selectedIndex = -1;
    AudioPlayer player;
    /**
     * The preview address set by PrelistenHandler; it is empty until the first successful preview.
     */
    String streamUrl = "";
    ImageButton playButton;
    LinearLayout optionPanel, leftTab, middleTab, rightTab;
    Animation panelInAnimation, panelOutAnimation;
    ImageView leftTabIcon, middleTabIcon, rightTabIcon, songPic;
    TextView leftTabText, middleTabText, rightTabText, songName, songSinger;
    ToneListAdapter adapter;
    /**
     * Sends its preview answers to PrelistenHandler as message 200 or -1.
     */
    MusicDataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        leftTab = findViewById(R.id.local_layout);
        middleTab = findViewById(R.id.xzzl_layout);
        rightTab = findViewById(R.id.yd_layout);
        leftTabIcon = findViewById(R.id.local_pic);
        middleTabIcon = findViewById(R.id.xzzl_pic);
        rightTabIcon = findViewById(R.id.wx_pic);
        leftTabText = findViewById(R.id.local_text);
        middleTabText = findViewById(R.id.xzzl_text);
        rightTabText = findViewById(R.id.wx_text);
        // The left tab belongs to this screen, so it starts in the selected style.
        leftTab.setBackgroundResource(R.drawable.bott_xia_sel);
        leftTabIcon.setImageResource(R.drawable.bottom_l);
        leftTabText.setTextColor(getResources().getColor(R.color.x_dh_sel));
        middleTab.setOnClickListener(new TabSwitchListener(this));
        rightTab.setOnClickListener(new RightTabListener(this));

        songPic = findViewById(R.id.song_pic);
        songName = findViewById(R.id.song_name);
        songSinger = findViewById(R.id.song_singer);
        SeekBar seekBar = findViewById(R.id.skbProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // songName is passed as the title view, and lenmsg becomes the position/length text that
        // the player's ticker updates.
        player = new AudioPlayer(this, seekBar, songName, (TextView) findViewById(R.id.lenmsg),
                new PlayerStateHandler(this));
        playButton = findViewById(R.id.bf_play_btn);
        playButton.setOnClickListener(new PlayPauseListener(this));
        findViewById(R.id.bf_next_btn).setOnClickListener(new NextTrackListener(this));
        ImageButton buyButton = findViewById(R.id.bf_buy_btn);
        buyButton.setOnClickListener(new TogglePanelListener(this));
        ((AnimationDrawable) buyButton.getDrawable()).start();
        optionPanel = findViewById(R.id.option_panel);
        // Enter and exit animations for the option panel that the buy button toggles.
        panelInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        panelOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.return_btn).setOnClickListener(new MainCloseListener(this));
        findViewById(R.id.about_btn).setOnClickListener(new AboutOpenListener(this));

        loader = new MusicDataLoader(this, new PrelistenHandler(this));
        adapter = new ToneListAdapter(this, songs);
        ListView list = findViewById(R.id.list1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new MainItemClickListener(this));
        // The task works on the same songs list object the adapter holds, so the adapter and the
        // list stay in step.
        new ChartListTask(this, songs, adapter).execute();
    }

    /**
     * The index must be a valid row, or songs.get throws. With three songs and index 1, the states
     * become 0, 1, 0.
     */
    void selectSong(int index) {
        selectedIndex = index;
        for (int i = 0; i < songs.size(); i++) {
            ((SongItem) songs.get(i)).setState(i == index ? 1 : 0);
        }
        // Redraws the list so the new marked row shows.
        adapter.reloadData();
        adapter.notifyDataSetChanged();
        SongItem item = (SongItem) songs.get(index);
        songName.setText(item.getSongName());
        songSinger.setText(item.getSinger());
        new ImageLoadTask(this, songPic, item.getPicUrl(), R.drawable.song_pic).execute("0");
        // The answer arrives later on PrelistenHandler, which starts the stream; the player is not
        // touched here.
        loader.requestPrelisten(item.getMusicId());
    }

    void onPlaybackStarted() {
        Toast.makeText(this, "正在试听: " + songName.getText(), Toast.LENGTH_SHORT).show();
    }

    void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The exit button finishes the activity through LeaveDialogListener.
        new AlertDialog.Builder(this).setMessage("确定要退出吗?")
                .setPositiveButton("退出", new LeaveDialogListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();
        // Returning true consumes the key, so the default back action does not close the screen
        // before the user answers.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the player's ticker and frees the MediaPlayer before the activity goes away.
        player.release();
        super.onDestroy();
    }
}
