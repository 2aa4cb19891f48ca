// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	/** Fails with an IOException when the asset is missing; the pool loads the sound by its asset path. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound(pSoundManager, pSoundManager.mSoundPool.load(pAssetPath, 1));
	}
}
