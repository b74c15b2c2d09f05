// Stand-in for the CATweb helper that hands a URL to the portal: it goes to the PortalURLListeners through Hookup.
package com.lanvebex.catweb.helpers;

import com.lanvebex.catweb.base.event.Hookup;
import com.lanvebex.catweb.base.net.url.PortalURL;
import com.lanvebex.catweb.base.net.url.event.PortalURLEvent;
import com.lanvebex.catweb.base.net.url.event.PortalURLListener;

public class ApplicationPortalURLHelper {

	public void firePortalURLEvent(String url) {
		try {
			Hookup.fire(PortalURLListener.class.getName(), new PortalURLEvent(this, new PortalURL(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
