/*
 * Drives each user-facing job of the PSN browser end to end. Each test opens a portal URL through
 * the inherited open helper, then acts through synthetic mouse, key, button and menu events,
 * through the sample model's commands, or through the Hookup event bus. It checks the resulting
 * graph by looking up renderers by UID. The tests share the portal and browser fields set by
 * PortalTestCase, so every test must call open before anything else, and the inherited @After
 * method closes the portal. Several tests read private fields or AWT internals by reflection, so
 * renaming those fields breaks them.
 */
package com.lanvebex.psn;

import static org.junit.Assert.*;

import com.lanvebex.catweb.base.event.Hookup;
import com.lanvebex.catweb.base.net.url.PortalURL;
import com.lanvebex.catweb.base.net.url.event.PortalURLEvent;
import com.lanvebex.catweb.base.net.url.event.PortalURLListener;
import com.lanvebex.catweb.cdmaBOM.event.VPMEvent;
import com.lanvebex.catweb.event.CATIAV5Event;
import com.lanvebex.jviews.JViewsStarter;
import com.lanvebex.psn.catlet.PSNBrowserCATlet;
import com.lanvebex.psn.interfaces.PSNTreeNode;
import com.lanvebex.psn.interfaces.PSNTreeNodeCmd;
import com.lanvebex.psn.renderer.DefaultPSNLinkRenderer;
import com.lanvebex.psn.renderer.DefaultPSNNodeRenderer;
import com.lanvebex.psn.renderer.PSNImageBox;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.graphlayout.hierarchical.IlvHierarchicalLayout;
import ilog.views.graphlayout.tree.IlvTreeLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * One test a job of the PSN browser, through the portal, the catlet, its view and the sample model.
 */
public class JobsTest extends PortalTestCase {

	@Test
	public void startShowsTheBrowserInThePortal() throws Exception {
		// Opening R1 must register the portal as a URL listener of the catlet, start JViews, and
		// place the browser GUI as the catlet's first child.
		open(url("R1"));
		assertEquals("PSN Browser", portal.frame.getTitle());
		assertTrue(((PSNBrowserCATlet) portal.catlet).portalListeners.contains(portal));
		assertTrue(JViewsStarter.started);
		assertSame(browser.getGUI(), portal.catlet.getComponent(0));
		// Each label must be found somewhere in the catlet's component tree; the text doubles as
		// the assert message, so a failure names the missing control.
		for (String text : new String[] { "Zoom In", "Select", "Link Style:", "Expand depth:", "Show locks", "Refresh" })
			assertNotNull(text, find(portal.catlet, text));
		// With no groupLink argument in the URL, the Group Link label is not shown.
		assertNull(find(portal.catlet, "Group Link : "));
	}

	@Test
	public void urlOpensTheRootWithTheLayoutOfItsRepresentation() throws Exception {
		// R1 is drawn with a tree layout, shows its children A1 and A2 at once and hides the
		// expand-depth panel. R2 uses a hierarchical layout, shows only its root until expanded,
		// and shows the depth panel.
		open(url("R1"));
		assertTrue(field(browser, "layout") instanceof IlvTreeLayout);
		assertNotNull(node("A1"));
		assertNotNull(node("A2"));
		assertFalse(find(portal.catlet, "Expand depth:").getParent().isVisible());

		open(url("R2"));
		assertTrue(field(browser, "layout") instanceof IlvHierarchicalLayout);
		assertNotNull(node("R2"));
		// After layout the root must start at a non-negative x in view coordinates.
		assertTrue(node("R2").boundingBox(browser.mgrview.getTransformer()).x >= 0);
		assertNull(node("B1"));
		assertTrue(find(portal.catlet, "Expand depth:").getParent().isVisible());

		((PSNBrowserCATlet) portal.catlet).handlePortalURL(null);
		((PSNBrowserCATlet) portal.catlet).handlePortalURL(new PortalURL[0]);
		// A null or an empty URL array must be ignored without an exception, and the graph still
		// holds no B1.
		assertNull(node("B1"));
	}

