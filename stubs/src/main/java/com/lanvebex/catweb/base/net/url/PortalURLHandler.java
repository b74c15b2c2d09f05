// Stand-in for the CATweb portal's PortalURLHandler: a catlet that the portal hands URLs to.
package com.lanvebex.catweb.base.net.url;

public interface PortalURLHandler {

	public void handlePortalURL(PortalURL[] urls);
}
