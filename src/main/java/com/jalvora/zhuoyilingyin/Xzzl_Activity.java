/*
 * Shows a list of ring tones, loaded page by page either by category or by search keyword, lets
 * the user pick one to hear a preview through AudioPlayer, and downloads the chosen ring to local
 * storage. Picking a row flags it in musicList and asks MusicDataLoader about that ring id, and a
 * DownloadResult handed to handleDownloadResult plays the returned URL. appendMusicList adds each
 * page to musicList and advances pageIndex while more results remain. Downloads run in
 * RingDownloadTask, which reports to downloadHandler with a progress dialog. onPause posts an
 * ongoing notification and pauses playback, and onDestroy stops the player and cancels that
 * notification.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.tormenex.data.MusicDataLoader;
import com.common.util.NetworkChecker;
import com.common.util.StoragePaths;
import app.loader.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Xzzl_Activity extends Activity {

	//*********************************控件**********************************//
	public TextView localText, labelView;
	public ImageView localPic;
	public LinearLayout xzzlLayout, localLayout, ydLayout;
	public TextView xzzlText, wxText, currentSongText, currentSingerText;
	public TextView lengthView;
	public ImageView xzzlPic, wxPic, songPic;
	private LinearLayout moreLayout;
	RelativeLayout buttonsLayout;
	/**
	 * Filled from the song and singer views and the selected row only when a preview request
	 * succeeds, so they describe the last ring that started playing, not the row last tapped.
	 */
	public String currentSongName, currentSingerName, currentMusicId;
	ImageButton playButton;
	private Button downloadButton, moreButton, setRingButton;
	private ImageButton returnButton, nextButton, buyButton;

	//****************************功能部分变量变量*********************************//
	private ListView listView = null;
	private MusicListAdapter musicAdapter = null;
	List musicList = null;
	private LoadingDialog loadingDialog = null;
	AudioPlayer musicPlayer;
	ProgressBar loadingBar;
	private NotificationManager notificationManager;
	private String[] menuLabels = { "\u4E0B\u8F7D\u94C3\u97F3", "\u8BBE\u4E3A\u6765\u7535\u94C3\u97F3", "\u8FD4\u56DE" };
	private EditText searchEditText;
	private SeekBar progressSeekBar;
	/**
	 * Stays -1 until a row is chosen, and toggleSettings uses a negative value to refuse to show
	 * the download buttons.
	 */
	int selectedIndex = -1;
	String streamUrl = "";
	String categoryCode = "", categoryName = "";
	String searchKeyword = "";
	/**
	 * 0 means paging by categoryCode, and any other value means paging by searchKeyword; loadMore
	 * picks its query from this.
	 */
	private int searchMode = 0;
	MusicDataLoader ringQueryManager; // 音乐查询管理器
	RingDownloadTask downloadTask;
	/**
	 * pageIndex is the next page to request, starting at 1, and appendMusicList moves it forward
	 * only when the result counter shows rows beyond the pages already fetched.
	 */
	int pageIndex = 1, loading = 0;
	private int pageSize = 10;
    
	private TranslateAnimation slideInAnimation;    //入场动画
	private TranslateAnimation slideOutAnimation;    //退场动画
	private AnimationSet slideInSet;
	private AnimationSet slideOutSet;
	private AnimationDrawable buyAnimation;

	//消息处理部分
	private Handler downloadHandler = null;    //下载消息处理者	
	private Handler handler;    //消息处理者

	//音乐播放器的界面选择
	void selectSong(int position) {
		// Stored first because handleDownloadResult later reads musicList at this index to get the
		// music id.
		selectedIndex = position;
		songPic.setImageDrawable(getResources().getDrawable(R.drawable.song_pic));    //设置歌曲图片
		// Clears the "F"/"T" flag on every entry so that only the new position ends up marked "T".
		for (int i=0 ; i<musicList.size();i++) {
			MusicInfo m = (MusicInfo) musicList.get(i);
			m.setCount("F");
		}
		musicAdapter.resetSelection();
		musicAdapter.notifyDataSetChanged();
		MusicInfo m = (MusicInfo) musicList.get(position);    //获取歌曲播放的详细信息		
		m.setCount("T");
		currentSongText.setText(m.getSongName());    //设置歌曲名称
		currentSingerText.setText(m.getSingerName());    //设置歌手名称
		// Only the id is sent here; the reply is handled by whatever calls handleDownloadResult.
		ringQueryManager.queryRing(m.getMusicId());
	}

	//调用加载数据到界面函数
	void reloadMusic(int categoryIndex, int flag) {
		// searchMode is updated before the keyword check, so an empty keyword still leaves the
		// mode set to search.
		searchMode = flag;
		// Category mode drops any previous keyword; search mode instead drops the category so that
		// loadMore uses only the keyword.
		if (flag == 0) {
			searchKeyword = "";
		}
		else {
			categoryCode = "";
			categoryName = "";
			searchKeyword = searchEditText.getText().toString();
			if (searchKeyword == null || searchKeyword.length() < 1) {
				Toast.makeText(Xzzl_Activity.this, "请输入正确的搜索关键字", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The load runs from a Handler bound to the calling thread's looper after 10 ms, not
		// inside this call.
		new Handler().postDelayed(new SearchRunnable(this, flag), 10);

	}

	// 播放试听的消息处理者
	void handleDownloadResult(DownloadResult drr) {
		// Each branch tests whether the result code contains a given substring, checked in this
		// order; a code matching none of them shows the response's own message.
		if (drr.getResCode().indexOf("999002") > -1)
			showToast("您选择的铃音不存在\n请选择其它铃音!");
		else if (drr.getResCode().indexOf("999004") > -1)
			showToast("系统繁忙，请稍候再试！");
		else if (drr.getResCode().indexOf("000000") > -1) {
			currentSongName = currentSongText.getText().toString();
			currentSingerName = currentSingerText.getText().toString();
			MusicInfo music = (MusicInfo) musicList.get(selectedIndex);
			currentMusicId = music.getMusicId();
			streamUrl = drr.getDownUrl();
			// Requires selectedIndex to still point at the row that was queried; the URL is also
			// kept in streamUrl.
			musicPlayer.play(streamUrl);
		}
		else
			showToast(drr.getResMsg());
	}
	
	//追加音乐到列表
	void appendMusicList(MusicListRsp musicListRsp) {
		Log.d("res>>>>>>>>>>>>>>>", musicListRsp.getResMsg()+","+musicListRsp.getResCode());
		if (musicListRsp.getMusics() != null) {
			// Each returned entry is copied into a new MusicInfo holding only name, singer and id,
			// and every new row starts unselected.
			for (int i = 0; i < musicListRsp.getMusics().size(); i++) {
				MusicInfo music = new MusicInfo();
				music.setSongName( ((MusicInfo) musicListRsp.getMusics().get(i)).getSongName());
				music.setSingerName( ((MusicInfo) musicListRsp.getMusics().get(i)).getSingerName());
				music.setMusicId(((MusicInfo) musicListRsp.getMusics().get(i)).getMusicId());
				music.setCount("F");//默认为未选中状态
				musicList.add(music);
				musicAdapter.notifyDataSetChanged();
			}
			int resCount = Integer.valueOf(musicListRsp.getResCounter());
			Log.d("res>>>>>>>>>>>>>>>", musicListRsp.getResMsg()+","+musicListRsp.getResCounter());
			// Example with pageSize 10 and pageIndex 2: a counter of 15 or 20 is at most 20, so "more"
			// is hidden as the last page. A counter of 25 keeps it visible and advances pageIndex to
			// 3. The loading bar is hidden whichever page arrived.
			loadingBar.setVisibility(View.GONE);
			if (resCount <= pageIndex * pageSize) {
				moreLayout.setVisibility(View.GONE);
			} else {
				moreLayout.setVisibility(View.VISIBLE);
				pageIndex++;
			}
		} else {
			Toast.makeText(this, "没有获取到音乐数据！", Toast.LENGTH_SHORT).show();
			// A response without a music list closes the whole activity, not just the current
			// page.
			finish();
		}
	}

	//下载铃音
	void downloadRing(String ringurl, String ringname) {
		File f;
		try {
			// The target path is the storage root plus the ring subfolder plus the ring name.
			f = new File(StoragePaths.getRootPath() + "ring/" + ringname);
			// An existing file with the same name is deleted after the toast, and the download
			// then continues and writes it again.
			if (f.exists()) {
				showToast("您将下载的文件已经存在!");
				f.delete();
			} 
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			Toast.makeText(Xzzl_Activity.this, "操作失败!", Toast.LENGTH_LONG).show();
			// Any failure while checking the file stops here, before the dialog is shown or the
			// task started.
			return;
		}
		
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(ringname);
		progressDialog.setTitle("正在下载");
		progressDialog.setIcon(android.R.drawable.ic_dialog_info);
		// Progress runs from 0 to 100, and the dialog cannot be dismissed by the user, so it stays
		// until the download task closes it.
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
		lp.alpha = 0.7f;
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The task gets downloadHandler, created in onCreate, so downloadRing must not run before
		// onCreate has finished.
		downloadTask = new RingDownloadTask(this, downloadHandler, progressDialog, ringurl, ringname);
		downloadTask.start();
	}

	//初始化界面
	private void initViews() {
		// Each listener receives this activity so it can call back into its package-level methods
		// and fields.
		XzzlPlayerStateHandler stateHandler = new XzzlPlayerStateHandler(this);
		PlayClickListener playListener = new PlayClickListener(this);
		LocalClickListener localListener = new LocalClickListener(this);
		YdClickListener ydListener = new YdClickListener(this);
		NextClickListener nextListener = new NextClickListener(this);
		MoreClickListener moreListener = new MoreClickListener(this);
		ReturnClickListener returnListener = new ReturnClickListener(this);
		new IdleListener(this);
		BuyClickListener buyListener = new BuyClickListener(this);

		xzzlLayout = (LinearLayout) findViewById(R.id.xzzl_layout);
		xzzlPic = (ImageView) findViewById(R.id.xzzl_pic);

		returnButton = (ImageButton) findViewById(R.id.return_btn);
		moreLayout = (LinearLayout) findViewById(R.id.l_gdgd);
		moreLayout.setOnClickListener(moreListener);
		loadingBar = (ProgressBar) findViewById(R.id.wait_prb);
		moreButton = (Button) findViewById(R.id.btn_gdgd);
		moreButton.setOnClickListener(moreListener);
		returnButton.setOnClickListener(returnListener);

		progressSeekBar = (SeekBar) findViewById(R.id.skbProgress);
		ydLayout = (LinearLayout) findViewById(R.id.yd_layout);
		localLayout = (LinearLayout) findViewById(R.id.local_layout);
		wxPic = (ImageView) findViewById(R.id.wx_pic);
		songPic = (ImageView) findViewById(R.id.song_pic);
		localPic = (ImageView) findViewById(R.id.local_pic);
		localLayout.setOnClickListener(localListener);
		ydLayout.setOnClickListener(ydListener);

		nextButton = (ImageButton) findViewById(R.id.bf_next_btn);
		nextButton.setOnClickListener(nextListener);
		playButton = (ImageButton) findViewById(R.id.bf_play_btn);
		playButton.setOnClickListener(playListener);
		buyButton = (ImageButton) findViewById(R.id.bf_buy_btn);
		buyButton.setOnClickListener(buyListener);

		wxText = (TextView) findViewById(R.id.wx_text);
		xzzlText = (TextView) findViewById(R.id.xzzl_text);
		currentSongText = (TextView) findViewById(R.id.song_name);
		currentSingerText = (TextView) findViewById(R.id.song_singer);
		localText = (TextView) findViewById(R.id.local_text);
		progressSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
		// The player is created here, so onPause and onDestroy depend on initViews having run; it
		// gets the seek bar and lengthView to show progress and length, and stateHandler for its
		// state changes.
		musicPlayer = new AudioPlayer(this, progressSeekBar, null, lengthView, stateHandler);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	//创建网络错误时候的消息对话框
	final void showAlert(String str) {
		AlertDialog.Builder ab = new AlertDialog.Builder(Xzzl_Activity.this);
		ab.setIcon(android.R.drawable.ic_menu_close_clear_cancel).setTitle(
				"提示...").setMessage(str);
		// The positive button leads to ReturnDialogListener and the negative one to
		// RetryDialogListener.
		ab.setPositiveButton("返回", new ReturnDialogListener(this));
		ab.setNegativeButton("重试", new RetryDialogListener(this)).create();
		ab.show();
	}

	//关闭界面
	final void goBack() {
		finish();
	}

	//弹出提示
	final void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	//加载更多
	final void loadMore() {
		// No request is sent while loading equals 1, which onCreate sets.
		if (loading != 1) {
			if (searchMode == 0) {
				ringQueryManager.queryByCategory(categoryCode, pageIndex, pageSize, false);
			} else {
				ringQueryManager.searchByKeyword(searchKeyword, pageIndex, pageSize, false);
			}
			moreLayout.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
		}
	}

	//设置按钮可视化
	final void toggleSettings() {
		NetworkChecker nChecker = new NetworkChecker(this);    //创建网络检测器
		// The checks run in order: no selection first, then the network type, where only values
		// above 100 allow the toggle.
		if (selectedIndex < 0) {
			showToast("\r\n操作提示:\r\n请从列表中选择一首音乐，然后进行设置！\r\n");
		} else if (nChecker.getNetworkType() > 100) {    //当前有网络的情况
			if (buttonsLayout.getVisibility() == View.GONE) {
				// Becomes visible before the slide-in starts so the animation can be seen; when
				// hiding, the slide-out starts first and the view is then set to GONE.
				buttonsLayout.setVisibility(View.VISIBLE);    //弹出下载和设置铃音按钮
				buttonsLayout.startAnimation(slideInSet);
			} else {
				buttonsLayout.startAnimation(slideOutSet);
				buttonsLayout.setVisibility(View.GONE);    //收起下载和设置铃音按钮
			}
		} else {
			showToast("网络连接错误，请检查网络设置!");
		}
	}

	//延时线程
	final void startDelayed() {
		// Runs DelayedRunnable after 1 ms on the calling thread's looper rather than right away.
		new Handler().postDelayed(
				new DelayedRunnable(this), 1);
	}

	//通知栏的内容
	public void showNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, getString(R.string.app_name), System.currentTimeMillis());
		// Ongoing and no-clear flags keep the entry from being swiped away; it is removed only by
		// cancel(0) in onDestroy, which uses the same id 0.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.ledARGB = Color.RED;
		notification.ledOnMS = 5000; //闪光时间，毫秒
		// Tapping the notification opens MainActivity, not this activity.
		notification.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.app_name), PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0));
		notificationManager.notify(0, notification);
	}
	
	//查询下载路径
    public void queryDownloadUrl(String ringID) {
      // The answer is delivered to DownloadUrlCallback, which gets this activity.
      VibrateRingManagerInterface.queryVibrateRingDownloadUrl(Xzzl_Activity.this, ringID,new DownloadUrlCallback(this));
    }
    
    //创建选择铃音的主界面
    @Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// Android requires window features to be requested before setContentView adds content, and
		// all findViewById calls need the layout set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xzzl);
		
		// musicList, listView and lengthView must exist before initViews, which attaches the item
		// listener to listView and passes lengthView to the player.
		musicList = new ArrayList();
		listView = (ListView) findViewById(R.id.list1);
		musicAdapter = new MusicListAdapter(this, musicList);
		listView.setAdapter(musicAdapter);
		labelView = (TextView) findViewById(R.id.labeltv);
		lengthView = (TextView) findViewById(R.id.lenmsg);

		buttonsLayout = (RelativeLayout) findViewById(R.id.BTNS);
		downloadButton = (Button) findViewById(R.id.downBtn);
		setRingButton = (Button) findViewById(R.id.SetRingBtn);
		buttonsLayout.setVisibility(View.GONE);

		// Slides the buttons from 1000 pixels below their place up to it in 800 ms; the slide-out
		// animation does the reverse.
		slideInAnimation = new TranslateAnimation(0f, 0f, 1000f, 0f);
		slideInAnimation.setDuration(800);
		
		 slideOutAnimation = new TranslateAnimation(0f, 0f, 0f, 1000f);
		slideOutAnimation.setDuration(800);
		
		slideInSet = new AnimationSet(true);
		slideInSet.addAnimation(slideInAnimation);
		
		slideOutSet = new AnimationSet(true);
		slideOutSet.addAnimation(slideOutAnimation);
		
		SysApplication.getInstance().addActivity(this);

		//获取消息处理者
		downloadHandler = new DownloadHandler(Xzzl_Activity.this);
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		setRingButton.setOnClickListener(new SetRingClickListener(this));

		//更新消息处理者
		handler = new MainHandler(Xzzl_Activity.this);   //主控线程消息处理类

		// MusicDataLoader gets handler, so handler has to exist before the loader is built.
		ringQueryManager = new MusicDataLoader(this, handler);
		ringQueryManager.init(true);
		
		loading = 1;
		initViews();
		// Must come after initViews, which assigns buyButton; the cast fails unless the button's
		// drawable is an AnimationDrawable.
		buyAnimation = (AnimationDrawable) buyButton.getDrawable();
		buyAnimation.start();
	}	

	//创建选项菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Toast.makeText(Xzzl_Activity.this, "\n请点击返回键或返回按钮！\n", Toast.LENGTH_SHORT).show();
		// Returning false keeps the options menu from appearing; only the toast is shown.
		return false;
	}

	//销毁当前窗体
	@Override
	protected void onDestroy() {
		try {			
			musicPlayer.stop();
			// notificationManager is assigned only in showNotification, so the try also covers the
			// case where it is still null.
			notificationManager.cancel(0);
		} catch (Exception localException) {
		}
		super.onDestroy();

	}

	//切换到其他窗体时显示通知并暂停播放
	@Override
	protected void onPause() {
		// Posted on every pause; using id 0 each time replaces the earlier notification instead of
		// adding another.
		showNotification();
		try {
			// Reads the player's mediaPlayer field directly, and the empty catch keeps any error
			// here from blocking super.onPause.
			if (musicPlayer.mediaPlayer.isPlaying()) {
				musicPlayer.pause();
			}
		} catch (Exception e) {
		}	
		super.onPause();
	}
}
