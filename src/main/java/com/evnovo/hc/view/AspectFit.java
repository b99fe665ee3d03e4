/*
 * Scales content uniformly to the largest size that fits inside a rectangle, then centres it
 * there, leaving equal margins on the spare axis.
 */
package com.evnovo.hc.view;

import com.evnovo.view.graphics.Rect;

public class AspectFit { 
	public static Rect fitInto(Rect r, float contentWidth, float contentHeight) {
		float cardRatio = r.width() / r.height();
		float imgRatio = contentWidth / contentHeight;
		
		// aspect fit
		float scale;
		// Example: r is 200×100 (ratio 2) and content is 50×50 (ratio 1). 2 is not below 1, so
		// scale = 100/50 = 2, giving 100×100 placed 50 in from r.left.
		if (cardRatio < imgRatio) {
			// fit to width
			scale = r.width() / contentWidth;
		} else {
			// fit to height
			scale = r.height() / contentHeight;
		}

		float w = contentWidth * scale;
		float h = contentHeight * scale;
		
		// center
		float x = r.left + (r.width() - w) * 0.5f;
		float y = r.top + (r.height() - h) * 0.5f;
		
		return new Rect(x, y, x + w, y + h);
	}
}
