/*
 * Binder client for a remote value query: it sends the caller's package, the caller's signature
 * and a provider package, and gets back a string. asInterface returns a same-process IOaidQuery
 * directly or wraps the binder in Proxy2. queryValue is declared only on Proxy2, so it can be
 * called only through a Proxy2 reference.
 */
package com.xiaomi.onetrack.util.oaid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidQuery extends IInterface {

    abstract class Stub extends Binder implements IOaidQuery {

        public static IOaidQuery asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(HexDecryptUtils.decrypt(new byte[] {}, 248));
            if ((iin != null) && ((iin instanceof IOaidQuery))) {
                return (IOaidQuery) iin;
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements IOaidQuery {

            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the token and then the three strings in a fixed order, which the remote side
             * must read back in the same order. Any Exception prints a stack trace and yields
             * null, and finally recycles both parcels on every path.
             */
            public String queryValue(String callerPackage, String callerSignature,
                String providerPackageName) {
                String result = null;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(
                        HexDecryptUtils.decrypt(new byte[] {}, 156));

                    data.writeString(callerPackage);
                    data.writeString(callerSignature);
                    data.writeString(providerPackageName);

                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();

                    result = reply.readString();

                    return result;

                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;

                    return result;

                } finally {

                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
