/*
 * Declares a flag provider's calls: init with a wrapped context, then typed lookups, each taking a
 * flag name, a default and an int source, any of which may throw RemoteException when the provider
 * is remote.
 */
package flags;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * A provider of flag values, local or in another process.
 */
public interface FlagProvider extends IInterface
{
	void init(ObjectWrapper context) throws RemoteException;

	boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

	int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

	long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

	String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;
}
