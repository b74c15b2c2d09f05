// Stand-in for ILOG JViews: places the nodes in rows by their level index, the row of the first node
// at the origin; a node with no level index goes in the top row.
package ilog.views.graphlayout.hierarchical;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.graphlayout.IlvGraphLayout;

import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

public class IlvHierarchicalLayout extends IlvGraphLayout {

	private Hashtable levels = new Hashtable();

	public void setSpecNodeLevelIndex(IlvGraphic node, int index) {
		levels.put(node, Integer.valueOf(index));
	}

	public int getSpecNodeLevelIndex(IlvGraphic node) {
		Integer index = (Integer) levels.get(node);
		return (index == null) ? -1 : index.intValue();
	}

	/**
	 * Links are ignored here: rows come only from the set level indexes, and nodes without one
	 * share a row, whereas JViews derives levels from link directions and orders nodes to reduce
	 * crossings.
	 */
	protected void layout(Vector nodes, IlvGrapher grapher) {
		TreeSet used = new TreeSet();
		float height = 0;
		for (int i = 0; i < nodes.size(); i++) {
			used.add(Integer.valueOf(getSpecNodeLevelIndex((IlvGraphic) nodes.elementAt(i))));
			height = Math.max(height, ((IlvGraphic) nodes.elementAt(i)).boundingBox(null).height);
		}
		Vector rows = new Vector(used);
		int origin = rows.indexOf(Integer.valueOf(getSpecNodeLevelIndex((IlvGraphic) nodes.firstElement())));
		for (int row = 0; row < rows.size(); row++) {
			Vector inRow = new Vector();
			float width = 0;
			for (int i = 0; i < nodes.size(); i++) {
				IlvGraphic g = (IlvGraphic) nodes.elementAt(i);
				if (rows.elementAt(row).equals(Integer.valueOf(getSpecNodeLevelIndex(g)))) {
					inRow.addElement(g);
					width += g.boundingBox(null).width + 30;
				}
			}
			float x = -width / 2;
			for (int i = 0; i < inRow.size(); i++) {
				IlvRect r = ((IlvGraphic) inRow.elementAt(i)).boundingBox(null);
				moveTo((IlvGraphic) inRow.elementAt(i), x + r.width / 2, (row - origin) * (height + 60));
				x += r.width + 30;
			}
		}
	}
}
