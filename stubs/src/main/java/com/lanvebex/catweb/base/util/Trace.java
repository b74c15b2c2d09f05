// Stand-in for the CATweb portal's Trace: a named trace, active with a level from the system property
// "trace.<name>" (e.g. -Dtrace.ImpactObjectDriver=2).
package com.lanvebex.catweb.base.util;

import java.util.Hashtable;

public class Trace {

	private static Hashtable traces = new Hashtable();
	private String name;
	private int level;

	private Trace(String name) {
		this.name = name;
		level = Integer.getInteger("trace." + name, 0).intValue();
	}

	public static synchronized Trace getInstance(String name) {
		Trace t = (Trace) traces.get(name);
		if (t == null)
			traces.put(name, t = new Trace(name));
		return t;
	}

	public boolean getActive() {
		return level > 0;
	}

	public int getLevel() {
		return level;
	}

	public void println(String s) {
		println(s, 1);
	}

	public void println(String s, int level) {
		if (getActive() && level <= this.level)
			System.out.println("[" + name + "] " + s);
	}
}
