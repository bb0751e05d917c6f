/*
 * Downloads the main list through MusicSearchHelper, which also applies any server_base override,
 * and turns each row after the header into a SongItem. The call blocks on the network and throws
 * IOException on failure or on a header with fewer than three fields.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;

import com.common.util.MusicSearchHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the maker's main list into SongItems. */
public class ChartFetcher {
    final Context context;

    public ChartFetcher(Context context) {
        this.context = context;
    }

    public List fetchList() throws IOException {
        List<String[]> lines = MusicSearchHelper.fetchLines(
                MusicSearchHelper.serverUrl(context, "http://search.service.example:7100/app/list"));
        List songs = new ArrayList();
        // Each row needs at least eight fields; column 6 is not read, and a "-" picture becomes an
        // empty string rather than null.
        for (String[] f : lines.subList(1, lines.size())) {
            SongItem song = new SongItem();
            song.setMusicId(f[0]);
            song.setSongName(f[1]);
            song.setSinger(f[2]);
            song.setPrice(f[3]);
            song.setCrbtValidity(f[4]);
            song.setPicUrl("-".equals(f[5]) ? "" : f[5]);
            song.setShareUrl(f[7]);
            songs.add(song);
        }
        return songs;
    }
}
