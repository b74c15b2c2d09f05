package com.lanvebex.psn.interfaces;

import com.lanvebex.psn.event.PSNTreeModelEvent;
import com.lanvebex.psn.event.PSNTreeModelListener;

/**
	 * Description:
	<br>-The model of a PSN tree, named by the portal URL and created by name.
	 **/
public interface PSNTreeModel {

	/**
	 * id is the root named in the portal URL, such as R1 or R2.
	 */
	public PSNTreeNode getRoot(String id);
	public PSNTreeNode[] getChildren(PSNTreeNode node, int level);
	public boolean isExpandable(PSNTreeNode node);
	public void updateRoot(PSNTreeNode root);
	public void setAsMultipleNode(PSNTreeNode node, PSNTreeNode other);
	public void setShowLocks(boolean showLocks);
	/**
	 * Commands like Remove children or Reload reach the drawn graph through these listeners.
	 */
	public void addPSNTreeModelListener(PSNTreeModelListener listener);
	public void removePSNTreeModelListener(PSNTreeModelListener listener);
	public void firePSNTreeEvent(PSNTreeModelEvent event);
	public PSNCommandManager getCommandManager();
}
