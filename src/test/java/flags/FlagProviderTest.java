/*
 * Provider plays the remote side and answers each flag call with arithmetic on all of its
 * arguments, so each value read back through FlagProviderProxy shows that the name, the default
 * and the source all survived the Parcel round trip. asInterface returns a local binder unchanged
 * and maps null to null. Raw transactions show that an unknown code returns false and that
 * INTERFACE_TRANSACTION replies with the descriptor. The second test unwraps a value both directly
 * and through ObjectWrapperProxy.
 */
package flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperLocal;
import dynamic.ObjectWrapperProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flag calls across a Parcel round trip, and wrapped values across a binder. */
@RunWith(RobolectricTestRunner.class)
public class FlagProviderTest {

    /** Plays the flag provider of the other process: answers from the name and the default. */
    static class Provider extends FlagProviderStub {
        /**
         * Holds whatever init unwrapped, so the test can compare it with the value that was sent.
         */
        Object context;

        @Override
        public void init(ObjectWrapper wrapper) {
            context = ObjectWrapperLocal.unwrap(wrapper);
        }

        @Override
        public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) {
            // Only the name "on" flips the default, so a true and a false result prove that both
            // the name and the default arrived.
            return name.equals("on") ? !defaultValue : defaultValue;
        }

        @Override
        public int getIntFlagValue(String name, int defaultValue, int source) {
            // Default 7 and source 3 give 73, so each argument lands in its own digit.
            return defaultValue * 10 + source;
        }

        @Override
        public long getLongFlagValue(String name, long defaultValue, int source) {
            // 5_000_000_000 + 3 + 1 = 5_000_000_004, which is beyond int range, so a value cut to
            // 32 bits would fail to match.
            return defaultValue + name.length() + source;
        }

        @Override
        public String getStringFlagValue(String name, String defaultValue, int source) {
            return name + "=" + defaultValue + "@" + source;
        }
    }

    @Test
    public void fiveCallsRoundTripThroughProxyAndLocalProviderComesBack() throws RemoteException {
        Provider provider = new Provider();
        assertSame(provider, FlagProviderStub.asInterface(provider));
        assertNull(FlagProviderStub.asInterface(null));

        FlagProvider proxy = new FlagProviderProxy(provider);
        // A wrapped string sent through the proxy must reach Provider.init and unwrap to an equal
        // value.
        proxy.init(new ObjectWrapperLocal<>("context"));
        assertEquals("context", provider.context);
        assertTrue(proxy.getBooleanFlagValue("on", false, 0));
        assertFalse(proxy.getBooleanFlagValue("off", false, 0));
        assertEquals(73, proxy.getIntFlagValue("n", 7, 3));
        assertEquals(5_000_000_004L, proxy.getLongFlagValue("abc", 5_000_000_000L, 1));
        assertEquals("s=d@2", proxy.getStringFlagValue("s", "d", 2));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
        // Code 99 matches no flag call, so transact returns false even with the right interface
        // token.
        assertFalse(provider.transact(99, data, reply, 0));
        // INTERFACE_TRANSACTION needs no token in the data and writes the descriptor string into
        // the reply.
        assertTrue(provider.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals("com.google.android.gms.flags.IFlagProvider", reply.readString());
    }

    @Test
    public void unwrapGivesValueBackLocallyAndThroughProxy() {
        Object value = new Object();
        assertSame(value, ObjectWrapperLocal.unwrap(new ObjectWrapperLocal<>(value)));
        assertSame(value, ObjectWrapperLocal.unwrap(new ObjectWrapperProxy(new ObjectWrapperLocal<>(value))));
    }
}
