// Stand-in for ILOG JViews: records the name of the application that uses JViews; it checks no licence.
package ilog.views.util;

public class IlvProductUtil {

	public static String application = null;

	public static void registerApplication(String name) {
		application = name;
	}
}
