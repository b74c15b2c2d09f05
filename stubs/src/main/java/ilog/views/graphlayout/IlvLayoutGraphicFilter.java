// Stand-in for ILOG JViews: tells which graphics a layout places; this one accepts all.
package ilog.views.graphlayout;

import ilog.views.IlvGraphic;

public class IlvLayoutGraphicFilter {

	public boolean accept(IlvGraphic object) {
		return true;
	}
}
