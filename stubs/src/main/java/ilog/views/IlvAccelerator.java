// Stand-in for ILOG JViews: a key binding of a manager, run by the manager view that gets the key event.
package ilog.views;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class IlvAccelerator {

	private int type, keyCode, modifiers;

	public IlvAccelerator(int type, int keyCode, int modifiers) {
		this.type = type;
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	protected boolean handleEvent(IlvManagerView view) {
		return false;
	}

	boolean matches(KeyEvent e) {
		int mask = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.META_MASK;
		return e.getID() == type && e.getKeyCode() == keyCode && (e.getModifiers() & mask) == modifiers;
	}
}
