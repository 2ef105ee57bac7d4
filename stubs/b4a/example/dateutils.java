// Stand-in for the DateUtils B4X module compiled into the app; the code names it only as a field type.
package b4a.example;

/**
 * Empty here; the DateUtils module has date subs such as PeriodBetween.
 */
public class dateutils {
}
