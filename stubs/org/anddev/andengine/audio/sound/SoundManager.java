// Plain stand-in for the engine (AndEngine, GLES1) class of this name: no GL, no drawing.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	final SoundPool mSoundPool = new SoundPool.Builder().build();
}
