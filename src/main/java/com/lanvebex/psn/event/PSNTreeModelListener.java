package com.lanvebex.psn.event;

import java.util.EventListener;

/**
	 * Description:
	<br>-Listens to the events of a PSN model.
	 **/
public interface PSNTreeModelListener extends EventListener {

	public void treeModelEventPerformed(PSNTreeModelEvent event);
}
