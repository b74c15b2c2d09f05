package com.lanvebex.psn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	 * 
	 * Description:
	 * Displays the overview of the Tree layout
	 * 
	 * 
	 */
class PSNTreeOverViewListener implements ActionListener {
	
	private final PSNBrowserComponent.localTreeLayout layout;
	
	/*
	 * Constructor
	 * @param localTreeLayout
	 */
	PSNTreeOverViewListener(PSNBrowserComponent.localTreeLayout layout) {
		this.layout = layout;
	}
	
	/*
	 * Method to handle the Event
	 * @param ActionEvent
	 */
	public void actionPerformed(ActionEvent e) { 
		
			// Same as the hierarchical overview: opens the owner's overview, whatever the event.
			this.layout.owner.displayOverView();
		
	}	
}
