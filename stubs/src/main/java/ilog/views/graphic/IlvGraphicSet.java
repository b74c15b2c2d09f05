// Stand-in for ILOG JViews: a graphic made of graphics, drawn in order; its box is the union of theirs.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Graphics;
import java.util.Vector;

public class IlvGraphicSet extends IlvGraphic {

	private Vector list = new Vector();

	public void addObject(IlvGraphic g, boolean redraw) {
		addObjectAt(g, list.size(), redraw);
	}

	public void addObjectAt(IlvGraphic g, int index, boolean redraw) {
		list.insertElementAt(g, Math.min(index, list.size()));
		g.bag = this;
		if (redraw)
			reDraw();
	}

	public IlvGraphic getObject(int index) {
		return (IlvGraphic) list.elementAt(index);
	}

	public int getCardinal() {
		return list.size();
	}

	/**
	 * moves and resizes a graphic of the set to that rectangle
	 */
	public void reshapeObject(IlvGraphic g, IlvRect r, boolean redraw) {
		IlvRect box = g.boundingBox(null);
		g.translate(r.x - box.x, r.y - box.y);
		if (box.width != r.width || box.height != r.height)
			g.resize(r.width, r.height);
		if (redraw)
			reDraw();
	}

	public void draw(Graphics g, IlvTransformer t) {
		for (int i = 0; i < list.size(); i++)
			if (getObject(i).isVisible())
				getObject(i).draw(g, t);
	}

	/**
	 * @return the union of the boxes of the members, an empty set left out
	 */
	public IlvRect boundingBox(IlvTransformer t) {
		IlvRect box = null;
		for (int i = 0; i < list.size(); i++) {
			IlvGraphic g = getObject(i);
			if (g instanceof IlvGraphicSet && ((IlvGraphicSet) g).getCardinal() == 0)
				continue;
			if (box == null)
				box = g.boundingBox(t);
			else
				box.add(g.boundingBox(t));
		}
		return (box == null) ? new IlvRect() : box;
	}

	public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) {
		for (int i = 0; i < list.size(); i++)
			if (getObject(i).contains(p, tp, t))
				return true;
		return false;
	}

	public void applyTransform(IlvTransformer t) {
		for (int i = 0; i < list.size(); i++)
			getObject(i).applyTransform(t);
	}

	public IlvGraphic copy() {
		IlvGraphicSet set = new IlvGraphicSet();
		for (int i = 0; i < list.size(); i++)
			set.addObject(getObject(i).copy(), false);
		return set;
	}
}
