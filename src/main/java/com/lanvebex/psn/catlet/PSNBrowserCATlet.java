package com.lanvebex.psn.catlet;

import com.lanvebex.catweb.base.catlet.CATlet;
import com.lanvebex.catweb.base.catlet.model.Model;
import com.lanvebex.catweb.base.catlet.view.ViewInterface;
import com.lanvebex.catweb.base.event.Hookup;
import com.lanvebex.catweb.base.net.url.PortalURL;
import com.lanvebex.catweb.base.net.url.PortalURLHandler;
import com.lanvebex.catweb.base.net.url.event.PortalURLListener;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.psn.catlet.view.PSNView;

import java.awt.BorderLayout;
import java.util.Vector;

/**
	 * Description:
	<br>-Catlet hosting the PSN browser view.
	<br>-To register supported event.
	<br>-To handle the different portal URLs.
	 **/

public class PSNBrowserCATlet extends CATlet implements PortalURLHandler
{
    public Vector portalListeners = new Vector();
    private Trace traceImpact = Trace.getInstance("ImpactObjectDriver");
    
	/**
	 * Basic Constructor.
	 */
    public PSNBrowserCATlet() {   
	setLayout(new BorderLayout(0,0));  

	// Only one view slot exists. start, stop and handlePortalURL all cast views[0] to PSNView, so
	// it must hold a PSNView.
	views = new ViewInterface[1];

	views[0] = new PSNView();  
	models = new Model[1];  
	  
	// register this catlet as a publisher  
	Hookup.addPublisher(this);
    }

	/**
	 * adds a PortalURL Listener
	 * @param PortalURLListener
	 */
    public void addPortalURLListener(PortalURLListener listener) {
	// Vector accepts the same listener twice, and removeElement then drops only the first copy.
	portalListeners.addElement(listener);
    }

	/**
	 * removes a PortalURL Listener
	 * @param PortalURLListener
	 */
    public void removePortalURLListener(PortalURLListener listener) {
	portalListeners.removeElement(listener);
    }
    
    /**
	  * activates the CATlet on the client and is called when the catlet view is clear from other catlet view  
    **/  
    public void activate() {   
    } 
    
    /**
	  * deactivates the CATlet and is called when a a different catlet is selected  
    **/  
    public void deactivate() {   
    } 
    
    /**
	  * starts the CATlet activity: adds the browser GUI and subscribes the browser to the events
	  *<br>Pre-condition : activate() was called  
    **/  
    public void start() {  
	PSNView view = (PSNView) views[0];
	
	add(view.getGUI());
	
	// The browser is the subscriber. stop must unsubscribe it under these same two listener names,
	// or it keeps receiving events.
	Hookup.subscribe(view.getPSNBrowser(), "com.lanvebex.catweb.event.CATIAV5Listener");
	// To listen to the VPM selection from the tree
	Hookup.subscribe(view.getPSNBrowser(), "com.lanvebex.catweb.cdmaBOM.event.VPMListener");

	}  
	
	/**
	  * stops the CATlet activity: unsubscribes the browser from the events
	  *<br>Pre-condition : start() was called  
    **/  
    public void stop() {   

	PSNView view = (PSNView) views[0];

	// These names must match the ones subscribed in start exactly.
	Hookup.unsubscribe(view.getPSNBrowser(),"com.lanvebex.catweb.event.CATIAV5Listener");
	Hookup.unsubscribe(view.getPSNBrowser(), "com.lanvebex.catweb.cdmaBOM.event.VPMListener");
	
    }  
    
    /**
	  * stops the catlet activity. This is the last method called before the catlet is destroyed  
	  *<br>Pre-condition : stop() was called  
    **/  
    public void cleanup() {   
    } 

	/**
	 * Method to handles Different URLs
	 * @param PortalURL[] urls
	 */
    public void handlePortalURL(PortalURL[] urls) {

	// A null or empty array does nothing.
	if (urls == null || urls.length == 0){ 
	    return;
	}
	
	// Only the first URL is handled, and any further URLs in the array are ignored.
	PortalURL url = urls[0];

	String strGroupLnk = url.getValueOfArgument("groupLink");
	boolean _groupLnk = false;
	
	// A missing or empty groupLink leaves false. Boolean.valueOf yields true only for "true" in
	// any letter case, so "yes" or "1" also give false.
	if( ( strGroupLnk != null) && ( strGroupLnk.length() > 0 ) ) {
		_groupLnk = Boolean.valueOf(strGroupLnk).booleanValue();
	}
	
	//for PSNBrowser
	((PSNView)views[0]).startGraph(url.getValueOfArgument("browser"),
								   url.getValueOfArgument("model"), 
								   url.getValueOfArgument("root"), 
								   _groupLnk);
	return;
    }

}
