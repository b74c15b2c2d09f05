// Stand-in for ILOG JViews: the key that zooms out around the view's centre.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

public class IlvZoomOutAccelerator extends IlvAccelerator {

	public IlvZoomOutAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.zoom(new IlvPoint(view.getWidth() / 2, view.getHeight() / 2), 0.5, 0.5, true);
		return true;
	}
}
