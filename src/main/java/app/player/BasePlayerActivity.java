/*
 * Base activity for player screens that tints the navigation bar and, on resume, reconnects a
 * player client set by a subclass or a caller.
 */
package app.player;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.musicplayer.mp3player.equalizergo.R;

import org.talroro.PlayerClient;

public class BasePlayerActivity extends AppCompatActivity {

    public PlayerClient playerClient;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setNavigationBarColor exists only from Lollipop (API 21) onward, so older devices keep
        // their default color.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor( ContextCompat.getColor(this, R.color.color_top));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // playerClient is null until it is assigned, and a client that is already connected is not
        // connected again.
        if(playerClient != null && !playerClient.isConnected()) playerClient.connect();
    }
}
