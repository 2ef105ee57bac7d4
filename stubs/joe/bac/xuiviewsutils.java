// Stand-in for the XUIViewsUtils class (a B4X library compiled into the app): only named as a field type.
package joe.bac;

public class xuiviewsutils {
}
