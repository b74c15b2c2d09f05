// Stand-in for ILOG JViews: the key that fits the view to its content.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;

public class IlvFitToSizeAccelerator extends IlvAccelerator {

	public IlvFitToSizeAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.fitTransformerToContent();
		return true;
	}
}
