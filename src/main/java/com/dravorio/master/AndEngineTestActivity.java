/*
 * Runs an AndEngine game screen where nine Pieza sprites sit on a 3x3 grid drawn with lines. A row
 * of twelve two-frame bulbs shows the count returned by Pieza.comprobarTablero, and a winner logo
 * appears when youWin is called. BaseGameActivity calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, so textures and sounds exist before the scene builds sprites from
 * them. Piece state is written to the "savings" preferences in onDestroy and read back by
 * crearPiezas on the next scene load. The options menu restarts the board, quits, or toggles the
 * sonando flag that gates sound.
 */
package com.dravorio.master;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AndEngineTestActivity extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener{

	private static final String TAG = "AndEngineTest";
	/**
	 * Every coordinate in this class (grid lines, pieces, bulbs, logos) is in this 480x800 space,
	 * and RatioResolutionPolicy scales it to the device while keeping the 3:5 aspect.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 800; 

	private BitmapTextureAtlas mTexture1, mTexture2, mTexture3, mTexture4, mTexture5, mTexture6, 
	mTexture7, mTexture8, mTexture9, mTextureBackGround, mFondoBombillas, mBombilla, mWinnerLogo, 
	mPressMenu;
	private ZoomCamera mCamera;
	private Scene scene;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Index i always pairs with texturePieza[i], both in the fresh layout and when restoring, and
	 * this same array object is passed to every Pieza.
	 */
	private Pieza[] pieza = new Pieza[9];
	private Sprite fondo, fondoBombs, winnerLogo, pressMenu;
	private AnimatedSprite[] bombilla;
	private TextureRegion[] texturePieza = new TextureRegion[9];
	private TextureRegion textureBackGround, textureFondoBombillas, textureWinnerLogo, 
	texturePressMenu;
	private TiledTextureRegion[] textureBombilla;
	private boolean winner = false;
	/**
	 * Starts true on every launch and is not saved; menu item 3 toggles it and youWin checks it
	 * before playing ganar.
	 */
	private boolean sonando = true;
	private Sound ganar;
	private Sound girar;

	public Sound getGanar() {
		return ganar;
	}
	public void setGanar(Sound ganar) {
		this.ganar = ganar;
	}
	public boolean isWinner() {
		return winner;
	}
	public void setWinner(boolean winner) {
		this.winner = winner;
	}
	public Sound getGirar() {
		return girar;
	}
	public void setGirar(Sound girar) {
		this.girar = girar;
	}
	public boolean isSonando() {
		return sonando;
	}
	public void setSonando(boolean sonando) {
		this.sonando = sonando;
	}
	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0,0,CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,  new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);

		// Needed so mEngine.getSoundManager() can supply the two sounds built in onLoadResources.
		engineOptions.setNeedsSound(true);

		return (new Engine(engineOptions));
	}

	@Override 
	public void onLoadResources() {
		// Each piece image gets its own 256x256 atlas with the image at 0,0; all fourteen atlases
		// are passed to the texture manager below so sprites created in onLoadScene can draw them.
		mTexture1 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture2 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture3 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTexture4 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture5 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture6 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTexture7 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture8 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture9 = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFondoBombillas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBombilla = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mWinnerLogo = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPressMenu = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		//Textura para background
		mTextureBackGround = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texturePieza[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture1, this, "gfx/Cuadrado1x1.png", 0, 0);
		texturePieza[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture2, this, "gfx/Cuadrado1x2.png", 0, 0);
		texturePieza[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture3, this, "gfx/Cuadrado1x3.png", 0, 0);
		texturePieza[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture4, this, "gfx/Cuadrado2x1.png", 0, 0);
		texturePieza[4] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture5, this, "gfx/Cuadrado2x2.png", 0, 0);
		texturePieza[5] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture6, this, "gfx/Cuadrado2x3.png", 0, 0);
		texturePieza[6] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture7, this, "gfx/Cuadrado3x1.png", 0, 0);
		texturePieza[7] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture8, this, "gfx/Cuadrado3x2.png", 0, 0);
		texturePieza[8] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture9, this, "gfx/Cuadrado3x3.png", 0, 0);

		textureBackGround = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureBackGround, this, "gfx/Fondo7.jpg", 0, 0);
		textureFondoBombillas = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFondoBombillas, this, "gfx/fonbom.png", 0, 0);
		textureWinnerLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWinnerLogo, this, "gfx/winner1.png", 0, 0);
		texturePressMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPressMenu, this, "gfx/pressmenu.png", 0, 0);

		// Twelve separate regions over the same 2x1 tiled image: in this AndEngine version an
		// AnimatedSprite keeps its current tile on its region, so each bulb needs its own region
		// to be switched independently.
		textureBombilla = new TiledTextureRegion[12];
		for(int i=0; i<12; i++){
			textureBombilla[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBombilla, this, "gfx/bombillas.png", 0, 0, 2, 1);
		}

		mEngine.getTextureManager().loadTexture(mTexture1);
		mEngine.getTextureManager().loadTexture(mTexture2);
		mEngine.getTextureManager().loadTexture(mTexture3);
		mEngine.getTextureManager().loadTexture(mTexture4);
		mEngine.getTextureManager().loadTexture(mTexture5);
		mEngine.getTextureManager().loadTexture(mTexture6);
		mEngine.getTextureManager().loadTexture(mTexture7);
		mEngine.getTextureManager().loadTexture(mTexture8);
		mEngine.getTextureManager().loadTexture(mTexture9);
		mEngine.getTextureManager().loadTexture(mTextureBackGround);
		mEngine.getTextureManager().loadTexture(mFondoBombillas);
		mEngine.getTextureManager().loadTexture(mBombilla);
		mEngine.getTextureManager().loadTexture(mWinnerLogo);
		mEngine.getTextureManager().loadTexture(mPressMenu);

		// On failure the IOException is dropped; girar is assigned first, so a failure there also
		// leaves ganar unassigned (null on a first load).
		try {
			girar = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,"sfx/girar.mp3");
			ganar = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,"sfx/ganar.mp3");
		} catch (final IOException e) {
		}
	}
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger()); 

		this.scene = new Scene(1);    

		this.fondo = new Sprite(0, 0, this.textureBackGround);

		scene.setBackground(new SpriteBackground(fondo));

		// Touch areas are tested from the last registered to the first, so where pieces overlap
		// the most recently registered one is offered the touch first.
		scene.setOnAreaTouchTraversalFrontToBack();

		mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(false);

		// Horizontal lines at y=100, 230, 360, 490 and vertical lines at x=45, 175, 305, 435 form
		// a 3x3 grid of 130-pixel cells spanning 45..435 by 100..490.
		Line linea = new Line(45, 100, 435, 100, 2);
		Line linea2 = new Line(45, 230, 435, 230, 2);
		Line linea3 = new Line(45, 360, 435, 360, 2);
		Line linea4 = new Line(45, 490, 435, 490, 2);
		Line linea5 = new Line(45, 100, 45, 490, 2);
		Line linea6 = new Line(175, 100, 175, 490, 2);
		Line linea7 = new Line(305, 100, 305, 490, 2);
		Line linea8 = new Line(435, 100, 435, 490, 2);

		this.scene.attachChild(linea);
		this.scene.attachChild(linea2);
		this.scene.attachChild(linea3);
		this.scene.attachChild(linea4);

		this.scene.attachChild(linea5);
		this.scene.attachChild(linea6);
		this.scene.attachChild(linea7);
		this.scene.attachChild(linea8);

		// Order matters: crearPiezas fills pieza and crearBombillas fills bombilla before
		// actualizarBombillas reads both.
		this.crearPiezas();

		this.crearBombillas();

		actualizarBombillas();

		// Pieces are attached after the lines and bulb panel so they draw above them.
		for(int i=0; i<9; i++){
			scene.attachChild(pieza[i]);
			scene.registerTouchArea(pieza[i]);
		}
		// Keeps sending a touch's move and up events to the area that received its down event,
		// even after the finger leaves that area.
		scene.setTouchAreaBindingEnabled(true);

		return this.scene;
	}

	/**
	 * The count is used as the number of bulbs to light, 0..12: for 5, bulbs 0..4 get tile 1 and
	 * bulbs 5..11 get tile 0, so bulbs lit earlier are reset when the count drops.
	 */
	public void actualizarBombillas(){
		int encendidas = this.pieza[0].comprobarTablero(); //asi saco el numero de encendidas y lo uso para solo encender esas
		for(int i=0; i<encendidas; i++){
			bombilla[i].setCurrentTileIndex(1);
		}
		for(int i=encendidas; i<12; i++){
			bombilla[i].setCurrentTileIndex(0);
		}
	}

	private void crearBombillas(){
		this.fondoBombs = new Sprite(45, 500, textureFondoBombillas);
		this.scene.attachChild(fondoBombs);

		bombilla = new AnimatedSprite[12];
		for(int i=0; i<12; i++){
			// Bulbs step 30 px right from x=60, so bulb 11 sits at x=390, all at y=505 over the
			// panel at (45,500).
			bombilla[i] = new AnimatedSprite(60+i*30, 505, textureBombilla[i]);
			this.scene.attachChild(bombilla[i]);
		}
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu1, menu);
		// Added in code with id 3, which onOptionsItemSelected matches by the literal 3; its
		// initial ON label matches sonando's initial true.
		menu.add(0, 3, 0, "Sound: ON").setIcon(R.drawable.soundon);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item; case 3 continues into default, which only breaks.
		switch (item.getItemId()) {
		case R.id.item1:
			restart();
			break;
		case R.id.item2:
			finish(); 
			break;
		case 3: 
			if(sonando){
				sonando = false; 
				item.setTitle("Sound: OFF");
				item.setIcon(R.drawable.soundoff);
			}else{
				sonando = true;
				item.setTitle("Sound: ON");
				item.setIcon(R.drawable.soundon);
			}
		default:
			break;
		}
		return true;
	}

	/**
	 * Saves before super.onDestroy while the pieza sprites still hold their current positions.
	 */
	protected void onDestroy(){
		//guardar la situacion de las piezas en SharedPreferences (antes de cerrar el game (finish))
		//al iniciar, comprobar si esta situacion ya existe (no existe al ejecutar por primera vez)
		this.guardarEstado();
		super.onDestroy();
		finish();
	}

	/**
	 * Five values per piece under keys suffixed 0..8 (45 entries); commit writes them before
	 * returning.
	 */
	private void guardarEstado(){
		SharedPreferences prefs = getSharedPreferences("savings", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for(int i=0; i<9; i++){
			editor.putInt("posicionPieza"+i, pieza[i].getPosicion());
			editor.putInt("situacionPieza"+i, pieza[i].getSituacionEnTablero());
			editor.putFloat("XPieza"+i, pieza[i].getX());
			editor.putFloat("YPieza"+i, pieza[i].getY());
			editor.putInt("tipoPieza"+i, pieza[i].getTipoPieza());
		}
		editor.commit();
	}

	private void crearPiezas(){
		SharedPreferences prefs = getSharedPreferences("savings", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		//compruebo si se ha ejecutado el juego con anterioridad, es decir, si ya habia situacion de piezas guardada
		int posicionPieza = prefs.getInt("posicionPieza1", 0);
		int situacionPieza = prefs.getInt("situacionPieza1", 0);
		float x = prefs.getFloat("XPieza1", 0);
		float y = prefs.getFloat("YPieza1", 0);

		// Saved data is detected from piece 1's four values only: on a first run the keys are
		// missing, every getter returns its 0 default, and the fresh layout is built; a saved
		// piece 1 whose four values are all zero is treated the same way.
		if(posicionPieza!=0||situacionPieza!=0||x!=0||y!=0){
			//Si hay situacion guardada, entonces crear las piezas con los datos guardados
			for(int i=0; i<9; i++){
				posicionPieza = prefs.getInt("posicionPieza"+i, 0);
				situacionPieza = prefs.getInt("situacionPieza"+i, 0);
				x = prefs.getFloat("XPieza"+i, 0);
				y = prefs.getFloat("YPieza"+i, 0);
				
				int tipoPieza = prefs.getInt("tipoPieza"+i, 0);
				
				// Restored pieces take texture i and their saved values, passing false where the
				// fresh layout passes true; a missing tipoPieza key gives 0.
				pieza[i] = new Pieza(x, y, texturePieza[i], tipoPieza, situacionPieza, pieza, false, posicionPieza, this);
			}

			editor.commit();
		}else{
			//Si es la primera vez que se ejecuta el juego, entonces crear las piezas por comando
			this.crearPiezasSinSharedPreferences();
		}
	}

	private void crearPiezasSinSharedPreferences(){
		// The fifth argument matches the row-major index of the cell at the given corner, e.g.
		// (305,360) is row 2, column 2, so 2*3+2=8; the three pieces at y=570 below the grid get
		// 9.
		pieza[0] = new Pieza(305, 360, texturePieza[0], 1, 8, pieza, true, 0, this);
		pieza[1] = new Pieza(175, 230, texturePieza[1], 2, 4, pieza, true, 0, this);
		pieza[2] = new Pieza(45, 360, texturePieza[2], 3, 6, pieza, true, 0, this);
		pieza[3] = new Pieza(305, 100, texturePieza[3], 4, 2, pieza, true, 0, this);
		pieza[4] = new Pieza(45, 100, texturePieza[4], 5, 0, pieza, true, 0, this);
		pieza[5] = new Pieza(175, 100, texturePieza[5], 6, 1, pieza, true, 0, this);
		pieza[6] = new Pieza(45, 570, texturePieza[6], 7, 9, pieza, true, 0, this);
		pieza[7] = new Pieza(175, 570, texturePieza[7], 8, 9, pieza, true, 0, this);
		pieza[8] = new Pieza(305, 570, texturePieza[8], 9, 9, pieza, true, 0, this);
	}

	/**
	 * Each call creates new logo and prompt sprites; restart detaches only those from the latest
	 * call.
	 */
	public void youWin(){
		this.winner=true;
		if(sonando){
			ganar.play();
		}
		//ahora tengo que mostrar el winner logo a un lado
		winnerLogo = new Sprite(40, 480, textureWinnerLogo);
		pressMenu = new Sprite(50, 10, texturePressMenu);
		scene.attachChild(winnerLogo);
		scene.attachChild(pressMenu);
	}

	/**
	 * The old pieces are detached and unregistered first because the scene still holds them once
	 * the array entries are replaced; the new board always uses the fresh layout, not saved state,
	 * and the bulbs are then refreshed from the new pieza[0].
	 */
	private void restart(){
		winner = false;
		Log.v("ultimo index", String.valueOf(scene.getChildCount()));

		//borro el logo de winner
		scene.detachChild(winnerLogo);
		scene.detachChild(pressMenu);

		//borro las piezas actuales (para crear otras)
		for(int i=0; i<9; i++){

			scene.detachChild(pieza[i]);
			scene.unregisterTouchArea(pieza[i]);
		}

		this.crearPiezasSinSharedPreferences();

		for(int i=0; i<9; i++){

			scene.attachChild(pieza[i]);
			scene.registerTouchArea(pieza[i]);
		}

		actualizarBombillas();
	}

	/**
	 * Returns false so the touch counts as unhandled; onLoadScene does not set this activity as
	 * the scene's touch listener.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
}
