/*
 * Declares an activity whose getObject returns its class so vidplayer can start it.
 */
package joe.bac;

/** the full screen player, opened by vidplayer; its own screen is not part of this source */
public class fullscreen extends android.app.Activity {
    public static Class<?> getObject() {
        return fullscreen.class;
    }
}
