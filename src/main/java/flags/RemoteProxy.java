/*
 * The base for proxies: obtainData starts each request with the descriptor as its token, and
 * transactAndReadException sends the request and returns the reply.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's end of a remote interface: each call starts with the interface token.
 */
public class RemoteProxy implements IInterface
{
	private final IBinder remote;
	private final String descriptor;

	public RemoteProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/** A new call's data, with the interface token written. */
	protected Parcel obtainData() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	/** Sends the call and gives back the reply, its exception already read. */
	protected Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
		// The caller owns the returned reply and must recycle it. The data Parcel is always
		// recycled here, even when transact or readException throws.
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
		}
		return reply;
	}
}
