/*
 * Holds a single compiled theme resource id as a static int constant.
 */
package app.constants;

public abstract class ResourceIds {
	// Compiled resource id
	public static final int themeResId;
	static {
		themeResId = 2131886181;
     }
}
