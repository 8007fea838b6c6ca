// Stand-in for the media-helper library's media.helper.MediaStoreHelper (not served on Maven Central).
package media.helper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's audio from MediaStore through the ContentResolver, off the main thread. */
public final class MediaStoreHelper {

    private MediaStoreHelper() {
    }

    /** Queries all music rows; each row is turned into an item by the decoder. Callbacks run on the main thread. */
    public static <T> void scanAudio(ContentResolver resolver, Decoder<T> decoder, OnScanCallback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::onStartScan);
        new Thread(() -> {
            List<T> items = new ArrayList<>();
            try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
                int count = cursor == null ? 0 : cursor.getCount();
                while (cursor != null && cursor.moveToNext()) {
                    T item = decoder.decode(cursor);
                    items.add(item);
                    int progress = items.size();
                    handler.post(() -> callback.onUpdateProgress(progress, count, item));
                }
            }
            handler.post(() -> callback.onFinished(items));
        }, "MediaStoreHelper").start();
    }

    public interface Decoder<T> {
        T decode(Cursor cursor);
    }

    public interface OnScanCallback<T> {
        void onStartScan();

        void onUpdateProgress(int progress, int max, T item);

        void onFinished(List<T> items);
    }
}
