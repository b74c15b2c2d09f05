// Stand-in for the CATweb portal's CATlet: a panel that the portal activates, starts, stops and cleans up.
package com.lanvebex.catweb.base.catlet;

import com.lanvebex.catweb.base.catlet.model.Model;
import com.lanvebex.catweb.base.catlet.view.ViewInterface;

import java.awt.Panel;

public class CATlet extends Panel {

	protected ViewInterface[] views;
	protected Model[] models;

	public void activate() {
	}

	public void deactivate() {
	}

	public void start() {
	}

	public void stop() {
	}

	public void cleanup() {
	}
}
