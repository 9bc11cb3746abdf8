package dynamic;

import android.os.IInterface;

import flags.BinderBase;

/**
 * The Dynamic Class itself from Play Services.
 *
 */
public interface ObjectWrapper extends IInterface 
{
	/**
	 * The Dynamic Class Stub
	 *
	 */
    public class ObjectWrapperStub extends BinderBase implements ObjectWrapper
    {
        public ObjectWrapperStub() {
            // The descriptor must equal the one the proxy and queryLocalInterface use, or
            // same-process lookups fall back to a proxy.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
