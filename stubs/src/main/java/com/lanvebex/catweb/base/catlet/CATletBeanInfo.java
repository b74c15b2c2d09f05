// Stand-in for the CATweb portal's CATletBeanInfo: the bean information that the portal reads from a CATlet.
package com.lanvebex.catweb.base.catlet;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.SimpleBeanInfo;

public class CATletBeanInfo extends SimpleBeanInfo {

	/**
	 * @return the class of that name, or null (with the error printed) when it can't be loaded
	 */
	public Class getClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return a descriptor of the bean that this BeanInfo describes: its class name less "BeanInfo"
	 */
	public BeanDescriptor getBeanDescriptor() {
		String name = getClass().getName();
		return new BeanDescriptor(getClass(name.substring(0, name.length() - "BeanInfo".length())));
	}

	public EventSetDescriptor[] getPublishedEventDescriptors() {
		return new EventSetDescriptor[0];
	}
}
