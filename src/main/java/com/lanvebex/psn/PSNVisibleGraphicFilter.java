package com.lanvebex.psn;

import ilog.views.IlvGraphic;
import ilog.views.graphlayout.IlvLayoutGraphicFilter;

/**
	 * 
	 * Description: 
	 * This is filter class to be passed to the layout.
	 * Accepts only the visible objects.
	 * 
	 * 
	 */
class PSNVisibleGraphicFilter extends IlvLayoutGraphicFilter {
	
	private final PSNBrowserComponent component;
	
	PSNVisibleGraphicFilter(PSNBrowserComponent component) {
		this.component = component;
	}
	
	/*
	 * Method overrides accept method
	 * @param IlvGraphic
	 * @return boolean
	 * @see ilog.views.graphlayout.IlvLayoutGraphicFilter#accept(ilog.views.IlvGraphic)
	 */
    public boolean accept(IlvGraphic object) {
    	// Hidden graphics, such as children of a collapsed node, are kept out of the layout and
    	// take no room.
    	return object.isVisible();
    }
}
