// Stand-in for the CATweb portal's ClassFactory: loads classes by name.
package com.lanvebex.catweb.base.util;

public class ClassFactory {

	/**
	 * @return the class of that name, or null (with the error printed) when it can't be loaded
	 */
	public static Class createClassForName(String name) {
		try {
			return Class.forName(name);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
