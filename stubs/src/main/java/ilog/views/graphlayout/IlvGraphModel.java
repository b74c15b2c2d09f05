// Stand-in for ILOG JViews: the graph that a layout works on.
package ilog.views.graphlayout;

import java.util.Vector;

public abstract class IlvGraphModel {

	private boolean linkCheck = true, connectionPointCheck = true;

	public void setLinkCheckEnabled(boolean enabled) {
		linkCheck = enabled;
	}

	public void setConnectionPointCheckEnabled(boolean enabled) {
		connectionPointCheck = enabled;
	}

	/**
	 * @return the nodes to place
	 */
	public abstract Vector getNodes();

	/**
	 * @return the links between the nodes to place
	 */
	public abstract Vector getLinks();
}
