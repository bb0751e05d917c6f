/*
 * Screen for ordering or gifting the ringback tone of one song passed in the intent extras, and
 * for listing and managing the user's own tones. onCreate reads the extras, with missing ones
 * becoming empty strings, and starts the picture and blurred-background load. It then gives the
 * four buttons one shared listener, and handleAction maps their tag numbers to actions. Order,
 * gift and delete calls go through RingbackManagerInterface. The tone box is fetched by a
 * MusicDataLoader that was given this activity's handler, and updateTones copies such a response
 * into the list.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.loader.ImageLoadTask;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName: BuyActivity.java
 * @description: 订购界面
 */

public class BuyActivity extends Activity {

    public ImageView songPic;
    public String toneId = "";
    public String toneSinger;
    /**
     * Shown in brackets as the options dialog title.
     */
    public String toneName;

    public ListView toneList;
    public ToneAdapter toneAdapter;

    private String picUrl = "";
    private String mobile, price, validDate, songName, singer, musicId;

    List tones;
    private Button buyButton, myRingButton, giveButton;
    private ImageButton returnButton;
    private TextView songNameView, singerView, labelView;
    private LinearLayout songLayout = null;
    com.tormenex.data.MusicDataLoader musicLoader;
    /**
     * Item order matters: the dialog listener receives the index of the chosen entry.
     */
    private String[] menuItems = {"设置为默认铃音", "删除铃音", "返回"};

