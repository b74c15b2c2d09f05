// Stand-in for ILOG JViews: a selection in a manager, alone or as part of a series (adjusting) or its end.
package ilog.views.event;

import ilog.views.IlvGraphic;

import java.util.EventObject;

public class ManagerSelectionChangedEvent extends EventObject {

	private IlvGraphic graphic;
	private boolean adjusting, adjustmentEnd;

	public ManagerSelectionChangedEvent(Object manager, IlvGraphic graphic, boolean adjusting, boolean adjustmentEnd) {
		super(manager);
		this.graphic = graphic;
		this.adjusting = adjusting;
		this.adjustmentEnd = adjustmentEnd;
	}

	public IlvGraphic getGraphic() {
		return graphic;
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	public boolean isAdjustmentEnd() {
		return adjustmentEnd;
	}
}
