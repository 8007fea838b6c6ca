package lyric.lrc.model;

/**
 * One timed LRC line; lines sort by their time.
 */
public class LyricLine implements Comparable<LyricLine> {
    public final long time;
    public final String text;

    public LyricLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    @Override
    public int compareTo(LyricLine other) {
        return Long.compare(time, other.time);
    }
}
