// Stand-in for ILOG JViews: the key that scrolls the view up by a fifth of its height.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;

public class IlvScrollUpAccelerator extends IlvAccelerator {

	public IlvScrollUpAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.translate(0, view.getHeight() / 5, true);
		return true;
	}
}
