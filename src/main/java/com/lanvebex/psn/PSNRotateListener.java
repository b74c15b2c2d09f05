package com.lanvebex.psn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	 * 
	 * Description:
	 * Sets the Flow Direction 
	 * 
	 * 
	 */
class PSNRotateListener implements ActionListener {
	
	private final PSNBrowserComponent.localTreeLayout layout;
	
	/*
	 * Constuctor
	 * @param localTreeLayout
	 */
	PSNRotateListener(PSNBrowserComponent.localTreeLayout layout) {
		this.layout = layout;
	}

	/*
	 * Method to handle the Event
	 * @param ActionEvent
	 */
	public void actionPerformed(ActionEvent e) { 
	
		// rotates the flow direction to the next one
		switch (this.layout.getFlowDirection()) {
			// Cycles 2 -> 4 -> 1 -> 8 -> 2; any other value is left as is, but the graph is still
			// redrawn.
			case 1: {
				this.layout.setFlowDirection(8);
			} break;
			
			case 2: {
				this.layout.setFlowDirection(4);
			} break;
				
			case 4: {
				this.layout.setFlowDirection(1);
			} break;
			
			case 8: {
				this.layout.setFlowDirection(2);
			} break;
		}

		this.layout.owner.updateGraph();
	}	
}
