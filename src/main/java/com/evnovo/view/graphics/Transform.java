/*
 * An affine transform with the few extra operations the table view uses.
 */
package com.evnovo.view.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

public class Transform extends AffineTransform {

	public void reset() {
		setToIdentity();
	}

	public void setTranslate(float x, float y) {
		setToTranslation(x, y);
	}

	public void postTranslate(float x, float y) {
		preConcatenate(getTranslateInstance(x, y));
	}

	public void invert(Transform out) {
		try {
			out.setTransform(createInverse());
		} catch (NoninvertibleTransformException e) {
			out.setToIdentity();
		}
	}

	/** Maps the rect's two corners, (left, top) and (right, bottom), in place. */
	public static void mapRect(Rect r, Transform t) {
		float[] p = {r.left, r.top, r.right, r.bottom};
		t.transform(p, 0, p, 0, 2);
		r.left = p[0];
		r.top = p[1];
		r.right = p[2];
		r.bottom = p[3];
	}
}
