/*
 * Glide module that adds one loader: String models are loaded as ByteBuffer data by
 * EmbeddedPictureLoader.
 */
package org.pelnotra;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.nio.ByteBuffer;

import app.media.EmbeddedPictureLoader;

public class MyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The factory gets the Context that Glide passes in, and the registry builds loaders from
        // it.
        EmbeddedPictureLoader.EmbeddedPictureLoaderFactory pictureLoaderFactory = new EmbeddedPictureLoader.EmbeddedPictureLoaderFactory(context);

        // prepend puts this String-to-ByteBuffer entry ahead of every entry already registered.
        registry.prepend(String.class, ByteBuffer.class, pictureLoaderFactory);
    }
}
