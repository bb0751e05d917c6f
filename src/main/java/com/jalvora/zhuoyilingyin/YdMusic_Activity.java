/*
 * Screen that lists songs from a chart or a keyword search, plays a prelisten stream of a chosen
 * song and can pass that song on to BuyActivity. onCreate reads the chart code, chart name, search
 * key and mode from the intent extras, asks MusicDataLoader for the first page, then builds the
 * views and the AudioPlayer. handleSongList appends each page and decides whether a further page
 * exists. selectSong requests a prelisten, and handleRingResult takes the response, stores the
 * price details and starts the stream. The listeners and these methods share songs, selectedIndex
 * and the paging fields.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tormenex.data.MusicDataLoader;
import com.common.util.NetworkChecker;
import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import app.loader.ImageLoadTask;

import java.util.ArrayList;
import java.util.List;

public class YdMusic_Activity extends Activity {
	/**
	 * Created in initViews; buySong, onPause, onDestroy and the listeners query its mediaPlayer.
	 */
	AudioPlayer player;
	private SeekBar seekBar;
	public LinearLayout ydLayout;
	public LinearLayout localLayout;
	
	public ImageView wxPic;
	public ImageView songPic;
	public ImageView localPic;
	
	public TextView wxText;
	public TextView songNameView;
	public TextView singerView;
	public TextView localText;

	public TextView labelView;
	public TextView lengthView;
	
	ProgressBar waitBar;
	
	private LinearLayout moreLayout;
	private EditText searchInput;
	private Button searchButton;
	private Button moreButton;
	
	private ImageButton returnButton;

	ImageButton playButton;
	private ImageButton nextButton;
	private ImageButton buyButton;
	
	private AnimationDrawable animation;

	/**
	 * Raw list of SongItem, created in onCreate and passed to SongAdapter; list positions index
	 * into it.
	 */
	List songs = null;
	private SongAdapter adapter = null;
	private Bitmap cover = null;
	private ListView listView = null;
	
	/**
	 * -1 until a song is selected; selectSong sets it, and handleRingResult and buySong use it as
	 * an index into songs.
	 */
	int selectedIndex = -1;
	
	MusicDataLoader songLoader;

	private Handler resultHandler;
	private NotificationManager notificationManager;
	
	/**
	 * Details of the last successful prelisten, filled by handleRingResult and sent to BuyActivity
	 * by buySong.
	 */
	public String     songTitle;
	public String     singer;
	public String     price;
	public String     validDate;
	public String     musicId;
		
	/**
	 * Stays empty until a prelisten succeeds in handleRingResult.
	 */
	String streamUrl = "";



	/**
	 * When searchMode is 0, chartCode selects the chart to page through; otherwise searchKey is
	 * sent as the search term.
	 */
	String chartCode = "";
	String chartName = "";
	String searchKey = "";
	
	/**
	 * 0 means a chart list and any other value a keyword search; onCreate reads it from the
	 * "mtype" extra.
	 */
	private int searchMode = 0;
	/**
	 * Page to request next, starting at 1; handleSongList increments it only when more results
	 * remain.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * onCreate sets this to 1 after the first request, and loadMore returns at once while it is 1.
	 */
	int loading = 0;
		
	/**
	 * Marks the song at index as selected, resets the cover to the default picture, shows the
	 * song's name and singer, and asks the loader for its prelisten. Playback is not started here;
	 * handleRingResult starts it. index must lie within songs.
	 */
	void selectSong(int index) {
		selectedIndex = index;
		this.songPic.setImageDrawable(this.getResources().getDrawable(R.drawable.song_pic));
		// Clearing every item first means that only the chosen song ends with state 1.
		for (int i=0;i< songs.size();i++) {
			((SongItem)songs.get(i)).setState(0);
		}
        adapter.clearSelection();
        adapter.notifyDataSetChanged();

        ((SongItem)songs.get(index)).setState(1);
        
        songNameView.setText(((SongItem)songs.get(index)).getSongName());
		singerView.setText(((SongItem)songs.get(index)).getSinger());
		songLoader.requestPrelisten(((SongItem)songs.get(index)).getMusicId());
	}
	
	/**
	 * With typ 0, the chart code and name are taken from the song row at index. Any other typ
	 * reads the search box, and an empty key only shows a toast. The request runs in
	 * YdMusicSearchRunnable, posted 10 ms later on a Handler bound to the calling thread's looper.
	 */
	final void loadSongs(int index, int typ) {
		if (typ == 0) {
			chartCode = ((SongItem)songs.get(index)).getCrbtValidity();
			chartName = ((SongItem)songs.get(index)).getMusicId();
			searchKey = "";
		}
		else {
			chartCode = "";
			chartName = "";
			searchKey = searchInput.getText().toString();
			if (searchKey == null || searchKey.length() < 1) {
				Toast.makeText(YdMusic_Activity.this, "请输入正确的搜索关键字", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		new Handler().postDelayed(new YdMusicSearchRunnable(YdMusic_Activity.this, typ), 10);			
	}


	/**
	 * Branches on a substring match of the response code. 999002 shows a "ringtone does not exist"
	 * toast and 999004 a "system busy" toast. 000000 is success, and any other code shows the
	 * server's own message.
	 */
	void handleRingResult(CrbtPrelistenRsp rsp) {
		if (rsp.getResCode().indexOf("999002") > -1) {
			showToast("您选择的铃音不存在\n请选择其它铃音!");
		}
		else if (rsp.getResCode().indexOf("999004") > -1) {
			showToast("系统繁忙，请稍候再试！");
		}
		else if (rsp.getResCode().indexOf("000000") > -1) {
			// On success, the price, validity date, title, singer, id and stream URL are kept for
			// buySong, and the cover image task is started before playUrl begins the stream.
			price = rsp.getPrice();
			validDate = rsp.getInvalidDate();
			// Title and singer are read back from the views that selectSong filled.
			songTitle = songNameView.getText().toString();
			singer = singerView.getText().toString();
			musicId = ((SongItem)songs.get(selectedIndex)).getMusicId();
			streamUrl = rsp.getStreamUrl();
			Log.d("picurl>>>>>>>", ((SongItem)songs.get(selectedIndex)).getPicUrl());
	        new ImageLoadTask(YdMusic_Activity.this, songPic, ((SongItem)songs.get(selectedIndex)).getPicUrl(), R.drawable.song_pic).execute("0");
			player.playUrl(streamUrl);
		}
		else {
			showToast(rsp.getResMsg());
		}
	}
	
	/**
	 * Appends one SongItem per MusicInfo in the response and refreshes the adapter after each one.
	 * It then compares the total from getResCounter with the rows requested so far to decide
	 * whether the "more" row stays visible. A response with no music list shows a toast and
	 * finishes the activity.
	 */
	void handleSongList(MusicListRsp result) {	
		Log.d("res>>>>>>>>>>>>>>>", result.getResMsg() + "," + result.getResCode());
		if (result.getMusics() != null) {
			for (int i=0; i < result.getMusics().size(); i++) {
				SongItem item = new SongItem();
				item.setSongName(((MusicInfo)result.getMusics().get(i)).getSongName());
				item.setCrbtValidity(((MusicInfo)result.getMusics().get(i)).getCrbtValidity());
				item.setSinger(((MusicInfo)result.getMusics().get(i)).getSingerName());
				item.setMusicId(((MusicInfo)result.getMusics().get(i)).getMusicId());
				item.setPrice(((MusicInfo)result.getMusics().get(i)).getPrice());
				String pUrl = "not found picurl";
				if (((MusicInfo)result.getMusics().get(i)).getSingerPicDir() != null) {
					pUrl = ((MusicInfo)result.getMusics().get(i)).getSingerPicDir();
				}
				item.setPicUrl(pUrl);
				Log.d("singerpic", pUrl);
				songs.add(item);
				adapter.notifyDataSetChanged();
			}
			// Integer.valueOf throws NumberFormatException if the counter text is not a number.
			int rc = Integer.valueOf(result.getResCounter());
			Log.d("res>>>>>>>>>>>>>>>", result.getResMsg() + "," + result.getResCounter());
			waitBar.setVisibility(View.GONE);
			// no more results than requested so far: no further page to load
			if (rc <= (pageIndex * pageSize)) {
				moreLayout.setVisibility(View.GONE);
			}
			else {
				moreLayout.setVisibility(View.VISIBLE);
				pageIndex ++;
			}
		}
		else {
			Toast.makeText(YdMusic_Activity.this, "没有获取到音乐数据！", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	
	/**
	 * Shows a prompt with a back button handled by BackDialogListener and a retry button handled
	 * by YdMusicRetryDialogListener.
	 */
	void showAlert(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setIcon(android.R.drawable.ic_menu_close_clear_cancel).setTitle(
				"提示...").setMessage(msg);

		alert.setPositiveButton("返回", new BackDialogListener(YdMusic_Activity.this));

		alert.setNegativeButton("重试", new YdMusicRetryDialogListener(YdMusic_Activity.this)).create();

		alert.show();
	}


	/**
	 * Looks up the views, wires each button to its listener and creates the AudioPlayer from the
	 * seek bar and length label. It must run after setContentView, and after onCreate has assigned
	 * listView and lengthView, because both are used here.
	 */
	private void initViews() {
		 PlaybackListener listener = new PlaybackListener(YdMusic_Activity.this);		 
		 YdMusicPlayClickListener playListener = new YdMusicPlayClickListener(YdMusic_Activity.this);
		 YdMusicNextClickListener nextListener = new YdMusicNextClickListener(YdMusic_Activity.this);
		 
		 YdMusicMoreClickListener moreButtonListener = new YdMusicMoreClickListener(YdMusic_Activity.this);
		 YdMusicReturnClickListener returnButtonListener = new YdMusicReturnClickListener(YdMusic_Activity.this);
		 
		 SearchClickListener searchButtonListener = new SearchClickListener(YdMusic_Activity.this);
		 YdMusicBuyClickListener buyButtonListener = new YdMusicBuyClickListener(YdMusic_Activity.this);
		 
		 returnButton = (ImageButton)findViewById(R.id.return_btn);
		 moreLayout = (LinearLayout)findViewById(R.id.l_gdgd);
		 moreLayout.setOnClickListener(moreButtonListener);
		 
		 waitBar = (ProgressBar)findViewById(R.id.wait_prb);
		 moreButton = (Button)findViewById(R.id.btn_gdgd);
		 moreButton.setOnClickListener(moreButtonListener);
		 returnButton.setOnClickListener(returnButtonListener);
		 seekBar = (SeekBar)this.findViewById(R.id.skbProgress);
		 
		 ydLayout = (LinearLayout)findViewById(R.id.yd_layout);
		 localLayout = (LinearLayout)findViewById(R.id.local_layout);
		 
		 wxPic = (ImageView)findViewById(R.id.wx_pic);
		 songPic = (ImageView)findViewById(R.id.song_pic);
		 localPic = (ImageView)findViewById(R.id.local_pic);
		
		 searchButton = (Button)findViewById(R.id.btn_search);
		 searchInput = (EditText)findViewById(R.id.search_key);
		 searchButton.setOnClickListener(searchButtonListener);
		 
		 // Puts the search key passed in the intent back into the search box.
		 if (searchKey.length() > 0) {
			 searchInput.setText(searchKey);
		 }

		 nextButton = (ImageButton)findViewById(R.id.bf_next_btn);
		 nextButton.setOnClickListener(nextListener);
		 playButton = (ImageButton)findViewById(R.id.bf_play_btn);
		 playButton.setOnClickListener(playListener);
		 
		 buyButton = (ImageButton)findViewById(R.id.bf_buy_btn);
		 buyButton.setOnClickListener(buyButtonListener);
		 
		 wxText = (TextView)findViewById(R.id.wx_text);
		 songNameView = (TextView)findViewById(R.id.song_name);
		 singerView = (TextView)findViewById(R.id.song_singer);
		 localText = (TextView)findViewById(R.id.local_text);
		 
		 seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(YdMusic_Activity.this));
		 
		 player = new AudioPlayer(YdMusic_Activity.this, seekBar, null, lengthView, listener);
		 
		 listView.setOnItemClickListener(new ListItemClickListener(YdMusic_Activity.this));
	}

	
	final void showToast(String message) {
       Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	final void closeActivity() {
       finish();
	}
	

	/**
	 * searchMode picks the chart or search request. Both the "more" row and the wait bar are shown
	 * while it loads.
	 */
	final void loadMore() {
		// a request is still pending
		if (loading == 1) return;
		
		// pageIndex already points to the next page, because handleSongList advanced it after the
		// previous response.
		if (searchMode == 0) {
			songLoader.loadChart(chartCode, pageIndex, pageSize, false);
		}
		else {
			songLoader.search(searchKey, pageIndex, pageSize, false);
		}
		moreLayout.setVisibility(View.VISIBLE);
		waitBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Opens BuyActivity with the details kept by handleRingResult and the selected row's picture
	 * URL, pausing playback first. The network type reported by NetworkChecker must be above 100;
	 * otherwise only a network error toast is shown.
	 */
	final void buySong() {
		if (new NetworkChecker(YdMusic_Activity.this).getNetworkType() > 100) {
			Intent intent = new Intent(YdMusic_Activity.this, BuyActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("price", price);
			bundle.putString("vdate", validDate);
			bundle.putString("singer", singer);
			bundle.putString("song_name", songTitle);
			bundle.putString("music_id", musicId);
			bundle.putString("purl", ((SongItem)songs.get(selectedIndex)).getPicUrl());
			intent.putExtras(bundle);
			if (player.mediaPlayer.isPlaying()) {
				player.pause();
			}

			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
		else {
			Toast.makeText(YdMusic_Activity.this, R.string.net_er, 2).show();
		}
	}
	
	
    /**
     * Posts an ongoing, non-clearable notification with id 0 whose tap opens MainActivity, with a
     * red light whose on-time is 5000 ms. onDestroy cancels the same id.
     */
    public void showNotification() {
   		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
   		Notification notification = new Notification(R.drawable.ic_launcher, getString(R.string.app_name), System.currentTimeMillis());
   		notification.flags |= Notification.FLAG_ONGOING_EVENT;
   		notification.flags |= Notification.FLAG_NO_CLEAR;
   		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
   		notification.ledARGB = Color.RED;
   		notification.ledOnMS = 5000;
   		notification.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.app_name), PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0));
   		notificationManager.notify(0, notification);
   	}

    /**
     * Order matters here. songs and the adapter exist before the first request is made, the extras
     * are read before the label and request use them, and initViews runs only after listView and
     * lengthView are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yd_music_);
        
        songs = new ArrayList();
        listView = (ListView)findViewById(R.id.list1);
        adapter = new SongAdapter(this, songs);
        listView.setAdapter(adapter);      

        labelView = (TextView)findViewById(R.id.labeltv);
        lengthView = (TextView)findViewById(R.id.lenmsg);

        // getExtras must not be null here; the extras chartCode, chartName, sokey and mtype decide
        // which list is loaded.
        Bundle bundle = this.getIntent().getExtras();
        chartCode = bundle.getString("chartCode");
        chartName = bundle.getString("chartName");
        searchKey = bundle.getString("sokey");
        searchMode = bundle.getInt("mtype");
        
        if (searchMode == 0) {
            labelView.setText(chartName);
        }
        else {
            labelView.setText("搜索列表");
        }
        
        resultHandler = new ResultHandler(YdMusic_Activity.this);
        songLoader = new MusicDataLoader(YdMusic_Activity.this, resultHandler);
        if(searchMode == 0){
        	songLoader.loadChart(chartCode, pageIndex, pageSize, true);
        }
        else{
        	songLoader.search(searchKey, pageIndex, pageSize, true);
        }
        
        loading = 1;
        initViews();
		// The buy button's drawable must be an AnimationDrawable or the cast fails; buyButton
		// exists only after initViews.
		animation = (AnimationDrawable) buyButton.getDrawable();
	    animation.start();
    }


	/**
	 * Returning false shows no menu; the toast tells the user to use the back key or the back
	 * button instead.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Toast.makeText(this, "\n请点击返回键或返回按钮！\n", Toast.LENGTH_SHORT).show();
		return false;
	}
	
	/**
	 * Exceptions are swallowed so that super.onDestroy always runs. For example,
	 * notificationManager is still null if showNotification was never called.
	 */
	@Override
	protected void onDestroy() { 
		try {
		player.release();	
		notificationManager.cancel(0);
		} catch (Exception e) {}
		super.onDestroy();
	}
	
	/**
	 * Posts the ongoing notification each time the screen pauses and pauses a running player.
	 * Errors from the player check are ignored so that super.onPause always runs.
	 */
	@Override
	protected void onPause() { 
		showNotification();
		try {
			if (player.mediaPlayer.isPlaying()) {
				player.pause();
			}
		} catch (Exception e) {}
		super.onPause();
	}
}
