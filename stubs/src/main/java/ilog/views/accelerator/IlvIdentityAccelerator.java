// Stand-in for ILOG JViews: the key that resets the view's transformer to the identity.
package ilog.views.accelerator;

import ilog.views.IlvAccelerator;
import ilog.views.IlvManagerView;
import ilog.views.IlvTransformer;

public class IlvIdentityAccelerator extends IlvAccelerator {

	public IlvIdentityAccelerator(int type, int keyCode, int modifiers) {
		super(type, keyCode, modifiers);
	}

	protected boolean handleEvent(IlvManagerView view) {
		view.setTransformer(new IlvTransformer());
		return true;
	}
}
