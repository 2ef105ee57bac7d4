/*
 * An activity with static fields for a test file and indexes, set by a caller before it starts the
 * class that getObject returns.
 */
package joe.bac;

/** the questions screen, opened by tests with the test's file and indexes; its own screen is not part of this source */
public class questions extends android.app.Activity {
    public static String _testfile = "";
    public static int _currentindex = 0;
    public static int _baseindex = 0;
    public static Class<?> getObject() {
        return questions.class;
    }
}
