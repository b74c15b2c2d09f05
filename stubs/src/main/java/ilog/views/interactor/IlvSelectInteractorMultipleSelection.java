// Stand-in for ILOG JViews: a rubber band; on release it selects the visible graphics inside it,
// tells its listeners, and leaves the view.
package ilog.views.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvRect;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class IlvSelectInteractorMultipleSelection extends IlvManagerViewInteractor {

	private IlvSelectInteractor selector;
	private Vector listeners = new Vector();
	private int x0, y0, x1, y1;

	public IlvSelectInteractorMultipleSelection(IlvSelectInteractor selector) {
		this.selector = selector;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void addRectangleDraggedListener(RectangleDraggedListener l) {
		listeners.addElement(l);
	}

	private IlvRect rectangle() {
		return new IlvRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			x0 = x1 = e.getX();
			y0 = y1 = e.getY();
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			x1 = e.getX();
			y1 = e.getY();
			IlvManagerView view = getManagerView();
			IlvManager manager = view.getManager();
			IlvRect r = rectangle();
			manager.setSelectionAdjusting(true);
			for (IlvGraphicEnumeration en = manager.getObjects(); en.hasMoreElements();) {
				IlvGraphic g = en.nextElement();
				IlvRect b = g.boundingBox(view.getTransformer());
				if (g.isVisible() && b.x >= r.x && b.y >= r.y && b.x + b.width <= r.x + r.width && b.y + b.height <= r.y + r.height)
					manager.setSelected(g, true, false);
			}
			manager.setSelectionAdjusting(false);
			Object[] l = listeners.toArray();
			for (int i = 0; i < l.length; i++)
				((RectangleDraggedListener) l[i]).rectangleDragged(new RectangleDraggedEvent(this));
			if (view.getInteractor() == this)
				view.popInteractor();
			view.repaint();
		}
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			x1 = e.getX();
			y1 = e.getY();
			getManagerView().repaint();
		}
	}

	protected void drawGhost(Graphics g) {
		IlvRect r = rectangle();
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(getManagerView().getDefaultGhostColor());
		if (selector.lineStyle != null)
			g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, selector.lineStyle, 0));
		g2.drawRect((int) r.x, (int) r.y, (int) r.width, (int) r.height);
		g2.setStroke(new BasicStroke());
	}
}
