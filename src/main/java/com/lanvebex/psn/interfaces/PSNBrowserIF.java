package com.lanvebex.psn.interfaces;

import java.awt.Component;

/**
	 * Description:
	<br>-A browser that draws the tree of a PSN model.
	 **/
public interface PSNBrowserIF {

	/**
	 * The portal shows this component as the catlet's first child.
	 */
	public Component getGUI();
	public void init(PSNTreeModel model, String root, boolean groupLink, boolean group);
}