    /**
     * Created at field initialisation, so it already exists when onCreate passes it to
     * MusicDataLoader.
     */
    Handler handler = new BuyMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_c_layout);

        Bundle extras = this.getIntent().getExtras();
        musicLoader = new com.tormenex.data.MusicDataLoader(this, handler);

        // Each missing extra becomes "", so the later musicId.length() checks never see null.
        mobile = extras.getString("my_mobile") == null ? "" : extras.getString("my_mobile");
        price = extras.getString("price") == null ? "" : extras.getString("price");
        validDate = extras.getString("vdate") == null ? "" : extras.getString("vdate");
        songName = extras.getString("song_name") == null ? "" : extras.getString("song_name");
        singer = extras.getString("singer") == null ? "" : extras.getString("singer");
        musicId = extras.getString("music_id") == null ? "" : extras.getString("music_id");
        picUrl = extras.getString("purl") == null ? "" : extras.getString("purl");

        buyButton = (Button) findViewById(R.id.buy_btn);
        // Tags 1 to 4 are the action codes that handleAction switches on, and they must stay in
        // step with its cases.
        buyButton.setTag(2); // 订购铃音
        myRingButton = (Button) findViewById(R.id.my_ring_btn);
        songPic = (ImageView) findViewById(R.id.song_pic);
        myRingButton.setTag(4); // 我的彩铃


        labelView = (TextView) findViewById(R.id.labeltv);
        labelView.setText("彩铃设置");

        giveButton = (Button) findViewById(R.id.buy_zs_btn);
        giveButton.setTag(3); // 赠送铃音

        returnButton = (ImageButton) findViewById(R.id.return_btn);
        returnButton.setTag(1); // 返回

        LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.buy_lt);
        // A picture URL shorter than 50 characters shows buy_song_pic. buy_lt receives the blurred
        // background.
        new ImageLoadTask(this, songPic, picUrl,
                R.drawable.buy_song_pic, backgroundLayout).execute("0");

        songNameView = (TextView) findViewById(R.id.buy_songname);

        // A musicId shorter than 2 characters means no song was chosen; handleAction applies the
        // same test.
        if (musicId.length() < 2) {
            songNameView.setText("您没有选择歌，请返回并选择一首歌曲！");
        } else {
            songNameView.setText(songName);
        }

        songNameView.setFocusable(true);
        singerView = (TextView) findViewById(R.id.buy_singer);
        singerView.setText(singer);

        // This list is shared with ToneAdapter. updateTones changes it in place, so the adapter's
        // reference stays valid.
        tones = new ArrayList();
        toneList = (ListView) findViewById(R.id.list1);
        toneAdapter = new ToneAdapter(this, tones);

        toneList.setAdapter(toneAdapter);
        toneList.setOnItemClickListener(new ToneItemClickListener(this));

        BuyActionListener bl = new BuyActionListener(this);// 四个按钮共享一个监听器
        buyButton.setOnClickListener(bl);
        giveButton.setOnClickListener(bl);
        myRingButton.setOnClickListener(bl);
        returnButton.setOnClickListener(bl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toast.makeText(BuyActivity.this, "\n请点击返回键或返回按钮！\n",
                Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Order (2) and gift (3) check two thresholds. An id under 2 characters means no song, 2 to 9
     * characters means the song cannot be ordered or given, and 10 or more goes ahead. For
     * example, "12345" gets the second message.
     */
    void handleAction(int action) {
        switch (action) {
            case 1:
                this.finish();
                break;
            case 2:
                if (musicId.length() < 2) {
                    this.showMessage("您没有选择歌，请返回并选择一首歌曲！");
                    return;
                }
                if (musicId.length() < 10) {
                    this.showMessage("您选择的歌曲暂时不能订购,\n请选择其它歌曲！");
                    return;
                }
                buyRing(musicId);
                break;
            case 3:
                if (musicId.length() < 2) {
                    this.showMessage("您没有选择歌，请返回并选择一首歌曲！");
                    return;
                }
                if (musicId.length() < 10) {
                    this.showMessage("您选择的歌曲暂时不能赠送,\n请选择其它歌曲！");
                    return;
                }
                giveRing(musicId);
                break;
            case 4:
                musicLoader.loadCrbtBox();
                break;
            default:
                break;
        }
    }

    final void showOptionsDialog() {
        AlertDialog dg = new AlertDialog.Builder(this)
                .setTitle("[" + toneName + "]")
                .setItems(menuItems, new ToneOptionListener(this)).create();
        // The alpha of 0.9 makes the dialog slightly see-through; it is set after create() and
        // before show().
        dg.getWindow().getAttributes().alpha = 0.9f;
        dg.show();
    }

    final void showMessage(String msg) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
                .setPositiveButton("确认", null).show();
    }

    public void refresh() {

    }

    /**
     * Replaces the list's contents with every tone in the response, then has the adapter refresh
     * before it redraws.
     */
    public void updateTones(CrbtListRsp crbt) {
        tones.clear();
        for (int i = 0; i < crbt.getToneInfos().size(); i++) {
            tones.add(crbt.getToneInfos().get(i));
        }

        toneAdapter.refreshData();
        toneAdapter.notifyDataSetChanged();
    }

    public void deleteRing(String toneId) {
        Result result = RingbackManagerInterface.deletePersonRing(this, toneId);
        if (result != null && result.getResCode() != null) {
            // Any code containing "000000" counts as success, which reloads the tone box and
            // confirms. Other codes show the server's message, and a null result or code shows
            // nothing.
            if (result.getResCode().indexOf("000000") > -1) {
                // 刷新铃音盒中的数据
                musicLoader.loadCrbtBox();
                new AlertDialog.Builder(this).setTitle("删除铃音结果")
                        .setMessage("铃音已经成功删除！").setPositiveButton("确认", null)
                        .show();
            } else {
                new AlertDialog.Builder(this).setTitle("删除铃音结果")
                        .setMessage(result.getResMsg()).setPositiveButton("确认", null)
                        .show();
            }
        }
    }

    /**
     * 订购彩铃业务
     *
     * @name buyRing
     */
    public void buyRing(String musicId) {
        // The outcome goes to BuyCallback, which holds this activity.
        RingbackManagerInterface.buyRingBack(this, musicId, new BuyCallback(this));
    }

    /**
     * 赠送彩铃业务
     *
     * @name giveRing
     */
    public void giveRing(String musicId) {
        // The outcome goes to GiveCallback, which holds this activity.
        RingbackManagerInterface.giveRingBack(this, musicId, new GiveCallback(this));
    }
}
