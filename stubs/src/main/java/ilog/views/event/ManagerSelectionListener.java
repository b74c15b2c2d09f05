// Stand-in for ILOG JViews: listens to the selections of a manager.
package ilog.views.event;

import java.util.EventListener;

public interface ManagerSelectionListener extends EventListener {

	public void selectionChanged(ManagerSelectionChangedEvent event);
}
