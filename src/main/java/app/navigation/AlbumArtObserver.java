/*
 * Updates the navigation screen's logo image each time the observed current MusicItem changes.
 * With no item it shows the default album icon; otherwise Glide loads the item's iconUri into the
 * image.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import com.musicplayer.mp3player.equalizergo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.glide.ImageRequestManager;
import app.glide.TranscodeRequestBuilder;

import org.pelnotra.activity.navigation.NavigationActivity;
import org.talroro.audio.MusicItem;

public final class AlbumArtObserver implements Observer<MusicItem> {

    public final NavigationActivity activity;

    public AlbumArtObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MusicItem value) {
        NavigationActivity owner = this.activity;

        if (value == null) {
            owner.binding.logoImage.setImageResource(
                    R.mipmap.ic_album_default_icon_big
            );
        } else {
            String url = value.iconUri;
            // The default icon is the placeholder while loading. The image is center-cropped, its
            // corners are then rounded by the activity's cornerRadius, and it cross-fades in.
            RequestBuilder request = ((ImageRequestManager) Glide.with(owner))
                    .asDrawable();
            request.load(url);
            TranscodeRequestBuilder requestBuilder = ((TranscodeRequestBuilder) request)
                    .placeholder(R.mipmap.ic_album_default_icon_big)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(owner.cornerRadius)
                    );

            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            // into() starts the request bound to logoImage, so a later change replaces any earlier
            // load into that view.
            requestBuilder.into(owner.binding.logoImage);
        }
    }

}
