// Stand-in for ILOG JViews: a container that holds a manager view with scroll bars that move it.
package ilog.views.awt;

import ilog.views.IlvManagerView;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class IlvScrollManagerView extends Panel implements AdjustmentListener {

	private IlvManagerView view;
	/**
	 * The range is fixed here, unlike JViews, which sizes its scroll bars from the content and the
	 * visible area.
	 */
	private Scrollbar horizontal = new Scrollbar(Scrollbar.HORIZONTAL, 0, 100, -1000, 1100);
	private Scrollbar vertical = new Scrollbar(Scrollbar.VERTICAL, 0, 100, -1000, 1100);
	private int lastX = 0, lastY = 0;

	public IlvScrollManagerView(IlvManagerView view) {
		this.view = view;
		setLayout(new BorderLayout(0, 0));
		add("Center", view);
		add("South", horizontal);
		add("East", vertical);
		horizontal.addAdjustmentListener(this);
		vertical.addAdjustmentListener(this);
	}

	public void setDoubleBuffering(boolean on) {
		view.setDoubleBuffering(on);
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		view.translate(lastX - horizontal.getValue(), lastY - vertical.getValue(), true);
		lastX = horizontal.getValue();
		lastY = vertical.getValue();
	}
}
