/*
 * Defines a binder contract for OAID, VAID and per-package identifier queries, with both sides
 * held in Stub. Stub.asInterface hands out a same-process implementation directly or wraps a
 * remote binder in Proxy2. Proxy2 packs each call into a numbered transaction, and
 * Stub.onTransact, run by the service, unpacks it and calls the subclass's method. Both sides must
 * agree on the codes: 1 getOaid, 2 getVaid, 3 isSupported, 4 getOaidForPackage and 5
 * getVaidForPackage, where 4 and 5 take the package name as their only argument.
 */
package com.xiaomi.onetrack.util.oaid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidProvider extends IInterface {

    String getOaid();

    boolean isSupported();

    String getVaid();

    String getVaidForPackage(String packageName);

    String getOaidForPackage(String packageName);

    abstract class Stub extends Binder implements IOaidProvider {

        /**
         * Returns null for a null binder. If queryLocalInterface finds an IOaidProvider, the
         * caller is in the service's own process and gets the object itself with no marshalling.
         * Otherwise every call goes through Proxy2 and the binder driver.
         */
        public static IOaidProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(Base64DecryptUtils.decrypt(new byte[] {}, 125));
            if ((iin != null) && ((iin instanceof IOaidProvider))) {
                return (IOaidProvider) iin;
            }
            return new Proxy2(obj);
        }

        /**
         * Each numbered case first checks the interface token with enforceInterface, which throws
         * SecurityException on a mismatch before the method runs. It then writes the no-exception
         * header and the result, so the proxy's readException and read calls line up. Unknown
         * codes go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            String descriptor = HexDecryptUtils.decrypt(new byte[] {}, 35);
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // interface transaction: reply with the descriptor
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    data.enforceInterface(descriptor);
                    String oaid = getOaid();
                    reply.writeNoException();
                    reply.writeString(oaid);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String vaid = getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    boolean supported = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, true as 1 and false as 0, which fits the
                    // proxy's rule that any non-zero value means supported.
                    reply.writeInt(supported ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    // The package name is the only argument, and it is read in the same order the
                    // proxy writes it.
                    String packageOaid = getOaidForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(packageOaid);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    String packageVaid = getVaidForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(packageVaid);
                    return true;
            }

        }

        /**
         * Each method takes two pooled parcels and hands them back in finally. They are recycled
         * on a normal return, on a caught failure and on any uncaught Throwable. Failures print a
         * stack trace and return null, or false for isSupported.
         */
        public static class Proxy2 implements IOaidProvider {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getOaid() {
                String result = null;
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[] {}, 111));

                    // Flag 0 makes the transaction synchronous, so the call blocks until the
                    // service has filled the reply.
                    mRemote.transact(1, data, reply, 0);
                    reply.readException();

                    result = reply.readString();

                    return result;

                } catch (Exception e) {
                    e.printStackTrace();

                    result = null;

                    return result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() {
                boolean result = false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[] {}, 139));

                    // Code 3 is the isSupported case in onTransact.
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    int i = reply.readInt();
                    if (i != 0) {
                        result = true;
                    }
                } catch (Throwable e) {
                    // a failed call is reported as unsupported
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getVaid() {
                String result = null;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[] {}, 179));

                    mRemote.transact(2, data, reply, 0);
                    reply.readException();

                    result = reply.readString();

                    return result;

                } catch (Exception e) {
                    e.printStackTrace();

                    result = null;

                    return result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOaidForPackage(String packageName) {
                String result = null;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[] {}, 177));

                    // The argument has to follow the token, because the service reads the token
                    // first with enforceInterface and then reads the string.
                    data.writeString(packageName);

                    mRemote.transact(4, data, reply, 0);
                    reply.readException();

                    result = reply.readString();

                    return result;

                } catch (Exception e) {
                    e.printStackTrace();

                    result = null;

                    return result;

                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaidForPackage(String packageName) {
                String result = null;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[] {}, 64));

                    data.writeString(packageName);

                    mRemote.transact(5, data, reply, 0);
                    reply.readException();

                    result = reply.readString();

                    return result;

                } catch (Exception e) {
                    e.printStackTrace();

                    result = null;

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
