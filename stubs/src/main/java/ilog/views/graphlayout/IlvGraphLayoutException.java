// Stand-in for ILOG JViews: a layout that could not be done.
package ilog.views.graphlayout;

public class IlvGraphLayoutException extends Exception {

	public IlvGraphLayoutException(String message) {
		super(message);
	}
}
