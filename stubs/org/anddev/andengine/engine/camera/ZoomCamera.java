// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.engine.camera;

public class ZoomCamera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
