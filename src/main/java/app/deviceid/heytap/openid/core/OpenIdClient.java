/*
 * Holds a binder to a remote id service and asks it for an id through a raw binder transaction.
 * serviceConnection stores the binder when a bind completes and wakes every thread waiting on
 * lock, so a caller can bind, wait on lock, then call getId. Until a binder is stored, or after a
 * disconnect, getId returns "". Each request carries the app's package name, the SHA-1 of its
 * first signing certificate as lowercase hex, and the id type.
 */
package app.deviceid.heytap.openid.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;

/**
 * Client of the vendor's open-id service; AppUtils.getOuid binds it and then asks for an id.
 */
public class OpenIdClient {

    /**
     * Lazy-holder idiom: INSTANCE is created when Holder is first used, and the JVM's class
     * initialisation makes that creation happen once.
     */
    public static final class Holder {
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; getId treats null
     * as having no id.
     */
    public IBinder openIdService;

    /**
     * Monitor notified on connection; a waiter must hold it and wait on it before the bind
     * completes.
     */
    public final Object lock = new Object();

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openIdService = service;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openIdService = null;
        }
    };

    /** Asks the bound service for the id of the given type for this app; "" when it has none. */
    public String getId(Context context, String idType) throws RemoteException {
        // Copied to a local so a disconnect that nulls the field cannot strike between the null
        // check and transact.
        IBinder service = openIdService;
        if (service == null) return "";
        String packageName = context.getPackageName();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service reads the parcel in write order, so the token, package, signature and
            // type must stay in this order.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureSha1(context, packageName));
            data.writeString(idType);
            // The first call code, with flags 0, makes a synchronous call that waits for the
            // reply.
            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the id string is
            // read.
            reply.readException();
            String id = reply.readString();
            return id == null ? "" : id;
        } finally {
            // Runs even when transact throws, so both parcels always go back to the pool.
            data.recycle();
            reply.recycle();
        }
    }

    private static String signatureSha1(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. SHA-1 gives 20 bytes and so 40 hex characters;
            // "%02x" on a byte of -1 prints "ff".
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing package or signature, gives "", and that empty string
            // is still sent to the service.
            return "";
        }
    }
}
