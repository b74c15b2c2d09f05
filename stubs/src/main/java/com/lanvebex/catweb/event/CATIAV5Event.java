// Stand-in for the CATweb CATIA V5 event: a type and a value (a Hashtable holding RootId and Uuids for a highlight).
package com.lanvebex.catweb.event;

import java.util.EventObject;

public class CATIAV5Event extends EventObject {

	private int type;
	private Object value;

	public CATIAV5Event(Object source, int type, Object value) {
		super(source);
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
