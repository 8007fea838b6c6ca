package app.navigation;

import b.l.r;

import com.musicplayer.mp3player.equalizergo.R;

import d.d.a.h_2;
import d.d.a.m.v.c.i_2;
import d.d.a.m.v.c.z;

import app.glide.ImageRequestManager;
import app.glide.TranscodeRequestBuilder;

import org.pelnotra.activity.navigation.NavigationActivity;
import org.talroro.audio.MusicItem;

public final class AlbumArtObserver implements r {

    public final NavigationActivity activity;

    public AlbumArtObserver(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object o) {
        NavigationActivity owner = this.activity;
        MusicItem value = (MusicItem) o;

        // A null item resets the icon to the default so art from an earlier item is not left
        // showing.
        if (value == null) {
            owner.binding.albumIcon.setImageResource(
                    R.mipmap.ic_album_default_icon_big
            );
        } else {
            String url = value.iconUri;
            h_2 request = ((ImageRequestManager) d.d.a.c_2.c(owner)
                    .d(owner))
                    .m();
            request.H(url);
            // The same default icon used for the null case is passed here as well.
            TranscodeRequestBuilder requestBuilder = ((TranscodeRequestBuilder) request)
                    .p(R.mipmap.ic_album_default_icon_big)
                    .O(
                            new i_2(),
                            new z(owner.cornerRadius)
                    );

            requestBuilder.P(d.d.a.m.v.e.c_2.b());
            requestBuilder.F(owner.binding.albumIcon);
        }
    }

}
