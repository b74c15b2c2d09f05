// Stand-in for ILOG JViews: the key that zooms in around the view's centre.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

public class IlvZoomInAccelerator extends IlvAccelerator {

	public IlvZoomInAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.zoom(new IlvPoint(view.getWidth() / 2, view.getHeight() / 2), 2, 2, true);
		return true;
	}
}
