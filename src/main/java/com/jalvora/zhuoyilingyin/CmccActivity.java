/*
 * Lists charts from the ringtone service page by page, lets the user open a chart or run a keyword
 * search, and manages the bottom tab bar. onCreate builds the list and adapter and creates the
 * CmccHandler before calling initViews, because initViews hands that handler to a new
 * MusicDataLoader. If the SDK's initialisation check fails it calls initSdk; otherwise it requests
 * the first page. onChartsLoaded appends each returned chart to the list as a SongItem and decides
 * whether the "more" row shows. pageIndex is the state that loadMore and onChartsLoaded share
 * between requests.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.init.InitCmmInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName: CmccActivity.java
 * @description: 彩铃列表界面
 */

public class CmccActivity extends Activity {
    private Button searchButton, loadMoreButton;
    private EditText searchInput;
    private List charts = null;
    private ChartAdapter chartAdapter = null;
    private ListView chartList = null;
    public LinearLayout localLayout, mobileLayout, chooseLayout;
    private LinearLayout loadMoreLayout;
    ProgressBar loadingBar;
    public ImageButton returnButton;
    public ImageView wxPic, xzzlPic, localPic;
    public TextView wxText, xzzlText, localText, titleView;
    com.tormenex.data.MusicDataLoader musicLoader;
    Handler handler;

    String chartCode, chartName, searchKey;
    /**
     * pageIndex is the page to request next. It starts at 1 and only onChartsLoaded advances it,
     * when more results remain.
     */
    int pageIndex = 1, pageSize = 10;

    private void initViews() {
        // Uses the handler field, so this needs onCreate to have assigned handler first.
        this.musicLoader = new com.tormenex.data.MusicDataLoader(this, handler);

        XzzlClickListener xzzlClickListener = new XzzlClickListener(this);
        CmccLocalClickListener localClickListener = new CmccLocalClickListener(this);
        LoadMoreListener loadMoreListener = new LoadMoreListener(this);
        CmccSearchClickListener searchClickListener = new CmccSearchClickListener(this);
        CmccReturnClickListener returnClickListener = new CmccReturnClickListener(this);

        chartList.setOnItemClickListener(new ChartItemClickListener(this));

        loadMoreLayout = (LinearLayout) findViewById(R.id.l_gdgd);
        loadMoreLayout.setOnClickListener(loadMoreListener);
        loadingBar = (ProgressBar) this.findViewById(R.id.wait_prb);
        loadMoreButton = (Button) findViewById(R.id.btn_gdgd);
        loadMoreButton.setOnClickListener(loadMoreListener);

        mobileLayout = (LinearLayout) findViewById(R.id.yd_layout);
        localLayout = (LinearLayout) findViewById(R.id.local_layout);
        chooseLayout = (LinearLayout) findViewById(R.id.xzzl_layout);

        wxPic = (ImageView) findViewById(R.id.wx_pic);
        xzzlPic = (ImageView) findViewById(R.id.xzzl_pic);
        localPic = (ImageView) findViewById(R.id.local_pic);
        returnButton = (ImageButton) findViewById(R.id.return_btn);
        returnButton.setOnClickListener(returnClickListener);

        searchButton = (Button) findViewById(R.id.btn_search);
        searchInput = (EditText) findViewById(R.id.search_key);
        searchButton.setOnClickListener(searchClickListener);

        wxText = (TextView) findViewById(R.id.wx_text);
        xzzlText = (TextView) findViewById(R.id.xzzl_text);

        titleView = (TextView) findViewById(R.id.labeltv);
        titleView.setText(getString(R.string.title_txt));

        localText = (TextView) findViewById(R.id.local_text);

        // Starting tab state: the local tab is drawn unselected and the mobile tab selected.
        localLayout.setBackgroundResource(R.drawable.bott_xia);
        localPic.setImageResource(R.drawable.bottom_l2);
        localText.setTextColor(this.getResources().getColor(R.color.x_dh));// 数字颜色

        mobileLayout.setBackgroundResource(R.drawable.bott_xia_sel);
        wxPic.setImageResource(R.drawable.bottom_r);
        wxText.setTextColor(this.getResources().getColor(R.color.x_dh_sel));

        localLayout.setOnClickListener(localClickListener);
        chooseLayout.setOnClickListener(xzzlClickListener);
        // This replaces the listener set on returnButton earlier, so the return button runs the
        // local-tab listener.
        returnButton.setOnClickListener(localClickListener);
    }

