package musiclist.viewmodel;

import app.player.service.util.TitleFunction;

import org.pelnotra.store.Music;

public final class TitleExtractor implements TitleFunction {
  public static final TitleExtractor INSTANCE = new TitleExtractor();

  /**
   * Maps a Music to its URI, with a null URI turned into an empty string.
   */
  @Override public final String apply(Object item) {
    String uri = ((Music) item).getUri();
    return uri == null ? "" : uri;
  }
}
