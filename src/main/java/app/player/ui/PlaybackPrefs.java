package app.player.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.mmkv.MMKV;

/**
 * The stored theme (night) mode: an int under "mode" in the MMKV store named by getMmkvId.
 */
public final class PlaybackPrefs {

    /** Applies the stored mode before any activity is created. */
    public static void init(Context context) {
        int value = MMKV.mmkvWithID(getMmkvId(context)).decodeInt("mode", 0);
        AppCompatDelegate.setDefaultNightMode(PlaybackMode.toNightMode(PlaybackMode.fromValue(value)));
    }

    public static String getMmkvId(Context context) {
        return context.getPackageName() + "_theme";
    }

    public enum PlaybackMode {
        NIGHT_FOLLOW_SYSTEM, NIGHT_NO, NIGHT_YES;

        /** 0 and unknown values follow the system. */
        public static PlaybackMode fromValue(int value) {
            return value == 1 ? NIGHT_NO : value == 2 ? NIGHT_YES : NIGHT_FOLLOW_SYSTEM;
        }

        public static int toValue(PlaybackMode mode) {
            return mode.ordinal();
        }

        public static int toNightMode(PlaybackMode mode) {
            switch (mode) {
                case NIGHT_NO:
                    return AppCompatDelegate.MODE_NIGHT_NO;
                case NIGHT_YES:
                    return AppCompatDelegate.MODE_NIGHT_YES;
                default:
                    return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            }
        }
    }
}
