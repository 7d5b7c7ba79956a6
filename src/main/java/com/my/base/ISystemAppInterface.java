/*
 * Declares the Binder contract for three calls and the stub that carries them between processes. A
 * client wraps the service's IBinder with Stub.asInterface and calls methods on the result. Across
 * processes, Proxy writes the interface token and the arguments into a Parcel and sends it with a
 * transaction code. The service's Stub.onTransact checks the token, reads the arguments in the
 * same order and calls its own implementation. It then writes back either an exception or the
 * result.
 */
package com.my.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the com.my.system system app (action com.my.system.system): silent
 * installs, copies to USB storage and the screen-off timeout, which need system rights.
 */
public interface ISystemAppInterface extends IInterface {

    void installSilence(String path) throws RemoteException;

    boolean copyFile2UsbStorage(String srcPath, String destPath) throws RemoteException;

    void setScreenOffTimeout(int timeout) throws RemoteException;

    /**
     * The service side extends this class and implements the three methods; a client only reaches
     * it through asInterface.
     */
    abstract class Stub extends Binder implements ISystemAppInterface {
        /**
         * The Proxy writes this token into every request and onTransact checks it, so both sides
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.my.base.ISystemAppInterface";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, so copyFile2UsbStorage is
         * FIRST_CALL_TRANSACTION + 1; both sides must number the calls alike.
         */
        static final int TRANSACTION_installSilence = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_copyFile2UsbStorage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setScreenOffTimeout = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object lets queryLocalInterface find it when client and service
            // share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from the same process gives the Stub itself, called
         * directly without parcels; any other binder gets a Proxy.
         */
        public static ISystemAppInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISystemAppInterface) return (ISystemAppInterface) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_installSilence:
                    // Throws SecurityException when the request carries another token, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    installSilence(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_copyFile2UsbStorage:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the source path, then the destination, in the order the Proxy writes
                    // them.
                    boolean copied = copyFile2UsbStorage(data.readString(), data.readString());
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, and the Proxy takes any non-zero value as
                    // true.
                    reply.writeInt(copied ? 1 : 0);
                    return true;
                case TRANSACTION_setScreenOffTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    setScreenOffTimeout(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes, such as the system's own transactions, are left to Binder.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISystemAppInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends synchronously because the flags are 0, and readException rethrows what the
             * service wrote back. The data parcel is recycled in every case, and the reply only on
             * failure, so the caller must recycle the returned reply.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                // The token goes first because onTransact checks it before reading any argument.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void installSilence(String path) throws RemoteException {
                Parcel data = request();
                data.writeString(path);
                call(TRANSACTION_installSilence, data).recycle();
            }

            @Override
            public boolean copyFile2UsbStorage(String srcPath, String destPath) throws RemoteException {
                Parcel data = request();
                data.writeString(srcPath);
                data.writeString(destPath);
                Parcel reply = call(TRANSACTION_copyFile2UsbStorage, data);
                boolean copied = reply.readInt() != 0;
                reply.recycle();
                return copied;
            }

            @Override
            public void setScreenOffTimeout(int timeout) throws RemoteException {
                Parcel data = request();
                data.writeInt(timeout);
                call(TRANSACTION_setScreenOffTimeout, data).recycle();
            }
        }
    }
}
