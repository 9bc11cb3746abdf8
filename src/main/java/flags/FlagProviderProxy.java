/*
 * Writes each call's arguments into a Parcel after the interface token and sends it under a fixed
 * code: 1 for init, 2 to 5 for the boolean, int, long and string lookups. The reply's exception
 * header is read first, then the value, and the reply is recycled before the method returns.
 */
package flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * A flag provider in another process: each call goes as a Parcel to FlagProviderStub.onTransact,
 * written in the order and types in which it reads them.
 */
public final class FlagProviderProxy extends RemoteProxy implements FlagProvider
{
	public FlagProviderProxy(IBinder binder) {
		super(binder, "com.google.android.gms.flags.IFlagProvider");
	}

	@Override
	public void init(ObjectWrapper context) throws RemoteException {
		Parcel data = obtainData();
		// A null wrapper is sent as a null binder instead of failing here.
		data.writeStrongBinder(context == null ? null : context.asBinder());
		transactAndReadException(1, data).recycle();
	}

	@Override
	public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException {
		Parcel data = obtainData();
		data.writeString(name);
		// The boolean goes as an int, so the receiving side must read it with ParcelHelper too.
		ParcelHelper.writeBoolean(data, defaultValue);
		data.writeInt(source);
		Parcel reply = transactAndReadException(2, data);
		boolean result = ParcelHelper.readBoolean(reply);
		reply.recycle();
		return result;
	}

	@Override
	public int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException {
		Parcel data = obtainData();
		data.writeString(name);
		data.writeInt(defaultValue);
		data.writeInt(source);
		Parcel reply = transactAndReadException(3, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
	}

	@Override
	public long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException {
		Parcel data = obtainData();
		data.writeString(name);
		data.writeLong(defaultValue);
		data.writeInt(source);
		Parcel reply = transactAndReadException(4, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException {
		Parcel data = obtainData();
		data.writeString(name);
		data.writeString(defaultValue);
		data.writeInt(source);
		Parcel reply = transactAndReadException(5, data);
		String result = reply.readString();
		reply.recycle();
		return result;
	}
}
