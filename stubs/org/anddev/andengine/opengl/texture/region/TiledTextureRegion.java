// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pWidth, pHeight);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mRows;
	}
}
