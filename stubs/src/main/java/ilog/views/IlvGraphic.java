// Stand-in for ILOG JViews: a graphic object, held by a manager or a graphic set (its bag).
package ilog.views;

import java.awt.Graphics;

public abstract class IlvGraphic {

	private boolean visible = true;
	public Object bag = null;

	public abstract void draw(Graphics g, IlvTransformer t);

	public abstract IlvRect boundingBox(IlvTransformer t);

	public abstract void applyTransform(IlvTransformer t);

	public abstract IlvGraphic copy();

	public IlvRect boundingBox() {
		return boundingBox(null);
	}

	/**
	 * @param p the point in manager coordinates, tp the same point through t
	 */
	public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) {
		return boundingBox(t).contains(tp);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void translate(float dx, float dy) {
		applyTransform(new IlvTransformer(1, 1, dx, dy));
	}

	/**
	 * resizes the bounding box, keeping its top left corner
	 */
	public void resize(float width, float height) {
		IlvRect r = boundingBox(null);
		double zx = (r.width == 0) ? 1 : width / r.width, zy = (r.height == 0) ? 1 : height / r.height;
		applyTransform(new IlvTransformer(zx, zy, r.x - r.x * zx, r.y - r.y * zy));
	}

	/**
	 * repaints the views of the manager that holds this graphic, if any
	 */
	public void reDraw() {
		Object b = bag;
		while (b instanceof IlvGraphic)
			b = ((IlvGraphic) b).bag;
		if (b instanceof IlvManager)
			((IlvManager) b).reDraw();
	}
}
