package joe.bac;

/** a module of the app that the first-commit modules name only as a field type */
public class starter {
}
