/*
 * Reflects over the public fields of Resources2.Id, checks that there are 28, and compares each
 * with the R.id field of the same name, using that name as the failure message; a name missing
 * from R.id throws NoSuchFieldException.
 */
package resources;

import static org.junit.Assert.assertEquals;

import com.ixdator.myphotonavigationbar.R;

import java.lang.reflect.Field;

import org.junit.Test;

/** Each id that Resources2.Id holds is the generated R.id of its name. */
public class Resources2Test {

    @Test
    public void everyIdEqualsGeneratedRId() throws ReflectiveOperationException {
        Field[] ids = Resources2.Id.class.getFields();
        assertEquals(28, ids.length);
        for (Field id : ids) {
            assertEquals(id.getName(), R.id.class.getField(id.getName()).getInt(null), id.getInt(null));
        }
    }
}
