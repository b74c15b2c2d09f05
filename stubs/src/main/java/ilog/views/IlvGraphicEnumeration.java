// Stand-in for ILOG JViews: an enumeration of graphic objects, over a copy so that callers may remove while they walk.
package ilog.views;

import java.util.Vector;

public class IlvGraphicEnumeration {

	private Object[] items;
	private int next = 0;

	public IlvGraphicEnumeration(Vector graphics) {
		items = graphics.toArray();
	}

	public boolean hasMoreElements() {
		return next < items.length;
	}

	public IlvGraphic nextElement() {
		return (IlvGraphic) items[next++];
	}
}
