// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/** No GPU here: the regions already hold all that is read of a texture. */
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
