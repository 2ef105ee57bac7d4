/*
 * Holds static strings that other modules set and read; it has no behavior of its own.
 */
package joe.bac;

/** the questiones module: the values that subject2 shows and the storage address that lectureb downloads from */
public class questiones {
    public static String _currentmedia = "";
    public static String _htmlcontent = "";
    public static String _storageurl = "";
}
