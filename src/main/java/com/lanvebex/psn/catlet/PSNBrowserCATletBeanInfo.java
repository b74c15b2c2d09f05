package com.lanvebex.psn.catlet;

import com.lanvebex.catweb.base.catlet.CATletBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;

/**
	 * Description: This class provides bean informations about event and icon
	 * for the PSNBROWSER.
	 */

public class PSNBrowserCATletBeanInfo extends CATletBeanInfo {

    public static String catletClassname = "com.lanvebex.psn.catlet.PSNBrowserCATlet";
    public static String copyright = "(c) Copyright Example Corp 1998.";
    
	  /**
	    * This method declares events and mapping events to methods  
	    * The catlets Portal URL listeners are registered here.  
	    *<br>Post-condition : an array of one PortalURL event set descriptor is returned.  
       **/  
	public EventSetDescriptor[] getPublishedEventDescriptors() {   
	try {  
		
	    Class eventSourceClass = getClass(catletClassname);
	    
	    Class listenerClass = getClass("com.lanvebex.catweb.base.net.url.event.PortalURLListener");  
	    String methodNames[] = { "portalURLSelected" };  
	    EventSetDescriptor d = new EventSetDescriptor(eventSourceClass,  "PortalURL", listenerClass, methodNames, "addPortalURLListener", "removePortalURLListener");  
	    d.setDisplayName("PortalURL Selected");  
	    return new EventSetDescriptor[] { d };    
	} catch (IntrospectionException e) {  
	    throw new Error(e.toString());  
	}  
    }

	  /**
	    * This method gets the CATlets icon for palette, toolbars, or Menu display.  
	    *@param iconKind - an int indicating which format icon to return  
	 * @return always null, no icon is provided
	 */
	public Image getIcon(int iconKind) {
		return null;
	}
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = super.getBeanDescriptor();
		bd.setDisplayName(PSNImpactLanguage.getWidgetsString("PSNBrowserTitle"));
	return bd;
	}
	
}
