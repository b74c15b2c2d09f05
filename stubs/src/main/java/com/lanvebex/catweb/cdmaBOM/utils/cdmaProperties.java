// Stand-in for the CATweb BOM properties: each property is read from the system property of that name.
package com.lanvebex.catweb.cdmaBOM.utils;

public class cdmaProperties {

	public static boolean getBoolean(String name) {
		return Boolean.getBoolean(name);
	}
}
