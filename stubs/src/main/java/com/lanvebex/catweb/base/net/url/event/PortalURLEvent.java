// Stand-in for the CATweb portal's PortalURL event: a selected portal URL.
package com.lanvebex.catweb.base.net.url.event;

import com.lanvebex.catweb.base.net.url.PortalURL;

import java.util.EventObject;

public class PortalURLEvent extends EventObject {

	private PortalURL url;

	public PortalURLEvent(Object source, PortalURL url) {
		super(source);
		this.url = url;
	}

	public PortalURL getPortalURL() {
		return url;
	}
}
