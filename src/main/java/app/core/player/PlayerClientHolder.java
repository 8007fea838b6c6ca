/*
 * Interface for objects that expose a PlayerClient through getPlayerClient.
 */
package app.core.player;

import org.talroro.PlayerClient;

public interface PlayerClientHolder {
    PlayerClient getPlayerClient();
}
