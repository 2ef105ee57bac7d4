/*
 * Exposes one permission name as a compile-time string constant.
 */
package joe.bac;

public final class Manifest {
	public static final class permission {
		/**
		 * The value is the package name followed by the constant's name.
		 */
		public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "joe.bac.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
	}
}
