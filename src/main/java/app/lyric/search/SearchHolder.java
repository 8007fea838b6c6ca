/*
 * Carries a SearchConfig, made with each holder, into SongSearch.
 */
package app.lyric.search;

public class SearchHolder {
    public SearchConfig config = new SearchConfig();
}
