// Stand-in for ILOG JViews: an AWT component that paints its manager through its transformer,
// hands its mouse events to the interactor on top of its stack and its key events to the manager's accelerators.
package ilog.views;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

public class IlvManagerView extends Canvas {

	private IlvManager manager;
	private IlvTransformer transformer;
	private Vector interactors = new Vector();
	private Hashtable hiddenLayers = new Hashtable();
	private boolean keepingAspectRatio = false, autoFit = false, doubleBuffering = false;
	private Insets pendingFit = null;
	private Color ghostColor = Color.black, xorColor = Color.white;

	public IlvManagerView(IlvManager manager, IlvTransformer t) {
		this.manager = manager;
		transformer = (t == null) ? new IlvTransformer() : t;
		manager.views.addElement(this);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
	}

	public IlvManager getManager() {
		return manager;
	}

	public IlvTransformer getTransformer() {
		return transformer;
	}

	public void setTransformer(IlvTransformer t) {
		transformer = t;
		manager.reDraw();
	}

	public void setKeepingAspectRatio(boolean keep) {
		keepingAspectRatio = keep;
	}

	public void setAutoFitToContents(boolean fit) {
		autoFit = fit;
	}

	public void setDoubleBuffering(boolean on) {
		doubleBuffering = on;
	}

	public void setDefaultGhostColor(Color c) {
		ghostColor = c;
	}

	public Color getDefaultGhostColor() {
		return ghostColor;
	}

	public void setDefaultXORColor(Color c) {
		xorColor = c;
	}

	public void setVisible(int layer, boolean visible) {
		if (visible)
			hiddenLayers.remove(Integer.valueOf(layer));
		else
			hiddenLayers.put(Integer.valueOf(layer), Boolean.TRUE);
	}

	public boolean isVisible(int layer) {
		return !hiddenLayers.containsKey(Integer.valueOf(layer));
	}

	public IlvManagerViewInteractor getInteractor() {
		return interactors.isEmpty() ? null : (IlvManagerViewInteractor) interactors.lastElement();
	}

	/**
	 * the interactor replaces the whole stack
	 */
	public void setInteractor(IlvManagerViewInteractor interactor) {
		while (!interactors.isEmpty())
			popInteractor();
		pushInteractor(interactor);
	}

	public void pushInteractor(IlvManagerViewInteractor interactor) {
		interactors.addElement(interactor);
		interactor.attach(this);
	}

	public void popInteractor() {
		IlvManagerViewInteractor interactor = getInteractor();
		if (interactor != null) {
			interactors.removeElement(interactor);
			interactor.detach();
			repaint();
		}
	}

	/**
	 * zooms around a point of the view
	 */
	public void zoom(IlvPoint p, double sx, double sy, boolean redraw) {
		// The redraw argument is ignored in this stub, because setTransformer always repaints;
		// JViews redraws only when redraw is true.
		if (keepingAspectRatio)
			sy = sx;
		IlvTransformer t = transformer;
		setTransformer(new IlvTransformer(t.zx * sx, t.zy * sy, p.x - (p.x - t.dx) * sx, p.y - (p.y - t.dy) * sy));
	}

	public void translate(float dx, float dy, boolean redraw) {
		// As in zoom, the redraw argument is ignored here and the view always repaints.
		IlvTransformer t = transformer;
		setTransformer(new IlvTransformer(t.zx, t.zy, t.dx + dx, t.dy + dy));
	}

	public void fitTransformerToContent() {
		fitTransformerToContent(new Insets(0, 0, 0, 0));
	}

	/**
	 * shows the whole content inside the insets, with one zoom for both axes; done at the first paint
	 * when the view has no size yet
	 */
	public void fitTransformerToContent(Insets in) {
		IlvRect box = manager.computeBBox(this);
		float w = getWidth() - in.left - in.right, h = getHeight() - in.top - in.bottom;
		pendingFit = (getWidth() == 0) ? in : null;
		if (box == null || w <= 0 || h <= 0)
			return;
		double z = Math.min(w / Math.max(box.width, 1), h / Math.max(box.height, 1));
		setTransformer(new IlvTransformer(z, z, in.left + (w - box.width * z) / 2 - box.x * z, in.top + (h - box.height * z) / 2 - box.y * z));
	}

	/**
	 * centres the view on a rectangle given in view coordinates
	 */
	public void ensureVisible(IlvRect r) {
		// This stub always moves the rectangle's centre to the view's centre, even when the
		// rectangle is already in view, whereas JViews translates only when part of the rectangle
		// is hidden.
		translate(getWidth() / 2 - (r.x + r.width / 2), getHeight() / 2 - (r.y + r.height / 2), true);
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (pendingFit != null || autoFit)
			fitTransformerToContent(pendingFit == null ? new Insets(0, 0, 0, 0) : pendingFit);
		Image buffer = doubleBuffering ? createImage(Math.max(getWidth(), 1), Math.max(getHeight(), 1)) : null;
		Graphics gr = (buffer == null) ? g : buffer.getGraphics();
		gr.setColor(getBackground());
		gr.fillRect(0, 0, getWidth(), getHeight());
		manager.draw(gr, this);
		if (getInteractor() != null)
			getInteractor().drawGhost(gr);
		if (buffer != null)
			g.drawImage(buffer, 0, 0, null);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			requestFocus();
		if (getInteractor() != null)
			getInteractor().processEvent(e);
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (getInteractor() != null)
			getInteractor().processEvent(e);
		super.processMouseMotionEvent(e);
	}

	protected void processKeyEvent(KeyEvent e) {
		for (int i = 0; i < manager.accelerators.size(); i++) {
			IlvAccelerator a = (IlvAccelerator) manager.accelerators.elementAt(i);
			if (a.matches(e) && a.handleEvent(this))
				e.consume();
		}
		super.processKeyEvent(e);
	}
}
