/*
 * Sends the query as parameter "q" to holder.config.searchUrl and collects the "url" of every hit
 * under response.sections[].hits[].result. Result.getLyric then fetches one song page and turns
 * its lyric containers into plain text. Both requests go through get, which blocks on one shared
 * OkHttpClient. Parsing stops at the first error, and the hits already added stay.
 */
package app.lyric.query;

import java.io.IOException;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lyric.search.SearchHolder;

/**
 * Searches the lyrics site for the query at once (the caller is on an IO thread). A failed search
 * leaves results empty.
 */
public class SongSearch {
    /**
     * One client for all searches, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public final LinkedList<Result> results = new LinkedList<>();

    public SongSearch(SearchHolder holder, String query) {
        try {
            // addQueryParameter encodes the query, so "a b" is sent as q=a%20b. A malformed
            // searchUrl makes HttpUrl.get throw, which lands in the catch below.
            HttpUrl url = HttpUrl.get(holder.config.searchUrl).newBuilder().addQueryParameter("q", query).build();
            JSONArray sections = new JSONObject(get(url)).getJSONObject("response").getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                JSONArray hits = sections.getJSONObject(i).getJSONArray("hits");
                for (int j = 0; j < hits.length(); j++) {
                    results.add(new Result(hits.getJSONObject(j).getJSONObject("result").getString("url")));
                }
            }
        } catch (Exception e) {
            // Network, HTTP and JSON failures all end here. results is filled hit by hit, so it
            // keeps the hits found before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Throws IOException with the status and url for a non-2xx reply. Otherwise it reads the whole
     * body as a string, and try-with-resources closes the response.
     */
    static String get(HttpUrl url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    public static class Result {
        public final String url;

        public Result(String url) {
            this.url = url;
        }

        /** Plain lyric text of the song page, "" when it has none or cannot be read. */
        public String getLyric() {
            StringBuilder lyric = new StringBuilder();
            try {
                // With DOTALL and the lazy ".*?", each match runs across newlines from a
                // container's opening tag to the first "</div>" after it.
                Matcher m = Pattern.compile("<div[^>]*data-lyrics-container=\"true\"[^>]*>(.*?)</div>", Pattern.DOTALL).matcher(get(HttpUrl.get(url)));
                while (m.find()) {
                    // Break tags become newlines before other tags are stripped, so line breaks
                    // survive. "&amp;" is replaced last, so "&amp;quot;" ends up as "&quot;" and
                    // not as a quote.
                    lyric.append(m.group(1).replaceAll("<br\\s*/?>", "\n").replaceAll("<[^>]+>", "")
                            .replace("&quot;", "\"").replace("&#x27;", "'").replace("&amp;", "&")).append('\n');
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // trim drops the newline after the last block; a page with no match gives "".
            return lyric.toString().trim();
        }
    }
}
