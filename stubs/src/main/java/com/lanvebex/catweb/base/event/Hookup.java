// Stand-in for the CATweb portal's Hookup: a small event bus between the publishers and the subscribers
// of a listener interface.
package com.lanvebex.catweb.base.event;

import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

public class Hookup {

	private static Vector publishers = new Vector();
	private static Hashtable subscribers = new Hashtable();

	public static void addPublisher(Object publisher) {
		publishers.addElement(publisher);
	}

	public static void subscribe(Object subscriber, String listenerInterfaceName) {
		Vector v = (Vector) subscribers.get(listenerInterfaceName);
		if (v == null)
			subscribers.put(listenerInterfaceName, v = new Vector());
		if (!v.contains(subscriber))
			v.addElement(subscriber);
	}

	public static void unsubscribe(Object subscriber, String listenerInterfaceName) {
		Vector v = (Vector) subscribers.get(listenerInterfaceName);
		if (v != null)
			v.removeElement(subscriber);
	}

	/**
	 * Delivers the event to every subscriber of the listener interface, through the
	 * interface's method that takes that event.
	 */
	public static void fire(String listenerInterfaceName, EventObject event) throws Exception {
		Method[] methods = Class.forName(listenerInterfaceName).getMethods();
		Vector v = (Vector) subscribers.get(listenerInterfaceName);
		Object[] targets = (v == null) ? new Object[0] : v.toArray();
		for (int i = 0; i < methods.length; i++) {
			Class[] types = methods[i].getParameterTypes();
			if (types.length == 1 && types[0].isInstance(event))
				for (int j = 0; j < targets.length; j++)
					methods[i].invoke(targets[j], new Object[] { event });
		}
	}
}
