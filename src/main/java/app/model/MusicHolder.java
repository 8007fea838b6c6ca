package app.model;

import b.l.y;

import org.pelnotra.store.Music;

/**
 * Holds one Music in the public field, which stays null until assigned.
 */
public class MusicHolder extends y {
    public Music music;

}
