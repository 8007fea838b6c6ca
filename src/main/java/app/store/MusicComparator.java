/*
 * Orders Music by add time. Explicit comparisons rather than subtraction avoid long overflow: add
 * times 5 and 9 give -1, and equal times give 0.
 */
package app.store;

import java.util.Comparator;

import org.pelnotra.store.Music;

/**
 * Orders Music ascending by add time.
 */
public final class MusicComparator implements Comparator<Music> {
	public static final MusicComparator INSTANCE = new MusicComparator();

	@Override
	public int compare(Music item1, Music item2) {
		long value1 = item1.getAddTime();
		long value2 = item2.getAddTime();
		return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
	}
}
