// Stand-in for ILOG JViews: a rectangle has been dragged by a rubber band.
package ilog.views.interactor;

import java.util.EventObject;

public class RectangleDraggedEvent extends EventObject {

	public RectangleDraggedEvent(Object source) {
		super(source);
	}
}
