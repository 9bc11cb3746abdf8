/*
 * A Binder that is its own interface object. Subclasses call handleBaseTransaction first in
 * onTransact and handle their own codes only when it returns false.
 */
package flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder that is its own IInterface, for the stubs that answer calls.
 */
public class BinderBase extends Binder implements IInterface
{
	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Codes above LAST_CALL_TRANSACTION are Binder's own: they are answered here and reported as
	 * handled. For the others the interface token is checked, and the caller handles the call.
	 */
	protected boolean handleBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		if (code > LAST_CALL_TRANSACTION) {
			// The parent's result is ignored; returning true tells the subclass to stop.
			super.onTransact(code, data, reply, flags);
			return true;
		}
		// enforceInterface throws SecurityException when the caller's token doesn't match this
		// binder's descriptor.
		data.enforceInterface(getInterfaceDescriptor());
		return false;
	}
}
