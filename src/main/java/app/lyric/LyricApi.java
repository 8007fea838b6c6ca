/*
 * Talks to a remote lyric service and stores lyric text in files. Both request addresses come from
 * the default shared preferences, with built-in defaults when they are unset. searchSongs turns
 * one page of search results into SongItem records, and a record's songMid is then passed to
 * fetchLyric to get the text. saveLyric and readLyric write and read that text as name.lrc files
 * in an lrc folder under the cache directory, which is found lazily. Both build their path through
 * lyricFile.
 */
package app.lyric;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.tencent.bugly.crashreport.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelnotra.Application;

public class LyricApi {
    /**
     * getCacheDir fills this once and reuses it. A non-empty value set beforehand is used as it
     * is.
     */
    public static String cacheDir;
    // Settings holding the lyric and song-search addresses of the remote service.
    public static final String LYRIC_URL_KEY = "lyric_api_lyric_url";
    public static final String SEARCH_URL_KEY = "lyric_api_search_url";

    /**
     * Reads the setting named by key and returns defaultUrl when that setting is absent.
     */
    public static String address(String key, String defaultUrl) {
        return PreferenceManager.getDefaultSharedPreferences(Application.appContext).getString(key, defaultUrl);
    }

    /**
     * singer stays null when the result has no singer array.
     */
    public static class SongItem {
        public String songMid;
        public String songName;
        public String singer;
    }

    public static String fetchLyric(String songMid) {
        try {
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(address(LYRIC_URL_KEY, "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg?format=json&nobase64=1"));
            // Tags each request with the class name, so these requests can be addressed as one
            // group by that tag.
            request.setTag(LyricApi.class.getName());
            request.addQueryParameter("songmid", songMid);
            request.addHeaders("referer", "https://y.qq.com/portal/player.html");
            // executeForJSONObject runs synchronously, so callers must be off the main thread.
            // LyricFetchTask reaches it on an io scheduler.
            ANResponse response = request.build().executeForJSONObject();
            if (response.isSuccess()) {
                return ((JSONObject) response.getResult()).getString("lyric");
            }
        } catch (Throwable ignored) {
        }
        // Any exception, any non-success response or a missing lyric key gives an empty string
        // here, never null.
        return "";
    }

    public static ArrayList<SongItem> searchSongs(String keyword, int page) {
        try {
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(address(SEARCH_URL_KEY, "https://c.y.qq.com/soso/fcgi-bin/client_search_cp?format=json"));
            request.setTag(LyricApi.class.getName());
            request.addQueryParameter("w", keyword);
            // Asks for 40 results per page. The page number is passed through unchanged.
            request.addQueryParameter("n", "40");
            request.addQueryParameter("p", String.valueOf(page));
            request.addHeaders("referer", "https://m.y.qq.com");
            request.addHeaders("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
            ANResponse response = request.build().executeForJSONObject();
            if (response.isSuccess()) {
                // Expects the path data.song.list. If any level is missing, this throws and the
                // method ends in null.
                JSONArray songList = ((JSONObject) response.getResult()).getJSONObject("data").getJSONObject("song").getJSONArray("list");
                ArrayList<SongItem> songs = new ArrayList<>();
                for (int i = 0; i < songList.length(); i++) {
                    JSONObject song = songList.getJSONObject(i);
                    SongItem songItem = new SongItem();
                    songItem.songName = song.getString("songname");
                    songItem.songMid = song.getString("songmid");
                    // Checking has and then optJSONArray skips singers when the key is absent or
                    // is not an array.
                    if (song.has("singer") && song.optJSONArray("singer") != null) {
                        JSONArray singers = song.getJSONArray("singer");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < singers.length(); j++) {
                            JSONObject singer = singers.getJSONObject(j);
                            // Puts " , " between names. Singers A and B give "A , B", and a single
                            // singer gives just its name.
                            if (j != singers.length() - 1) {
                                stringBuilder.append(singer.getString("name") + " , ");
                            } else {
                                stringBuilder.append(singer.getString("name"));
                            }
                        }
                        songItem.singer = stringBuilder.toString();
                    }
                    songs.add(songItem);
                }
                return songs;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // null means the request or the parsing failed. An empty list means the page had no songs.
        return null;
    }

    public static String readLyric(String name) {
        try {
            // A name that resolves outside the folder makes lyricFile throw, and the catch below
            // then returns null.
            File lyricFile = lyricFile(new File(getCacheDir() + File.separator + "lrc"), name);
            if (!lyricFile.exists()) {
                return null;
            }
            FileReader fileReader = new FileReader(lyricFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();
            // Each line gets a newline added back, so the result ends in a newline even if the
            // file did not.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            fileReader.close();
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds dir/name.lrc and compares canonical paths, so a name such as ../x that lands outside
     * dir is refused with an IOException. The trailing separator on base stops a sibling folder
     * with the same prefix, such as lrc2, from passing.
     */
    private static File lyricFile(File dir, String name) throws IOException {
        File file = new File(dir, name + ".lrc");
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Lyric file outside of lyric folder: " + name);
        }
        return file;
    }

    public static String getCacheDir() {
        // isEmpty covers both null and "", so the first call does the lookup.
        if (TextUtils.isEmpty(cacheDir)) {
            if (Application.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC) != null) {
                cacheDir = Application.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
            } else {
                // Used when app-specific external storage is unavailable. The folder is named by
                // the app_name string resource.
                cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + Application.appContext.getString(R.string.app_name);
            }
        }
        return cacheDir;
    }

    public static void saveLyric(String lyric, String name) {
        File lyricDir = new File(getCacheDir() + File.separator + "lrc");
        if (!lyricDir.exists()) {
            // If the folder cannot be made, the write below fails and its exception is caught.
            lyricDir.mkdirs();
        }
        try {
            File file = lyricFile(lyricDir, name);
            // try-with-resources closes the writer even when write throws. FileWriter replaces any
            // existing file.
            try (FileWriter fileWriter = new FileWriter(file)) {
                fileWriter.write(lyric);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
