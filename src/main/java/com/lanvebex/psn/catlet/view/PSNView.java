/*
 * Builds a graph view by creating a browser component and a tree model from class names at
 * runtime, and by setting up the JViews runtime once for all instances. startGraph stores the
 * model id, root id and group-link flag, creates the browser and model only if they are not yet
 * set, then initializes the browser with them. getGUI creates the browser with the default
 * component class if needed and returns its component.
 */
package com.lanvebex.psn.catlet.view;

import com.lanvebex.catweb.base.catlet.view.ViewInterface;
import com.lanvebex.catweb.base.util.ClassFactory;
import com.lanvebex.jviews.JViewsStarter;
import com.lanvebex.psn.interfaces.PSNBrowserIF;
import com.lanvebex.psn.interfaces.PSNTreeModel;

import ilog.views.util.IlvProductUtil;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

public class PSNView implements ViewInterface {
	
	/**
	 * Static, so every instance shares it and later instances skip the JViews setup.
	 */
	private static boolean isInitialized = false;
	
	String strModelId = null;
	String strRootId = null;
	boolean _groupLnk = false;
	
	PSNBrowserIF psnBrowser = null;
	PSNTreeModel psnModel = null;
	
	/**
	 * constructor
	 */
	public PSNView() {
		initJViews();
	}

	/**
	 * 
	 * @param strModelId
	 * @param strRootId
	 * @param groupLnk
	 */
	public PSNView(String strModelId, String strRootId, boolean groupLnk) {
		this.strModelId = strModelId;
		this.strRootId = strRootId;
		_groupLnk = groupLnk;
		initJViews();
	}
	
	/**
	 * Initializes the JViews runtime once per process.
	 */
	private void initJViews() {
		if( isInitialized == false ) {
			System.out.println("\n\n \t\t ===> Init. JViews");			
			JViewsStarter.initJViewsRuntime();
			IlvProductUtil.registerApplication("DS/ENOVIA JAVA Infrastructure");
			isInitialized = true;
		}
	}
	
	/**
	 * returns GUI
	 */
	public Component getGUI() {
		
		// The browser made here is the one startGraph later reuses, so a class name passed to
		// startGraph is then ignored.
		if( psnBrowser == null ) {
			psnBrowser = createPSNBrowser("com.lanvebex.psn.PSNBrowserComponent");
		}
		
		return this.psnBrowser.getGUI();
	}
	
	/**
	 * 
	 * @param strModelId
	 * @param strRootId
	 * @param groupLnk
	 */
	public void startGraph(String strModelId, String strRootId, boolean groupLnk) {
		startGraph("com.lanvebex.psn.PSNBrowserComponent", strModelId, strRootId, groupLnk);
	}
	
	/**
	 * 
	 * @param classname
	 * @param strModelId
	 * @param strRootId
	 * @param groupLnk
	 */
	public void startGraph(String classname, String strModelId, String strRootId, boolean groupLnk) {
		
		this.strModelId = strModelId;
		this.strRootId = strRootId;
		_groupLnk = groupLnk;
		
		// On later calls the existing browser and model are kept, even if the class name or model
		// id differs, but init still receives the new root id and flag.
		if( psnBrowser == null ) {
			psnBrowser = createPSNBrowser(classname);
		}		
		
		if( psnModel == null ) {
			// The model id string is the class name that gets instantiated.
			psnModel = createPSNModel(this.strModelId);
		}

		psnBrowser.init(psnModel, this.strRootId, this._groupLnk, true);
	}
	
	/**
	 * event handling
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
	}
	
	/**
	 * 
	 * @return the browser
	 */
	public PSNBrowserIF getPSNBrowser() {
		return this.psnBrowser;
	}


	/**
	 * 
	 * @param classname
	 * @return the created browser, or null on failure
	 */
	protected PSNBrowserIF createPSNBrowser(String classname) {
		
		PSNBrowserIF browser = null;
		// Instantiation uses the no-arg constructor; any exception, including a failed cast, is
		// printed and null is returned.
		Class browserClass = ClassFactory.createClassForName(classname);
		
    	try {
			browser = (PSNBrowserIF)browserClass.newInstance();
    	
    	} catch(Exception e) {
     		e.printStackTrace();
    	}

    	return browser;
	}
	
	/**
	 * 
	 * @param classname
	 * @return the created model, or null on failure
	 */
	protected PSNTreeModel createPSNModel(String classname) {
		
		PSNTreeModel model = null;
		// Same pattern as createPSNBrowser: a failure is printed and yields null.
		Class modelClass = ClassFactory.createClassForName(classname);
		
    	try {
			model = (PSNTreeModel)modelClass.newInstance();
    	
    	} catch(Exception e) {
     		e.printStackTrace();
    	}	

    	return model;
	}

}
