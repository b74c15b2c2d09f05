// Stand-in for ILOG JViews: a manager of nodes and of the links between them.
package ilog.views;

import java.util.Vector;

public class IlvGrapher extends IlvManager {

	public void addNode(IlvGraphic node, int layer, boolean redraw) {
		addObject(node, layer, redraw);
	}

	public void addLink(IlvLinkImage link, int layer, boolean redraw) {
		addObject(link, layer, redraw);
	}

	public IlvGraphicEnumeration getLinksFrom(IlvGraphic node) {
		return new IlvGraphicEnumeration(links(node, true, false));
	}

	public IlvGraphicEnumeration getLinksTo(IlvGraphic node) {
		return new IlvGraphicEnumeration(links(node, false, true));
	}

	public int getLinksFromCount(IlvGraphic node) {
		return links(node, true, false).size();
	}

	public int getLinksToCount(IlvGraphic node) {
		return links(node, false, true).size();
	}

	/**
	 * @return the nodes at the other ends of the links of that node
	 */
	public IlvGraphicEnumeration getNeighbors(IlvGraphic node) {
		Vector links = links(node, true, true), neighbors = new Vector();
		for (int i = 0; i < links.size(); i++) {
			IlvLinkImage link = (IlvLinkImage) links.elementAt(i);
			IlvGraphic other = (link.getFrom() == node) ? link.getTo() : link.getFrom();
			if (!neighbors.contains(other))
				neighbors.addElement(other);
		}
		return new IlvGraphicEnumeration(neighbors);
	}

	/**
	 * removes the object, and with a node its links
	 */
	public void removeObject(IlvGraphic g, boolean redraw) {
		Vector links = links(g, true, true);
		for (int i = 0; i < links.size(); i++)
			super.removeObject((IlvGraphic) links.elementAt(i), false);
		super.removeObject(g, redraw);
	}

	/**
	 * puts the new object in the place of the old one, in its layer, and moves the old one's links to it
	 */
	public void replaceObject(IlvGraphic old, IlvGraphic g, boolean redraw) {
		IlvRect from = old.boundingBox(null), to = g.boundingBox(null);
		g.translate(from.x - to.x, from.y - to.y);
		Vector links = links(old, true, true);
		for (int i = 0; i < links.size(); i++) {
			IlvLinkImage link = (IlvLinkImage) links.elementAt(i);
			if (link.from == old)
				link.from = g;
			if (link.to == old)
				link.to = g;
		}
		int layer = getLayer(old);
		int index = objects.indexOf(old);
		super.removeObject(old, false);
		addObject(g, layer, false);
		objects.removeElement(g);
		objects.insertElementAt(g, index);
		if (redraw)
			reDraw();
	}

	private Vector links(IlvGraphic node, boolean from, boolean to) {
		Vector result = new Vector();
		for (int i = 0; i < objects.size(); i++)
			if (objects.elementAt(i) instanceof IlvLinkImage) {
				IlvLinkImage link = (IlvLinkImage) objects.elementAt(i);
				if ((from && link.getFrom() == node) || (to && link.getTo() == node))
					result.addElement(link);
			}
		return result;
	}
}
