// Stand-in for the pinyin-comparator library's pinyin.util.PinyinComparator (not served on Maven Central);
// hands the Chinese characters on to pinyin4j.
package pinyin.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/** Orders strings by their Hanyu Pinyin spelling; other characters compare as themselves. */
public class PinyinComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return toPinyin(o1).compareToIgnoreCase(toPinyin(o2));
    }

    private static String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            builder.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return builder.toString();
    }
}
