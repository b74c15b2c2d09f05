package com.lanvebex.psn.interfaces;

/**
	 * Description:
	<br>-Gives the commands of the context menu of the selected nodes.
	 **/
public interface PSNCommandManager {

	/**
	 * Disabled commands are still returned and show greyed in the menu.
	 */
	public PSNTreeNodeCmd[] getCommands(PSNTreeNode[] nodes);
}
