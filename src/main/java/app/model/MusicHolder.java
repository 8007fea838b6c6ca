/*
 * A ViewModel that holds a single Music in a public field, null until set.
 */
package app.model;

import androidx.lifecycle.ViewModel;

import org.pelnotra.store.Music;

public class MusicHolder extends ViewModel {
    public Music music;

}
