// Stand-in for ILOG JViews: a drag moves the view.
package ilog.views.interactor;

import ilog.views.IlvManagerViewInteractor;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

public class IlvPanInteractor extends IlvManagerViewInteractor {

	private int lastX, lastY;

	public IlvPanInteractor() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			lastX = e.getX();
			lastY = e.getY();
		}
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			getManagerView().translate(e.getX() - lastX, e.getY() - lastY, true);
			lastX = e.getX();
			lastY = e.getY();
		}
	}
}
