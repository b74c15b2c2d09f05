// Stand-in for ILOG JViews: holds graphic objects in layers, its accelerators, its views and a selection.
package ilog.views;

import ilog.views.event.ManagerSelectionChangedEvent;
import ilog.views.event.ManagerSelectionListener;

import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Vector;

public class IlvManager {

	Vector objects = new Vector();
	private Hashtable layers = new Hashtable();
	private int layersCount = 1;
	Vector accelerators = new Vector();
	Vector views = new Vector();
	private Vector selection = new Vector();
	private Vector selectionListeners = new Vector();
	private boolean adjusting = false;

	/**
	 * adds the object, or moves it to that layer when it is held already
	 */
	public void addObject(IlvGraphic g, int layer, boolean redraw) {
		if (!objects.contains(g))
			objects.addElement(g);
		layers.put(g, Integer.valueOf(layer));
		layersCount = Math.max(layersCount, layer + 1);
		g.bag = this;
		if (redraw)
			reDraw();
	}

	public void removeObject(IlvGraphic g, boolean redraw) {
		objects.removeElement(g);
		selection.removeElement(g);
		layers.remove(g);
		g.bag = null;
		if (redraw)
			reDraw();
	}

	public int getLayer(IlvGraphic g) {
		Integer layer = (Integer) layers.get(g);
		return (layer == null) ? -1 : layer.intValue();
	}

	public int getLayersCount() {
		return layersCount;
	}

	public IlvGraphicEnumeration getObjects() {
		return new IlvGraphicEnumeration(objects);
	}

	public void addAccelerator(IlvAccelerator accelerator) {
		accelerators.addElement(accelerator);
	}

	/**
	 * @return the top visible graphic under that point of the view, or null
	 */
	public IlvGraphic getObject(IlvPoint p, IlvManagerView view) {
		IlvTransformer t = view.getTransformer();
		IlvPoint mp = t.inverse(p);
		for (int layer = layersCount - 1; layer >= 0; layer--)
			for (int i = objects.size() - 1; i >= 0; i--) {
				IlvGraphic g = (IlvGraphic) objects.elementAt(i);
				if (getLayer(g) == layer && g.isVisible() && view.isVisible(layer) && g.contains(mp, p, t))
					return g;
			}
		return null;
	}

	void draw(Graphics gr, IlvManagerView view) {
		for (int layer = 0; layer < layersCount; layer++)
			for (int i = 0; i < objects.size(); i++) {
				IlvGraphic g = (IlvGraphic) objects.elementAt(i);
				if (getLayer(g) == layer && g.isVisible() && view.isVisible(layer))
					g.draw(gr, view.getTransformer());
			}
	}

	/**
	 * @return the box of the visible graphics in manager coordinates, or null when there are none
	 */
	public IlvRect computeBBox(IlvManagerView view) {
		IlvRect box = null;
		for (int i = 0; i < objects.size(); i++) {
			IlvGraphic g = (IlvGraphic) objects.elementAt(i);
			if (g.isVisible() && view.isVisible(getLayer(g))) {
				if (box == null)
					box = g.boundingBox(null);
				else
					box.add(g.boundingBox(null));
			}
		}
		return box;
	}

	public void reDraw() {
		for (int i = 0; i < views.size(); i++)
			((IlvManagerView) views.elementAt(i)).repaint();
	}

	public void addManagerSelectionListener(ManagerSelectionListener l) {
		selectionListeners.addElement(l);
	}

	public void removeManagerSelectionListener(ManagerSelectionListener l) {
		selectionListeners.removeElement(l);
	}

	/**
	 * selects or deselects a graphic; a selection is told to the selection listeners
	 */
	public void setSelected(IlvGraphic g, boolean select, boolean redraw) {
		if (select && !selection.contains(g)) {
			selection.addElement(g);
			fireSelectionChanged(g, adjusting, false);
		} else if (!select)
			selection.removeElement(g);
		if (redraw)
			reDraw();
	}

	/**
	 * starts or ends a series of selections; its end is told to the listeners with no graphic
	 */
	public void setSelectionAdjusting(boolean adjusting) {
		boolean end = this.adjusting && !adjusting;
		this.adjusting = adjusting;
		if (end)
			fireSelectionChanged(null, false, true);
	}

	public void deSelectAll(boolean redraw) {
		selection.removeAllElements();
		if (redraw)
			reDraw();
	}

	private void fireSelectionChanged(IlvGraphic g, boolean isAdjusting, boolean isEnd) {
		Object[] listeners = selectionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ManagerSelectionListener) listeners[i]).selectionChanged(new ManagerSelectionChangedEvent(this, g, isAdjusting, isEnd));
	}
}
