// Stand-in for the CATweb BOM version comparator: compares dotted versions number by number.
package com.lanvebex.catweb.cdmaBOM.utils;

import java.util.StringTokenizer;

public class versionComparator {

	/**
	 * @return 0 when equal, 1 when a is newer, 2 when a is older
	 */
	public static int compare(String a, String b) {
		StringTokenizer ta = new StringTokenizer(a, ".");
		StringTokenizer tb = new StringTokenizer(b, ".");
		while (ta.hasMoreTokens() || tb.hasMoreTokens()) {
			int na = ta.hasMoreTokens() ? Integer.parseInt(ta.nextToken().trim()) : 0;
			int nb = tb.hasMoreTokens() ? Integer.parseInt(tb.nextToken().trim()) : 0;
			if (na != nb)
				return (na > nb) ? 1 : 2;
		}
		return 0;
	}
}
