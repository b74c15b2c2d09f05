// Stand-in for the VPM impact model that the portal URL names: a PSN model read from a plain text data
// file (sample-impacts.txt beside this class, or the file that the system property "psn.sample.data" names),
// re-read at each use. It is also its own command manager.
package com.lanvebex.catweb.cdmaBOM.impact;

import com.lanvebex.psn.event.PSNTreeModelEvent;
import com.lanvebex.psn.event.PSNTreeModelListener;
import com.lanvebex.psn.interfaces.PSNCommandManager;
import com.lanvebex.psn.interfaces.PSNTreeModel;
import com.lanvebex.psn.interfaces.PSNTreeNode;
import com.lanvebex.psn.interfaces.PSNTreeNodeCmd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class SampleImpactModel implements PSNTreeModel, PSNCommandManager {

	private Vector listeners = new Vector();
	boolean showLocks = false;

	/**
	 * @return the records of the data file: id, parent ids (comma separated, "-" for a root), alias, properties
	 */
	Vector read() {
		Vector records = new Vector();
		String file = System.getProperty("psn.sample.data");
		try {
			InputStream in = (file == null) ? getClass().getResourceAsStream("sample-impacts.txt") : new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				if (line.trim().length() > 0 && !line.startsWith("#"))
					records.addElement(line.split("\\|", 4));
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	String[] record(String id) {
		Vector records = read();
		for (int i = 0; i < records.size(); i++)
			if (((String[]) records.elementAt(i))[0].equals(id))
				return (String[]) records.elementAt(i);
		return null;
	}

	private Vector childRecords(PSNTreeNode node) {
		Vector records = read(), children = new Vector();
		for (int i = 0; i < records.size(); i++)
			if (("," + ((String[]) records.elementAt(i))[1] + ",").indexOf("," + node.getUID() + ",") != -1)
				children.addElement(records.elementAt(i));
		return children;
	}

	public PSNTreeNode getRoot(String id) {
		String[] r = record(id);
		return (r == null) ? null : new SampleImpactNode(this, r);
	}

	/**
	 * loads the children of the node from the data, and marks it expanded
	 */
	public PSNTreeNode[] getChildren(PSNTreeNode node, int level) {
		SampleImpactNode n = (SampleImpactNode) node;
		while (n.getChildCount() > 0)
			n.remove(0);
		Vector records = childRecords(node);
		for (int i = 0; i < records.size(); i++)
			n.insert(new SampleImpactNode(this, (String[]) records.elementAt(i)), i);
		n.expanded = true;
		return n.children(1);
	}

	public boolean isExpandable(PSNTreeNode node) {
		return !childRecords(node).isEmpty();
	}

	/**
	 * re-reads the root and drops its children
	 */
	public void updateRoot(PSNTreeNode root) {
		SampleImpactNode n = (SampleImpactNode) root;
		n.read(record(root.getUID()));
		while (n.getChildCount() > 0)
			n.remove(0);
		n.expanded = false;
	}

	/**
	 * marks both nodes as instances of one document, by a background the renderer shows
	 */
	public void setAsMultipleNode(PSNTreeNode node, PSNTreeNode other) {
		node.setProperty("background", "#E0A000");
		other.setProperty("background", "#E0A000");
	}

	public void setShowLocks(boolean showLocks) {
		this.showLocks = showLocks;
	}

	public void addPSNTreeModelListener(PSNTreeModelListener listener) {
		listeners.addElement(listener);
	}

	public void removePSNTreeModelListener(PSNTreeModelListener listener) {
		listeners.removeElement(listener);
	}

	public void firePSNTreeEvent(PSNTreeModelEvent event) {
		Object[] l = listeners.toArray();
		for (int i = 0; i < l.length; i++)
			((PSNTreeModelListener) l[i]).treeModelEventPerformed(event);
	}

	public PSNCommandManager getCommandManager() {
		return this;
	}

	/**
	 * @return the commands for the selected nodes, each enabled when it applies to all of them
	 */
	public PSNTreeNodeCmd[] getCommands(PSNTreeNode[] nodes) {
		boolean expanded = true, collapsed = true, expandable = true, children = true;
		for (int i = 0; i < nodes.length; i++) {
			expanded &= nodes[i].isExpanded();
			collapsed &= !nodes[i].isExpanded();
			expandable &= isExpandable(nodes[i]);
			children &= nodes[i].getChildCount() > 0;
		}
		String[] expand = { "Expand" };
		return new PSNTreeNodeCmd[] {
			new SampleImpactCmd(this, nodes, "Reload", null, 1, true),
			new SampleImpactCmd(this, nodes, "Remove children", null, 2, children),
			new SampleImpactCmd(this, nodes, "Draw children", null, 3, collapsed && expandable),
			new SampleImpactCmd(this, nodes, "Expand", expand, 4, expandable),
			new SampleImpactCmd(this, nodes, "Expand all", expand, 41, collapsed && expandable),
			new SampleImpactCmd(this, nodes, "Collapse / Re-expand", null, 5, expanded),
			new SampleImpactCmd(this, nodes, "Refresh", null, 100, true),
			new SampleImpactCmd(this, nodes, "Show document", null, 0, true)
		};
	}
}
