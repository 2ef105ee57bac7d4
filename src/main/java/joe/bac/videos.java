/*
 * Declares an activity whose static _lastindex is read elsewhere, and whose getObject returns its
 * class for starting.
 */
package joe.bac;

/** the video list, opened by subject2's videos button; vidplayer reads the chosen index; its own screen is not part of this source */
public class videos extends android.app.Activity {
    /**
     * Static, so the chosen index outlives the activity instance that set it.
     */
    public static int _lastindex = 0;
    public static Class<?> getObject() {
        return videos.class;
    }
}
