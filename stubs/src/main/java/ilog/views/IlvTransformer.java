// Stand-in for ILOG JViews: maps manager coordinates to view coordinates (v = m * zoom + translation) and back.
package ilog.views;

public class IlvTransformer {

	/**
	 * Scale and shift only; JViews transformers also rotate and shear.
	 */
	public double zx = 1, zy = 1, dx, dy;

	public IlvTransformer() {
	}

	public IlvTransformer(double zx, double zy, double dx, double dy) {
		this.zx = zx;
		this.zy = zy;
		this.dx = dx;
		this.dy = dy;
	}

	/**
	 * @return r mapped by t, or a copy of r when t is null (the identity)
	 */
	public static IlvRect apply(IlvTransformer t, IlvRect r) {
		if (t == null)
			return new IlvRect(r);
		return new IlvRect((float) (r.x * t.zx + t.dx), (float) (r.y * t.zy + t.dy), (float) (r.width * t.zx), (float) (r.height * t.zy));
	}

	public static IlvPoint apply(IlvTransformer t, IlvPoint p) {
		if (t == null)
			return new IlvPoint(p.x, p.y);
		return new IlvPoint((float) (p.x * t.zx + t.dx), (float) (p.y * t.zy + t.dy));
	}

	/**
	 * maps r by this transformer in place
	 */
	public void apply(IlvRect r) {
		IlvRect m = apply(this, r);
		r.reshape(m.x, m.y, m.width, m.height);
	}

	public IlvPoint inverse(IlvPoint p) {
		return new IlvPoint((float) ((p.x - dx) / zx), (float) ((p.y - dy) / zy));
	}
}
