// Stand-in for the CATweb portal: does the portal's part for one CATlet and no more. It reads the
// CATlet's BeanInfo, creates the CATlet, adds itself as the CATlet's PortalURLListener, activates and
// starts it in a frame, and hands it portal URLs: the one given on the command line (default: the
// sample model's first root) and those that the CATlet selects.
package com.lanvebex.catweb.portal;

import com.lanvebex.catweb.base.catlet.CATlet;
import com.lanvebex.catweb.base.catlet.CATletBeanInfo;
import com.lanvebex.catweb.base.event.Hookup;
import com.lanvebex.catweb.base.net.url.PortalURL;
import com.lanvebex.catweb.base.net.url.PortalURLHandler;
import com.lanvebex.catweb.base.net.url.event.PortalURLEvent;
import com.lanvebex.catweb.base.net.url.event.PortalURLListener;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.EventSetDescriptor;

public class Portal implements PortalURLListener {

	public static final String SAMPLE = "portal?browser=com.lanvebex.psn.PSNBrowserComponent"
		+ "&model=com.lanvebex.catweb.cdmaBOM.impact.SampleImpactModel&root=R1";
	public CATlet catlet;
	public Frame frame;

	public Portal(String beanInfoName) throws Exception {
		CATletBeanInfo info = (CATletBeanInfo) Class.forName(beanInfoName).newInstance();
		catlet = (CATlet) info.getBeanDescriptor().getBeanClass().newInstance();
		EventSetDescriptor[] sets = info.getPublishedEventDescriptors();
		for (int i = 0; i < sets.length; i++)
			if (sets[i].getListenerType() == PortalURLListener.class) {
				sets[i].getAddListenerMethod().invoke(catlet, new Object[] { this });
				Hookup.subscribe(this, sets[i].getListenerType().getName());
			}
		catlet.activate();
		catlet.start();
		frame = new Frame(info.getBeanDescriptor().getDisplayName());
		frame.add(catlet);
		frame.setSize(1100, 700);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		frame.setVisible(true);
	}

	public void open(String url) {
		((PortalURLHandler) catlet).handlePortalURL(new PortalURL[] { new PortalURL(url) });
		frame.validate();
	}

	public void portalURLSelected(PortalURLEvent event) {
		System.out.println("Portal URL selected: " + event.getPortalURL());
		((PortalURLHandler) catlet).handlePortalURL(new PortalURL[] { event.getPortalURL() });
	}

	public void close() {
		catlet.stop();
		catlet.cleanup();
		Hookup.unsubscribe(this, PortalURLListener.class.getName());
		frame.dispose();
	}

	public static void main(String[] args) throws Exception {
		new Portal("com.lanvebex.psn.catlet.PSNBrowserCATletBeanInfo").open((args.length > 0) ? args[0] : SAMPLE);
	}
}
