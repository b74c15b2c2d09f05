// Stand-in for ILOG JViews: a rectangle.
package ilog.views;

public class IlvRect {

	public float x, y, width, height;

	public IlvRect() {
	}

	public IlvRect(float x, float y, float width, float height) {
		reshape(x, y, width, height);
	}

	public IlvRect(IlvRect r) {
		this(r.x, r.y, r.width, r.height);
	}

	public void reshape(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void resize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public boolean contains(IlvPoint p) {
		return p.x >= x && p.y >= y && p.x <= x + width && p.y <= y + height;
	}

	/**
	 * grows this rectangle to hold r too
	 */
	public void add(IlvRect r) {
		float x1 = Math.max(x + width, r.x + r.width), y1 = Math.max(y + height, r.y + r.height);
		x = Math.min(x, r.x);
		y = Math.min(y, r.y);
		width = x1 - x;
		height = y1 - y;
	}
}
