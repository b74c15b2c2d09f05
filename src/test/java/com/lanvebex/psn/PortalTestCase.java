/*
 * Base for the browser tests. It opens the PSN browser catlet in a fresh portal, takes the
 * PSNBrowserComponent out of the catlet's first view, and offers helpers that find renderers by
 * UID and send synthetic mouse, key and button events. The portal and browser fields are shared
 * state set by open, and every helper assumes open ran first. A system property can point the
 * sample data to an editable temp copy; the @After method clears it and vpm.level so that no test
 * leaks settings into the next.
 */
package com.lanvebex.psn;

import com.lanvebex.catweb.base.catlet.CATlet;
import com.lanvebex.catweb.portal.Portal;
import com.lanvebex.psn.catlet.view.PSNView;
import com.lanvebex.psn.renderer.DefaultPSNLinkRenderer;
import com.lanvebex.psn.renderer.DefaultPSNNodeRenderer;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvRect;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;

/**
 * Opens the PSN browser as the portal does, and talks to it as a user would.
 */
public abstract class PortalTestCase {

	Portal portal;
	PSNBrowserComponent browser;
	/**
	 * Temp copy of the sample data, set only by copyData; replaceInData needs it set.
	 */
	File data;

	/**
	 * Swaps the root argument of the sample URL: url("R2") turns root=R1 into root=R2. If the
	 * sample URL holds no root=R1, it comes back unchanged.
	 */
	static String url(String root) {
		return Portal.SAMPLE.replace("root=R1", "root=" + root);
	}

	PSNBrowserComponent open(String url) throws Exception {
		// Closing the previous portal first lets a single test reopen the browser several times.
		if (portal != null)
			portal.close();
		portal = new Portal("com.lanvebex.psn.catlet.PSNBrowserCATletBeanInfo");
		portal.open(url);
		// CATlet.views is protected, so it is read by reflection, and the browser is taken from
		// the first view only.
		Field views = CATlet.class.getDeclaredField("views");
		views.setAccessible(true);
		browser = (PSNBrowserComponent) ((PSNView) ((Object[]) views.get(portal.catlet))[0]).getPSNBrowser();
		return browser;
	}

	/**
	 * makes the sample model read a copy of its data, which the test may change
	 */
	void copyData() throws Exception {
		data = File.createTempFile("impacts", ".txt");
		Files.copy(getClass().getResourceAsStream("/com/lanvebex/catweb/cdmaBOM/impact/sample-impacts.txt"), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The test sets the property before open so that the sample model reads this copy.
		System.setProperty("psn.sample.data", data.getPath());
	}

	void replaceInData(String from, String to) throws Exception {
		// Rewrites the copy in place, replacing every occurrence of the text.
		Files.writeString(data.toPath(), Files.readString(data.toPath()).replace(from, to));
	}

	@After
	public void close() {
		if (portal != null)
			portal.close();
		System.clearProperty("psn.sample.data");
		System.clearProperty("vpm.level");
	}

	/**
	 * Reads a field declared on the object's own class; an inherited field throws
	 * NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * @return the node renderers of that node in the graph
	 */
	Vector renderers(String uid) {
		Vector result = new Vector();
		for (IlvGraphicEnumeration e = browser.grapher.getObjects(); e.hasMoreElements();) {
			IlvGraphic g = e.nextElement();
			// Link-symbol renderers extend DefaultPSNNodeRenderer, so they are excluded
			// explicitly.
			if (g instanceof DefaultPSNNodeRenderer && !(g instanceof DefaultPSNLinkRenderer)
					&& uid.equals(((DefaultPSNNodeRenderer) g).getSource().getUID()))
				result.addElement(g);
		}
		return result;
	}

	DefaultPSNNodeRenderer node(String uid) {
		Vector v = renderers(uid);
		// Returns the first renderer in the grapher's enumeration order, or null when the node is
		// not drawn.
		return v.isEmpty() ? null : (DefaultPSNNodeRenderer) v.firstElement();
	}

	void mouse(int id, int x, int y, int modifiers, int clicks, boolean popup) {
		// The event reports button 3 when the modifiers carry BUTTON3_MASK, and button 1
		// otherwise.
		browser.mgrview.dispatchEvent(new MouseEvent(browser.mgrview, id, System.currentTimeMillis(), modifiers, x, y, clicks, popup,
				(modifiers & MouseEvent.BUTTON3_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}

	/**
	 * clicks (or double-clicks) a graphic with the first button
	 */
	void click(IlvGraphic g, int modifiers, int clicks) {
		IlvRect r = g.boundingBox(browser.mgrview.getTransformer());
		// Aims 4 pixels left of the right edge at mid height, in view coordinates, then presses
		// and releases there without a drag.
		int x = (int) (r.x + r.width - 4), y = (int) (r.y + r.height / 2);
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_MASK | modifiers, clicks, false);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1_MASK | modifiers, clicks, false);
	}

	void key(int code, int modifiers) throws Exception {
		// processKeyEvent is protected, so it is invoked by reflection, which delivers a
		// KEY_PRESSED straight to the view without needing focus.
		Method m = browser.mgrview.getClass().getDeclaredMethod("processKeyEvent", KeyEvent.class);
		m.setAccessible(true);
		m.invoke(browser.mgrview, new KeyEvent(browser.mgrview, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * @return the button or label of that text in the container, or null
	 */
	static Component find(Container c, String text) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			// Depth-first search in component order; the first Button or Label with that exact
			// text wins.
			if ((child instanceof Button && ((Button) child).getLabel().equals(text)) || (child instanceof Label && ((Label) child).getText().equals(text)))
				return child;
			Component found = (child instanceof Container) ? find((Container) child, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	void press(String button) {
		// A missing button makes the cast or the dispatch fail rather than the press being
		// skipped.
		Button b = (Button) find((Container) browser.getGUI(), button);
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, button));
	}
}
