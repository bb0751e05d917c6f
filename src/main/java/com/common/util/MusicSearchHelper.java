/*
 * Runs a keyword search over HTTP and turns the tab-separated answer into a MusicListRsp. search
 * builds the query from saved settings, serverUrl can swap the server address, and fetchLines
 * downloads and splits the answer into rows. The first row becomes the response's code, message
 * and total, and every later row becomes one MusicInfo. The HttpURLConnection calls block the
 * calling thread until the server answers or a timeout hits.
 */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search on the search server. The keyword, page and page size are the ones
 * MusicDataLoader.search left in the default SharedPreferences; the setting "server_base"
 * (e.g. http://127.0.0.1:8080), when present, replaces the scheme, host and port of the URL.
 */
public class MusicSearchHelper {

    public static String serverUrl(Context context, String url) {
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString("server_base", null);
        if (base == null) {
            return url;
        }
        return base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Reads the lines of a GET answer: the first one holds code, message and total.
     */
    public static List<String[]> fetchLines(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        List<String[]> lines = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // The limit -1 keeps trailing empty fields, so "a\tb\t" still gives three columns
                // and later columns keep their positions.
                lines.add(line.split("\t", -1));
            }
        } finally {
            // Runs in finally so the stream and connection are released even when a read throws.
            reader.close();
            conn.disconnect();
        }
        // An empty answer or a header with fewer than three fields becomes an IOException, the
        // same error type as a network failure; later rows are not checked here.
        if (lines.isEmpty() || lines.get(0).length < 3) {
            throw new IOException("搜索服务器的应答无效");
        }
        return lines;
    }

    public static MusicListRsp search(Context context, String url) throws IOException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults are an empty keyword, page 1 and size 10; the keyword is form-encoded as UTF-8,
        // so "a b" is sent as "a+b".
        List<String[]> lines = fetchLines(serverUrl(context, url)
                + "?key=" + URLEncoder.encode(prefs.getString("search_key", ""), "UTF-8")
                + "&page=" + prefs.getInt("search_page", 1)
                + "&size=" + prefs.getInt("search_size", 10));
        MusicListRsp rsp = new MusicListRsp();
        rsp.setResCode(lines.get(0)[0]);
        rsp.setResMsg(lines.get(0)[1]);
        rsp.setResCounter(lines.get(0)[2]);
        List musics = new ArrayList();
        // Skips the header row; each later row needs at least six fields.
        for (String[] f : lines.subList(1, lines.size())) {
            MusicInfo music = new MusicInfo();
            music.setMusicId(f[0]);
            music.setSongName(f[1]);
            music.setSingerName(f[2]);
            music.setPrice(f[3]);
            music.setCrbtValidity(f[4]);
            // A "-" in the picture column means no picture and is stored as null.
            music.setSingerPicDir("-".equals(f[5]) ? null : f[5]);
            musics.add(music);
        }
        rsp.setMusics(musics);
        return rsp;
    }
}
