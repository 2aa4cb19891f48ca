/*
 * Shows a full-screen start image and waits for a tap, whose release launches the
 * AndEngineTestActivity game screen and finishes this activity, so pressing back from the game
 * does not return here. AndEngine calls onLoadEngine, onLoadResources and onLoadScene in turn, so
 * the background texture is loaded before the scene's sprite uses it.
 */
package com.dravorio.master;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class PantallaInicio extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener {

	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 800; 

	private BitmapTextureAtlas mTextureBackGround;
	private TextureRegion textureBackGround;
	private ZoomCamera mCamera;
	private Scene scene;
	private Sprite fondo;
	
	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0,0,CAMERA_WIDTH, CAMERA_HEIGHT);

		// Same 480x800 portrait full-screen setup as the game screen, without requesting sound
		// because this screen plays none.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,  new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);
		return (new Engine(engineOptions));
	}

	@Override 
	public void onLoadResources() {
		//Textura para background
		mTextureBackGround = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image sits at 0,0 of a 1024x1024 atlas, which has to be loaded by the texture
		// manager on the next line before it can be drawn.
		textureBackGround = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureBackGround, this, "gfx/fondo_inicio.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mTextureBackGround);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger()); 

		this.scene = new Scene(1);    

		this.fondo = new Sprite(0, 0, this.textureBackGround);

		scene.setBackground(new SpriteBackground(fondo));

		// Without this registration onSceneTouchEvent is never called and a tap cannot leave this
		// screen.
		scene.setOnSceneTouchListener(this);

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// This runs for every touch event; only a tap's release opens the puzzle, so it opens once.
		if(pSceneTouchEvent.getAction()!=TouchEvent.ACTION_UP){
			return false;
		}
		// Calling finish() after startActivity drops this screen from the back stack; returning
		// false leaves the event unhandled either way.
		Intent intent = new Intent(this, AndEngineTestActivity.class);
		startActivity(intent);
		finish();
		return false;
	}

}
