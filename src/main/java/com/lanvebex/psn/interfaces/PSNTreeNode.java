/*
 * Declares a node of an alias-named tree that holds a UID, a user object and string properties,
 * and can navigate, insert, remove and re-parent children.
 */
package com.lanvebex.psn.interfaces;

public interface PSNTreeNode {
	
	/**
	 * The ON, BY and BOTH string constants are shared by every implementation.
	 */
	final static String ON = "ON";
	final static String BY = "BY";
	final static String BOTH = "BOTH";
	/**
	 * To get the alias of the node
	 * 
	 */
	public String getAlias();
	public String getUID();
	/**
	 * Takes a level argument, unlike getChildAt, which returns a single child by index.
	 */
	public PSNTreeNode[] children(int level);
	public PSNTreeNode getChildAt(int index);
	public int getChildCount();
	public PSNTreeNode getParent();
	public boolean isExpanded();
	public boolean isLeaf();

	public void insert(PSNTreeNode newChild, int childIndex);
	public void remove(int index);
	public void remove(PSNTreeNode node);
	public void removeFromParent();
	public void setParent(PSNTreeNode parent);
	public void setUserObject(Object obj);
	public Object getUserObject();
	public String getProperty(String name);
	public void setProperty(String key,String value);
	public String getDocumentStatus();
	public String getLockInfo();
	public void updateAlias();
	
}
