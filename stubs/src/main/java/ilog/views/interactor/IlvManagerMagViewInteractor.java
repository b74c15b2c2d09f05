// Stand-in for ILOG JViews: in an overview, shows the area that a master view shows as a rectangle;
// dragging the rectangle moves the master view.
package ilog.views.interactor;

import ilog.views.IlvManagerView;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class IlvManagerMagViewInteractor extends IlvManagerViewInteractor {

	private IlvManagerView master;
	private int drawingStyle = 0;
	private boolean resizingAllowed = false, autoTranslating = false, dragging = false;
	private float resizeHandleSize = 4;
	private int lastX, lastY;

	public IlvManagerMagViewInteractor(IlvManagerView master, boolean resizingAllowed) {
		this.master = master;
		this.resizingAllowed = resizingAllowed;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void setDrawingStyle(int style) {
		drawingStyle = style;
	}

	/**
	 * This flag is only stored: this stub never resizes the rectangle, whereas JViews lets handles
	 * on the rectangle resize it, and so zoom the master, when resizing is allowed.
	 */
	public void setResizingAllowed(boolean allowed) {
		resizingAllowed = allowed;
	}

	public void setResizeHandleSize(float size) {
		resizeHandleSize = size;
	}

	public float getLineWidth() {
		return 1;
	}

	public void setAutoTranslating(boolean on) {
		autoTranslating = on;
	}

	/**
	 * @return the area shown by the master, in the coordinates of this overview
	 */
	public IlvRect getRectangle() {
		IlvTransformer t = master.getTransformer();
		IlvPoint a = t.inverse(new IlvPoint(0, 0)), b = t.inverse(new IlvPoint(master.getWidth(), master.getHeight()));
		return IlvTransformer.apply(getManagerView().getTransformer(), new IlvRect(a.x, a.y, b.x - a.x, b.y - a.y));
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			dragging = getRectangle().contains(new IlvPoint(e.getX(), e.getY()));
			lastX = e.getX();
			lastY = e.getY();
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED)
			dragging = false;
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (dragging && e.getID() == MouseEvent.MOUSE_DRAGGED) {
			IlvTransformer t = getManagerView().getTransformer(), m = master.getTransformer();
			master.translate((float) (-(e.getX() - lastX) / t.zx * m.zx), (float) (-(e.getY() - lastY) / t.zy * m.zy), true);
			lastX = e.getX();
			lastY = e.getY();
		}
	}

	protected void drawGhost(Graphics g) {
		IlvRect r = getRectangle();
		g.setColor(getManagerView().getDefaultGhostColor());
		g.drawRect((int) r.x, (int) r.y, (int) r.width, (int) r.height);
	}
}
