package org.pelnotra.activity.player;

import android.media.audiofx.AudioEffect;
import android.os.Parcel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Audio effects as a device has them. Robolectric's ShadowAudioEffect answers a parameter never set with a
 * 4-byte int, too long for the short ones (preset, band level, strength), its equalizer has no presets, and
 * it does not shadow SDK 35's setup, so no effect's session is kept. Here unset parameters read as zeros of the
 * asked size; the equalizer has 5 bands, three presets, and its properties (9) are its preset (6) and band
 * levels (2, band).
 */
public final class DeviceEffects {
    @Implements(AudioEffect.class)
    public static class Effect extends ShadowAudioEffect {
        private final Map<ByteBuffer, byte[]> values = new HashMap<>();

        /** SDK 35's setup, which ShadowAudioEffect does not shadow: kept as the older one keeps it (session). */
        @Implementation
        protected int native_setup(Object ref, String type, String uuid, int priority, int session, int deviceType,
                                   String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
            return native_setup(ref, type, uuid, priority, session, id, desc, null);
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            values.put(ByteBuffer.wrap(Arrays.copyOf(param, psize)), Arrays.copyOf(value, vsize));
            return 0;
        }

        @Implementation
        @Override
        protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
            byte[] v = values.getOrDefault(ByteBuffer.wrap(Arrays.copyOf(param, psize)), new byte[vsize]);
            System.arraycopy(v, 0, value, 0, v.length);
            return v.length;
        }

        static ByteBuffer order(byte[] bytes) {
            return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
        }

        byte[] param(int... ids) {
            ByteBuffer p = order(new byte[4 * ids.length]);
            for (int id : ids) p.putInt(id);
            return p.array();
        }
    }

    @Implements(android.media.audiofx.Equalizer.class)
    public static class Equalizer extends Effect {
        private static final String[] PRESETS = {"Normal", "Classical", "Dance"};
        private static final short BANDS = 5;

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (order(param).getInt(0) != 9) return super.native_setParameter(psize, param, vsize, value);
            for (int b = -1; b < BANDS; b++) {
                byte[] p = b < 0 ? param(6) : param(2, b);
                int at = b < 0 ? 0 : 4 + 2 * b;
                super.native_setParameter(p.length, p, 2, Arrays.copyOfRange(value, at, at + 2));
            }
            return 0;
        }

        @Implementation
        @Override
        protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
            ByteBuffer v = order(value);
            switch (order(param).getInt(0)) {
                case 0: v.putShort(BANDS); return 2;
                case 7: v.putShort((short) PRESETS.length); return 2;
                case 8: v.put(PRESETS[order(param).getInt(4)].getBytes(StandardCharsets.ISO_8859_1)); return v.position();
                case 9:
                    byte[] level = new byte[2];
                    for (int b = -1; b < BANDS; b++) {
                        byte[] p = b < 0 ? param(6) : param(2, b);
                        super.native_getParameter(p.length, p, 2, level);
                        v.putShort(b < 0 ? 0 : 4 + 2 * b, order(level).getShort());
                    }
                    v.putShort(2, BANDS);
                    return 4 + 2 * BANDS;
                default: return super.native_getParameter(psize, param, vsize, value);
            }
        }
    }
}
