package com.lanvebex.psn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	 * 
	 * Description:
	 * Displays the overview of the hierarchical layout
	 * 
	 * 
	 */
class PSNHierarchicalOverViewListener implements ActionListener {
	
	private final PSNBrowserComponent.localHierarchicalLayout layout;
	
	/*
	 * Constructor
	 * @param localHierarchicalLayout
	 */
	PSNHierarchicalOverViewListener(PSNBrowserComponent.localHierarchicalLayout layout) {
		this.layout = layout;
	}

	/*
	 * Method to handle the Event
	 * @param ActionEvent
	 */
	public void actionPerformed(ActionEvent e) { 
	
		// Opens the overview through the layout's owner; the event itself is never read, so any
		// action source works.
		this.layout.owner.displayOverView();
	
	}
}