    /**
     * Type 0 opens the chart at the given index, and any other type runs a keyword search from the
     * input box. The chosen values are kept in fields, where CmccSearchRunnable reads them.
     */
    final void startLoad(int index, int type) {
        if (type == 0) {
            // Chart rows reuse SongItem: crbtValidity holds the chart code and musicId holds the
            // chart name.
            chartCode = ((SongItem) charts.get(index)).getCrbtValidity();
            chartName = ((SongItem) charts.get(index)).getMusicId();
            searchKey = "";
        } else {
            chartCode = "";
            chartName = "";
            searchKey = searchInput.getText().toString();
            // An empty keyword shows a toast and starts no search.
            if (searchKey == null || searchKey.length() < 1) {
                Toast.makeText(CmccActivity.this, "请输入正确的搜索关键字", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The Handler is bound to the calling thread's looper, and the search runnable runs 10 ms
        // later with the given type.
        new Handler().postDelayed(new CmccSearchRunnable(this, type), 10);
    }

    /**
     * A "300002" result code or a null chart list returns early, leaving the list, spinner and
     * "more" row unchanged.
     */
    void onChartsLoaded(ChartListRsp chartsRsp) {
        if ("300002".equals(chartsRsp.getResCode())) {
            return;
        }

        if (chartsRsp.getChartInfos() == null)
            return;

        for (int i = 0; i < chartsRsp.getChartInfos().size(); i++) {
            SongItem song = new SongItem();
            song.setMusicId(((ChartInfo) chartsRsp.getChartInfos().get(i)).getChartName());
            song.setCrbtValidity(((ChartInfo) chartsRsp.getChartInfos().get(i)).getChartCode());
            charts.add(song);
            chartAdapter.notifyDataSetChanged();
        }

        // The counter is compared with the number of items covered by the pages fetched so far,
        // pageIndex * pageSize.
        int resCount = Integer.valueOf(chartsRsp.getResCounter());

        Log.d("res>>>>>>>>>>>>>>>",
                chartsRsp.getResMsg() + "," + chartsRsp.getResCounter());

        // Example with pageSize 10 and a counter of 25: page 1 gives 25 > 10, so "more" shows and
        // pageIndex becomes 2. Then 25 > 20 makes it 3. Then 25 ≤ 30 hides "more". The spinner is hidden
        // whichever page arrived.
        loadingBar.setVisibility(View.GONE);
        if (resCount <= pageIndex * pageSize) {
            loadMoreLayout.setVisibility(View.GONE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
            pageIndex++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cmcc);
        SysApplication.getInstance().addActivity(this);

        charts = new ArrayList();
        chartList = (ListView) findViewById(R.id.list1);
        chartAdapter = new ChartAdapter(this, charts);
        chartList.setAdapter(chartAdapter);
        handler = new CmccHandler(this);

        this.initViews();
        // A failed initialisation check sends the app to initSdk instead of loading page 1.
        if (!InitCmmInterface.initCheck(CmccActivity.this)) {
            this.musicLoader.initSdk();
        } else {
            this.musicLoader.loadCharts(pageIndex, pageSize, true);
        }
    }

    void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CmccActivity.this);
        builder.setIcon(android.R.drawable.ic_menu_close_clear_cancel).setTitle("提示...")
                .setMessage(msg);
        // The 返回 and 重试 buttons get listeners that hold this activity.
        builder.setPositiveButton("返回", new BackListener(this));
        builder.setNegativeButton("重试", new RetryListener(this)).create();
        builder.show();
    }

    final void closeScreen() {
        this.finish();
    }

    final void showToast(String msg) {
        Toast.makeText(CmccActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    final void reloadDelayed() {
        // Posts LoadRunnable to the calling thread's looper to run 1 ms later.
        new Handler().postDelayed(new LoadRunnable(this), 1);
    }

    final void loadMore() {
        // The spinner shown here is hidden again when onChartsLoaded gets the page.
        this.musicLoader.loadCharts(pageIndex, pageSize, false);
        // The "more" row stays visible with the spinner while the next page loads.
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toast.makeText(CmccActivity.this, "\n请点击返回键或返回按钮！\n",
                Toast.LENGTH_SHORT).show();
        return false;
    }
}
