package app.player.util;

import android.content.Context;

import app.player.service.PlayerService;
import app.player.service.viewmodel.PlayerViewModel;
import app.util.AppUtils;

/**
 * Connects a player view model to a player service (once; later calls change nothing).
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    public static void initViewModel(Context context, PlayerViewModel viewModel, Class<? extends PlayerService> service) {
        AppUtils.initPlayerViewModel(context, viewModel, service);
        viewModel.bindAliases();
    }

    public static void bindPlayerService(Context context, PlayerViewModel viewModel, Class<? extends PlayerService> service) {
        initViewModel(context, viewModel, service);
    }
}
