/*
 * Loads the picture embedded in a media file as bytes, for Glide to decode, keyed by a string path
 * or URI. Glide uses the nested factory to build the loader, asks handles() whether a string fits,
 * then takes from buildLoadData() a cache key plus a new fetcher. The fetcher reads the picture
 * with a MediaMetadataRetriever in loadData() and hands back the bytes or a failure through the
 * callback. cleanup() then releases the retriever, so each fetcher serves a single load.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Objects;

public class EmbeddedPictureLoader implements ModelLoader<String, ByteBuffer> {
	public final Context context;

	public EmbeddedPictureLoader(Context context) {
		Objects.requireNonNull(context);
		// Only the application context is kept, so a loader never holds on to an activity or other
		// shorter-lived context.
		this.context = context.getApplicationContext();
	}

	@Override
	public ModelLoader.LoadData<ByteBuffer> buildLoadData(String path, int width, int height, Options options) {
		// The key is the path alone, so requests for one path at any width, height or options
		// share a cache key.
		ObjectKey key = new ObjectKey(path);
		EmbeddedPictureFetcher fetcher = new EmbeddedPictureFetcher(context, path);
		return new ModelLoader.LoadData<>(key, fetcher);
	}

	@Override
	public boolean handles(String albumArtPath) {
		// A string with a content or file scheme, matched in any letter case, is accepted without
		// checking that it exists. A bare path such as /sdcard/a.mp3 has no scheme and is accepted
		// only if it names an existing regular file.
		Uri uri = Uri.parse(albumArtPath);
		File file = new File(albumArtPath);
		String scheme = uri.getScheme();
		return ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)
			|| ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)
			|| file.isFile();
	}

	public static class EmbeddedPictureLoaderFactory implements ModelLoaderFactory<String, ByteBuffer> {
		public final Context context;

		public EmbeddedPictureLoaderFactory(Context context) {
			this.context = context.getApplicationContext();
		}

		@Override
		public ModelLoader<String, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
			return new EmbeddedPictureLoader(context);
		}

		@Override
		public void teardown() {
		}
	}

	public static class EmbeddedPictureFetcher implements DataFetcher<ByteBuffer> {
		public final Context context;
		public final String path;
		public final MediaMetadataRetriever retriever;

		/**
		 * Each fetcher owns its own retriever, which cleanup() releases.
		 */
		public EmbeddedPictureFetcher(Context context, String path) {
			Objects.requireNonNull(context);
			this.context = context.getApplicationContext();
			this.path = path;
			// Creating the retriever here ties it to one load; cleanup() must be called to free
			// its native resources.
			retriever = new MediaMetadataRetriever();
		}

		@Override
		public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
			try {
				retriever.setDataSource(context, Uri.parse(path));
				byte[] data = retriever.getEmbeddedPicture();
				// A null result means the source was opened but holds no embedded picture; it is
				// reported as a failure rather than as empty data.
				if (data == null) {
					callback.onLoadFailed(new Exception("not find embedded picture."));
					return;
				}
				// ByteBuffer.wrap shares the array without copying it.
				callback.onDataReady(ByteBuffer.wrap(data));
			} catch (Exception e) {
				callback.onLoadFailed(e);
			}
		}

		@Override
		public void cleanup() {
			try {
				retriever.release();
			} catch (Throwable t) {
				// sneakyThrow never returns; the throw keyword only tells Java this branch ends
				// here.
				throw sneakyThrow(t);
			}
		}

		@Override
		public void cancel() {

		}

		@Override
		public DataSource getDataSource() {
			// LOCAL marks the bytes as read from the device rather than fetched remotely.
			return DataSource.LOCAL;
		}

		@Override
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}

		// Rethrows any throwable, checked ones included, without wrapping it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}

}
