package app.store;

import java.util.Comparator;

import org.pelnotra.store.Music;

/**
 * Orders Music ascending by add time. A non-Music argument throws ClassCastException.
 */
public final class MusicComparator implements Comparator {
	public static final MusicComparator INSTANCE = new MusicComparator();

	@Override
	public int compare(Object obj1, Object obj2) {
		Music item1 = (Music) obj1, item2 = (Music) obj2;
		long value1 = item1.getAddTime();
		long value2 = item2.getAddTime();
		// Compares instead of subtracting, so timestamps far apart cannot overflow an int result.
		return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
	}
}
