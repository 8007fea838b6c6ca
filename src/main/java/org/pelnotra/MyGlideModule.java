package org.pelnotra;

import android.content.Context;

import d.d.a.c_2;
import d.d.a.g_2;
import d.d.a.m.u.p;
import d.d.a.m.u.r;
import d.d.a.o.a_2;

import java.nio.ByteBuffer;

import app.media.EmbeddedPictureLoader;

public class MyGlideModule extends a_2 {

    @Override
    public void b(Context context, c_2 glide, g_2 registry) {
        EmbeddedPictureLoader.EmbeddedPictureLoaderFactory pictureLoaderFactory = new EmbeddedPictureLoader.EmbeddedPictureLoaderFactory(context);

        p engine = registry.a;
        // Both registry objects stay locked while the entry list is changed.
        synchronized (engine) {
            r modelLoaderRegistry = engine.a;
            synchronized (modelLoaderRegistry) {
                r.b_2 entry = new r.b_2<>(String.class, ByteBuffer.class, pictureLoaderFactory);
                // Index 0 puts this String-to-ByteBuffer entry ahead of every entry already in the
                // list.
                modelLoaderRegistry.c.add(0, entry);
            }
            engine.b.a.clear();
        }
    }
}
