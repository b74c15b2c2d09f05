// Stand-in for ILOG JViews: places a tree from its root, by levels along the flow direction
// (1 left, 2 right, 4 top, 8 bottom), the root half a level from the origin, or on circles (radial mode);
// a node reached twice is placed once.
package ilog.views.graphlayout.tree;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvRect;
import ilog.views.graphlayout.IlvGraphLayout;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IlvTreeLayout extends IlvGraphLayout {

	private Object root = null;
	private int flowDirection = 2, layoutMode = 1, levelAlignment = 0;
	private int leaves;

	public void setRoot(Object root) {
		this.root = root;
	}

	public int getFlowDirection() {
		return flowDirection;
	}

	public void setFlowDirection(int direction) {
		flowDirection = direction;
	}

	public void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	public void setLevelAlignment(int alignment) {
		levelAlignment = alignment;
	}

	protected void layout(Vector nodes, IlvGrapher grapher) {
		IlvGraphic top = (IlvGraphic) (nodes.contains(root) ? root : nodes.firstElement());
		Hashtable depth = new Hashtable(), cross = new Hashtable();
		leaves = 0;
		depth.put(top, Integer.valueOf(0));
		place(top, nodes, grapher, depth, cross);
		float width = 0, height = 0;
		for (int i = 0; i < nodes.size(); i++) {
			IlvRect r = ((IlvGraphic) nodes.elementAt(i)).boundingBox(null);
			width = Math.max(width, r.width);
			height = Math.max(height, r.height);
		}
		boolean horizontal = (flowDirection == 1 || flowDirection == 2);
		float along = (horizontal ? width : height) + 60, across = (horizontal ? height : width) + 20;
		float origin = ((Float) cross.get(top)).floatValue();
		for (Enumeration e = cross.keys(); e.hasMoreElements();) {
			IlvGraphic g = (IlvGraphic) e.nextElement();
			int d = ((Integer) depth.get(g)).intValue();
			float c = ((Float) cross.get(g)).floatValue();
			if (layoutMode == 2) {
				double angle = 2 * Math.PI * c / leaves, radius = d * (Math.max(width, height) + 40);
				moveTo(g, (float) (radius * Math.cos(angle)), (float) (radius * Math.sin(angle)));
			} else {
				float a = (d * along + along / 2) * ((flowDirection == 1 || flowDirection == 4) ? -1 : 1), b = (c - origin) * across;
				moveTo(g, horizontal ? a : b, horizontal ? b : a);
			}
		}
	}

	/**
	 * gives the node its place across the flow: a leaf the next free one, a parent the middle of its children's
	 */
	private float place(IlvGraphic node, Vector nodes, IlvGrapher grapher, Hashtable depth, Hashtable cross) {
		Vector children = new Vector();
		for (IlvGraphicEnumeration e = grapher.getNeighbors(node); e.hasMoreElements();) {
			IlvGraphic g = e.nextElement();
			if (nodes.contains(g) && !depth.containsKey(g)) {
				depth.put(g, Integer.valueOf(((Integer) depth.get(node)).intValue() + 1));
				children.addElement(g);
			}
		}
		float c = leaves;
		for (int i = 0; i < children.size(); i++) {
			float p = place((IlvGraphic) children.elementAt(i), nodes, grapher, depth, cross);
			c = (i == 0) ? p : (c * i + p) / (i + 1);
		}
		if (children.isEmpty())
			leaves++;
		cross.put(node, Float.valueOf(c));
		return c;
	}
}
