package dynamic;

import android.os.IBinder;

import java.lang.reflect.Field;

/**
 * The Dynamic Class local implementation
 *
 * @param <T> The java type of the wrapped value
 */
public final class ObjectWrapperLocal<T> extends ObjectWrapper.ObjectWrapperStub
{
	private final T value;
	
	public ObjectWrapperLocal(T value) {
		this.value = value;
	}
	

	/**
	 * A local wrapper hands back its value directly; any other wrapper is read by reflection from
	 * its binder's class.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T unwrap(ObjectWrapper wrapper)
	{
		
		if (wrapper instanceof ObjectWrapperLocal) {
			return (T) ((ObjectWrapperLocal) wrapper).value;
		}
		IBinder binderWrapper = wrapper.asBinder();
		/* The binder is expected to hold the wrapped value in its only
		 * non-synthetic declared field */
		// Synthetic fields are skipped, so exactly one ordinary declared field must remain; zero
		// or several throw.
		final Field[] binderClassFields = binderWrapper.getClass().getDeclaredFields();
		Field binderField = null;
		int numberOfFields = 0;
		for (final Field e : binderClassFields) {
			if (e.isSynthetic()) {
				continue;
			}
			binderField = e;
			numberOfFields++;
		}
		if (numberOfFields != 1) {
			throw new IllegalArgumentException("Unexpected number of IObjectWrapper declared fields: " + binderClassFields.length);
		} else if (binderField.isAccessible()) {
			throw new IllegalArgumentException("IObjectWrapper declared field not private!");
		} else {
			// The field is expected to be private, so access is forced before reading it.
			binderField.setAccessible(true);
			try
			{
				return (T) binderField.get(binderWrapper);
			}
			catch (NullPointerException e)
			{
				throw new IllegalArgumentException("Binder object is null.", e);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
			}
		}
	}
}
