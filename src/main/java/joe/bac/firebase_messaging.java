package joe.bac;

/** a module of the app that the other modules name only as a field type */
public class firebase_messaging {
}
