// Stand-in for ILOG JViews: a click selects the graphic under the mouse (shift adds to the selection);
// in multiple-selection mode a press on empty space starts a rubber band. It hears the manager's
// selections while it is on a view.
package ilog.views.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvPoint;
import ilog.views.event.ManagerSelectionChangedEvent;
import ilog.views.event.ManagerSelectionListener;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

public class IlvSelectInteractor extends IlvManagerViewInteractor implements ManagerSelectionListener {

	private boolean multipleSelectionMode = false;
	private boolean dragAllowed = true;
	float[] lineStyle = null;

	public IlvSelectInteractor() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	protected void attach(IlvManagerView v) {
		super.attach(v);
		v.getManager().addManagerSelectionListener(this);
	}

	protected void detach() {
		getManager().removeManagerSelectionListener(this);
		super.detach();
	}

	public boolean isMultipleSelectionModifierDown(MouseEvent e) {
		return e.isShiftDown();
	}

	public void setMultipleSelectionMode(boolean mode) {
		multipleSelectionMode = mode;
	}

	/**
	 * This flag is only stored: only presses are handled, so dragging a selected graphic never
	 * moves it here, unlike JViews, where a drag moves the selection when dragging is allowed.
	 */
	public void setDragAllowed(boolean allowed) {
		dragAllowed = allowed;
	}

	public void setLineStyle(float[] style) {
		lineStyle = style;
	}

	public void deSelectAll() {
		getManager().deSelectAll(true);
	}

	public void selectionChanged(ManagerSelectionChangedEvent event) {
	}

	protected IlvManagerViewInteractor getMultipleSelectionInteractor() {
		return new IlvSelectInteractorMultipleSelection(this);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() != MouseEvent.MOUSE_PRESSED)
			return;
		IlvGraphic g = getManager().getObject(new IlvPoint(e.getX(), e.getY()), getManagerView());
		if (g != null) {
			if (!isMultipleSelectionModifierDown(e))
				deSelectAll();
			getManager().setSelected(g, true, true);
		} else if (multipleSelectionMode && dragAllowed) {
			IlvManagerView view = getManagerView();
			view.pushInteractor(getMultipleSelectionInteractor());
			view.dispatchEvent(e);
		}
	}
}
