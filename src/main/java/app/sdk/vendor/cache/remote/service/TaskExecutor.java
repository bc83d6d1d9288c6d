/*
 * Binds to a service in another package and asks it for a value, keyed by this app's package name
 * and signing-certificate digest. On first use, fetch binds and waits up to three seconds on lock.
 * The connection callback stores the service and notifies, and fetch then hands off to
 * queryRemote. queryRemote works out the package name and digest once, caches them, and then calls
 * the service. Callers must be on a background thread, and failures in fetch return an empty
 * string.
 */
package app.sdk.vendor.cache.remote.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a_2;

public class TaskExecutor {
    public a_2 remoteService = null;
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service is stored before notify, so the thread waking in fetch sees it as
            // non-null.
            remoteService = a_2.a_3.a(service);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes the next fetch bind again.
            remoteService = null;
        }
    };

    public String packageName = null;
    public String signatureHash = null;
    /**
     * Monitor used only for the connect handshake. It is separate from the instance monitor held
     * by the synchronized fetch.
     */
    public final Object lock = new Object();

    private TaskExecutor() {}

    // Holds the lazily created shared instance.
    public static class UpdateCallback {
        public static final TaskExecutor instance = new TaskExecutor();
    }

    /**
     * The package counts as installed only when it exists and reports a version code of at least
     * 1. A missing package is caught and gives false.
     */
    public boolean isServiceInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packgName = Base64DecryptUtils.decrypt(new byte[]{}, 47);
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packgName, 0);
            // getLongVersionCode exists only from API 28, so older releases read the int field
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (packageInfo == null || packageInfo.getLongVersionCode() < 1) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (packageInfo == null || packageInfo.versionCode < 1) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized String fetch(Context context, String key) {
        // onServiceConnected is delivered on the main thread, so waiting there would block the
        // very callback being waited for. The call is refused instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 185));
        }

        if (remoteService == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 2)));
            intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 222));
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not running.
            if (context.bindService(intent, connection, 1)) {
                // Wait for the service connection, at most three seconds.
                synchronized (lock) {
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A refused bind, a timeout or an interrupt all leave the service null, and fetch
            // returns an empty string.
            if (remoteService == null) {
                return "";
            }
        }
        try {
            return queryRemote(context, key);
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String queryRemote(Context context, String key) throws RemoteException {
        // Both values are cached in fields after the first success. An empty cache is filled again
        // on the next call.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(signatureHash)) {
            String packageName = this.packageName;
            PackageInfo packInfo = null;
            try {
                packInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first signature is hashed. With no signatures, signatureHash stays unset
            // and is passed to the service as it is.
            Signature[] signatures = packInfo == null ? null : packInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                String type = HexDecryptUtils.decrypt(new byte[]{}, 238);
                byte[] rawCert = signature.toByteArray();
                MessageDigest shaDigest = null;
                try {
                    shaDigest = MessageDigest.getInstance(type);
                    if (shaDigest != null) {
                        byte[] digestBytes = shaDigest.digest(rawCert);
                        StringBuilder hexSb = new StringBuilder();
                        for (byte b:digestBytes) {
                            // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps
                            // two digits including any leading zero. For example, byte 0x0A
                            // becomes 0x10A, then "10a", then "0a".
                            String hexStr = Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3);
                            hexSb.append(hexStr);
                        }
                        signatureHash = hexSb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }

        String result = ((a_2.a_3.a_4) remoteService).a(packageName, signatureHash, key);
        // A null or empty reply from the service becomes an empty string.
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return "";
    }
}
