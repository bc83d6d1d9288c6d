/*
 * Client-side binder proxy for a remote device-identifier service. Proxy2 wraps an IBinder
 * supplied by the caller and turns each method into one synchronous transaction that carries an
 * interface token. When the call fails it returns a fallback value instead of throwing.
 */
package com.xiaomi.onetrack.util.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IDeviceIdentifier extends IInterface {

    String getOaid();

    boolean isSupported();

    final class Proxy2 implements IDeviceIdentifier {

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
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[] {}, 191));

                // The reply has to start with the exception header written by the remote side.
                // readException rethrows a remote failure, and the catch turns it into null.
                mRemote.transact(1, data, reply, 0);
                reply.readException();

                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                result = null;
            }

            data.recycle();
            reply.recycle();

            return result;
        }

        @Override
        public boolean isSupported() {
            // The value starts at 1, so any failure reads as unsupported; only a reply int of
            // exactly 0 makes this method return true.
            int result = 1;

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[] {}, 181));

                mRemote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (Throwable e) {
                result = 1;
            }

            data.recycle();
            reply.recycle();

            return (result == 0);
        }
    }
}
