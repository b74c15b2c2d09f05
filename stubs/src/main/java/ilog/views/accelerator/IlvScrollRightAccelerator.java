// Stand-in for ILOG JViews: the key that scrolls the view right by a fifth of its width.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;

public class IlvScrollRightAccelerator extends IlvAccelerator {

	public IlvScrollRightAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.translate(-view.getWidth() / 5, 0, true);
		return true;
	}
}
