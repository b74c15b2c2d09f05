// Stand-in for the CATweb portal's catlet view type.
package com.lanvebex.catweb.base.catlet.view;

import java.awt.Component;
import java.beans.PropertyChangeListener;

public interface ViewInterface extends PropertyChangeListener {

	public Component getGUI();
}
