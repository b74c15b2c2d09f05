package com.lanvebex.psn.interfaces;

/**
	 * Description:
	<br>-A command of the context menu.
	<br>-getPath() is null for an item of the menu itself, else the names of its submenus.
	<br>-getCmdURL() is a portal URL to fire, or null (or empty) to run() the command.
	 **/
public interface PSNTreeNodeCmd {

	public String getAlias();
	public String[] getPath();
	/**
	 * A disabled command still shows in the menu, greyed.
	 */
	public boolean isEnabled();
	public void run();
	public String getCmdURL();
}
