package com.lanvebex.psn.event;

import com.lanvebex.psn.interfaces.PSNTreeNode;

import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

/**
	 * Description:
	<br>-An event of a PSN model: its type, its origin nodes and the nodes that go with each origin.
	<br>-Types: 1 replace renderer, 2 remove children, 3 draw children, 4 expand, 41 expand all,
	<br> 5 collapse/re-expand, 100 refresh.
	 **/
public class PSNTreeModelEvent extends EventObject {

	private int type;
	private Vector origines = new Vector();
	private Hashtable nodes = new Hashtable();

	public PSNTreeModelEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * adds an origin
	 */
	public void setNode(PSNTreeNode origine) {
		origines.addElement(origine);
	}

	/**
	 * adds an origin with the nodes that go with it
	 */
	public void setNodes(PSNTreeNode origine, PSNTreeNode[] children) {
		setNode(origine);
		nodes.put(origine, children);
	}

	/**
	 * @return the origins, or null when none
	 */
	public PSNTreeNode[] getOrigines() {
		if (origines.size() == 0)
			return null;
		PSNTreeNode[] result = new PSNTreeNode[origines.size()];
		origines.copyInto(result);
		return result;
	}

	/**
	 * @return the nodes that go with this origin, or null
	 */
	public PSNTreeNode[] getNodes(PSNTreeNode origine) {
		return (PSNTreeNode[]) nodes.get(origine);
	}
}
