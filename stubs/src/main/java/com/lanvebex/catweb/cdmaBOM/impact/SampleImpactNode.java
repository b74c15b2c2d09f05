// Stand-in for a node of the VPM impact model: one record of the sample data, with the children loaded
// by the model; its lock info is shown only while the model shows locks.
package com.lanvebex.catweb.cdmaBOM.impact;

import com.lanvebex.psn.interfaces.PSNTreeNode;

import java.util.Hashtable;
import java.util.Vector;

public class SampleImpactNode implements PSNTreeNode {

	private SampleImpactModel model;
	private String id, alias;
	private Hashtable properties = new Hashtable();
	private Vector children = new Vector();
	private PSNTreeNode parent = null;
	private Object userObject = null;
	boolean expanded = false;

	SampleImpactNode(SampleImpactModel model, String[] record) {
		this.model = model;
		id = record[0];
		read(record);
	}

	/**
	 * reads the alias and the properties ("key=value;key=value") of the record
	 */
	void read(String[] record) {
		alias = record[2];
		String[] pairs = (record.length > 3) ? record[3].split(";") : new String[0];
		for (int i = 0; i < pairs.length; i++)
			if (pairs[i].indexOf('=') > 0)
				properties.put(pairs[i].substring(0, pairs[i].indexOf('=')), pairs[i].substring(pairs[i].indexOf('=') + 1));
	}

	public String getAlias() {
		return alias;
	}

	public String getUID() {
		return id;
	}

	public PSNTreeNode[] children(int expanded) {
		PSNTreeNode[] result = new PSNTreeNode[children.size()];
		children.copyInto(result);
		return result;
	}

	public PSNTreeNode getChildAt(int index) {
		return (PSNTreeNode) children.elementAt(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public PSNTreeNode getParent() {
		return parent;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isLeaf() {
		return !model.isExpandable(this);
	}

	public void insert(PSNTreeNode child, int i) {
		children.insertElementAt(child, i);
		child.setParent(this);
	}

	public void remove(int index) {
		getChildAt(index).setParent(null);
		children.removeElementAt(index);
	}

	public void remove(PSNTreeNode child) {
		if (children.contains(child))
			remove(children.indexOf(child));
	}

	public void removeFromParent() {
		if (parent != null)
			parent.remove(this);
	}

	public void setParent(PSNTreeNode parent) {
		this.parent = parent;
	}

	public void setUserObject(Object obj) {
		userObject = obj;
	}

	public Object getUserObject() {
		return userObject;
	}

	public String getProperty(String name) {
		return (String) properties.get(name);
	}

	public void setProperty(String key, String value) {
		properties.put(key, value);
	}

	public String getDocumentStatus() {
		return getProperty("Status");
	}

	public String getLockInfo() {
		return model.showLocks ? getProperty("LockInfo") : null;
	}

	/**
	 * re-reads the alias from the data
	 */
	public void updateAlias() {
		alias = model.record(id)[2];
	}
}
