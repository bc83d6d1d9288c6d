// Stand-in for the vendor OpenID service's binder interface (org.repackage.a.a.a.a_2), which cannot
// be had: an AIDL-style interface whose proxy sends the three strings to the bound service and
// reads back its answer. The real descriptor and transaction code are not known.
package org.repackage.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    abstract class a_3 extends Binder implements a_2 {
        public static final String DESCRIPTOR = "org.repackage.a.a.a.a_2";

        /** Wraps the service's binder in a proxy, or null. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_4(binder);
        }

        public static class a_4 implements a_2 {
            public IBinder remote;

            public a_4(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Asks the service for the id named by key, for the package and its signature digest. */
            public String a(String pkg, String sigHash, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(sigHash);
                    data.writeString(key);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
