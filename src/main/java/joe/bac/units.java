/*
 * Declares an activity whose getObject returns its class so subject2 can start it.
 */
package joe.bac;

/** the units screen, opened by subject2's questions button; its own screen is not part of this source */
public class units extends android.app.Activity {
    public static Class<?> getObject() {
        return units.class;
    }
}
