/*
 * Robolectric tests that play the puzzle by sending MotionEvents to the activity, which the
 * BaseGameActivity stub hands to the scene as touches at the same coordinates. Each test gets a
 * fresh, fully set-up activity from start(). The helpers then read results back from the scene:
 * pieces by type, bulbs by child index, and sounds from the Robolectric shadow of the
 * SoundManager's pool. The restart test relies on the layout surviving a destroyed activity.
 */
package com.dravorio.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.util.Arrays;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndEngineTestActivityTest {

	/**
	 * These are the asset paths the SoundFactory stub passes to SoundPool.load, which is what
	 * ShadowSoundPool.wasPathPlayed matches.
	 */
	private static final String GIRAR = "sfx/girar.mp3", GANAR = "sfx/ganar.mp3";
	// The built-in layout: {tipoPieza, x, y, situacionEnTablero} of each piece.
	private static final int[][] INICIO = {{1, 305, 360, 8}, {2, 175, 230, 4}, {3, 45, 360, 6}, {4, 305, 100, 2},
			{5, 45, 100, 0}, {6, 175, 100, 1}, {7, 45, 570, 9}, {8, 175, 570, 9}, {9, 305, 570, 9}};

	/**
	 * Kept so the restart test can drive the lifecycle down to destroy before it builds a new
	 * activity.
	 */
	private ActivityController<AndEngineTestActivity> controller;
	private AndEngineTestActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so the stub's onCreate has built the engine and
		// scene before any test runs.
		controller = Robolectric.buildActivity(AndEngineTestActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void firstStartShowsTheBuiltInLayoutAndUnlitBulbs() {
		Scene scene = activity.getEngine().getScene();
		// Children 0 to 7 must be Lines. The helpers below depend on this fixed child order, with
		// child 9 as the first bulb.
		for(int i = 0; i < 8; i++) {
			assertTrue(scene.getChild(i) instanceof Line);
		}
		assertEquals(45, scene.getChild(8).getX(), 0);
		assertEquals(500, scene.getChild(8).getY(), 0);
		// All twelve bulbs are on tile 0; the solved test shows each one switching to 1.
		assertArrayEquals(new int[12], bombillas());
		assertLayout(INICIO);
	}

	@Test
	public void dragsSnapToFreeCellsOrGoBackAndTapsTurn() {
		// Piece 4 sits in cell 2 at corner 305,100, so its centre 370,165 picks it up. MOVE
		// centres it under the finger: 100-130/2 = 35. UP at 100,300 gives cell
		// (int)(200/130)*3+(int)(55/130) = 3, which is free, so the piece snaps to 45,230.
		touch(MotionEvent.ACTION_DOWN, 370, 165);
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(35, pieza(4).getX(), 0);
		touch(MotionEvent.ACTION_UP, 100, 300);
		assertPieza(4, 45, 230, 3, 0);

		// Piece 6 dropped on cell 0, which piece 5 holds, goes back to where its DOWN found it.
		// Piece 1 released at y 700, below the board, does the same.
		drag(240, 165, 110, 165);
		assertPieza(6, 175, 100, 1, 0);
		drag(370, 425, 240, 700);
		assertPieza(1, 305, 360, 8, 0);

		// Releasing piece 2 in its own cell 4 turns it a quarter, to rotation 90, and plays the
		// turn sound, since sound starts on.
		tap(240, 295);
		assertPieza(2, 175, 230, 4, 1);
		assertEquals(90, pieza(2).getRotation(), 0);
		assertTrue(sonidos().wasPathPlayed(GIRAR));
	}

	@Test
	public void solvingLightsEveryBulbAndWins() {
		resolver();

		assertTrue(activity.isWinner());
		int[] encendidas = new int[12];
		Arrays.fill(encendidas, 1);
		assertArrayEquals(encendidas, bombillas());
		Scene scene = activity.getEngine().getScene();
		// Solving adds two children past the 30 of the running game, at indices 30 and 31.
		assertEquals(32, scene.getChildCount());
		assertEquals(40, scene.getChild(30).getX(), 0);
		assertEquals(50, scene.getChild(31).getX(), 0);
		assertTrue(sonidos().wasPathPlayed(GANAR));

		// Piece 1 is upright in cell 0. A tap on it after the win leaves it unturned, because
		// Pieza ignores touches once isWinner is true.
		tap(110, 165);
		assertPieza(1, 45, 100, 0, 0);
	}

	@Test
	public void menuRestartsAndExits() {
		resolver();
		// Holds the piece 4 object from before the restart, now in cell 3, to show that it no
		// longer takes touches.
		Pieza vieja = pieza(4);
		seleccionar(R.id.item1);

		assertFalse(activity.isWinner());
		assertEquals(30, activity.getEngine().getScene().getChildCount());
		assertArrayEquals(new int[12], bombillas());
		assertLayout(INICIO);
		// Cell 3 is empty in the built-in layout. If the old piece 4 were still a touch area
		// there, it would turn and play the turn sound, which resolver never plays.
		tap(110, 295);
		assertEquals(0, vieja.getPosicion());
		assertFalse(sonidos().wasPathPlayed(GIRAR));
		tap(240, 295);
		assertPieza(2, 175, 230, 4, 1);

		seleccionar(R.id.item2);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuSwitchesSoundOffAndOn() {
		// Item id 3 is the sound switch; turning it off changes the item's title and icon.
		MenuItem sonido = seleccionar(3);
		assertEquals("Sound: OFF", sonido.getTitle());
		assertEquals(R.drawable.soundoff, shadowOf(sonido.getIcon()).getCreatedFromResId());
		// Four quarter turns bring piece 2 back to 0, since posicion counts modulo 4. With sound
		// off, neither these turns nor the win play anything.
		for(int i = 0; i < 4; i++) {
			tap(240, 295);
		}
		assertPieza(2, 175, 230, 4, 0);
		resolver();
		assertTrue(activity.isWinner());
		assertFalse(sonidos().wasPathPlayed(GIRAR) || sonidos().wasPathPlayed(GANAR));

		sonido = seleccionar(3);
		assertEquals("Sound: ON", sonido.getTitle());
		assertEquals(R.drawable.soundon, shadowOf(sonido.getIcon()).getCreatedFromResId());
	}

	@Test
	public void piecesComeBackAfterARestart() {
		// Moves piece 4 to cell 3, piece 6 to cell 5, piece 2 to cell 1 and piece 5 to cell 4,
		// then turns piece 6 once. Each target is free when its drag ends.
		drag(370, 165, 110, 295);
		drag(240, 165, 370, 295);
		drag(240, 295, 240, 165);
		drag(110, 165, 240, 295);
		tap(370, 295);
		controller.pause().stop().destroy();

		// The new activity must restore every piece's cell, turn and rotation from the one just
		// destroyed.
		start();
		assertPieza(4, 45, 230, 3, 0);
		assertPieza(6, 305, 230, 5, 1);
		assertEquals(90, pieza(6).getRotation(), 0);
		assertPieza(2, 175, 100, 1, 0);
		assertPieza(5, 175, 230, 4, 0);
		// Upright pieces 2, 4 and 5 in cells 1, 3 and 4 close borders 1-4 and 3-4. Turned piece 6
		// in cell 5 closes none, so two bulbs are lit.
		assertArrayEquals(new int[] {1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, bombillas());
	}

	@Test
	public void boardCheckPassesOnlyBordersOfUprightPiecesInTheirOwnCells() {
		// Upright pieces in their own cells close all 12 borders. Each other case loses the
		// borders touching its faulty cells: 4 around the centre; 0-1, 0-3, 1-2 and 1-4 for the
		// swap; and 5-8 and 7-8 for the empty cell 8.
		int[] enSuSitio = {0, 1, 2, 3, 4, 5, 6, 7, 8}, rectas = new int[9];
		assertEquals(12, comprobar(enSuSitio, rectas));
		assertEquals("centre piece turned", 8, comprobar(enSuSitio, new int[] {0, 0, 0, 0, 2, 0, 0, 0, 0}));
		assertEquals("pieces 1 and 2 swapped", 8, comprobar(new int[] {1, 0, 2, 3, 4, 5, 6, 7, 8}, rectas));
		assertEquals("piece 9 off the board", 10, comprobar(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 9}, rectas));
	}

	/**
	 * Builds nine pieces that share one array and belong to no scene. The count is asked only
	 * after the loop, because piezaEn reads every entry and a null one would throw. Any piece
	 * could ask, since the count reads only the shared array.
	 */
	private int comprobar(int[] situacion, int[] posicion) {
		Pieza[] piezas = new Pieza[9];
		for(int i = 0; i < 9; i++) {
			piezas[i] = new Pieza(0, 0, new TextureRegion(130, 130), i + 1, situacion[i], piezas, true, posicion[i], activity);
		}
		return piezas[0].comprobarTablero();
	}

	/** Moves every piece into its own cell, always onto a free one. */
	private void resolver() {
		// Each pair is {from cell, to cell}, ordered so each target is freed first. For example,
		// piece 6 leaves cell 1 before piece 2 moves in, and piece 1 enters cell 0 only after
		// piece 5 has left it.
		int[][] pasos = {{2, 3}, {1, 5}, {4, 1}, {0, 4}, {8, 0}, {6, 2}, {9, 6}, {10, 7}, {11, 8}};
		for(int[] paso : pasos) {
			drag(centroX(paso[0]), centroY(paso[0]), centroX(paso[1]), centroY(paso[1]));
		}
	}

	// Cells 9, 10 and 11 stand for the three spots below the board.
	private static float centroX(int casilla) {
		// A cell's centre is its corner 45 plus half of 130. Cells 9, 10 and 11 take columns 0, 1
		// and 2.
		return 110 + 130 * (casilla % 3);
	}

	private static float centroY(int casilla) {
		// Spots below the board are centred at 570 + 65 = 635, the y where pieces 7 to 9 start.
		// Cell 5, for example, gives 165 + 130 = 295.
		return casilla > 8 ? 635 : 165 + 130 * (casilla / 3);
	}

	/**
	 * A new menu is built on each call, so the returned item carries only what onCreateOptionsMenu
	 * and this one selection set on it.
	 */
	private MenuItem seleccionar(int id) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		activity.onOptionsItemSelected(item);
		return item;
	}

	private void touch(int action, float x, float y) {
		// dispatchTouchEvent reaches onTouchEvent when the window does not consume the event, and
		// the stub passes it on to the scene.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A single MOVE straight to the target is enough, because the piece only follows the finger
	 * and UP alone picks the cell.
	 */
	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	private Pieza pieza(int tipo) {
		Scene scene = activity.getEngine().getScene();
		for(int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			// Returns the first match in child order, so after a restart the old pieces must be
			// gone from the scene for this to find the new ones.
			if(child instanceof Pieza && ((Pieza) child).getTipoPieza() == tipo) {
				return (Pieza) child;
			}
		}
		throw new AssertionError("no piece " + tipo);
	}

	private void assertPieza(int tipo, float x, float y, int situacion, int posicion) {
		Pieza pieza = pieza(tipo);
		// A delta of 0 works because positions are whole sums of 45, 100 and steps of 130, so they
		// compare exactly.
		assertEquals("x of " + tipo, x, pieza.getX(), 0);
		assertEquals("y of " + tipo, y, pieza.getY(), 0);
		assertEquals("cell of " + tipo, situacion, pieza.getSituacionEnTablero());
		assertEquals("turn of " + tipo, posicion, pieza.getPosicion());
	}

	private void assertLayout(int[][] layout) {
		for(int[] p : layout) {
			assertPieza(p[0], p[1], p[2], p[3], 0);
		}
	}

	private int[] bombillas() {
		Scene scene = activity.getEngine().getScene();
		int[] tiles = new int[12];
		for(int i = 0; i < 12; i++) {
			// Bulbs are children 9 to 20 in this order; any change to the scene's child order
			// breaks this cast.
			tiles[i] = ((AnimatedSprite) scene.getChild(9 + i)).getCurrentTileIndex();
		}
		return tiles;
	}

	private ShadowSoundPool sonidos() {
		// Reads the stub SoundManager's package-private pool by reflection. getSoundManager throws
		// unless the activity's options asked for sound.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity.getEngine().getSoundManager(), "mSoundPool"));
	}
}
