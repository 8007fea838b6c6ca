package org.talroro.audio;

import android.os.Bundle;

/**
 * One song of the player's queue. musicId is the decimal text of the store's id; duration in ms.
 */
public class MusicItem {
    public String musicId = "";
    public String title = "";
    public String artist = "";
    public String album = "";
    public String uri = "";
    public String iconUri = "";
    public int duration;
    public boolean restricted;
    public Bundle extras;
}
