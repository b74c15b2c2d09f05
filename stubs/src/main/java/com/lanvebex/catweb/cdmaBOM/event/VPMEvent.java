// Stand-in for the CATweb VPM event: a type and a value (a Hashtable holding _UuidList for a selection).
package com.lanvebex.catweb.cdmaBOM.event;

import java.util.EventObject;

public class VPMEvent extends EventObject {

	private int type;
	private Object value;

	public VPMEvent(Object source, int type, Object value) {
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
