// Stand-in for ILOG JViews: handles the mouse events of the manager view it is on.
package ilog.views;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class IlvManagerViewInteractor {

	private IlvManagerView view = null;
	private long eventMask = 0;

	protected void enableEvents(long mask) {
		eventMask |= mask;
	}

	protected void processEvent(AWTEvent e) {
		int id = e.getID();
		if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) {
			if ((eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK) != 0)
				processMouseMotionEvent((MouseEvent) e);
		} else if (e instanceof MouseEvent && (eventMask & AWTEvent.MOUSE_EVENT_MASK) != 0)
			processMouseEvent((MouseEvent) e);
	}

	protected void processMouseEvent(MouseEvent e) {
	}

	protected void processMouseMotionEvent(MouseEvent e) {
	}

	/**
	 * called when the interactor is put on a view
	 */
	protected void attach(IlvManagerView v) {
		view = v;
	}

	/**
	 * called when the interactor leaves its view
	 */
	protected void detach() {
		view = null;
	}

	/**
	 * draws what the interactor shows over the view (rubber band, ...)
	 */
	protected void drawGhost(Graphics g) {
	}

	public IlvManager getManager() {
		return (view == null) ? null : view.getManager();
	}

	public IlvManagerView getManagerView() {
		return view;
	}
}
