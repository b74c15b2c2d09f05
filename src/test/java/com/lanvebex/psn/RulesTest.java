/*
 * Checks the rules the browser's jobs rest on, through the same helpers: the expand depth read
 * from the editable depth box, Shift forcing an expansion, group links, and the VPM level the lock
 * button needs. Each case reopens the portal so that a setting from one case does not carry over.
 */
package com.lanvebex.psn;

import static org.junit.Assert.*;

import com.lanvebex.catweb.base.awt.CATComboBox;
import com.lanvebex.psn.renderer.DefaultPSNNodeRenderer;

import ilog.views.graphic.IlvReliefRectangle;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.InputEvent;

import org.junit.Test;

/**
 * The rules that the jobs rest on: expand depth, forced expansion, group links, the show-locks version check.
 */
public class RulesTest extends PortalTestCase {

	CATComboBox depth() throws Exception {
		// depthChoice is private to the browser, so it is read by reflection.
		return (CATComboBox) field(browser, "depthChoice");
	}

	@Test
	public void expandDepthComesFromTheBox() throws Exception {
		open(url("R1"));
		// At the default depth a double click on A1 draws P2 but not D1. Typing 2 into the box's
		// text field, or selecting index 3, draws D1 as well.
		click(node("A1"), 0, 2);
		assertNotNull(node("P2"));
		assertNull(node("D1"));

		open(url("R1"));
		((TextField) depth().getComponent(0)).setText("2");
		click(node("A1"), 0, 2);
		assertNotNull(node("D1"));

		open(url("R1"));
		depth().select(3);
		click(node("A1"), 0, 2);
		assertNotNull(node("D1"));
	}

	@Test
	public void shiftForcesTheExpansionOfALeaf() throws Exception {
		open(url("R1"));
		click(node("A1"), 0, 2);
		// P1 is a leaf, so a plain double click leaves it unexpanded; with Shift it is expanded
		// anyway.
		click(node("P1"), 0, 2);
		assertFalse(node("P1").getSource().isExpanded());
		click(node("P1"), InputEvent.SHIFT_MASK, 2);
		assertTrue(node("P1").getSource().isExpanded());
	}

	@Test
	public void groupLinkDrawsARepeatedChildOnce() throws Exception {
		// With groupLink=true the repeated child C1 is drawn once with two incoming links. Without
		// it, C1 is drawn twice and both copies get the #E0A000 border.
		open(url("R2") + "&groupLink=true");
		depth().select(3);
		click(node("R2"), 0, 2);
		assertEquals(1, renderers("C1").size());
		assertEquals(2, browser.grapher.getLinksToCount(node("C1")));

		open(url("R2"));
		depth().select(3);
		click(node("R2"), 0, 2);
		assertEquals(2, renderers("C1").size());
		for (int i = 0; i < 2; i++)
			assertEquals(Color.decode("#E0A000"), ((IlvReliefRectangle) ((DefaultPSNNodeRenderer) renderers("C1").elementAt(i)).getObject(1)).getBackground());
	}

	@Test
	public void showLocksNeedsARecentVPM() throws Exception {
		// With vpm.level 01.05.35 the Show locks button is missing; with 01.06 it appears.
		System.setProperty("vpm.level", "01.05.35");
		open(url("R1"));
		assertNull(find(portal.catlet, "Show locks"));
		System.setProperty("vpm.level", "01.06");
		open(url("R1"));
		assertNotNull(find(portal.catlet, "Show locks"));
	}
}
