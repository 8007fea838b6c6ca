/*
 * RxJava consumer that leaves the welcome screen. On each value it starts NavigationActivity and
 * finishes the welcome activity, so pressing back does not return to it. The Long value itself is
 * ignored.
 */
package app.welcome.listener;

import android.content.Intent;

import io.reactivex.functions.Consumer;

import org.pelnotra.activity.navigation.NavigationActivity;
import org.pelnotra.activity.welcome.WelcomeActivity;

public final class WelcomeNavigator implements Consumer<Long> {

    public final WelcomeActivity activity;

    public WelcomeNavigator(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void accept(Long ignored) {
        Intent intent = new Intent(activity, NavigationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
