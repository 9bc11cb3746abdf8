package dynamic;

import android.os.IBinder;

import flags.RemoteProxy;

/**
 * Proxy for a remote IObjectWrapper reached via Binder.
 *
 */
public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper
{
	/**
	 * The descriptor must match ObjectWrapperStub's, so both ends of the binder agree on the
	 * interface.
	 */
	public ObjectWrapperProxy(IBinder binder) {
		super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