	@Test
	public void doubleClickExpandsWithLinksByTheirWay() throws Exception {
		open(url("R2"));
		DefaultPSNNodeRenderer root = node("R2");
		// Two clicks in one press/release pair count as a double click, which expands the root.
		click(root, 0, 2);
		assertTrue(root.getSource().isExpanded());
		IlvHierarchicalLayout layout = (IlvHierarchicalLayout) field(browser, "layout");
		// Impacted By, with a link symbol: root -> symbol -> B1, a level above for each
		DefaultPSNNodeRenderer b1 = node("B1");
		// Only the first incoming link is inspected. It must start at a DefaultPSNLinkRenderer,
		// and that renderer's own first incoming link must start at the root.
		IlvLinkImage toB1 = (IlvLinkImage) browser.grapher.getLinksTo(b1).nextElement();
		assertTrue(toB1.getFrom() instanceof DefaultPSNLinkRenderer);
		assertSame(root, ((IlvLinkImage) browser.grapher.getLinksTo(toB1.getFrom()).nextElement()).getFrom());
		// The exact level indices asserted for B1 and B2 pin the layout's specified levels, so
		// changing how levels are assigned for the two directions changes these numbers.
		assertEquals(126, layout.getSpecNodeLevelIndex(b1));
		// Impact On: B2 -> root, a level below
		DefaultPSNNodeRenderer b2 = node("B2");
		assertSame(root, ((IlvLinkImage) browser.grapher.getLinksFrom(b2).nextElement()).getTo());
		assertEquals(129, layout.getSpecNodeLevelIndex(b2));
		// C1 is not drawn at the default expand depth; RulesTest shows it appearing once the depth
		// box is set higher.
		assertNull(node("C1"));
		// In view y, the Impacted By node ends up above the root and the Impact On node below it.
		assertTrue(b1.boundingBox().y < root.boundingBox().y && b2.boundingBox().y > root.boundingBox().y);
	}

	@Test
	public void doubleClickCollapsesAndReexpands() throws Exception {
		open(url("R1"));
		DefaultPSNNodeRenderer root = node("R1");
		// R1 opens already expanded, so the first double click collapses it. A1 and A2 are hidden
		// but stay in the graph, since node still finds them. The second double click shows them
		// again.
		click(root, 0, 2);
		assertFalse(node("A1").isVisible());
		assertFalse(node("A2").isVisible());
		click(root, 0, 2);
		assertTrue(node("A1").isVisible());
		assertTrue(node("A2").isVisible());
	}

	@Test
	public void clicksAndRubberBandSelect() throws Exception {
		open(url("R1"));
		IlvManagerView view = browser.mgrview;
		// Shift with button 1 drags a rubber band from the view's top-left corner to its
		// bottom-right corner, which selects three items of R1's graph.
		mouse(MouseEvent.MOUSE_PRESSED, 0, 0, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 1, false);
		mouse(MouseEvent.MOUSE_DRAGGED, view.getWidth() - 1, view.getHeight() - 1, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 0, false);
		mouse(MouseEvent.MOUSE_RELEASED, view.getWidth() - 1, view.getHeight() - 1, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 1, false);
		assertEquals(3, browser.vSelection.size());
		// Once the drag ends, the view's interactor must be back to the browser's
		// ExpandInteractor.
		assertTrue(view.getInteractor() instanceof PSNBrowserComponent.ExpandInteractor);

		DefaultPSNNodeRenderer a1 = node("A1"), a2 = node("A2");
		// A plain click replaces the selection; a Ctrl click adds to it.
		click(a1, 0, 1);
		assertEquals(1, browser.vSelection.size());
		assertTrue(a1.isSelected());
		click(a2, 0, 1);
		assertFalse(a1.isSelected());
		assertTrue(a2.isSelected());
		click(a1, InputEvent.CTRL_MASK, 1);
		assertTrue(a1.isSelected() && a2.isSelected());
		// A selected node's border background turns this orange.
		assertEquals(new Color(255, 92, 0), ((ilog.views.graphic.IlvReliefRectangle) a1.getObject(1)).getBackground());
	}

