package com.dravorio.master;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A puzzle piece. Cells are numbered row*3+col, with corners at (45+130*col, 100+130*row); a piece
 * of type t belongs in cell t-1, and its situation is 9 while it lies off the board. Posicion
 * counts its quarter turns clockwise, 0 being upright.
 */
public class Pieza extends Sprite {

	private int tipoPieza;
	private int situacionEnTablero;
	private Pieza[] pieza;
	private int posicion;
	private AndEngineTestActivity activity;
	private float xInicial, yInicial;

	// nueva is true for a new piece and false for one restored from the saved state.
	public Pieza(float x, float y, TextureRegion texture, int tipoPieza, int situacionEnTablero, Pieza[] pieza, boolean nueva, int posicion, AndEngineTestActivity activity) {
		super(x, y, texture);
		this.tipoPieza = tipoPieza;
		this.situacionEnTablero = situacionEnTablero;
		this.pieza = pieza;
		this.posicion = posicion;
		this.activity = activity;
		setRotation(posicion*90);
	}

	public int getPosicion() {
		return posicion;
	}
	public int getSituacionEnTablero() {
		return situacionEnTablero;
	}
	public int getTipoPieza() {
		return tipoPieza;
	}

	/** Counts the borders between neighbouring cells (6 across, 6 down) with both pieces in place. */
	public int comprobarTablero(){
		int correctas = 0;
		for(int i=0; i<9; i++){
			if(i%3<2 && enSuSitio(i) && enSuSitio(i+1)){
				correctas++;
			}
			if(i<6 && enSuSitio(i) && enSuSitio(i+3)){
				correctas++;
			}
		}
		return correctas;
	}

	private boolean enSuSitio(int casilla){
		Pieza p = piezaEn(casilla);
		return p!=null && p.tipoPieza-1==casilla && p.posicion==0;
	}

	private Pieza piezaEn(int casilla){
		for(Pieza p : pieza){
			if(p.situacionEnTablero==casilla){
				return p;
			}
		}
		return null;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(activity.isWinner()){
			return false;
		}
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		switch(pSceneTouchEvent.getAction()){
		case TouchEvent.ACTION_DOWN:
			xInicial = getX();
			yInicial = getY();
			break;
		case TouchEvent.ACTION_MOVE:
			setPosition(x-getWidth()/2, y-getHeight()/2);
			break;
		case TouchEvent.ACTION_UP:
			soltar(x, y);
			activity.actualizarBombillas();
			if(comprobarTablero()==12){
				activity.youWin();
			}
			break;
		}
		return true;
	}

	private void soltar(float x, float y){
		// -1 when the release point is off the board
		int casilla = (x<45||x>=435||y<100||y>=490) ? -1 : (int)((y-100)/130)*3+(int)((x-45)/130);
		if(casilla==situacionEnTablero){
			posicion = (posicion+1)%4;
			setRotation(posicion*90);
			if(activity.isSonando()){
				activity.getGirar().play();
			}
			colocar(casilla);
		}else if(casilla>=0 && piezaEn(casilla)==null){
			colocar(casilla);
		}else{
			setPosition(xInicial, yInicial);
		}
	}

	private void colocar(int casilla){
		situacionEnTablero = casilla;
		setPosition(45+130*(casilla%3), 100+130*(casilla/3));
	}
}
