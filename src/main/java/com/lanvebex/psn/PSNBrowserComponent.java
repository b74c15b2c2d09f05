/*
 * Displays a graph browser over a PSNTreeModel inside an ILOG grapher. Each drawn tree node gets a
 * DefaultPSNNodeRenderer, which is registered in psn_node under a key built from type, alias, UID
 * and path. Children are linked to their parent in a direction and at a level taken from the
 * child's link-way properties, with an optional icon node in between. Expansion goes through the
 * layout object, which asks the model for children, calls drawChildren, and then performs the
 * layout. Tree-model, CATIA V5 and VPM events, and a set of mouse interactors, then replace,
 * remove, add, hide, refresh or select renderers and keep vSelection in step. init must run before
 * menus, events or the Refresh and Show locks buttons are used, because those paths dereference
 * PSNmodel and aPSNRootRenderer.
 */
package com.lanvebex.psn;

import com.lanvebex.catweb.base.awt.CATComboBox;
import com.lanvebex.catweb.base.util.ClassFactory;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.cdmaBOM.event.VPMEvent;
import com.lanvebex.catweb.cdmaBOM.event.VPMListener;
import com.lanvebex.catweb.cdmaBOM.utils.cdmaProperties;
import com.lanvebex.catweb.cdmaBOM.utils.versionComparator;
import com.lanvebex.catweb.cdmaBOM.utils.vpmDataServices;
import com.lanvebex.catweb.event.CATIAV5Event;
import com.lanvebex.catweb.event.CATIAV5Listener;
import com.lanvebex.catweb.helpers.ApplicationPortalURLHelper;
import com.lanvebex.psn.event.PSNTreeModelEvent;
import com.lanvebex.psn.event.PSNTreeModelListener;
import com.lanvebex.psn.interfaces.PSNBrowserIF;
import com.lanvebex.psn.interfaces.PSNTreeModel;
import com.lanvebex.psn.interfaces.PSNTreeNode;
import com.lanvebex.psn.interfaces.PSNTreeNodeCmd;
import com.lanvebex.psn.renderer.DefaultPSNLinkRenderer;
import com.lanvebex.psn.renderer.DefaultPSNNodeRenderer;

import ilog.views.IlvAccelerator;
import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.accelerator.IlvFitToSizeAccelerator;
import ilog.views.accelerator.IlvIdentityAccelerator;
import ilog.views.accelerator.IlvScrollDownAccelerator;
import ilog.views.accelerator.IlvScrollLeftAccelerator;
import ilog.views.accelerator.IlvScrollRightAccelerator;
import ilog.views.accelerator.IlvScrollUpAccelerator;
import ilog.views.accelerator.IlvZoomInAccelerator;
import ilog.views.accelerator.IlvZoomOutAccelerator;
import ilog.views.awt.IlvManagerViewControlBar;
import ilog.views.awt.IlvScrollManagerView;
import ilog.views.event.ManagerSelectionChangedEvent;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.IlvGraphLayoutException;
import ilog.views.graphlayout.IlvGraphModel;
import ilog.views.graphlayout.IlvGrapherAdapter;
import ilog.views.graphlayout.hierarchical.IlvHierarchicalLayout;
import ilog.views.graphlayout.tree.IlvTreeLayout;
import ilog.views.interactor.IlvManagerMagViewInteractor;
import ilog.views.interactor.IlvPanInteractor;
import ilog.views.interactor.IlvSelectInteractor;
import ilog.views.interactor.IlvSelectInteractorMultipleSelection;
import ilog.views.interactor.RectangleDraggedEvent;
import ilog.views.interactor.RectangleDraggedListener;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Acts both as the builder of the AWT panel returned by getGUI and as the listener for model,
 * CATIA V5 and VPM events, so all graph state lives in the fields below and is shared with the
 * nested interactors through their owner reference.
 */
