// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundManager.mSoundPool.play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
