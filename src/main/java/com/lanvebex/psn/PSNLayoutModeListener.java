/*
 * Turns the item picked in a layout-mode selector into a numeric mode on the owning tree layout,
 * then asks the owner to redraw the graph. Only "Level" and "Radial" change the link style
 * chooser, turning it on and off respectively.
 */
package com.lanvebex.psn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
	 * 
	 * Description:
	 * Listens for the Layout mode like LEVEL, RADIAL, OVER etc.
	 * 
	 * 
	 */
class PSNLayoutModeListener implements ItemListener {
	
	private final PSNBrowserComponent.localTreeLayout layout;
	
	/*
	 * Constructor
	 * @param localTreeLayout
	 */
	PSNLayoutModeListener(PSNBrowserComponent.localTreeLayout layout) {
		this.layout = layout;
	}

	/*
	 * Method to handle the set 
	 * @param ItemEvent
	 */
	public void itemStateChanged(ItemEvent e)  { 
	
		if( e.getItem() == "Level" ) {
			// The owner may have no link style chooser, so it is only touched when one exists.
			if( this.layout.owner.linkStylechooser != null ) {
				this.layout.owner.linkStylechooser.setEnabled(true);
			}
			this.layout.setLayoutMode(1);
		} else if( e.getItem() == "Radial" ) {
			if( this.layout.owner.linkStylechooser != null ) {
				this.layout.owner.linkStylechooser.setEnabled(false);
			}
			this.layout.setLayoutMode(2);
		} else if( e.getItem() == "OVER" ) {
			this.layout.setLayoutMode(10);
		} else if( e.getItem() == "ROOTS OVER" ) {
			this.layout.setLayoutMode(5);
		} else if( e.getItem() == "LEAVES OVER" ) {
			this.layout.setLayoutMode(4);
		} else if( e.getItem() == "ROOTS-LEAVES OVER" ) {
			this.layout.setLayoutMode(6);
		}
		// Runs after every item event, even one matching no label, so the graph is redrawn even
		// when the mode is unchanged.
		this.layout.owner.updateGraph();
	}	
}