	@Test
	public void contextMenuRunsTheModelCommands() throws Exception {
		open(url("R1"));
		DefaultPSNNodeRenderer a1 = node("A1");
		click(a1, 0, 1);
		IlvRect r = a1.boundingBox(browser.mgrview.getTransformer());
		// A button-3 press with the popup flag set, over the selected A1, opens the context menu
		// built from the model's commands.
		mouse(MouseEvent.MOUSE_PRESSED, (int) (r.x + r.width - 4), (int) (r.y + r.height / 2), InputEvent.BUTTON3_MASK, 1, true);
		// AWT keeps the popup menus added to a component in the private Component.popups vector;
		// the test takes its last element as the menu just opened.
		java.lang.reflect.Field popups = Component.class.getDeclaredField("popups");
		popups.setAccessible(true);
		PopupMenu menu = (PopupMenu) ((Vector) popups.get(browser.getGUI())).lastElement();
		// Items are keyed by label. Submenus such as Expand are Menu items that hold their own
		// entries.
		Hashtable items = new Hashtable();
		for (int i = 0; i < menu.getItemCount(); i++)
			items.put(menu.getItem(i).getLabel(), menu.getItem(i));
		// Remove children is offered but disabled at this point, before any children of A1 are
		// drawn.
		assertFalse(((MenuItem) items.get("Remove children")).isEnabled());
		Menu expand = (Menu) items.get("Expand");
		assertEquals("Expand all", expand.getItem(1).getLabel());

		MenuItem draw = (MenuItem) items.get("Draw children");
		// Dispatching the item's action event runs the command, so P1 and P2 get drawn.
		draw.dispatchEvent(new ActionEvent(draw, ActionEvent.ACTION_PERFORMED, ""));
		assertNotNull(node("P1"));
		assertNotNull(node("P2"));

		final Vector urls = new Vector();
		// Show document carries a command URL, so it publishes a PortalURLEvent through Hookup
		// instead of running; this listener records the document argument of each URL.
		PortalURLListener listener = new PortalURLListener() {
			public void portalURLSelected(PortalURLEvent e) {
				urls.addElement(e.getPortalURL().getValueOfArgument("document"));
			}
		};
		Hookup.subscribe(listener, PortalURLListener.class.getName());
		MenuItem show = (MenuItem) items.get("Show document");
		show.dispatchEvent(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, ""));
		// Hookup's subscriber table is static, so unsubscribing keeps this listener from seeing
		// later tests' events.
		Hookup.unsubscribe(listener, PortalURLListener.class.getName());
		assertEquals("A1", urls.firstElement());
	}

	/**
	 * runs the sample model's command of that name for one node
	 */
	void command(String uid, String alias) {
		// Runs every command with that alias that the sample model offers for the node's source.
		// If none matches, nothing runs and no error is raised. A node that is not drawn makes
		// node return null and the call fail.
		PSNTreeNodeCmd[] cmds = browser.PSNmodel.getCommandManager().getCommands(new PSNTreeNode[] { node(uid).getSource() });
		for (int i = 0; i < cmds.length; i++)
			if (cmds[i].getAlias().equals(alias))
				cmds[i].run();
	}

	@Test
	public void modelEventsChangeTheGraph() throws Exception {
		open(url("R1"));
		// Expand all draws A1's whole subtree, reaching D1, which a default double click does not.
		command("A1", "Expand all");
		assertNotNull(node("D1"));
		// Remove children drops P1 and P2 from the graph entirely, not just from view.
		command("A1", "Remove children");
		assertNull(node("P1"));
		assertNull(node("P2"));
		command("A1", "Draw children");
		assertNotNull(node("P2"));
		DefaultPSNNodeRenderer old = node("A1");
		// Reload puts a new renderer object in place of A1's, and that renderer keeps exactly one
		// outgoing link.
		command("A1", "Reload");
		assertNotSame(old, node("A1"));
		assertEquals(1, browser.grapher.getLinksFromCount(node("A1")));
		// Expanding A2 draws a second P1 renderer, so P1, a child of both A1 and A2, appears twice
		// without group links.
		command("A2", "Expand");
		assertEquals(2, renderers("P1").size());
		command("A1", "Collapse / Re-expand");
		assertFalse(node("P2").isVisible());
		// Refresh redraws from the root: the grandchild P2 is gone while the root's child A2
		// remains.
		command("A1", "Refresh");
		assertNull(node("P2"));
		assertNotNull(node("A2"));
	}

	@Test
	public void refreshRereadsTheRootAndItsChildren() throws Exception {
		// copyData must run before open so that the sample model reads the temp copy that
		// replaceInData edits.
		copyData();
		open(url("R1"));
		click(node("A1"), 0, 2);
		assertNotNull(node("P1"));
		replaceInData("PRD-1000 Engine", "PRD-1000 Engine B");
		// Refresh rereads the edited data: the root shows its new label, and A1's expanded
		// children are dropped.
		press("Refresh");
		assertNull(node("P1"));
		assertNotNull(node("A1"));
		assertEquals("PRD-1000 Engine B", node("R1").getLabel());
	}

	@Test
	public void showLocksRelabelsTheCatconNodes() throws Exception {
		open(url("R1"));
		// The button toggles its own label between Show locks and Hide locks, and node labels gain
		// a second lock line while locks are shown.
		press("Show locks");
		assertNotNull(find(portal.catlet, "Hide locks"));
		assertEquals("ASM-1100 Crankcase\nLocked by jdoe", node("A1").getLabel());
		press("Hide locks");
		assertEquals("ASM-1100 Crankcase", node("A1").getLabel());
	}

	@Test
	public void layoutControlsChangeTheDrawing() throws Exception {
		open(url("R1"));
		IlvLinkImage link = (IlvLinkImage) browser.grapher.getLinksFrom(node("A1")).nextElement();
		// The default link style draws each link with four points; choosing Straight in the link
		// style chooser leaves two.
		assertEquals(4, link.getLinkPoints(null).length);
		browser.linkStylechooser.dispatchEvent(new ItemEvent(browser.linkStylechooser, ItemEvent.ITEM_STATE_CHANGED, "Straight", ItemEvent.SELECTED));
		assertEquals(2, link.getLinkPoints(null).length);

		// Rotate sets the tree layout's flow direction to 4, after which A1 lies above R1.
		press("Rotate");
		assertEquals(4, ((IlvTreeLayout) field(browser, "layout")).getFlowDirection());
		assertTrue(node("A1").boundingBox().y < node("R1").boundingBox().y);

		// The mode Choice is taken as the fourth component of the panel that holds the Layout Mode
		// label, so this depends on that panel's component order.
		Choice mode = (Choice) find(portal.catlet, "Layout Mode : ").getParent().getComponent(3);
		mode.dispatchEvent(new ItemEvent(mode, ItemEvent.ITEM_STATE_CHANGED, "Radial", ItemEvent.SELECTED));
		// Radial mode disables the link style chooser.
		assertFalse(browser.linkStylechooser.isEnabled());

		// OverView opens a frame with a small manager view whose magnifier interactor drives the
		// main view.
		press("OverView");
		Frame overview = (Frame) field(browser, "myOverViewFrame");
		assertTrue(overview.isVisible());
		IlvManagerView small = (IlvManagerView) field(browser, "myOverView");
		ilog.views.interactor.IlvManagerMagViewInteractor mag = (ilog.views.interactor.IlvManagerMagViewInteractor) small.getInteractor();
		IlvRect r = mag.getRectangle();
		double dx = browser.mgrview.getTransformer().dx;
		int x = (int) (r.x + r.width / 2), y = (int) (r.y + r.height / 2);
		// Dragging the magnifier rectangle 5 pixels right from its centre pans the main view, so
		// the main transformer's dx decreases.
		small.dispatchEvent(new MouseEvent(small, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, x, y, 1, false, 1));
		small.dispatchEvent(new MouseEvent(small, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_MASK, x + 5, y, 0, false, 1));
		assertTrue(browser.mgrview.getTransformer().dx < dx);
		Button close = (Button) find(overview, "Close");
		close.dispatchEvent(new ActionEvent(close, ActionEvent.ACTION_PERFORMED, "Close"));
		// Close disposes the frame, so it is no longer displayable.
		assertFalse(overview.isDisplayable());
	}

	@Test
	public void keysMouseAndControlBarMoveTheView() throws Exception {
		open(url("R1"));
		IlvManagerView view = browser.mgrview;
		key(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
		assertEquals(2, view.getTransformer().zx, 0.001);
		key(KeyEvent.VK_U, InputEvent.CTRL_MASK);
		assertEquals(1, view.getTransformer().zx, 0.001);
		double dy = view.getTransformer().dy;
		key(KeyEvent.VK_UP, 0);
		assertTrue(view.getTransformer().dy > dy);
		key(KeyEvent.VK_I, 0);
		assertEquals(0, view.getTransformer().dy, 0.001);
		key(KeyEvent.VK_F, 0);
		IlvRect all = browser.grapher.computeBBox(view);
		assertEquals(view.getWidth(), IlvTransformer.apply(view.getTransformer(), all).width, 1);

		click(node("A2"), 0, 1);
		// With A2 selected, C centres the view on A2 horizontally within one pixel.
		key(KeyEvent.VK_C, 0);
		IlvRect a2 = node("A2").boundingBox(view.getTransformer());
		assertEquals(view.getWidth() / 2, a2.x + a2.width / 2, 1);

		double dx = view.getTransformer().dx;
		// A plain button-1 drag from (1,1) to (31,1) pans by exactly the drag distance, so dx
		// grows by 30.
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1, InputEvent.BUTTON1_MASK, 1, false);
		mouse(MouseEvent.MOUSE_DRAGGED, 31, 1, InputEvent.BUTTON1_MASK, 0, false);
		mouse(MouseEvent.MOUSE_RELEASED, 31, 1, InputEvent.BUTTON1_MASK, 1, false);
		assertEquals(dx + 30, view.getTransformer().dx, 0.001);

		double zx = view.getTransformer().zx;
		// A button-3 drag downward zooms out, and the ExpandInteractor is restored afterwards.
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1, InputEvent.BUTTON3_MASK, 1, false);
		mouse(MouseEvent.MOUSE_DRAGGED, 1, 30, InputEvent.BUTTON3_MASK, 0, false);
		mouse(MouseEvent.MOUSE_RELEASED, 1, 30, InputEvent.BUTTON3_MASK, 1, false);
		assertTrue(view.getTransformer().zx < zx);
		assertTrue(view.getInteractor() instanceof PSNBrowserComponent.ExpandInteractor);

		zx = view.getTransformer().zx;
		// Zoom In doubles whatever zoom is current.
		press("Zoom In");
		assertEquals(2 * zx, view.getTransformer().zx, 0.001);
	}

	/**
	 * Builds the value of a CATIA V5 event: the RootId and a one-element Uuids array.
	 */
	static Hashtable catia(String rootId, String uuid) {
		Hashtable value = new Hashtable();
		value.put("RootId", rootId);
		value.put("Uuids", new String[] { uuid });
		return value;
	}

	@Test
	public void catiaHighlightSelectsTheNodesUnderItsRoot() throws Exception {
		open(url("R1"));
		// A highlight whose RootId is not the open root's selects nothing. The same UUID under the
		// matching RootId selects A1 alone.
		Hookup.fire("com.lanvebex.catweb.event.CATIAV5Listener", new CATIAV5Event(this, 1, catia("/5B4C0002BB20/", "v5-a1")));
		assertTrue(browser.vSelection.isEmpty());
		Hookup.fire("com.lanvebex.catweb.event.CATIAV5Listener", new CATIAV5Event(this, 1, catia("/4A3B0001AA10/", "v5-a1")));
		assertEquals(1, browser.vSelection.size());
		assertTrue(node("A1").isSelected());
	}

	/**
	 * Puts a single UUID into the _UuidList of a VPM event; the same table serves as both the
	 * event source and its value.
	 */
	static VPMEvent vpm(String uuid) {
		Hashtable value = new Hashtable();
		value.put("_UuidList", new String[] { uuid });
		return new VPMEvent(value, 1, value);
	}

	@Test
	public void vpmSelectionRelabelsItsNodes() throws Exception {
		copyData();
		open(url("R1"));
		// The data changes after open, so only the VPM selection event makes A1 reread its label.
		replaceInData("ASM-1100 Crankcase", "ASM-1100 Crankcase B");
		Hookup.fire("com.lanvebex.catweb.cdmaBOM.event.VPMListener", vpm("VPM-A1"));
		assertEquals("ASM-1100 Crankcase B", node("A1").getLabel());
	}

	@Test
	public void stopAndCloseGraphLeaveTheEvents() throws Exception {
		open(url("R1"));
		// After closeGraph, model commands no longer change the graph.
		browser.closeGraph();
		command("A1", "Expand all");
		assertNull(node("P1"));
		// After the portal closes, CATIA events no longer reach the browser, so nothing gets
		// selected.
		portal.close();
		Hookup.fire("com.lanvebex.catweb.event.CATIAV5Listener", new CATIAV5Event(this, 1, catia("/4A3B0001AA10/", "v5-a1")));
		assertTrue(browser.vSelection.isEmpty());
		// portal is nulled so that the @After method does not close it a second time.
		portal = null;
	}

	@Test
	public void renderersDrawLabelIconAndSelection() throws Exception {
		open(url("R1"));
		// A renderer built after setShowLocks(true) has the lock line in its label.
		browser.PSNmodel.setShowLocks(true);
		DefaultPSNNodeRenderer a1 = new DefaultPSNNodeRenderer(node("A1").getSource());
		assertEquals("ASM-1100 Crankcase\nLocked by jdoe", a1.getLabel());
		// getObject(1) is the relief-rectangle border. Selecting and then unselecting restores its
		// unselected blue-grey colour.
		ilog.views.graphic.IlvReliefRectangle border = (ilog.views.graphic.IlvReliefRectangle) a1.getObject(1);
		assertEquals(new Color(102, 102, 179), border.getBackground());
		a1.select(true);
		a1.select(false);
		assertEquals(new Color(102, 102, 179), border.getBackground());
		float x = border.boundingBox().x;
		// Adding an image puts it into the icon set at getObject(0), which then holds two images,
		// and shifts the border 32 to the right.
		a1.addImage(DefaultPSNNodeRenderer.getImage("icons/blank.png"));
		assertEquals(2, ((ilog.views.graphic.IlvGraphicSet) a1.getObject(0)).getCardinal());
		assertEquals(x + 32, border.boundingBox().x, 0.5);

		DefaultPSNNodeRenderer link = (DefaultPSNLinkRenderer) browser.grapher.getNeighbors(node("A2")).nextElement();
		// Link renderers ignore select(true).
		link.select(true);
		assertFalse(link.isSelected());

		// PSNImageBox is checked on its own: hit testing inside its bounds, drawing its background
		// near the right edge after select and unselect, copying with the same width, and
		// translating by (30, 20).
		PSNImageBox box = new PSNImageBox(new IlvRect(10, 10, 100, 40), "Box", DefaultPSNNodeRenderer.getImage("icons/blank.png"));
		IlvRect r = box.boundingBox(null);
		assertTrue(box.contains(new ilog.views.IlvPoint(r.x + 1, r.y + 1), new ilog.views.IlvPoint(r.x + 1, r.y + 1), null));
		box.setBackground(Color.green);
		box.select(true);
		box.select(false);
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		box.draw(image.getGraphics(), null);
		assertEquals(Color.green.getRGB(), image.getRGB((int) (r.x + r.width - 4), (int) (r.y + r.height / 2)));
		assertEquals(r.width, box.copy().boundingBox(null).width, 0.5);
		box.translate(30, 20);
		assertEquals(r.x + 30, box.copy().boundingBox(null).x, 0.5);
		assertEquals(r.y + 20, box.copy().boundingBox(null).y, 0.5);
	}
}
