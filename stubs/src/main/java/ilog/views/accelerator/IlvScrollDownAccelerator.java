// Stand-in for ILOG JViews: the key that scrolls the view down by a fifth of its height.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;

public class IlvScrollDownAccelerator extends IlvAccelerator {

	public IlvScrollDownAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.translate(0, -view.getHeight() / 5, true);
		return true;
	}
}
