// Stand-in for ILOG JViews: listens to the rectangles dragged by a rubber band.
package ilog.views.interactor;

import java.util.EventListener;

public interface RectangleDraggedListener extends EventListener {

	public void rectangleDragged(RectangleDraggedEvent event);
}
