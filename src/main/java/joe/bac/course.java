/*
 * Declares an activity whose getObject returns its class so other modules can start it.
 */
package joe.bac;

/** the course screen, opened by subject2's buy button; its own screen is not part of this source */
public class course extends android.app.Activity {
    public static Class<?> getObject() {
        return course.class;
    }
}
