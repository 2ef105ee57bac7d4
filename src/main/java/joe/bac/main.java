package joe.bac;

/** the main module as the generated modules look it up (packageName + ".main") */
public class main extends main_2 {
}
