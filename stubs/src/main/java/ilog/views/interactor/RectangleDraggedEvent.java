// Stand-in for ILOG JViews: a rectangle dragged by a rubber band, in view coordinates.
package ilog.views.interactor;

import ilog.views.IlvRect;

import java.util.EventObject;

public class RectangleDraggedEvent extends EventObject {

	private IlvRect rectangle;

	public RectangleDraggedEvent(Object source, IlvRect rectangle) {
		super(source);
		this.rectangle = rectangle;
	}

	public IlvRect getRectangle() {
		return rectangle;
	}
}
