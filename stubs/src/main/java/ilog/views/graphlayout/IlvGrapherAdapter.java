// Stand-in for ILOG JViews: the graph of a grapher, as its filter lets a layout see it.
package ilog.views.graphlayout;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvGrapher;
import ilog.views.IlvLinkImage;

import java.util.Vector;

public class IlvGrapherAdapter extends IlvGraphModel {

	IlvGrapher grapher;
	private IlvLayoutGraphicFilter filter = new IlvLayoutGraphicFilter();

	public IlvGrapherAdapter(IlvGrapher grapher) {
		this.grapher = grapher;
	}

	public void setFilter(IlvLayoutGraphicFilter filter) {
		this.filter = filter;
	}

	public Vector getNodes() {
		return graphics(false);
	}

	public Vector getLinks() {
		return graphics(true);
	}

	private Vector graphics(boolean links) {
		Vector result = new Vector();
		for (IlvGraphicEnumeration e = grapher.getObjects(); e.hasMoreElements();) {
			IlvGraphic g = e.nextElement();
			if ((g instanceof IlvLinkImage) == links && filter.accept(g)
					&& (!links || (filter.accept(((IlvLinkImage) g).getFrom()) && filter.accept(((IlvLinkImage) g).getTo()))))
				result.addElement(g);
		}
		return result;
	}
}
