/*
 * Gives each song's URI, or an empty string when it has none, as the text used to build the list
 * subtitle.
 */
package musiclist.viewmodel;

import app.player.service.util.TitleFunction;

import org.pelnotra.store.Music;

public final class TitleExtractor implements TitleFunction<Music> {
  public static final TitleExtractor INSTANCE = new TitleExtractor();

  @Override public final String apply(Music item) {
    String uri = item.getUri();
    return uri == null ? "" : uri;
  }
}
