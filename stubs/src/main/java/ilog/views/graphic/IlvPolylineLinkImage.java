// Stand-in for ILOG JViews: a link with bends, which an orthogonal layout sets.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;

public class IlvPolylineLinkImage extends IlvLinkImage {

	public IlvPolylineLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented, IlvPoint[] points) {
		super(from, to, oriented);
		setIntermediateLinkPoints(points);
	}
}
