package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import d.d.a.f_2;
import d.d.a.m.s.d_2;
import d.d.a.m.u.n;
import d.d.a.m.u.o;
import d.d.a.m.u.r;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Accepts a path string and produces the raw bytes of the picture embedded in that media file.
 */
public class EmbeddedPictureLoader implements n<String, ByteBuffer> {
	public final Context context;

	public EmbeddedPictureLoader(Context context) {
		// Throws NullPointerException here on a null context, before getApplicationContext is
		// reached.
		context.getClass();
		// Keeps the application context so that a passed Activity or Service is not retained.
		this.context = context.getApplicationContext();
	}

	@Override
	public n.a_2<ByteBuffer> a(String path, int width, int height, d.d.a.m.n options) {
		// The path alone forms the key; width, height and options are ignored.
		d.d.a.r.b_2 key = new d.d.a.r.b_2(path);
		EmbeddedPictureFetcher fetcher = new EmbeddedPictureFetcher(context, path);
		return new n.a_2<>(key, fetcher);
	}

	@Override
	public boolean b(String albumArtPath) {
		// "/music/a.mp3" has no scheme and is accepted only if it names an existing regular file.
		// Content and file schemes match in any letter case.
		Uri uri = Uri.parse(albumArtPath);
		File file = new File(albumArtPath);
		String scheme = uri.getScheme();
		return ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)
			|| ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)
			|| file.isFile();
	}

	public static class EmbeddedPictureLoaderFactory implements o<String, ByteBuffer> {
		public final Context context;

		public EmbeddedPictureLoaderFactory(Context context) {
			this.context = context.getApplicationContext();
		}

		@Override
		public n<String, ByteBuffer> b(r multiFactory) {
			return new EmbeddedPictureLoader(context);
		}
	}

	public static class EmbeddedPictureFetcher implements d_2<ByteBuffer> {
		public final Context context;
		public final String path;
		public final MediaMetadataRetriever retriever;

		/**
		 * Each fetcher owns its own retriever, which b() releases.
		 */
		public EmbeddedPictureFetcher(Context context, String path) {
			context.getClass();
			this.context = context.getApplicationContext();
			this.path = path;
			retriever = new MediaMetadataRetriever();
		}

		@Override
		public void f(f_2 priority, d_2.a_2<? super ByteBuffer> callback) {
			try {
				retriever.setDataSource(context, Uri.parse(path));
				// A file with no embedded picture is reported as a failure rather than as an empty
				// buffer.
				byte[] data = retriever.getEmbeddedPicture();
				if (data == null) {
					callback.c(new Exception("not find embedded picture."));
					return;
				}
				// ByteBuffer.wrap shares the array without copying it.
				callback.d(ByteBuffer.wrap(data));
			} catch (Exception e) {
				// Errors from setDataSource, such as an unreadable uri, reach the callback instead
				// of propagating.
				callback.c(e);
			}
		}

		@Override
		public void b() {
			try {
				retriever.release();
			} catch (Throwable t) {
				// Lets a checked exception from release() leave unwrapped without being declared.
				throw sneakyThrow(t);
			}
		}

		@Override
		public void cancel() {

		}

		@Override
		public d.d.a.m.a_2 e() {
			return d.d.a.m.a_2.LOCAL;
		}

		@Override
		public Class<ByteBuffer> a() {
			return ByteBuffer.class;
		}

		// Rethrows any throwable, checked ones included, without wrapping it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}

}
