// Stand-in for the CATweb VPM event listener.
package com.lanvebex.catweb.cdmaBOM.event;

import java.util.EventListener;

public interface VPMListener extends EventListener {

	public void VPMEventPerformed(VPMEvent event);
}
