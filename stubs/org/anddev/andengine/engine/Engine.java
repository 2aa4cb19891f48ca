// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private SoundManager mSoundManager;
	private Scene mScene;

	/**
	 * Keeps only the options and sets up no camera or update thread, both of which the engine's
	 * own constructor sets up.
	 */
	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public SoundManager getSoundManager() {
		if(!this.mEngineOptions.needsSound()) {
			throw new IllegalStateException("Sound is off: call EngineOptions.setNeedsSound(true)");
		}
		if(this.mSoundManager == null) {
			this.mSoundManager = new SoundManager();
		}
		return this.mSoundManager;
	}

	/** Nothing runs update handlers in this stand-in. */
	public void registerUpdateHandler(final FPSLogger pUpdateHandler) {
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}
}
