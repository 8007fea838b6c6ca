package app.lyric.search;

import app.lyric.LyricApi;

/**
 * Settings of the lyrics-site search: the address of its song search, read from the setting
 * "lyric_site_search_url".
 */
public class SearchConfig {
    public static final String SEARCH_URL_KEY = "lyric_site_search_url";
    public String searchUrl = LyricApi.address(SEARCH_URL_KEY, "https://genius.com/api/search/song");
}
