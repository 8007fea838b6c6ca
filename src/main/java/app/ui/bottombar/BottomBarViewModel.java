package app.ui.bottombar;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import b.l.q;
import b.l.r;
import b.l.y;

import app.player.service.v0.PlayerViewModel;

import org.talroro.PlayerClient;
import org.talroro.PlayerState;

public class BottomBarViewModel extends y {

    public PlayerViewModel playerViewModel;

    public boolean observing;

    public q<CharSequence> title;

    public r<String> titleObserver;

    public r<Boolean> statusObserver;

    // While a timer mode is set, the timer text is shown in red in place of the title.
    public final void updateTitle() {
        PlayerClient client = this.playerViewModel.getPlayerClient();
        CharSequence text = (CharSequence) this.playerViewModel.getTitle().d();
        PlayerState state = client.state;
        // Any non-zero timerMode replaces the title; with zero, the player's title passes through
        // unchanged, even if null.
        if (state.timerMode != 0) {
            String timerText = state.timerText;
            SpannableString spannable = new SpannableString(timerText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F44336"));
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE, covering the whole timer text.
            spannable.setSpan(colorSpan, 0, timerText.length(), 17);
            text = spannable;
        }

        this.title.j(text);
    }

    @Override
    public void a() {
        // Observers are removed only when observing is set, so clearing a model that never
        // attached them does nothing.
        if (this.observing) {
            this.playerViewModel.getTitle().i(this.titleObserver);
            this.playerViewModel.getPlayerStatus().i(this.statusObserver);
        }

    }
}
