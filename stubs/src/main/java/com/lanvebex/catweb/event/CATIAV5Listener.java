// Stand-in for the CATweb CATIA V5 event listener.
package com.lanvebex.catweb.event;

import java.util.EventListener;

public interface CATIAV5Listener extends EventListener {

	public void CATIAV5EventPerformed(CATIAV5Event event);
}
