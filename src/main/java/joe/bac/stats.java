/*
 * Declares an activity whose getObject returns its class so tests can start it.
 */
package joe.bac;

/** the statistics screen, opened by tests; its own screen is not part of this source */
public class stats extends android.app.Activity {
    public static Class<?> getObject() {
        return stats.class;
    }
}
