/*
 * Wraps an IBinder as a client. Callers build a request with createRequestParcel, which writes the
 * interface token, then send it with transactForReply, which returns the reply for the caller to
 * read and recycle, or with transactOneWay, which waits for the reply, checks it for an exception
 * and recycles it.
 */
package app.analytics2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

	public final IBinder binder;
	public final String descriptor;

	public RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	public final Parcel createRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(this.descriptor);
		return parcel;
	}

	/**
	 * The data parcel is recycled on every exit. If a RuntimeException is thrown, including one
	 * raised by readException, the reply is recycled before the exception is rethrown.
	 */
	public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(code, data, reply, 0);
			reply.readException();

		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	public final void transactOneWay(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}
}
