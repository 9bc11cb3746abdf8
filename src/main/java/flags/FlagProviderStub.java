/*
 * Binder-side base for the flag provider interface, with abstract methods left to subclasses.
 * asInterface turns an IBinder into a FlagProvider. onTransact decodes each incoming call by its
 * code, reads the arguments from the Parcel, calls the matching abstract method and writes the
 * result into the reply.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperProxy;

/**
 * The FlagProvider Stub for our Binder calls
 *
 */
public abstract class FlagProviderStub extends BinderBase implements FlagProvider
{
	public FlagProviderStub() {
		attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
	}
	
	/**
	 * A null binder gives null. A binder in this process returns the stub attached in the
	 * constructor, which is used directly; any other binder is wrapped in a proxy that makes the
	 * calls across Binder.
	 */
	public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface inner = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");

            if (inner instanceof FlagProvider) {
                return (FlagProvider) inner;
            } else {
                return new FlagProviderProxy(binder);
            }
        }
    }
	
	@Override
    public boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		// The base class may handle the transaction itself
		if (handleBaseTransaction(method, data, reply, flags)) {
			return true;
		}
		final ObjectWrapper objectWrapper;
		switch (method)
		{
		case 1: /* init */
			// A null binder becomes a null wrapper. A local ObjectWrapper is used as is; anything
			// else gets a proxy.
			IBinder objWrapperInsideIBinderWrapper = data.readStrongBinder();
			if (objWrapperInsideIBinderWrapper == null) {
				objectWrapper = null;
			}
			else {
				IInterface objWrapperInsideInnerInterface = objWrapperInsideIBinderWrapper.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
				objectWrapper = objWrapperInsideInnerInterface instanceof ObjectWrapper ? (ObjectWrapper) objWrapperInsideInnerInterface : new ObjectWrapperProxy(objWrapperInsideIBinderWrapper);
			}
			init(objectWrapper);
			// The no-exception header goes into the reply before any result, so the caller reads
			// it first.
			reply.writeNoException();
			return true;
		case 2: /* getBooleanFlagValue */
			// Arguments are read in the order the caller wrote them: a string, then a value of the
			// flag's type, then an int.
			boolean boolRet = getBooleanFlagValue(data.readString(), ParcelHelper.readBoolean(data), data.readInt());
		    reply.writeNoException();
		    ParcelHelper.writeBoolean(reply, boolRet);
			return true;
		case 3: /* getIntFlagValue */
			int intRet = getIntFlagValue(data.readString(), data.readInt(), data.readInt());
		    reply.writeNoException();
		    reply.writeInt(intRet);
		    return true;
		case 4: /* getLongFlagValue */
		    final long longRet = getLongFlagValue(data.readString(), data.readLong(), data.readInt());
		    reply.writeNoException();
		    reply.writeLong(longRet);
		    return true;
		case 5: /* getStringFlagValue */
		    String stringRet = getStringFlagValue(data.readString(), data.readString(), data.readInt());
		    reply.writeNoException();
		    reply.writeString(stringRet);
		    return true;
		// Returning false tells Binder that this transaction code was not handled.
		default:
            return false;
		}
	}
}
