/*
 * Binder client for a remote OAID service with a single call. Proxy2.getOaid sends transaction
 * code 3 with an interface token and reads back a string. If the transaction or the reply read
 * fails, it prints the stack trace and returns null.
 */
package com.xiaomi.onetrack.util.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaid extends IInterface {
    String getOaid();

    final class Proxy2 implements IOaid {

        private IBinder mRemote;

        public Proxy2(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public String getOaid() {
            String result = null;

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 48));

                mRemote.transact(3, data, reply, 0);
                reply.readException();

                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                result = null;
            }

            // The catch takes every Throwable, so both parcels go back to the pool after success
            // and after failure alike.
            data.recycle();
            reply.recycle();

            return result;
        }
    }
}
