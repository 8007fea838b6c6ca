/*
 * Persists the play queue in a private SharedPreferences file. save() writes the name, the items
 * as a JSON array of six string fields plus duration, the position and a progress of zero;
 * saveProgress() updates only position and progress. load() reads all of this back into a Playlist
 * and hands it to the listener on the calling thread.
 */
package app.player.service.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;

/**
 * Saves the queue, its position and the play progress, and loads them back.
 */
public class PlaylistHolder {

    public interface Listener {
        void onPlaylistChanged(Playlist playlist);
    }

    /**
     * JSON keys that save and load use in the same order; renaming one leaves data saved under the
     * old key unread.
     */
    private static final String[] KEYS = {"musicId", "title", "artist", "album", "uri", "iconUri"};

    private final SharedPreferences preferences;

    public PlaylistHolder(Context context) {
        preferences = context.getSharedPreferences("player_playlist", Context.MODE_PRIVATE);
    }

    /** Loads the saved queue (empty when none) with its position; the progress goes into extra "progress". */
    public void load(Listener listener) {
        List<MusicItem> items = new ArrayList<>();
        try {
            // With nothing saved the default "[]" gives an empty queue.
            JSONArray array = new JSONArray(preferences.getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                MusicItem item = new MusicItem();
                item.musicId = o.optString(KEYS[0]);
                item.title = o.optString(KEYS[1]);
                item.artist = o.optString(KEYS[2]);
                item.album = o.optString(KEYS[3]);
                item.uri = o.optString(KEYS[4]);
                item.iconUri = o.optString(KEYS[5]);
                item.duration = o.optInt("duration");
                items.add(item);
            }
        } catch (JSONException e) {
            // One malformed entry discards the whole queue, not just that item.
            items.clear();
        }
        // Clamps the saved position into the queue: position 7 with 3 items gives 2; an empty
        // queue gives min(p, -1) = -1, then max gives 0.
        int position = Math.max(0, Math.min(preferences.getInt("position", 0), items.size() - 1));
        Playlist playlist = new Playlist(preferences.getString("name", ""), items, position, true, new Bundle());
        playlist.extra.putInt("progress", preferences.getInt("progress", 0));
        listener.onPlaylistChanged(playlist);
    }

    public void save(Playlist playlist, int position) {
        JSONArray array = new JSONArray();
        try {
            for (MusicItem item : playlist.items) {
                array.put(new JSONObject().put(KEYS[0], item.musicId).put(KEYS[1], item.title)
                        .put(KEYS[2], item.artist).put(KEYS[3], item.album).put(KEYS[4], item.uri)
                        .put(KEYS[5], item.iconUri).put("duration", item.duration));
            }
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, and nothing is written.
            throw new IllegalStateException(e);
        }
        // Progress is reset to 0 because the new queue starts from the beginning; apply() writes
        // asynchronously.
        preferences.edit().putString("name", playlist.name).putString("items", array.toString())
                .putInt("position", position).putInt("progress", 0).apply();
    }

    public void saveProgress(int position, int progress) {
        preferences.edit().putInt("position", position).putInt("progress", progress).apply();
    }
}
