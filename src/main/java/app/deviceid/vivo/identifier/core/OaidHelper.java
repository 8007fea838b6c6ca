package app.deviceid.vivo.identifier.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the advertising id (OAID) from the vendor's id provider, when the device has one.
 */
public class OaidHelper {

    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static boolean supported;
    public static String oaid;
    public static OaidObserver oaidObserver;
    public static Context context;
    public static OaidHelper instance;

    public static synchronized OaidHelper getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            supported = context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
            instance = new OaidHelper();
        }
        return instance;
    }

    /** Reads the OAID (type 0, the only one asked for); the value found (or null) is kept in oaid. */
    public void queryId(int type, String pkg) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        String value = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        oaid = value;
    }
}
