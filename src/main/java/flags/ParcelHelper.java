/*
 * Writes a boolean as the int 1 or 0; reading counts any non-zero int as true, so both ends must
 * use these helpers.
 */
package flags;

import android.os.Parcel;

/**
 * Booleans in a Parcel, as an int 1 or 0.
 */
public final class ParcelHelper
{
	private ParcelHelper() {
	}

	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}
}