public
class PSNBrowserComponent 
	implements PSNBrowserIF,PSNTreeModelListener, CATIAV5Listener, VPMListener
{
	

	/**
	 * Holds every node renderer, link icon node and link image. All neighbour and link queries
	 * used for expansion, collapse, search and removal go through it.
	 */
	IlvGrapher       grapher= new IlvGrapher();
	/**
	 * Set only in InitializeGraph, to either the hierarchical or the tree layout. Until then any
	 * expansion or linking call would dereference null.
	 */
	PSNBrowserLayoutIF layout = null;
	/**
	 * View on grapher; temporary pan, zoom and multi-selection interactors are pushed on it and
	 * pop or restore themselves.
	 */
	IlvManagerView   mgrview;
	IlvScrollManagerView scmg;
	
	/**
	 * Frame and view of the separate overview window. myOverView being null means no overview is
	 * open, which lets displayOverView create at most one.
	 */
	private  Frame myOverViewFrame = null;
	private IlvManagerView myOverView = null;
	/**
	 * Graph model of the attached layout; InitializeGraph switches off its link and
	 * connection-point checks and installs the visibility filter on it.
	 */
	private IlvGraphModel graphModel = null;

	
	Color            color = new Color(102,102,179);

	/**
	 * Model whose children are drawn; assigned and subscribed to in InitializeGraph and
	 * unsubscribed in closeGraph.
	 */
	PSNTreeModel PSNmodel = null;
	/**
	 * Created lazily by the first showMenu call and then attached to the items of every later
	 * popup.
	 */
	CmdActionListener cmdListener = null;
	/**
	 * Maps getPSNKey strings to the renderer last registered under that key. checkMultiInstances,
	 * the group-link reuse in drawChildren, every tree-event case and both selection interactors
	 * read or overwrite it, so a later put replaces an earlier renderer with the same key.
	 */
	private Hashtable	psn_node = new Hashtable();

	/**
	 * Class name of the model; replaced by the actual model class name whenever init receives a
	 * model.
	 */
	String _model;
	String _root;
	
	/**
	 * Top-level panel with the toolbar north and the scroll view in the centre; popup menus are
	 * also added to it before being shown.
	 */
	Panel psnBrowser = null;
	Choice linkStylechooser = null; 
	/**
	 * When true, drawChildren looks for an already drawn renderer with the child's key before
	 * making a new one. While tracing is active above level 1, it is re-read from GroupLinkCCB at
	 * each drawChildren call.
	 */
	boolean _groupLink = false;
	private Trace		traceImpact		= Trace.getInstance("ImpactObjectDriver");
	/**
	 * Empty container in the toolbar that receives the layout-specific panel from
	 * layout.getParameters in InitializeGraph.
	 */
	private Panel SpecificLayoutParameters = null;
	/**
	 * Shown only when the root's graphRep marks the new representation, because only then is the
	 * chosen depth used for expansion by the user.
	 */
	private Panel expandDepthPanel = null;
	private Panel toolsbar = null;
	/**
	 * Expansion depth selector read by getExpandDepth; editable, so the user can type a number as
	 * well as pick one.
	 */
	private CATComboBox depthChoice = null;
	private Button showLocksButton = null;
	/**
	 * True when the root's graphRep is neither "Instance" nor "Reference". It shows the depth
	 * panel, makes link direction come from _ExpandedMode, gives link icons the child's Type as
	 * alias, and turns on multi-instance detection.
	 */
	private boolean _NewGraphRep = false;
	
	/**
	 * Current lock display state; toggled by the Show locks button and pushed to the model before
	 * labels are refreshed.
	 */
	private boolean showLocks = false;
	
	/**
	 * Index 0 is "Yes" and index 1 is "No"; its panel is only added to the toolbar when tracing is
	 * active above level 1.
	 */
	private CATComboBox GroupLinkCCB = null;
	
	/**
	 * Read once when the class loads, so changing the property later has no effect on rubber-band
	 * multi-selection or on how clicks keep the existing selection.
	 */
	private static boolean isMultiSelectionRequired = cdmaProperties.getBoolean("MMLGraph_MultiSelectionRequired");
	
	IlvManagerViewControlBar controlBar = null;
	
	/**
	 * Renderer of the model root. Refresh, lock relabelling, the CATIA V5 and VPM searches and
	 * refresh events all start from it.
	 */
	private DefaultPSNNodeRenderer aPSNRootRenderer = null;
	
	/**
	 * Selection list shared by reference with ExpandInteractor and MultiSelInteractor and read by
	 * CenterAccelerator and the CATIA V5 highlight handler; it holds DefaultPSNNodeRenderer
	 * objects that are currently selected.
	 */
	Vector			vSelection			= new Vector();
	
	
	/**
	 * Builds only the view; the graph stays empty until init is called with a model and root.
	 */
	public PSNBrowserComponent()
	{
		this (null, null);
	}

	public PSNBrowserComponent(String model, String root)
	{
		this (model, root, false);
	}

	/**
	 * The view is built first because init selects in GroupLinkCCB and InitializeGraph fills
	 * panels created there. When both names are given, the model class is loaded by name through
	 * ClassFactory and created with its no-argument constructor. Any failure, including a missing
	 * class or a failing init, is only printed, leaving an empty graph.
	 */
	public PSNBrowserComponent(String model, String root, boolean groupLink)
	{		
		_model = model;
		_root = root;
		_groupLink = groupLink;

		initializeView();
		if ((_model != null) && (_root != null))
		{
			Class cmodel = ClassFactory.createClassForName(_model);
			try {
				init((PSNTreeModel)cmodel.newInstance(), _root, _groupLink, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		
	}


	/**
	 * Builds an AWT popup from the commands the model's command manager returns for the given
	 * nodes and shows it at x, y over the view. Commands without a path go straight into the
	 * popup; commands with a path are placed under nested submenus named by the path elements.
	 * Nothing is shown when the manager returns null.
	 */
	public void showMenu(PSNTreeNode[] nodes, int x, int y)
	{
		// The listener is built only once, so the nodes passed on the first call are the ones it
		// stores; its actionPerformed works only from the clicked item, not from that stored
		// array.
		if(cmdListener == null)
			cmdListener = new CmdActionListener(nodes);
		PSNTreeNodeCmd [] cmds = PSNmodel.getCommandManager().getCommands(nodes);

		traceImpact.println("showMenu cmds = " + cmds);
		if(cmds!=null)
		{
			traceImpact.println("showMenu cmds length=" + cmds.length);
			// First path element of the previous path command; when the next command's first
			// element differs, the submenu cache is cleared so a fresh group is built.
			String lastAlias = "";
			MenuItem aItem = null;
			PopupMenu menu = new PopupMenu();
			// Maps a path element's text to the Menu already created for it within the current
			// group, so commands sharing a path prefix land in the same submenu.
			Hashtable subMenus = null;
			// OR of the enabled flags of the path items added since the cache was last reset;
			// applied to the submenu that receives each item.
			boolean enabled = false;
			for (int indexC=0; indexC < cmds.length; indexC++) 
			{
				if (cmds[indexC].getPath() == null)
				{	
					aItem = new PSNItem(this, cmds[indexC]);
					aItem.setEnabled(cmds[indexC].isEnabled());
					aItem.addActionListener(cmdListener);
					menu.add(aItem);
				}
				else
				{
					String paths[] = cmds[indexC].getPath();
					Menu PathMenu = null;

					// The first path command creates the cache and starts from the top of the
					// popup.
					if (subMenus == null)
					{
						subMenus = new Hashtable();
						enabled = false;
						PathMenu = menu;
					}
					else
					{
						// Example with paths [A,B], [A,C], [D]: A and B are created for the first,
						// A is found again and C added under it for the second, and for the third
						// the first element differs from "A", so the cache is cleared and D is
						// created at top level. Both branches start the walk from the popup
						// itself, and cached menus are found by name.
						if (paths.length < 1 || !paths[0].equals(lastAlias))
						{
							subMenus.clear();
							enabled = false;
							PathMenu = menu;
						}
						else
							PathMenu = menu; 
					}
					
					// A command whose path array is empty uses its own alias as the group marker,
					// so the next command always starts a new group unless its first element
					// equals that alias.
					lastAlias = (paths.length>0) ? paths[0] : cmds[indexC].getAlias();

					// Descends one menu per path element, creating and caching any element not
					// seen in this group yet; PathMenu ends at the innermost submenu.
					for(int indexP=0; indexP < paths.length; indexP ++) 
					{
						Menu newMenu = (Menu)subMenus.get(paths[indexP]);
						if (newMenu == null)
						{
							newMenu = new Menu(paths[indexP]);
							subMenus.put(paths[indexP], newMenu);
							PathMenu.add(newMenu);
						}
						PathMenu = newMenu;
					}
					aItem = new PSNItem(this, cmds[indexC]);
					boolean itemEnabled = cmds[indexC].isEnabled();
					aItem.setEnabled(itemEnabled);
					aItem.addActionListener(cmdListener);

					PathMenu.add(aItem);
					// Only the innermost submenu's enabled state is set, from the running OR.
					// Example: a disabled item then an enabled item in one group give false, then
					// true.
					enabled = enabled || itemEnabled;  
					PathMenu.setEnabled(enabled);
				}
			}
			// A PopupMenu must belong to a component before it can be shown; each call adds a new
			// menu to psnBrowser.
			psnBrowser.add(menu);
			menu.show(mgrview, x, y);
		}
	}

	/**
	 * Stops this component from receiving tree-model events; requires that init has set PSNmodel.
	 */
	public void closeGraph()
	{
		PSNmodel.removePSNTreeModelListener(this);
	}	
	
	
	public Component getGUI()
	{
		return psnBrowser;
	}
	
	/**
	 * Creates the view, control bar, scroll pane and toolbar widgets. Nothing here needs a model,
	 * but the Show locks and Refresh actions read PSNmodel and aPSNRootRenderer when clicked, so
	 * they need init first.
	 */
	private void initializeView()
	{
		// just initialize the MGR and scroll manager
		mgrview = new IlvManagerView (grapher, null); 
		// Keeps zooming uniform on both axes so node shapes are not distorted when the view is
		// resized or fitted.
		mgrview.setKeepingAspectRatio (true); 
		mgrview.setBackground (new Color(165, 169, 220));
		
		initAccelerators (grapher); 
		
		this.controlBar = new IlvManagerViewControlBar();
		
		// The pan button is hidden because a left press on empty space already pans through
		// ExpandInteractor.
		this.controlBar.setPanButtonAvailable(false);
		this.controlBar.setSelectButtonAvailable(true);
		this.controlBar.setView (mgrview);
		
		// The custom interactor is given to the control bar and then made the view's interactor,
		// and it receives vSelection so the selection it builds is the same list other code reads.
		this.controlBar.setSelectInteractor(new ExpandInteractor(this, this, this.vSelection));
		
		mgrview.setInteractor (controlBar.getSelectInteractor());
		
		// The scroll pane wraps mgrview and is what sits in the centre of psnBrowser; double
		// buffering avoids flicker while layouts redraw.
		scmg = new IlvScrollManagerView(mgrview); // require a manager view
		scmg.setDoubleBuffering(true);	
		
		psnBrowser = new Panel();
			
		psnBrowser.setLayout(new BorderLayout(0,0));
		psnBrowser.add("Center",scmg);
		
		toolsbar = new Panel();
		psnBrowser.add("North",toolsbar);
		
		toolsbar.setLayout(new FlowLayout(FlowLayout.LEFT));
		toolsbar.add(controlBar);
		
		// Stays empty until InitializeGraph adds the panel returned by the chosen layout's
		// getParameters.
		this.SpecificLayoutParameters = new Panel();
		toolsbar.add(SpecificLayoutParameters );
		
		Panel linkStylePanel = new Panel();
		linkStylePanel.add(new Label("Link Style:"));
	    this.linkStylechooser = new Choice();
		
		linkStylePanel.add(linkStylechooser);
		
		linkStylechooser.setForeground(Color.black);
		linkStylechooser.addItem("Straight");
		linkStylechooser.addItem("Orthogonal");
		// Orthogonal is preselected to match global link style 2, which both layout constructors
		// set.
		linkStylechooser.select("Orthogonal");      
		toolsbar.add(linkStylePanel);
		
		expandDepthPanel = new Panel();
		Label l = new Label("Expand depth:");
		expandDepthPanel.add(l);
		depthChoice = new CATComboBox();
		depthChoice.setEditable(true);
		depthChoice.setBackground(Color.white);
		depthChoice.setForeground(Color.black);
		// The last entry "All" is turned into depth 1024 by getExpandDepth; the others are parsed
		// as integers.
		depthChoice.addItem("1");
		depthChoice.addItem("2");	
		depthChoice.addItem("3");
		depthChoice.addItem("All");
		depthChoice.select(0);
		expandDepthPanel.add(depthChoice);
		
		toolsbar.add(expandDepthPanel);
		// Hidden until InitializeGraph detects the new graph representation.
		expandDepthPanel.setVisible(false);
		
        // The Show locks button exists only when versionComparator.compare of the current VPM
        // level against the fixed level string does not return 2; otherwise showLocksButton stays
        // null.
        if (versionComparator.compare(vpmDataServices.getVPMLevel(), "01.05.36" ) != 2)
        {
            this.showLocksButton = new Button("Show locks");
            toolsbar.add(showLocksButton);
            
            showLocksButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // Each click flips the flag and the label together, pushes the new state to
                    // the model, and relabels the matching nodes.
                    if (showLocks)
                    {
                        showLocks = false;
                        showLocksButton.setLabel("Show locks");
                    }
                    else
                    {
                        showLocks = true;
                        showLocksButton.setLabel("Hide locks");
                    }	       
                    
                    PSNmodel.setShowLocks(showLocks);
                    updateLabelOnAllTree();
                }});
        }
		
		
		
		
		// Refresh button
		Button updateBouton = new Button("Refresh");
		updateBouton.setForeground(Color.black);
		updateBouton.addActionListener(new ActionListener(){
	
			public void actionPerformed(ActionEvent ae)
			{
				// Builds an event of type 100 with the root renderer's node as source and node,
				// the type treeModelEventPerformed handles as a full refresh from the root, and
				// fires it through the model.
				PSNTreeModelEvent event = new PSNTreeModelEvent(aPSNRootRenderer.getSource(), 100);
				event.setNode(aPSNRootRenderer.getSource());
				PSNmodel.firePSNTreeEvent(event);
			}});
		toolsbar.add(updateBouton);
		
		
		// The combobox is always created because init and drawChildren read it, but its panel
		// joins the toolbar only while tracing is active above level 1.
		Panel GroupLinkPanel = new Panel();
		GroupLinkPanel.add( new Label("Group Link : "));
		GroupLinkCCB = new CATComboBox();
		GroupLinkCCB.addItem("Yes");	
		GroupLinkCCB.addItem("No");
		GroupLinkCCB.select( (_groupLink) ? 0 : 1 );
		GroupLinkPanel.add(GroupLinkCCB );

		// Add specific button for Debug		
		if ( traceImpact.getActive() && traceImpact.getLevel() > 1 )
		{	
			toolsbar.add(GroupLinkPanel);
		}		
	}	
	
	
    /**
     * Relabels every drawn node whose _VPMUuid contains "CATCON", ignoring case, walking from the
     * root in the root's expansion direction; used after the lock display changes.
     */
    private void updateLabelOnAllTree ()
    {
    	// construire le tableau 
    	
    	String strUuidRoot;
    	String strUuidRootExpandedMode 		= aPSNRootRenderer.getSource().getProperty("_ExpandedMode");

    	
    	boolean direction;
    	
    	// True when the root's _ExpandedMode is "Impacted By", so the search follows outgoing
    	// links, matching how linkChildToParent draws that mode from father to child; otherwise it
    	// follows incoming links.
    	direction = strUuidRootExpandedMode.equals("Impacted By");
		
    	String strUuidList[] = new String[1];

        strUuidRoot = "CATCON";

       	strUuidList[0] = new String(strUuidRoot);
               
        // rechercher dans le Graphe 
       	Vector			list			= new Vector();
       	
       	// Fills list with matching renderers; a node reached through several paths appears once
       	// per path.
       	locateInGraph( aPSNRootRenderer , "_VPMUuid", strUuidList, list, direction);
       	
      	traceImpact.println("\t nb Founded In Graph = "+list.size());

         
       	// Removes repeats so each renderer is relabelled only once, for example three hits on two
       	// renderers give two entries.
       	Vector selected_node = new Vector();

       	for (int i=0; i< list.size(); i++)
       	{
       		DefaultPSNNodeRenderer renderer = (DefaultPSNNodeRenderer)list.elementAt(i);
       		if (selected_node.indexOf(renderer) == -1)
       			selected_node.addElement(renderer);
       	}

       	list.removeAllElements();
       	
       	DefaultPSNNodeRenderer[] nodes = new DefaultPSNNodeRenderer[selected_node.size()];
       	
       	selected_node.copyInto(nodes);

       	// Redraws only when something was relabelled.
       	if (nodes.length >0)
       	{
              for (int i=0; i< nodes.length; i++)
              {	
           		nodes[i].updateLabel();
              }	
              this.grapher.reDraw();
       	}
       	
    }
    
	/**
	 * Key bindings are registered on the manager rather than the view, so they apply to any view
	 * of this grapher; the c key runs CenterAccelerator with this component as owner.
	 */
	void initAccelerators (IlvManager grapher) 
	{
		// Press i to pop up the identity working mode 
		grapher.addAccelerator (new IlvIdentityAccelerator(KeyEvent.KEY_PRESSED,KeyEvent.VK_I,0));
		// Press u to zoom out
		grapher.addAccelerator (new IlvZoomOutAccelerator (KeyEvent.KEY_PRESSED,KeyEvent.VK_U,InputEvent.CTRL_MASK));
		// Press z to zoom in
		grapher.addAccelerator (new IlvZoomInAccelerator  (KeyEvent.KEY_PRESSED,KeyEvent.VK_Z,InputEvent.CTRL_MASK));
		// Press f to pop up fitTransform to content
		grapher.addAccelerator(new IlvFitToSizeAccelerator(KeyEvent.KEY_PRESSED,KeyEvent.VK_F, 0));
		
		// Arrow keys for scrolling
		grapher.addAccelerator (new IlvScrollUpAccelerator (KeyEvent.KEY_PRESSED,KeyEvent.VK_UP,0));
		grapher.addAccelerator (new IlvScrollDownAccelerator (KeyEvent.KEY_PRESSED,KeyEvent.VK_DOWN,0));
		grapher.addAccelerator (new IlvScrollRightAccelerator (KeyEvent.KEY_PRESSED,KeyEvent.VK_RIGHT,0));
		grapher.addAccelerator (new IlvScrollLeftAccelerator  (KeyEvent.KEY_PRESSED,KeyEvent.VK_LEFT,0));
		
		// Press c to center the view on the selection
		grapher.addAccelerator (new CenterAccelerator  (this,KeyEvent.KEY_PRESSED,KeyEvent.VK_C,0));
	}

	public void propertyChange(PropertyChangeEvent evt)
	{

	}	

	/**
	 * Records the root and group-link mode and syncs GroupLinkCCB. The graph is built only when
	 * both model and root are non-null; group is passed on as groupNode and decides whether the
	 * root is expanded immediately.
	 */
	public void init(PSNTreeModel model, String root, boolean groupLink, boolean group)
	{
		_root = root;
		_groupLink = groupLink;
		GroupLinkCCB.select( (_groupLink) ? 0 : 1 );
		
		if ((model != null) && (_root != null))
		{
			_model = model.getClass().getName();
			InitializeGraph(model, _root, group);
		}		
	}

	/**
	 * Subscribes to the model, creates and registers the root renderer, picks the layout from the
	 * root's graphRep, attaches it with a visibility filter, and then either expands the root or
	 * just lays out the root. Calling it twice adds a second root and a second layout panel.
	 */
	private void InitializeGraph (PSNTreeModel model, String root, boolean groupNode)
	{
		PSNmodel = model;
		PSNmodel.addPSNTreeModelListener(this);
		// The root node is looked up by the root string through the model; its properties decide
		// the representation.
		PSNTreeNode node = PSNmodel.getRoot(root);

		// A missing or empty graphRep becomes "?", which counts as the new representation.
		// Example: "Instance" gives _NewGraphRep false, and "?" or "xImpacts" give true.
		String graphRep = node.getProperty("graphRep");
		if (graphRep == null || graphRep.length() < 1)
			graphRep = "?";
		
		_NewGraphRep = !(graphRep.equals("Instance") || graphRep.equals("Reference"));
		if (_NewGraphRep)
			expandDepthPanel.setVisible(true);
		else
			expandDepthPanel.setVisible(false);

		// The root is registered under its key and added to the grapher on layer 1 before the
		// layout is attached, so the layout sees it as the first node.
		aPSNRootRenderer = new DefaultPSNNodeRenderer(node);
		psn_node.put(getPSNKey(node), aPSNRootRenderer);
		grapher.addNode (aPSNRootRenderer, 1, false);

		// Only "xImpacts" uses the hierarchical layout, which honours setLevel and getLevel; the
		// tree layout ignores setLevel and always reports level 0.
		if (graphRep.equals("xImpacts")) {
			layout = new localHierarchicalLayout(this);
		} else {
			layout = new localTreeLayout(this); 
		}
		SpecificLayoutParameters.add(layout.getParameters());

		toolsbar.validate();

		// Link style changes are delivered straight to the layout, which sets its global link
		// style and re-runs updateGraph.
		this.linkStylechooser.addItemListener ((ItemListener)layout);
		 
		((IlvGraphLayout)layout).attach(grapher);
		// setAsRoot only has an effect for the tree layout. Level 128 for the root leaves room
		// above and below: "Impacted By" children go down (icon 127, child 126) and "Impact On"
		// children go up (icon 129, child 130).
		layout.setAsRoot (aPSNRootRenderer); 
		layout.setLevel (aPSNRootRenderer, 128);
		
		graphModel = ((IlvGraphLayout)layout).getGraphModel();
		// Link and connection-point checks are switched off on the graph model.
		graphModel.setLinkCheckEnabled (false); 
		graphModel.setConnectionPointCheckEnabled (false);
		
		// The filter decides which grapher objects the layout sees.
		PSNVisibleGraphicFilter filter = new PSNVisibleGraphicFilter(this);

		((IlvGrapherAdapter)graphModel).setFilter(filter);
		
		// Shifts the view down by half the scroll pane's height before the first layout.
		mgrview.translate (0.0f, scmg.getHeight() / 2, true);
		// With groupNode set and the old representation, the root is expanded one level, which
		// also performs the layout. Otherwise only the layout is run, showing the root alone until
		// an expansion event arrives.
		if (groupNode && !_NewGraphRep)
		{
		    expand(aPSNRootRenderer);
		}
		else
			updateGraph();	
		
	}
	
	/**
	 * Converts the depth selector to a number: the last item ("All") gives 1024, any other
	 * selection is parsed as an integer. Text typed into the editable box that is not an integer
	 * makes new Integer throw NumberFormatException.
	 */
	private int getExpandDepth()
	{
		traceImpact.println(" getSelectedIndex() = " + depthChoice.getSelectedIndex());
		traceImpact.println(" getItemCount() = " + depthChoice.getItemCount());
		traceImpact.println(" getSelectedItem() = " + depthChoice.getSelectedItem());
		
		int depth = 1;
		
		// the last item is "All"
		if (depthChoice.getSelectedIndex() == depthChoice.getItemCount() -1)
			depth = 1024;
		else 
			depth = new Integer(depthChoice.getSelectedItem());
			
		 traceImpact.println(" getExpandDepth / depth = " + depth);
	
		return depth;
	}	
		
	/**
	 * expand
	 * Expand one level of PSN tree from the given node
	 */
	void expand(DefaultPSNNodeRenderer node)
	{
		expand(node, false);
	}
	
	/**
	 * Depth 1024 is the "All" depth; group false means every node, the first included, is expanded
	 * only when the model reports it expandable.
	 */
	public void expandAll(DefaultPSNNodeRenderer node)
	{
		expand(node, 1024, false);
	}
	/**
	 * Depth 1 draws exactly one level of children.
	 */
	public void expand(DefaultPSNNodeRenderer node, boolean group)
	{
		expand(node, 1, group);
	}
	/**
	 * The layout's expand draws depth levels: with depth 2 it draws the children and the
	 * grandchildren. group forces expansion of this node even when the model says it is not
	 * expandable; descendants are always expanded with group false.
	 */
	public void expand(DefaultPSNNodeRenderer node, int depth, boolean group)
	{
		layout.expand(node,depth,group);
	}

	/**
	 * Applies only the colour properties and leaves the image as it is.
	 */
	protected void updateRenderer(DefaultPSNNodeRenderer aRenderer)
	{
		updateRenderer(aRenderer, false);
	}


	/**
	 * Colours come from the node's "background" and "foreground" properties through Color.decode,
	 * which accepts forms such as "#6666B3" or a signed decimal like "-10066253". The icon is
	 * reloaded only when updateImage is true, which the layouts pass after drawing a node's
	 * children.
	 */
	private void updateRenderer(DefaultPSNNodeRenderer aRenderer, boolean updateImage)
	{
		if (aRenderer.getSource().getProperty("background") !=null)
			aRenderer.setBackground(Color.decode(aRenderer.getSource().getProperty("background")));
		if (aRenderer.getSource().getProperty("foreground") !=null)
			aRenderer.setForeground(Color.decode(aRenderer.getSource().getProperty("foreground")));
		if (updateImage && aRenderer.getSource().getProperty("icon") !=null)
			aRenderer.setImage(DefaultPSNNodeRenderer.getImage(aRenderer.getSource().getProperty("icon")));
	}

	/**
	 * Draws children and performs the layout once afterwards.
	 */
	DefaultPSNNodeRenderer[] drawChildren(DefaultPSNNodeRenderer father_node, PSNTreeNode[] children)
	{
		return drawChildren(father_node, children, true);
	}

	/**
	 * Creates or reuses a renderer for each child and links it to father_node, returning only the
	 * renderers actually drawn, which are the ones the layouts recurse into. Without group-link
	 * mode, or when the child's key is not yet in psn_node, a new renderer is always made and
	 * registered through checkMultiInstances. With optimizedLayout false the caller must perform
	 * the layout itself.
	 */
	DefaultPSNNodeRenderer[] drawChildren (DefaultPSNNodeRenderer father_node,
			                               PSNTreeNode[] children,
			                               boolean optimizedLayout)
	{
		IlvGraphicEnumeration enumeration;
		
		Vector nodes = new Vector();

		CommonSupport.showWaitingCursor();
		
		
		
		// Key of the father, compared against the keys of nodes the existing renderer is already
		// linked to through an icon.
		String _parentKey = getPSNKey(father_node.getSource());

		
		DefaultPSNNodeRenderer nRenderer;
		
		boolean drawChild = true;
		
		traceImpact.println(" Drawing nb Children  = " + children.length
				+ ",\t  _groupLink = " + _groupLink
				+ ",\t  GroupLinkCCB = " + (GroupLinkCCB.getSelectedIndex() == 0)
				);


		// While tracing above level 1, the debug combobox overrides the group-link mode for this
		// and later calls.
		if ( traceImpact.getActive() && traceImpact.getLevel() > 1 )
		{	
			_groupLink = (GroupLinkCCB.getSelectedIndex() == 0);
		}
		traceImpact.println(" Draw childen loop  / _groupLink  = " + _groupLink);

		
		for (int i = 0; i<children.length; i++)
		{
			/* Test if the child node is already defined */
			nRenderer = null;
			
			drawChild = true;
			

			String uid = getPSNKey(children[i]);

			traceImpact.println("\n\n ==> Alias("+i+") = " + children[i].getAlias()
					+ "\n     uid = " + uid
					+ "\n     _parentKey = " + _parentKey
					+ "\n     drawChild = " + drawChild);

			// Group-link reuse: start from the renderer already drawn for this key and inspect the
			// nodes it is joined to through link icon nodes.
			if (_groupLink && psn_node.get(uid) != null)
			{
				// The child node is already defined, just draw a new link
				nRenderer = ((DefaultPSNNodeRenderer)psn_node.get(uid));
				
				/* Si deux instances du même document sont liées à un même parent,
				 * alors elles appartiennent toutes les deux à un document qui en référence un autre
				 * mais leurs liens vers le document référencé ne sont pas identiques. Si tel est le cas
				 * je veux faire apparaître les deux instances quand même.
				 * Je teste le node de type link pointant vers le noeud référencé.
				 */
				
				String referrence_node_type = nRenderer.getSource().getProperty("Type");
				String node_type  = children[i].getProperty("Type");
				
				traceImpact.println("\t Link  / Name = " + node_type
						+ ", type = " + referrence_node_type);
				
				// Neighbours of the existing renderer include its link icon nodes; for each icon,
				// that icon's node neighbours are the nodes on the other side of the same link
				// chain.
				enumeration = grapher.getNeighbors (nRenderer);
				if (enumeration != null )
				{

					while(enumeration.hasMoreElements() && drawChild)
					{
						IlvGraphic linkNode = enumeration.nextElement(); 
						if (linkNode instanceof DefaultPSNLinkRenderer)
						{
							IlvGraphicEnumeration enumerationChild = grapher.getNeighbors (linkNode);
							while(enumerationChild.hasMoreElements() && drawChild)
							{
								IlvGraphic aNode = enumerationChild.nextElement();

								if (aNode instanceof DefaultPSNNodeRenderer)
								{
									DefaultPSNNodeRenderer linkChildNode = (DefaultPSNNodeRenderer)aNode ; 
									String key = getPSNKey(linkChildNode.getSource());
									String referrenceKey = getPSNKey(nRenderer.getSource());
									
									traceImpact.println("\t   neighbor / Child Key = " + key);
									traceImpact.println("\t   neighbor /  Ref. Key = " + referrenceKey);
									
									
									// Skips the existing renderer itself, which is also a
									// neighbour of its own icon.
									if (!key.equals(referrenceKey))
									// Ne pas tester le renderer de référence
									{
										traceImpact.println("\t   neighbor / Same Parent = "
												+ (key.equals(_parentKey))
												+ ", " + (linkChildNode == father_node)
												);
										
										// The existing renderer is already joined through an icon
										// to a node with the father's key. It is drawn again, as a
										// new renderer, only when that node is a different
										// renderer object than father_node, or when it is the same
										// father but the Type of the new child differs from the
										// Type of the existing node. Otherwise the child is left
										// undrawn.
										if (key.equals(_parentKey))
										{
											drawChild = false;
											
											traceImpact.println("\t   neighbor / Same Link Type = "
													+ (node_type.equals(referrence_node_type))
													);
											
											if (linkChildNode != father_node)
											{
												
												// Clone it 
												nRenderer = new DefaultPSNNodeRenderer(children[i]);
													
												checkMultiInstances (nRenderer);
													
												// draw child node !
												drawChild = true;
											}
											else
												if (!node_type.equals(referrence_node_type))
												{
													// Clone it 
													nRenderer = new DefaultPSNNodeRenderer(children[i]);
														
													checkMultiInstances (nRenderer);
														
													// draw child node !
													drawChild = true;
												}
										}	
										else
										{
											// Linked to a node with another key: a new renderer is
											// made and drawChild stays true, so the child is drawn
											// as a separate renderer; if several such neighbours
											// exist, the last one made is used.
											if (linkChildNode != father_node)
											{
												
												// Clone it 
												nRenderer = new DefaultPSNNodeRenderer(children[i]);
													
												checkMultiInstances (nRenderer);
											}
										}
									}
									
								}
							}
						}
					}
				}			
			}
			else
			{
				// Create the new Node
				nRenderer = new DefaultPSNNodeRenderer(children[i]);

				checkMultiInstances (nRenderer);
			}
			
			// When the loop found no icon-linked neighbours, nRenderer is still the existing
			// renderer, so a second link is drawn to it rather than a new node.
			if (drawChild)
			{
				linkChildToParent(father_node, children[i], nRenderer, optimizedLayout);
				
				nodes.addElement(nRenderer);
			}
	
		}
		
		// With optimizedLayout true, the layout runs once here after all links exist, rather than
		// once per child.
		if (optimizedLayout)
			updateGraph(false, true);
		CommonSupport.hideWaitingCursor();
		
		DefaultPSNNodeRenderer[] result = new DefaultPSNNodeRenderer[nodes.size()];
		
		nodes.copyInto(result);
		
		return result; 
	}

	/**
	 * Adds a renderer for child_node under father_node and joins them with one or two polyline
	 * links. Direction and levels come from the child's "Link_Way" property, or from
	 * "_ExpandedMode" in the new representation. When the child has "Link_Icon", a link icon node
	 * is placed between father and child. A null renderer makes a new one, registered through
	 * checkMultiInstances; the renderer used is returned.
	 */
	DefaultPSNNodeRenderer linkChildToParent (DefaultPSNNodeRenderer father_node, PSNTreeNode child_node, DefaultPSNNodeRenderer renderer, boolean optimizedLayout)
	{ 
		DefaultPSNNodeRenderer psnNode;
     	
     	if (renderer == null) {
	        psnNode = new DefaultPSNNodeRenderer(child_node);
			checkMultiInstances (psnNode);
     	} else {
     		psnNode = renderer;
     	}
			

		// The node goes on layer 1 and links on layer 0, so links are drawn under nodes; the last
		// argument is the redraw flag, so drawing waits for the layout when optimizedLayout is
		// false.
		grapher.addNode (psnNode, 1, optimizedLayout);
        // A single default intermediate point is passed to every link built below.
        IlvPoint[] pt = { new IlvPoint() }; 

       String way = child_node.getProperty("Link_Way");
       IlvPolylineLinkImage[] link = null;
       DefaultPSNNodeRenderer linkNode = null;
		
		traceImpact.println("\t ==> LinkChildToParent :");
		traceImpact.println(" way = " + way);
		traceImpact.println(" Link_Icon = " + child_node.getProperty("Link_Icon"));
		traceImpact.println(" Level / parent = " + layout.getLevel(father_node));

        
		// Without Link_Way, the child is one level above the father and linked by a single arrow
		// from father to child.
		if(way != null) 
		{
			if (_NewGraphRep)
			{	
				way = child_node.getProperty("_ExpandedMode");
			}
			
			// With a link icon, the chain becomes father, icon, child; the icon's PSNLinkNode
			// copies the child's Type and uses Link_Icon as its icon.
			if(child_node.getProperty("Link_Icon") != null) 
			{
		        //  Create Link Symbol Node
				PSNLinkNode Link_Symbol = new PSNLinkNode(father_node.getSource(), child_node);
				// Stores the view background as a signed decimal RGB string, a form Color.decode
				// understands.
				Link_Symbol.setProperty("background", Integer.toString(mgrview.getBackground().getRGB()));

                linkNode = new DefaultPSNLinkRenderer(Link_Symbol);

                grapher.addNode (linkNode, 1, optimizedLayout);
    	        link = new IlvPolylineLinkImage[2];

				// "Impacted By" chain goes father to icon to child, each one level lower; with
				// father at 128, the icon gets 127 and the child 126. With the tree layout,
				// getLevel returns 0 and setLevel does nothing.
				if (way.equals("Impacted By")) 
				{
					layout.setLevel (linkNode, layout.getLevel(father_node)-1);
					layout.setLevel (psnNode, layout.getLevel(linkNode)-1);
					
					traceImpact.println(" Level / icon = " + layout.getLevel(linkNode)
							+",  psnNode = " + layout.getLevel(psnNode));
					
					link[0] = new IlvPolylineLinkImage (father_node, linkNode, true, pt);
					link[1] = new IlvPolylineLinkImage (linkNode, psnNode, true, pt);
				}
				else if (way.equals("Impact On")) 
				{
					layout.setLevel (linkNode, layout.getLevel(father_node)+1);					
					layout.setLevel (psnNode, layout.getLevel(linkNode)+1);
					traceImpact.println(" Level / icon = " + layout.getLevel(linkNode)
							+",  psnNode = " + layout.getLevel(psnNode));
					
					link[0] = new IlvPolylineLinkImage (psnNode, linkNode, true, pt);
					link[1] = new IlvPolylineLinkImage (linkNode, father_node, true, pt);
				}
				else // Use Aliasing Relation to define way
				{
					String realWay = child_node.getProperty("_ExpandedMode");
					
					if (realWay == null || (!realWay.equals("Impacted By")))
					{
						layout.setLevel (linkNode, layout.getLevel(father_node)+1);
						layout.setLevel (psnNode, layout.getLevel(linkNode)+1);
						
						traceImpact.println(" Level / icon = " + layout.getLevel(linkNode)
								+",  psnNode = " + layout.getLevel(psnNode));						

						link[0] = new IlvPolylineLinkImage (psnNode, linkNode, false, pt);
						link[1] = new IlvPolylineLinkImage (linkNode, father_node, false, pt);
					}
					else
					{
						layout.setLevel (linkNode, layout.getLevel(father_node)-1);
						layout.setLevel (psnNode, layout.getLevel(linkNode)-1);
						
						traceImpact.println(" Level / icon = " + layout.getLevel(linkNode)
								+",  psnNode = " + layout.getLevel(psnNode));
						
						link[0] = new IlvPolylineLinkImage (father_node, linkNode, false, pt);
						link[1] = new IlvPolylineLinkImage (linkNode, psnNode, false, pt);
					}

			
				}
			}
			else
			{
				// Without an icon, one link is made using the same direction and level rules,
				// shifting by one level instead of two.
				linkNode = null;
				
        		link = new IlvPolylineLinkImage[1];

				if (way.equals("Impacted By")) 
				{
					layout.setLevel (psnNode, layout.getLevel(father_node)-1);

					link[0] = new IlvPolylineLinkImage (father_node, psnNode, true, pt);
				}
				else if (way.equals("Impact On")) 
				{
					layout.setLevel (psnNode, layout.getLevel(father_node)+1);

					link[0] = new IlvPolylineLinkImage (psnNode, father_node, true, pt);
				}
				else // Use Aliasing Relation to define way
				{
					String realWay = child_node.getProperty("_ExpandedMode");
					
					if (realWay == null || (!realWay.equals("Impacted By")))
					{
						layout.setLevel (psnNode, layout.getLevel(father_node)+1);
						link[0] = new IlvPolylineLinkImage (psnNode, father_node, false, pt);
					}
					else
					{
						layout.setLevel (psnNode, layout.getLevel(father_node)-1);

						link[0] = new IlvPolylineLinkImage (father_node, psnNode, false, pt);
					}

				}
			}
		} 
		else 
		{
			linkNode = null;
			
			layout.setLevel (psnNode, layout.getLevel(father_node)+1);
			link = new IlvPolylineLinkImage[1];
			link[0] = new IlvPolylineLinkImage (father_node, psnNode, true, pt );
		}
			
		float []  selection_mode1 = {1.0f};
		float []  selection_mode2 = {4.0f, 4.0f};
		float []  selection_mode3 = {20.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};
   		
		Color lineColor = new Color(102,102,179);

		// Every link gets the same colour, a solid line and width 2, and is added on layer 0 below
		// the nodes; only the first dash array is used.
		for(int i = 0; i< link.length; i++) 
		{
    		link[i].setForeground(lineColor);
    		link[i].setLineStyle(selection_mode1);
            link[i].setLineWidth(2F);
	        grapher.addLink(link[i],0,optimizedLayout);
		}

		return psnNode;
	}

	/**
	 * Runs the layout with the first flag false and the second true.
	 */
	protected void updateGraph()
	{
		updateGraph(false, true);
	}

	/**
	 * Both flags go straight to the layout's performLayout; the collapse case is the one caller
	 * passing true for the first. A layout exception is only printed and the graph stays as it
	 * was.
	 */
	private void updateGraph(boolean reverse, boolean optimizedLayout)
	{
		try {
			((IlvGraphLayout)layout).performLayout(reverse, optimizedLayout );
		} catch (IlvGraphLayoutException ilvx) {
			ilvx.printStackTrace ();
		}
	}	



    /**
     * Handles event type 1 only, which the trace labels as highlight. The value is a Hashtable
     * with "RootId" and "Uuids". The found nodes replace the current selection when the event's
     * root matches this browser's root.
     */
    public void CATIAV5EventPerformed (CATIAV5Event event)
    {
         traceImpact.println("\n\n\n\t CATIAV5EventPerformed / Event Type = "+event.getType());
         traceImpact.println("\n\n");
       
         Hashtable     properties    = null;
         String strUuidRootExpandedMode;
         
         String  strUuidRoot = null;
         String        strUuidList[] = null;
         String        strUuid;
         String        rootId = null;
         
         boolean direction;
         
         switch(event.getType()) 
         {
                  case 1 : // highlight
                      properties = (Hashtable) event.getValue();
                      rootId     = (String)properties.get("RootId");
                      strUuid    = rootId;
                      
                      traceImpact.println("\t HIGHLIGHT ...");
                      traceImpact.println("\t      RootId = "+rootId+" /");
                      
                      // When RootId has characters, the comparison target becomes the CV5 form of
                      // the root's "_VPMUuidRoot". When it has none, strUuid stays equal to
                      // rootId, so the containment test below passes.
                      if (rootId.length() > 0)
                      {
                          strUuidRoot = aPSNRootRenderer.getSource().getProperty("_VPMUuidRoot");
                          strUuid     = vpmDataServices.toCV5Uuid(strUuidRoot);
                          
                          traceImpact.println("\t VPMUuidRoot = " + strUuidRoot);
                          traceImpact.println("\t     strUuid = "+strUuid+" / "+(rootId.toUpperCase().indexOf(strUuid.toUpperCase())));
                      }
        
                   
                      // Case-insensitive containment: the event's RootId must contain the browser
                      // root's UUID, otherwise the event is ignored.
                      if (rootId.toUpperCase().indexOf(strUuid.toUpperCase()) != -1)
                      {    
                          strUuidList = (String[]) properties.get("Uuids");
                          
                          traceImpact.println("\t   strUuids  = "+strUuidList);
                         
                          Vector list = new Vector();
                          
                          strUuidRootExpandedMode = aPSNRootRenderer.getSource().getProperty("_ExpandedMode");
                          direction 			  = strUuidRootExpandedMode.equals("Impacted By");
        
                          // Searches the drawn graph from the root by "_V5Uuid", following the
                          // root's expansion direction.
                          locateInGraph(aPSNRootRenderer, "_V5Uuid", strUuidList, list, direction);
                          
                          traceImpact.println("\t nb Founded In Graph = "+list.size());
                          
                          Vector selected_node = new Vector();
                          
                          // Removes repeats, since locateInGraph adds a renderer once per path
                          // that reaches it.
                          for (int i=0; i< list.size(); i++)
                          {
                               DefaultPSNNodeRenderer renderer = (DefaultPSNNodeRenderer)list.elementAt(i);
                               if (selected_node.indexOf(renderer) == -1)
                                 selected_node.addElement(renderer);
                          }
                          
                          list.removeAllElements();
                          
                          DefaultPSNNodeRenderer[] nodes = new DefaultPSNNodeRenderer[selected_node.size()];
                          
                          selected_node.copyInto(nodes);
        
                          if (nodes.length >0)
                          {
                       	      // Only when something was found is the old selection cleared and
                       	      // replaced, so an event with no match keeps the current selection.
                       	      for (int i=0; i< vSelection.size(); i++)
                   	              ((DefaultPSNNodeRenderer)vSelection.elementAt(i)).select(false);
                   
                              vSelection.removeAllElements();
                              
                              for (int i=0; i< nodes.length; i++)
                              {
                           		nodes[i].select(true);
                           		vSelection.addElement(nodes[i]);
                              }
                              
                              this.grapher.reDraw();
                          }
                      }
                      break;
                  default : break;
         }
         
    }  // End CATIAV5EventPerformed(...)

    /**
     * Handles event type 1 only: takes "_UuidList" from the Hashtable value, finds drawn nodes
     * whose "_VPMUuid" contains one of those UUIDs, and refreshes their alias and label.
     */
    public void 
    VPMEventPerformed (VPMEvent event)
    {
             traceImpact.println("\n\n\n\t VPMEventPerformed / Event Type = "+event.getType());
             traceImpact.println("\n\n");
       
             Hashtable     properties    = null;
             String strUuidRootExpandedMode;
             
             String        strUuidList[];
             
             boolean direction;
             
             switch(event.getType()) 
             {
             	case 1:
                         properties  = (Hashtable) event.getValue();
                         strUuidList = (String[])  properties.get("_UuidList");

                         traceImpact.println("\t   strUuids  = "+strUuidList);
                        
                         Vector list = new Vector();
                         
                         strUuidRootExpandedMode = aPSNRootRenderer.getSource().getProperty("_ExpandedMode");
                        
                         // Walks outgoing links for an "Impacted By" root and incoming links
                         // otherwise, the same rule used by the other searches.
                         direction = strUuidRootExpandedMode.equals("Impacted By");
                         	
                         locateInGraph(aPSNRootRenderer, "_VPMUuid", strUuidList, list, direction);
                         
                         traceImpact.println("\t nb Founded In Graph = "+list.size());
                         
                         Vector selected_node = new Vector();
                         
                         for (int i=0; i< list.size(); i++)
                         {
                              DefaultPSNNodeRenderer renderer = (DefaultPSNNodeRenderer)list.elementAt(i);
                              if (selected_node.indexOf(renderer) == -1)
                                selected_node.addElement(renderer);
                         }
                         
                         list.removeAllElements();
                         
                         DefaultPSNNodeRenderer[] nodes = new DefaultPSNNodeRenderer[selected_node.size()];
                         
                         selected_node.copyInto(nodes);
       
                         if (nodes.length >0)
                         {
                              // The model node's alias is refreshed first so updateLabel shows the
                              // new text; one redraw follows.
                              for (int i=0; i< nodes.length; i++)
                              {
                           	   		nodes[i].getSource().updateAlias();
                           	   		nodes[i].updateLabel();
                              }
                              
                              this.grapher.reDraw();
                         }

                         
                         break;
             	default:
             		break;
             }
        
    } // End VPMEventPerformed(...)       
	
	/**
	 * Dispatches on the tree-model event type, working on the renderers registered in psn_node for
	 * the event's origin nodes; a null origin array makes every case do nothing.
	 */
	public void treeModelEventPerformed(PSNTreeModelEvent event)
	{
		traceImpact.println("\n\n\n\t treeModelEventPerformed type="+event.getType());
		traceImpact.println("\n\n");

		
		PSNTreeNode[] origines = event.getOrigines();

		switch(event.getType()){
			// Type 1 replaces each origin's renderer with a fresh one for the same node and puts
			// it under the same key, so later lookups find the new renderer and the grapher swaps
			// it in place, keeping its links.
			case 1 :
			{
				if (origines != null)
				{
					for (int i=0; i<origines.length; i++)
					{
						DefaultPSNNodeRenderer toRemove;
						traceImpact.println("\t PSNKey origines["+i+"] = " + getPSNKey(origines[i]) );
						traceImpact.println("\t PSNKey origines["+i+"] is defined = " + psn_node.containsKey(getPSNKey(origines[i])));
						toRemove = (DefaultPSNNodeRenderer)psn_node.remove(getPSNKey((origines[i])));
						DefaultPSNNodeRenderer aRenderer = new DefaultPSNNodeRenderer(origines[i]);
						
						traceImpact.println(" parent = " + ((toRemove != null) ? toRemove.getSource().getAlias() : "null"));
						traceImpact.println(" aRenderer = " + aRenderer.getSource().getAlias());
						
						psn_node.put(getPSNKey(origines[i]), aRenderer);
						
						grapher.replaceObject(toRemove, aRenderer, true);

					}
				}					
				break;
			}				
			// Type 2 removes the drawn renderers of the children the event lists for each origin,
			// both from psn_node and from the grapher, and lays out again after each origin that
			// had children.
			case 2:
			{
				if (origines != null)
				{
					CommonSupport.showWaitingCursor();
					for (int i=0; i<origines.length; i++)
					{
						PSNTreeNode[] children = event.getNodes(origines[i]);
						boolean bool_children = children != null && children.length>0;

						DefaultPSNNodeRenderer aRenderer = (DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i]));
						
						traceImpact.println("\t origines["+i+"] = " + aRenderer.getSource().getAlias() + ", has Children = "+bool_children);

						if (bool_children)
						{
							for (int y=0; y<children.length; y++)
							{
								DefaultPSNNodeRenderer renderer = (DefaultPSNNodeRenderer)psn_node.get(getPSNKey(children[y]));
								traceImpact.println("\t remove children["+y+"] = " + renderer.getSource().getAlias());
								psn_node.remove(getPSNKey(renderer.getSource()));
								grapher.removeObject(renderer, false);
							}
							updateGraph();
						}
					}
					CommonSupport.hideWaitingCursor();
				}
				break;
			}
			// Type 3 draws the given children under each registered origin without intermediate
			// layouts, then lays out once; origins without a renderer are skipped.
			case 3:
			{
				if (origines != null)
				{
					for (int i=0; i<origines.length; i++)
					{
						DefaultPSNNodeRenderer aRenderer = (DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i]));
						if (aRenderer != null)
							drawChildren(aRenderer, event.getNodes(origines[i]), false);
					}
					updateGraph();
				}
				break;
			}
			// Type 4 expands each unexpanded origin to the selected depth, forcing it when the
			// model says it is not expandable.
			case 4: 
			{
				if (origines != null)
					for (int i=0; i<origines.length; i++)
					{
						DefaultPSNNodeRenderer aRenderer = ((DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i])));
						if (aRenderer!= null && !aRenderer.getSource().isExpanded())
						{
							CommonSupport.showWaitingCursor();
	
							expand(aRenderer, getExpandDepth(), !PSNmodel.isExpandable(origines[i]) );
	
							CommonSupport.hideWaitingCursor();
						}
						else	// Patch to fix the case when the expansion was already done
						{
							PSNTreeModelEvent event_modif = new PSNTreeModelEvent(aRenderer, 5);
							event_modif.setNode(aRenderer.getSource());
							treeModelEventPerformed(event_modif);
						} 
					}
				break;
			}
			// Type 41 expands unexpanded origins to depth 1024; origins that are already expanded
			// or have no renderer are left unchanged.
			case 41: 
			{
				if (origines != null)
					for (int i=0; i<origines.length; i++)
					{
						DefaultPSNNodeRenderer aRenderer = ((DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i])));
						if (aRenderer!= null)
						{
							if ( !aRenderer.getSource().isExpanded() )
							{
								CommonSupport.showWaitingCursor();
								
								expandAll(aRenderer);
		
								CommonSupport.hideWaitingCursor();
							}
						} // End if psn_node not NULL						
					}
				break;
			}
			// Type 5 toggles an origin between hidden and shown descendants using its
			// "isCollapsed" property, where "0" or a missing value means shown. Descendants are
			// followed along outgoing links when the node's _ExpandedMode is "Impacted By" and
			// along incoming links otherwise, matching how linkChildToParent draws each mode.
			case 5: 
			{
				if (origines != null)
				{
					for (int i=0; i<origines.length; i++)
					{
						traceImpact.println("\t COLLAPSE / PSNKey origines["+i+"] = " + getPSNKey(origines[i]) );
						traceImpact.println("\t PSNKey origines["+i+"] is defined = " + psn_node.containsKey(getPSNKey(origines[i])));
						
						DefaultPSNNodeRenderer aRenderer = (DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i]));
						
						// Read the collapsed state
						String isCollapsed = aRenderer.getSource().getProperty("isCollapsed");
						if (isCollapsed == null)
						{
							isCollapsed = "0";
							aRenderer.getSource().setProperty("isCollapsed", isCollapsed);
						}
						
						boolean showCollapseImpacts;
						
						
						if ( aRenderer.getSource().getProperty("_ExpandedMode").equals("Impacted By"))
							showCollapseImpacts = true;
						else
							showCollapseImpacts = false;
						
												
						
						// Collapsing hides the descendants but keeps them in the grapher and
						// psn_node, so showing them again does not have to ask the model.
						if (isCollapsed.equals("0"))	// expanded ->  COLLAPSE ! 
						{
							collapseGraphNode(aRenderer, showCollapseImpacts);			// Collapse manager graph
							aRenderer.getSource().setProperty("isCollapsed", "1");

						}
						else
						{
							Vector todo = new Vector();
							expandGraphNode(aRenderer, -1, getExpandDepth(), showCollapseImpacts, todo);
							
							aRenderer.getSource().setProperty("isCollapsed", "0"); 
							
							int size = todo.size();
							for (int y = 0; y < size; y++)
							{
								PSNNodeRenderer_level n = (PSNNodeRenderer_level)todo.elementAt(y);
								expand(n.renderer, n.level, false);
							}
						}
						
					}
					// One layout and redraw after all origins, with the layout's first flag set to
					// true.
					updateGraph(true, true);
					grapher.reDraw();
				}
				break;
			}
			
			// Type 100 is a full refresh. For each origin, all drawn descendants of the root are
			// removed in both directions, the root's model children are removed, the root is
			// reloaded by the model and relabelled, and it is expanded again to the selected
			// depth.
			case 100: 
			{
				traceImpact.println("\t REFRESH / Origines  = " + origines);

				if (origines != null)
				{
					CommonSupport.showWaitingCursor();
		
					for (int i=0; i<origines.length; i++)
					{
						DefaultPSNNodeRenderer aRenderer = (DefaultPSNNodeRenderer)psn_node.get(getPSNKey(origines[i]));
						
						traceImpact.println("\t origines[" + i + "] = "+aRenderer.getSource().getAlias());

						// The origin's renderer is only traced; the work is always done on the
						// root renderer.
						aRenderer = aPSNRootRenderer;
						traceImpact.println("\t aPSNRootRenderer = "+aPSNRootRenderer.getSource().getAlias());

						removeChildrenFromGraph(aRenderer);
						removeChildrenFromNode(aRenderer.getSource());
						
						PSNmodel.updateRoot(aRenderer.getSource());
						aRenderer.updateLabel();
						
						expand(aRenderer, getExpandDepth(), !PSNmodel.isExpandable(origines[i]) );
		
						grapher.reDraw();
					}
					
					CommonSupport.hideWaitingCursor(); 
				}
				
				break;
			}
			default: break;
		}
	} 

	/**
	 * Depth-first search from aRenderer that adds to list every renderer whose uuidName property,
	 * upper-cased, contains any of the given UUIDs upper-cased. A renderer is added at most once
	 * per visit but may be visited once per path, so callers remove repeats. direction true
	 * follows outgoing links to their targets; false follows incoming links to their sources. Link
	 * icon nodes are passed through like any other node.
	 */
	private void locateInGraph(DefaultPSNNodeRenderer aRenderer, String uuidName, String[] strUuidList, Vector list, boolean direction)
	{
	   DefaultPSNNodeRenderer aRootNode = aRenderer;
       DefaultPSNNodeRenderer aNodeTo = null;  
       
	   traceImpact.println("\t Alias = "+aRootNode.getSource().getAlias()+"\t / "+aRootNode.getSource().getUID());

	   String strUUid;
	   String strPub = aRootNode.getSource().getProperty(uuidName);
	   traceImpact.println("\t strPub = " + strPub);

	   if (strPub != null)
	   {
		   strPub = strPub.toUpperCase();
		   
		   traceImpact.println("\t VPMUuidRoot = " + aRootNode.getSource().getProperty("_VPMUuidRoot"));

          for(int i=0; i< strUuidList.length; i++)
          {
             strUUid = strUuidList[i].toUpperCase();
     		 traceImpact.println("\t uuids["+i+"] = "+ strUUid + " / " + (strPub.indexOf(strUUid)) );

            // Stops at the first matching UUID so one visit adds the renderer once.
            if (strPub.indexOf(strUUid) != -1)
            {
          	   list.addElement(aRootNode);
          	   break;
            }
          }
	   }
       IlvGraphicEnumeration enumeration = null; 
       int nbLinks = 0;

       if (direction) 
       {
    	   nbLinks = grapher.getLinksFromCount (aRootNode);
    	   traceImpact.println("\t Nb Links From = "+nbLinks);
           enumeration = grapher.getLinksFrom (aRootNode);
       }
       else
       {
    	   nbLinks = grapher.getLinksToCount (aRootNode);
    	   traceImpact.println("\t Nb Links to = "+nbLinks);
    	   enumeration = grapher.getLinksTo (aRootNode);
       }

       while(enumeration.hasMoreElements())
       {
         aNodeTo = null;
    	   
         IlvLinkImage linkNode = (IlvLinkImage)enumeration.nextElement(); 
         
         if (direction) 
         {
        	aNodeTo = (DefaultPSNNodeRenderer)linkNode.getTo();
     	    traceImpact.println("\t Alias = "+aNodeTo.getSource().getAlias()+"\t / "+aNodeTo.getSource().getUID());
         }
         else
         {
        	aNodeTo = (DefaultPSNNodeRenderer)linkNode.getFrom();
        	traceImpact.println("\t Alias = "+aNodeTo.getSource().getAlias()+"\t / "+aNodeTo.getSource().getUID());
         }
         locateInGraph(aNodeTo, uuidName,strUuidList, list, direction);
       }
	}
			
	/**
	 * Removes every drawn descendant of the node in both link directions, but not the node itself.
	 */
	private void removeChildrenFromGraph( DefaultPSNNodeRenderer NodeToClean )
	{
		removeGraphChildren(NodeToClean, "From");
		removeGraphChildren(NodeToClean, "To");
	}
	
	
	/**
	 * linkSense "From" follows outgoing links to their targets, anything else incoming links to
	 * their sources. Each descendant's own descendants are removed first, recursively, before it
	 * is dropped from psn_node and from the grapher.
	 */
	private void removeGraphChildren( DefaultPSNNodeRenderer NodeToClean , String linkSense)
	{
		boolean fromLinks = linkSense.equals("From");
		
		traceImpact.println("\t removeChildrenFromGraph("+fromLinks+")");

		int nbLinks = 0;
		if (fromLinks)
			nbLinks = grapher.getLinksFromCount (NodeToClean);
		else
			nbLinks = grapher.getLinksToCount (NodeToClean);
			
		traceImpact.println("\t Nb Links = "+nbLinks);


		IlvGraphicEnumeration enumeration = null;
        // The link enumeration is fetched again on each outer pass, because removing nodes changes
        // the node's links; the number of passes is the link count taken before any removal.
        for(int i=0; i<nbLinks; i++)
        {
 		   DefaultPSNNodeRenderer aNode = null;

 		   if (fromLinks)
	           enumeration = grapher.getLinksFrom (NodeToClean);
 		   else
 	           enumeration = grapher.getLinksTo (NodeToClean);
    	   
 		   while(enumeration.hasMoreElements())
           {
         	  IlvLinkImage linkNode = (IlvLinkImage)enumeration.nextElement();
         	  aNode = null;
         	  
         	  if (fromLinks)
         	  { 
         		  aNode = (DefaultPSNNodeRenderer)linkNode.getTo();
         	  }
         	  else
         	  {
         		  aNode = (DefaultPSNNodeRenderer)linkNode.getFrom();
         	  }
         	  removeGraphChildren(aNode, linkSense);
  		      traceImpact.println("\t remove = "+aNode.getSource().getAlias());
  		   
         	  psn_node.remove(getPSNKey(aNode.getSource()));
              grapher.removeObject(aNode, false);
           }
        }
	}

	/**
	 * Removes the node's children from the model depth-first, only when the node reports itself
	 * expanded; a null child array ends the call.
	 */
	private void removeChildrenFromNode(PSNTreeNode node)
	{
		traceImpact.println("\t removeChildrenFromNode");
		
		if (node.isExpanded())
		{ 
			PSNTreeNode[] children = node.children(1);
			
			traceImpact.println("\t children = " + children);
			if (children == null)
				return;
			traceImpact.println("\t children.length = " + children.length);

			
			for (int i=0; i<children.length; i++)
			{
				removeChildrenFromNode(children[i]);
				traceImpact.println("\t remove("+i+") = "+children[i].getAlias());

				node.remove(children[i]);
				
			}
		}
	}
	
  protected void expandGraphNode(DefaultPSNNodeRenderer aNode, int iLevel, int depth, boolean fromLinks, Vector todoList)
   {
	  int i;
	  
	  // The caller passes -1, so the starting node is at level 0.
	  iLevel ++;
      traceImpact.println(" expandGraphNode / Node = " + aNode.getSource().getAlias()
    		  + ", Level = " + iLevel
    		  + " / " + depth, 2);
      
      // each graph level is made of a node and a link symbol
      if (iLevel >= 2*depth)
    	  return;

      Vector linkedNode = new Vector(); 
      DefaultPSNNodeRenderer linkNode;
      Object object;
   
      IlvGraphicEnumeration enumeration;

      int nbChildren;
      
      if (fromLinks)
      {
    	  enumeration = grapher.getLinksFrom (aNode);
    	  nbChildren = grapher.getLinksFromCount (aNode);
    	  traceImpact.println("\t Nb Links From = " + grapher.getLinksFromCount (aNode), 5);
      }
      else
      {
    	  enumeration = grapher.getLinksTo (aNode);
    	  nbChildren = grapher.getLinksToCount (aNode);
    	  traceImpact.println("\t Nb Links To = " + grapher.getLinksToCount(aNode), 5);
      }
      
      /* ATTENTION
       * Need to solve the case where this node has more childen form DB than in graph
       * What to do with none viewed children notes ?
       * Does the layout takes into account the HIDDEN children ? 
       */
      
      while(enumeration.hasMoreElements())
      {
         object = enumeration.nextElement();
         linkNode = null;
         
         if (fromLinks)
         {
        	 linkNode = (DefaultPSNNodeRenderer)((IlvLinkImage)object).getTo();
        	 traceImpact.println("\t Nb Links To = "+grapher.getLinksToCount (linkNode), 5);         	 
         }
         else
         {	 
        	 linkNode = (DefaultPSNNodeRenderer)((IlvLinkImage)object).getFrom();
        	 traceImpact.println("\t Nb Links From = "+ grapher.getLinksFromCount (linkNode), 5);         	 
         }
         linkedNode.addElement(linkNode);

         expandGraphNode(linkNode, iLevel, depth, fromLinks, todoList);

         linkNode.setVisible (true);
         ((IlvLinkImage)object).setVisible(true);
      }
      
	  // Every linked node was made visible above, so a node marked "1" with at least one linked
	  // node is set back to "0"; a node without any keeps "1".
	  String isCollapsed = aNode.getSource().getProperty("isCollapsed");
	  
      if (isCollapsed != null && isCollapsed.equals("1")) {
    	  int cpt = linkedNode.size();
    	  for(i = 0; i< cpt ; i++) {
    		  if ( ((DefaultPSNNodeRenderer)linkedNode.elementAt(i)).isVisible() )
    		  {
    			  aNode.getSource().setProperty("isCollapsed", "0"); 
    			  break;
    		  }
    	  }
	  }

      // leaf nodes still inside the depth are expanded later from the model
      if (nbChildren == 0 && aNode.getType().equals(DefaultPSNNodeRenderer.NODE) && (iLevel <= 2*(depth-1)))
      {
    	  PSNNodeRenderer_level n = new PSNNodeRenderer_level();
    	  n.renderer = aNode;
    	  n.level    = depth - (iLevel/2);
    	  todoList.addElement(n);
      }
   }

	/**
	 * Popup menu item tied to one command; its label is the command's alias, and CmdActionListener
	 * either opens the command's URL or runs the command.
	 */
	static class PSNItem extends MenuItem
	{
		PSNTreeNodeCmd _cmd;
		private final PSNBrowserComponent owner;

		public PSNItem(PSNBrowserComponent browser, PSNTreeNodeCmd cmd) {
			super(cmd.getAlias());
			owner = browser;
			_cmd = cmd;
		}
	
		public void run()
		{
			_cmd.run();
		}
		
		public String getURL()
		{
			return _cmd.getCmdURL();
		}
	}
	
	/**
	 * Handles clicks on PSNItem entries: a non-empty command URL is sent as a portal URL event,
	 * and otherwise the command's own run is called. Events from other sources are ignored.
	 */
	class CmdActionListener implements ActionListener {
		
		private PSNTreeNode[] mySelected = null;
		
		public CmdActionListener(PSNTreeNode[] selection)
		{
			mySelected = selection;
		}
		
		public void	actionPerformed(ActionEvent e){
			String urlToStart = null;
			if (e.getSource() instanceof PSNItem)
			{
				urlToStart = ((PSNItem)e.getSource()).getURL();
				traceImpact.println("urlToStart = " + urlToStart);	
				
				if(urlToStart != null && urlToStart.length() > 0)
				{
					ApplicationPortalURLHelper pURL = new ApplicationPortalURLHelper();
					pURL.firePortalURLEvent(urlToStart);
				}
				else
					((PSNItem)e.getSource()).run();	
			}
		}
	}

   /**
    * Select interactor that manages selection by hand. It shows the command popup over selected
    * nodes, expands or toggles on double-click, toggles selection on single click, and starts pan,
    * zoom or rubber-band selection on empty space. processMouseEvent never calls the base class,
    * so the base selection and dragging do not run; current_selection and each renderer's select
    * state are kept in step here.
    */
   static class ExpandInteractor extends IlvSelectInteractor
   {

     IlvGraphic highlighted = null;
	 /**
	  * The constructor is given this component twice, as component and browser, so owner and
	  * browser are the same object.
	  */
	 PSNBrowserComponent browser = null;

	 Vector			current_selection	= null;
	 private final PSNBrowserComponent owner;
	 
     public ExpandInteractor(PSNBrowserComponent component, PSNBrowserComponent browser, Vector current_selection) 
     {  
        super();
        owner = component;
        this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		this.browser = browser;
		this.current_selection = current_selection;
      }

      protected void processMouseEvent(MouseEvent event)
      {
        // A popup trigger over a selected node builds the menu from the whole current selection,
        // not only from the clicked node; over an unselected node or empty space it does nothing
        // and leaves the event unconsumed.
        if(event.isPopupTrigger())
		{			
	        // Get the IlvGraphic object under the mouse position.
    	    IlvPoint point = new IlvPoint(event.getX(), event.getY());
        	IlvGraphic object = this.getManager().getObject(point, this.getManagerView());
        	if(object instanceof DefaultPSNNodeRenderer && ((DefaultPSNNodeRenderer)object).isSelected())
        	{
        		
        		PSNTreeNode nodes[] = new PSNTreeNode[current_selection.size()];
        		
        		for (int i=0; i<current_selection.size(); i++)
        			nodes[i] =((DefaultPSNNodeRenderer)current_selection.elementAt(i)).getSource();

                browser.showMenu(nodes, event.getX(), event.getY());

	            // Consume the event.
    	        event.consume();
    	    }
		}
		else        
        {
		// Get the IlvGraphic object under the mouse position.
			IlvPoint point = new IlvPoint(event.getX(), event.getY());
			IlvGraphic object = this.getManager().getObject(point, this.getManagerView());
            // A press on empty space without the multi-selection modifier starts a temporary
            // interactor: only the left button with no other modifier pans, and only the right
            // button with no other modifier zooms; Ctrl plus left, for example, starts neither.
            if (object == null &&
            	(! isMultipleSelectionModifierDown(event)) &&
                (event.getID() == MouseEvent.MOUSE_PRESSED))
            {
            	if (event.getModifiers() == InputEvent.BUTTON1_MASK)
            	{
            		// The press is forwarded to the new interactor so the drag starts from this
            		// point; it pops itself when the button is released.
            		PanInteractor aPan = new PanInteractor(owner, getManagerView());			
				    owner.mgrview.pushInteractor(aPan);
      	            aPan.processMouseEvent(event);
            	}    	            
				else if (event.getModifiers() == InputEvent.BUTTON3_MASK)
				{
	            	IlvPoint position = new IlvPoint(event.getX(), event.getY());
					
					ZoomInteractor aZoom = new ZoomInteractor(owner, getManagerView(), position);			
					owner.mgrview.pushInteractor(aZoom);
					aZoom.processMouseEvent( event);
				} 
            }
            else if (object == null && isMultiSelectionRequired && isMultipleSelectionModifierDown(event))
            {
            	MultiSelInteractor aMultiSelInter = new MultiSelInteractor(owner, getManagerView(), owner.vSelection);
            	aMultiSelInter.activate( event);
            }
            else if ((event.getID() == MouseEvent.MOUSE_RELEASED) && object != null && object instanceof DefaultPSNNodeRenderer)
            {
           		DefaultPSNNodeRenderer renderer = (DefaultPSNNodeRenderer) object;
				owner.traceImpact.println(" MouseEvent.MOUSE_RELEASED / event.getClickCount() = " + event.getClickCount());
				if (renderer.getType().equals(DefaultPSNNodeRenderer.NODE))
				{
         			// Double-click expands an unexpanded node to the selected depth, forcing it
         			// when Shift is held, and drops it from the selection; on an expanded node it
         			// is handled as a type 5 event, toggling collapse.
         			if (event.getClickCount() > 1)
         			{
						if( !renderer.getSource().isExpanded())
						{
							browser.expand(renderer, owner.getExpandDepth(), event.isShiftDown());
	   	            		if (renderer.isSelected())
   					        {
   	    				    	renderer.select(false);
   	        					current_selection.removeElement(object);
   	    		            }
							// Consume the event.
						    event.consume();
						}
						else
						{
							// Patch to fix the case when the expansion was already done
							PSNTreeModelEvent event_modif = new PSNTreeModelEvent(renderer, 5);
							event_modif.setNode(renderer.getSource());
							owner.treeModelEventPerformed(event_modif);
						}
	                }
         			else
         			{
    	        		
    	        		owner.traceImpact.println("\t Current Sel size = " + ((current_selection!=null) ? current_selection.size()+"" : "-1"));
    	        		// Since && binds tighter than ||, the selection is cleared when it is
    	        		// non-empty and either multi-selection is off or neither Ctrl nor Shift is
    	        		// held. Example: with multi-selection on, Ctrl-click keeps the existing
    	        		// selection and toggles only this node.
    	        		if ( current_selection.size() != 0 &&  !isMultiSelectionRequired  || 
    	        				(current_selection.size() != 0  &&  !event.isControlDown() && !event.isShiftDown()))
    	        		{
    	        			for (int i=0; i< current_selection.size(); i++)
    	        				((DefaultPSNNodeRenderer)current_selection.elementAt(i)).select(false);
    	        			current_selection.removeAllElements();
    	        		}
   					    
   					    // A newly selected renderer is also put back into psn_node under its key,
   					    // so key lookups from events find this renderer even when another one with
   					    // the same key was registered later.
   					    renderer.select(!renderer.isSelected());
  	   					owner.traceImpact.println("\t Update Current Sel size = " + renderer.isSelected());

   					    if  (renderer.isSelected())
   					     {
   					    	 current_selection.addElement(renderer);
       					     owner.psn_node.put(owner.getPSNKey(renderer.getSource()), renderer);
   					     }
   					    else
   	        					current_selection.removeElement(renderer);
 	 		            // Consume the event.
     		            event.consume();
    	            }
	            }
            } 
        }
      }
   }
   


   
   /**
    * Temporary pan interactor pushed by ExpandInteractor for a left press on empty space;
    * exceptions thrown while handling any event are swallowed.
    */
   static class PanInteractor extends IlvPanInteractor 
   {
      private IlvManagerView myManagerView;
      private final PSNBrowserComponent owner;

      public PanInteractor(PSNBrowserComponent browser, IlvManagerView view) 
      {  
         super();
         owner = browser;
         this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
         myManagerView = view;
      }
      
      protected void processEvent(AWTEvent e)
      {
         try {      
            super.processEvent(e);
         } catch (Exception x) {}
      }
      
      // (finish pan operation)
      @Override
      protected void processMouseEvent(MouseEvent event)
      {
         // The release is handled by the base pan first so the pan completes, then the interactor
         // removes itself from the view.
         super.processMouseEvent(event);
         if (event.getID() == MouseEvent.MOUSE_RELEASED)
            myManagerView.popInteractor();
      }
   }

   /**
    * Temporary zoom interactor pushed for a right press on empty space. Each mouse motion event
    * zooms around the press point and the release pops it.
    */
   static class ZoomInteractor extends IlvManagerViewInteractor 
   {
      private IlvManagerView myManagerView;
      private IlvPoint myCenter;
      private int myPrevY;
      private double myStep = 0.05;
      private final PSNBrowserComponent owner;

      public ZoomInteractor(PSNBrowserComponent browser, IlvManagerView view, 
                                                         IlvPoint center) 
      {  
         super();
         owner = browser;
         this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
         myManagerView = view;
         myCenter = center;
         myPrevY = center.yFloor();
      }
      
      // (finish zoom operation)
      protected void processMouseEvent(MouseEvent event)
      {
         if (event.getID() == MouseEvent.MOUSE_RELEASED)
            myManagerView.popInteractor();
      }

      protected void processMouseMotionEvent(MouseEvent event)
      {
         int y = event.getY();
         // Moving down or not moving gives factor 0.95, zooming out, and moving up gives 1.05.
         // Example: from y 100 to 110 zooms by 0.95, then back to 105 zooms by 1.05.
         double v = 1.0 + (y-myPrevY >= 0 ? -myStep : myStep);
         myManagerView.zoom(myCenter, v, v, true);
         myPrevY = y;
      }
   }

   /**
    * Key action that scrolls the view to the union of the selected renderers' bounding boxes in
    * view coordinates, or fits the whole graph with 20-pixel margins when nothing is selected; it
    * always reports the key as handled.
    */
   static class CenterAccelerator extends IlvAccelerator 
   {
	   private final PSNBrowserComponent owner;
	   
	   public CenterAccelerator(PSNBrowserComponent browser, int type, int keyCode, int modifiers)
	   {
	      super(type,keyCode,modifiers);
	      owner = browser;
	   }

	   protected boolean handleEvent (IlvManagerView view) 
	   {
		   if (owner.vSelection.size() >0)
		   {
			   // The first selected renderer seeds the box and the loop widens it. Example: boxes
			   // (0,0,10,10) and (30,5,10,10) give (0,0,40,15).
			   IlvRect r = ((DefaultPSNNodeRenderer)owner.vSelection.elementAt(0)).boundingBox(owner.mgrview.getTransformer());
			   
			   float minx  = r.x ;
			   float miny  = r.y ;
			   float maxx  = minx + r.width;
			   float maxy  = miny + r.height;
			   
			   for (int i=1; i< owner.vSelection.size(); i++)
			   {
				   r = ((DefaultPSNNodeRenderer)owner.vSelection.elementAt(i)).boundingBox(owner.mgrview.getTransformer());
				   minx  = Math.min(r.x,minx);
				   miny  = Math.min(r.y,miny);
				   maxx  = Math.max(r.x+r.width,maxx);
				   maxy =  Math.max(r.y+r.height,maxy);
			   }
			   
			   owner.mgrview.ensureVisible(new IlvRect(minx, miny, maxx-minx, maxy-miny));
		   }
		   else
		   {
			   owner.mgrview.fitTransformerToContent(new Insets(20, 20, 20, 20));
			   owner.mgrview.repaint();
		   }
		   return true;
	   }
   }

   
   /**
    * Temporary select interactor used for rubber-band multi-selection. It toggles the selection of
    * each node renderer the band reports and adds or removes it in the shared selection list; when
    * the rectangle drag ends, it restores the interactor that was active before.
    */
   static class MultiSelInteractor extends IlvSelectInteractor implements RectangleDraggedListener
   {
	    private IlvManagerView myManagerView;
		private IlvManagerViewInteractor mySaveInteractor;
		private IlvManager myManager;
		private Vector		myCurrentSelection;
		private int	nbSel=0;
		private boolean SelectMode = true;
		private final PSNBrowserComponent owner;

	    public MultiSelInteractor(PSNBrowserComponent aBrowser, IlvManagerView aView, Vector my_selection)
	    {
	    	owner = aBrowser;
	    	myManagerView = aView;
	    	myManager = myManagerView.getManager() ;
	    	myCurrentSelection = my_selection;
	    	nbSel=0;
	    }

	    /**
	     * Sets multiple-selection mode, dragging and a dashed band style, saves the current
	     * interactor, pushes itself, and replays the press so the band starts from it.
	     */
	    public void activate(MouseEvent event ) 
	    {
	    	setMultipleSelectionMode(true);
    	      setDragAllowed(true);
	          setLineStyle(new float[] {4.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f});
	          this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);	    
	    	
	    	mySaveInteractor = myManagerView.getInteractor(); 			
			owner.traceImpact.println("\t selectionChanged /  current = "+mySaveInteractor);
			owner.traceImpact.println("\t selectionChanged /     next = "+this);
		    myManagerView.pushInteractor(this);
			this.processMouseEvent(event);
	    }

	    /**
	     * Supplies the base class with a multiple-selection interactor that notifies this object
	     * when the rectangle drag ends.
	     */
	    protected IlvManagerViewInteractor getMultipleSelectionInteractor() 
	    {
	          IlvSelectInteractorMultipleSelection msi = new IlvSelectInteractorMultipleSelection(this);
	          
	          msi.addRectangleDraggedListener(this);
	          
	          owner.traceImpact.println("\t getMultipleSelectionInteractor() /      msi = "+msi);
	          
	          return msi;
	    }

	    /**
	     * Restores the saved interactor with setInteractor rather than popping this one.
	     */
	    public void rectangleDragged(RectangleDraggedEvent evt) 
	    {
			myManagerView.setInteractor (mySaveInteractor);
	    	owner.traceImpact.println("\t  rectangleDragged / Multi Sel size = "+ myCurrentSelection.size());
	    }

	    public void selectionChanged( ManagerSelectionChangedEvent event ) 
	    {
	    	owner.traceImpact.println("\t selectionChanged ["+nbSel+"] / "
	    			+ ", isAdjusting() = " + event.isAdjusting()
	    			+ ", isAdjustmentEnd() = " + event.isAdjustmentEnd()
	    	);
	    		  
	   		nbSel = (SelectMode) ? nbSel+1 : nbSel-1;
	    	IlvGraphic gr = event.getGraphic();
	   		// Only node renderers are toggled; each newly selected one is also re-registered in
	   		// psn_node, as a single click does.
	   		if (SelectMode && gr instanceof DefaultPSNNodeRenderer)
       		{
   				DefaultPSNNodeRenderer psnNode = (DefaultPSNNodeRenderer) gr;
   				owner.traceImpact.println("\t ===> Select("+ psnNode.isSelected() +") = " + psnNode.getSource().getAlias() );
		    		
   				if (psnNode.getType().equals(DefaultPSNNodeRenderer.NODE) )
       		    {
       	        	if ( !psnNode.isSelected() ) 
       		    	{
         			  psnNode.select(true);
       	        	  myCurrentSelection.addElement(psnNode);
       	 	          owner.psn_node.put(owner.getPSNKey(psnNode.getSource()), psnNode);
       		    	}
       	 	        else
       		    	{
   					  psnNode.select(false);
       	        	  myCurrentSelection.removeElement(psnNode);
       		    	}
       		    }
    		}
	   		
	    	// The manager-level selection is cleared once the band is done or when the event is
	    	// not part of an adjustment, leaving the renderers' own select state as the visible
	    	// selection.
	    	if (!event.isAdjusting() || (event.isAdjustmentEnd()))
	       		deSelectAll();
	    }

	    /**
	     * Exceptions thrown while handling any event are swallowed.
	     */
	    protected void processEvent(AWTEvent e)
	    {
	        try { super.processEvent(e); } 
	        catch (Exception x) {}
	    }

	    protected void processMouseEvent(MouseEvent event)
	    {
	    	super.processMouseEvent(event);
	    }

		protected void processMouseMotionEvent(MouseEvent event) 
		{
			super.processMouseMotionEvent(event);
		}
       }

	/**
	 * Opens a separate frame, the size of the main view, holding a second view of the same
	 * manager. Its Close button clears myOverView before disposing the frame, so displayOverView
	 * can later open a new one.
	 */
	private IlvManagerView createOverview(IlvManagerView view)
	{
		    // Create an overview of myManagerView
		   IlvManagerView theOverview = new localOverView(this, view);
		   Panel SouthPanel = new Panel(new FlowLayout());
		   Button button = new Button("Close");
		   button.addActionListener (new ActionListener() {
		      public void actionPerformed(ActionEvent ae) {
		         myOverView = null;
		         myOverViewFrame.dispose();
		      }
		   });
		   SouthPanel.add(button);
		   
		   myOverViewFrame = new Frame("MML Graph Overview");
		   myOverViewFrame.add("Center",theOverview);
		   myOverViewFrame.add("South",SouthPanel);
		   myOverViewFrame.setSize(view.getSize().width,
		                         view.getSize().height);
		   myOverViewFrame.setVisible(true);
		   return theOverview;
	}
	
	/**
	 * Second view over the master's manager with the master's colours, fitted to the whole graph
	 * once. The magnifier interactor lets the user move and resize the master view's visible area
	 * from here.
	 */
	static private class localOverView extends IlvManagerView 
	{
		private final PSNBrowserComponent owner;

		public localOverView(PSNBrowserComponent browser, IlvManagerView master) 
	    {
			super(master.getManager(), null);
			owner = browser;
			setBackground(master.getBackground());
			setDefaultGhostColor(Color.blue);
			setDefaultXORColor(master.getBackground());
			setAutoFitToContents (false);
	        setVisible(getManager().getLayersCount(),false);
			fitTransformerToContent();
			repaint();
			
			IlvManagerMagViewInteractor magi = new IlvManagerMagViewInteractor(master, false);
			magi.setDrawingStyle(0);
			magi.setResizingAllowed(true);
			magi.setResizeHandleSize(magi.getLineWidth() * 4);
			magi.setAutoTranslating(true);
			pushInteractor(magi);
		}

	}
	
	/**
	 * Minimal tree node behind a link icon renderer: it holds the child as its only child and a
	 * property table starting with the child's Type and Link_Icon under "icon". The structural
	 * changes and setParent do nothing, so getParent always returns null.
	 */
	private class PSNLinkNode implements PSNTreeNode
	{
		private PSNTreeNode myFatherNode = null;
		private PSNTreeNode[]  myChildren = null; 
		private Hashtable myProperties = null;
		
		PSNLinkNode(PSNTreeNode father, PSNTreeNode child)
		{
			setParent(father);
			// The child's Type must not be null, since Hashtable rejects null values in
			// setProperty.
			myChildren = new PSNTreeNode[] { child };
			myProperties = new Hashtable();
			setProperty("Type", child.getProperty("Type"));
			setProperty("icon", child.getProperty("Link_Icon"));
		}
		
		public String getAlias()
		{
			// In the new representation the icon shows the child's Type as its label; otherwise it
			// has no label.
			return (_NewGraphRep) ? getChildAt(0).getProperty("Type") : "";
		}
		
		public String getUID()
		{
			return "";
		}
		public PSNTreeNode[] children(int level)
		{
			return myChildren;
		}
		public PSNTreeNode getChildAt(int index)
		{
			return myChildren[index];
		}		
		public int getChildCount()
		{
			return myChildren.length;
		}
		public PSNTreeNode getParent()
		{
			return myFatherNode;
		}
		public boolean isExpanded()
		{
			return false;
		}				
		public Object getUserObject()
		{
			return null;
		}

		public boolean isLeaf()
		{
			return true;
		}
		public void insert(PSNTreeNode newChild, int childIndex)
		{
			
		}
		public void remove(PSNTreeNode node)
		{
			
		}
		public void removeFromParent()
		{
			
		}
		public void remove(int childIndex)
		{
			
		}
		public void setParent(PSNTreeNode newParent)
		{
		}
		public void setUserObject(Object userObject)
		{
			
		}
		public String getProperty(String key)
		{
			return (String) myProperties.get(key);
		}
		
		public void setProperty(String key, String value)
		{
			myProperties.put(key, value);
		}
	    public String getDocumentStatus()
        {
	        return "";
        }
		
        public String getLockInfo()
        {
            return "";
        }
        
        public void updateAlias()
        {
        	
        }
	}

	/**
	 * Hierarchical layout used for "xImpacts" roots; it stores the levels linkChildToParent
	 * assigns as specified level indexes and expands by asking the model for children.
	 */
	static class localHierarchicalLayout
		extends IlvHierarchicalLayout
		implements PSNBrowserLayoutIF, ItemListener
	{	
		
		final PSNBrowserComponent owner;
		
		public localHierarchicalLayout(PSNBrowserComponent browser)
		{
	        owner = browser;
			this.setGlobalLinkStyle(2);			
		}

		public void setAsRoot(Object aNode)
		{
		}

		/**
		 * Maps the chooser's "Orthogonal" to link style 2 and "Straight" to 1, then lays out
		 * again.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if ( e.getItem() == "Orthogonal")
                this.setGlobalLinkStyle(2);
            else if ( e.getItem() == "Straight")
            	this.setGlobalLinkStyle(1);

	        owner.updateGraph();
		}

		public void actionPerformed(ActionEvent e)
		{
		}
		
		/**
		 * Stores the level on the layout, so linkChildToParent can place impacting and impacted
		 * nodes on opposite sides of the root.
		 */
		public void setLevel(DefaultPSNNodeRenderer node, int level) 
		{
		    setSpecNodeLevelIndex(node, level);
		}
		public int getLevel( DefaultPSNNodeRenderer node)
		{
		    return getSpecNodeLevelIndex(node);
		}

	    public void expand( DefaultPSNNodeRenderer node, int depth, boolean group)
	    {
	    	expand(node,-1,depth,group);
	    }
	    
	   	/**
	   	 * The public entry passes -1, so the start node is level 0 and stops when the level
	   	 * reaches depth. Depth 1 draws only the node's children; depth 2 also draws grandchildren.
	   	 * A node is expanded only when the model says it is expandable or group is set, and group
	   	 * is passed only at the top.
	   	 */
	   	private void expand(DefaultPSNNodeRenderer node, int iLevel, int depth, boolean group)
		{
			iLevel ++;

	owner.traceImpact.println("\n\n\n\n\n  expand / iLevel = " + iLevel + " / " + depth);
	owner.traceImpact.println(" expand / node = " + node.getSource().getAlias());

			if (iLevel >= depth)
				return;
			
			if( owner.PSNmodel.isExpandable(node.getSource()) || group )
			{
				CommonSupport.showWaitingCursor();
				PSNTreeNode[] children = owner.PSNmodel.getChildren(node.getSource(), 1);

				owner.traceImpact.println(" expand / nb children = " + ((children !=null) ? ""+children.length : "-1"));
	
				if (children != null)
				{
		            DefaultPSNNodeRenderer childes[] = this.owner.drawChildren(node, children);
					for (int i=0; i<childes.length; i++)
					{
						expand(childes[i], iLevel, depth, false);
					}
					// After its children are drawn, the node's colours and icon are reloaded from
					// its properties, since the model may have changed them while fetching
					// children.
					this.owner.updateRenderer(node,true);
				}
				CommonSupport.hideWaitingCursor(); 
			}
		}

		/**
		 * The hierarchical layout adds only an overview button to the toolbar.
		 */
		public Panel  getParameters()
		{
			Panel SpecificParameters = new Panel();
			
			Button button = new Button("OverView");
			button.setForeground(Color.black);
			button.addActionListener(new PSNHierarchicalOverViewListener(this));	
			SpecificParameters.add(button);
								
			return SpecificParameters;
		}
	}


	/**
	 * Opens the overview only when none is open.
	 */
	final void displayOverView()
	{
		if (myOverView == null)
		{
	        myOverView = createOverview(mgrview);
	        myOverView.setVisible(true);
		}
	}
	
	/**
	 * Tree layout used for every graphRep except "xImpacts". setLevel does nothing and getLevel
	 * always returns 0, so the level arithmetic in linkChildToParent has no effect here; placement
	 * follows the root set by setAsRoot. Expansion follows the same depth rule as the hierarchical
	 * layout.
	 */
	static class localTreeLayout 
		extends IlvTreeLayout 
		implements PSNBrowserLayoutIF, ItemListener
	{	
		protected Panel theSpecificParameters = null; 
		protected Choice chooser = null;
        final PSNBrowserComponent owner;
		
        public localTreeLayout(PSNBrowserComponent browser)
		{
            owner = browser;
			this.setFlowDirection (2); 
			this.setLayoutMode(1);
			this.setLevelAlignment(8);
			this.setGlobalLinkStyle(2);
		}

		public void setAsRoot(Object aNode)
		{
			super.setRoot(aNode);
		}

		public void setLevel(DefaultPSNNodeRenderer node, int level) 
		{
		}
		public int getLevel( DefaultPSNNodeRenderer node)
		{
		    return 0;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if ( e.getItem() == "Orthogonal")
                this.setGlobalLinkStyle(2);
            else if ( e.getItem() == "Straight")
            	this.setGlobalLinkStyle(1);

	        owner.updateGraph();
		}
	
		public void actionPerformed(ActionEvent e)
		{
		}
		
		public void expand(DefaultPSNNodeRenderer node, int depth, boolean group )
		{
			expand(node,-1,depth, group);
		}
		/**
		 * Same recursion as the hierarchical layout: level starts at 0, stops at depth, and only
		 * the top call can force expansion.
		 */
		private void expand(DefaultPSNNodeRenderer node, int iLevel, int depth, boolean group )
		{
			iLevel ++;

	owner.traceImpact.println("\n\n\n\n\n  expand / iLevel = " + iLevel + " / " + depth);
	owner.traceImpact.println(" expand / node = " + node.getSource().getAlias());

			if (iLevel >= depth)
				return;
			
	owner.traceImpact.println(" expand / isExpanded() = " + node.getSource().isExpanded());
	owner.traceImpact.println(" expand / isExpandable() = " + owner.PSNmodel.isExpandable(node.getSource()) + ",  forced = " + group);
			
			if( owner.PSNmodel.isExpandable(node.getSource()) || group)
			{
				CommonSupport.showWaitingCursor();	
				PSNTreeNode[] children = owner.PSNmodel.getChildren(node.getSource(), 1);

				owner.traceImpact.println(" expand / nb children = " + ((children !=null) ? ""+children.length : "-1"));

				if (children != null)
				{
		            DefaultPSNNodeRenderer childes[] = this.owner.drawChildren(node, children);
					for (int i=0; i<childes.length; i++)
					{
						expand(childes[i], iLevel,depth, false);
					}
					this.owner.updateRenderer(node,true);
				}
				CommonSupport.hideWaitingCursor(); 
			}	
		}

		/**
		 * Adds overview and rotate buttons and a Level/Radial mode choice; each toolbar control
		 * has its own listener.
		 */
		public Panel  getParameters()
		{
			theSpecificParameters = new Panel();

			Button button = new Button("OverView");
			button.setForeground(Color.black);
			button.addActionListener(new PSNTreeOverViewListener(this));	
			theSpecificParameters.add(button);
						
			button = new Button("Rotate");
			button.setForeground(Color.black);
			button.addActionListener(new PSNRotateListener(this));					
			theSpecificParameters.add(button);
			
	        Label l = new Label("Layout Mode : "); 
			theSpecificParameters.add(l);

			Choice choice = new Choice();
			choice.setForeground(Color.black);        
			choice.addItemListener(new PSNLayoutModeListener(this));        
			choice.addItem("Level");
			choice.addItem("Radial");
			theSpecificParameters.add(choice);
			
			return theSpecificParameters;
		}
		
	
	}
	
	/**
	 * Contract both layouts meet so the browser can set the root, assign and read levels, expand
	 * nodes and fetch a toolbar panel without knowing which layout was chosen.
	 */
	private interface PSNBrowserLayoutIF {
		
		void setAsRoot(Object aNode);
	
		void setLevel(DefaultPSNNodeRenderer node, int level);
		
		int getLevel(DefaultPSNNodeRenderer node);
		
		void expand(DefaultPSNNodeRenderer node, int depth, boolean group);

		Panel  getParameters();	
	}	

	/**
	 * Pairs a renderer with the number of levels still to draw; collected by expandGraphNode and
	 * expanded after the reveal.
	 */
	class PSNNodeRenderer_level 
	{
		DefaultPSNNodeRenderer renderer;
		int level;
	}
     
   /**
    * Hides every descendant of aNode reachable along the given link direction, together with the
    * links, marking each visible descendant "isCollapsed" = "1" before going into it. Already
    * hidden descendants are not walked again. aNode itself stays visible, and the return value is
    * the number of its direct links hidden, for example 3 for a node with three outgoing links
    * when fromLinks is true.
    */
   protected int collapseGraphNode(DefaultPSNNodeRenderer aNode, boolean fromLinks)
   {
	  traceImpact.println(" collapseGraphNode / Node = " + aNode.getSource().getAlias()
			  , 2);
     
      IlvGraphicEnumeration enumeration;
   
      if (fromLinks)
      {
    	  enumeration = grapher.getLinksFrom (aNode);
    	  traceImpact.println("\t Nb Links From = " + grapher.getLinksFromCount (aNode), 5);
      }
      else
      {
    	  enumeration = grapher.getLinksTo (aNode);
    	  traceImpact.println("\t Nb Links To = " + grapher.getLinksToCount(aNode));
      }

      Object	   object; 
      DefaultPSNNodeRenderer linkNode = null; 
      int i = 0;
      
      while(enumeration.hasMoreElements())
      {
    	 i++;
         object = enumeration.nextElement();
                  
         if (fromLinks)
         	 linkNode = (DefaultPSNNodeRenderer)((IlvLinkImage)object).getTo();
         else
        	 linkNode = (DefaultPSNNodeRenderer)((IlvLinkImage)object).getFrom();

        if( linkNode.isVisible() ){
        	collapseGraphNode(linkNode, fromLinks);
        	linkNode.getSource().setProperty("isCollapsed", "1");
        }
        
         linkNode.setVisible (false);
         ((IlvLinkImage)object).setVisible(false);
      }	
      
	  return i;
   }
	
	/**
	 * Registers psnNode under its key and, in the new representation, first looks for an already
	 * registered key containing the key with its type prefix removed. The first such renderer and
	 * psnNode are declared multiple instances of each other in the model and both get their
	 * colours reloaded. Example: Type "Doc" and key "DocPartU1NULL" give tail "PartU1NULL", which
	 * also matches a renderer already registered under the same key.
	 */
	protected void checkMultiInstances(DefaultPSNNodeRenderer psnNode)
	{
		PSNTreeNode p = psnNode.getSource();
		String key = getPSNKey(p);
		String type = p.getProperty("Type");
		String key_tail = key.substring( (type!=null) ? type.length() : 0);
		
		if (_NewGraphRep)
		{
			String k;
			for (Enumeration e = psn_node.keys() ; e.hasMoreElements();)
			{
					k = (String) e.nextElement();
					if (k.indexOf(key_tail) != -1)
					{
						DefaultPSNNodeRenderer nodeRenderer = (DefaultPSNNodeRenderer)psn_node.get(k);
						PSNmodel.setAsMultipleNode(nodeRenderer.getSource(), psnNode.getSource());
						updateRenderer(nodeRenderer);
						updateRenderer(psnNode);
						break;
					}
			}
		}
		psn_node.put(key, psnNode);
	}
	
	/**
	 * Key is Type, then alias, then UID and "path" upper-cased; a missing Type adds nothing, but a
	 * missing path is concatenated as "null". Example: Type "Doc", alias "Part", UID "u1" and no
	 * path give "DocPartU1NULL". Alias and Type keep their case, so keys differing only in alias
	 * case are distinct.
	 */
	private String getPSNKey(PSNTreeNode p)
	{
		String key = p.getAlias() + (p.getUID() + p.getProperty("path")).toUpperCase();
		String type = p.getProperty("Type");
		
		if (type!=null)
			key = type + key;
			
		return key;
	}

	
}
