// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
	}

	/** Nothing feeds this stand-in touches, so there is nothing to switch. */
	public void setEnabled(final boolean pEnabled) {
	}

	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
