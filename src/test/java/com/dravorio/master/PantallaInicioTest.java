/*
 * Checks that the package's launcher intent opens the start screen, and that one tap there starts
 * the puzzle activity exactly once and finishes the start screen.
 */
package com.dravorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PantallaInicioTest {

	@Test
	public void aTapOpensThePuzzleOnce() {
		// This intent comes from the manifest Robolectric reads; if it were null, the next line
		// would throw a NullPointerException.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dravorio.master");
		assertEquals(PantallaInicio.class.getName(), launcher.getComponent().getClassName());
		PantallaInicio inicio = Robolectric.buildActivity(PantallaInicio.class, launcher).setup().get();

		inicio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
		inicio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, 400, 0));

		ShadowActivity shadow = shadowOf(inicio);
		assertEquals(AndEngineTestActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity removes each intent it returns, so a null here proves there was
		// no second start.
		assertNull(shadow.getNextStartedActivity());
		assertTrue(inicio.isFinishing());
	}
}
