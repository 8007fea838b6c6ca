package musiclist.viewmodel;

import j.c.y0.b_2;

import org.pelnotra.store.Music;

public final class TitleExtractor implements b_2 {
  public static final TitleExtractor INSTANCE = new TitleExtractor();

  /**
   * Maps a Music to its URI, with a null URI turned into an empty string.
   */
  @Override public final String a(Object item) {
    String uri = ((Music) item).getUri();
    return uri == null ? "" : uri;
  }
}
