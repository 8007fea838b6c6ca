/*
 * Re-queries the helper with its stored type and package on each change; with a null handler,
 * onChange runs on a binder thread.
 */
package app.deviceid.vivo.identifier.core;

import android.database.ContentObserver;

/** Refreshes the cached id when the provider reports a change. */
public class OaidObserver extends ContentObserver {

    private final OaidHelper helper;
    private final int type;
    private final String pkg;

    public OaidObserver(OaidHelper helper, int type, String pkg) {
        super(null);
        this.helper = helper;
        this.type = type;
        this.pkg = pkg;
    }

    @Override
    public void onChange(boolean selfChange) {
        helper.queryId(type, pkg);
    }
}
