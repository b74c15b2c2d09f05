// Stand-in for the CATweb portal's PortalURLListener: the portal listens to the URLs that catlets select.
package com.lanvebex.catweb.base.net.url.event;

import java.util.EventListener;

public interface PortalURLListener extends EventListener {

	public void portalURLSelected(PortalURLEvent event);
}
