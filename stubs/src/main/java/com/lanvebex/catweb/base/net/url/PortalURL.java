// Stand-in for the CATweb portal's PortalURL: a URL whose query arguments the catlets read.
package com.lanvebex.catweb.base.net.url;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class PortalURL {

	private String url;
	private Hashtable arguments = new Hashtable();

	public PortalURL(String url) {
		this.url = url;
		int q = url.indexOf('?');
		StringTokenizer st = new StringTokenizer(url.substring(q + 1), "&");
		while (q >= 0 && st.hasMoreTokens()) {
			String arg = st.nextToken();
			int e = arg.indexOf('=');
			if (e > 0)
				arguments.put(URLDecoder.decode(arg.substring(0, e)), URLDecoder.decode(arg.substring(e + 1)));
		}
	}

	/**
	 * @return the value of that query argument, or null when absent
	 */
	public String getValueOfArgument(String name) {
		return (String) arguments.get(name);
	}

	public String toString() {
		return url;
	}
}
