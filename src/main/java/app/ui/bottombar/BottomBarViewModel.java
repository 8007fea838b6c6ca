/*
 * Holds the text for the bottom bar's title slot, which updateTitle rebuilds from the player view
 * model's title and the player client's state each time an observer fires. The title and status
 * observers are kept in fields so that onCleared can detach them from the player's live data,
 * which it does only when observing is true.
 */
package app.ui.bottombar;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.player.service.PlayerStatus;
import app.player.service.viewmodel.PlayerViewModel;

import org.talroro.PlayerClient;
import org.talroro.PlayerState;

public class BottomBarViewModel extends ViewModel {

    public PlayerViewModel playerViewModel;

    // The same view model, under the name the bottom-bar binding reads.
    public PlayerViewModel playerStore;

    public boolean initialized;

    public boolean observing;

    public MutableLiveData<CharSequence> title;

    public Observer<String> titleObserver;

    public Observer<PlayerStatus> statusObserver;

    // While a timer mode is set, the timer text is shown in red in place of the title.
    public final void updateTitle() {
        PlayerClient client = this.playerViewModel.getPlayerClient();
        CharSequence text = this.playerViewModel.getTitle().getValue();
        PlayerState state = client.state;
        // A non-zero timer mode wins over the title, and one colour span covers the whole timer
        // text: a five-character timer text is spanned from 0 to 5.
        if (state.timerMode != 0) {
            String timerText = state.timerText;
            SpannableString spannable = new SpannableString(timerText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F44336"));
            spannable.setSpan(colorSpan, 0, timerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text = spannable;
        }

        // MutableLiveData.setValue must run on the main thread.
        this.title.setValue(text);
    }

    @Override
    public void onCleared() {
        if (this.observing) {
            this.playerViewModel.getTitle().removeObserver(this.titleObserver);
            this.playerViewModel.getPlayerStatus().removeObserver(this.statusObserver);
        }

    }
}
