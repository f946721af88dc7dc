/*
 * Robolectric tests of the Main activity. One checks its window, orientation, GL content view,
 * sound asset, touch handling and back behaviour; the other drives its renderer directly with a
 * fake GL10 and counts generated textures.
 */
package ru.valtalix.monets2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	/**
	 * JUnit makes a new instance per test, so each test gets a freshly created and resumed
	 * activity.
	 */
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	private GLSurfaceView content()
	{
		// The GL view is expected as the first child of the content frame; the cast fails
		// otherwise.
		return (GLSurfaceView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startsFullScreenPortraitTakesTouchAndStaysOnBack()
	{
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(content());
		assertNotNull(getClass().getResourceAsStream("/assets/sound/f.mp3"));
		assertTrue(main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12.7f, 30.2f, 0)));
		main.onBackPressed();
		assertFalse(main.isFinishing());
	}

	@Test
	public void surfaceSetupMakesEachTextureThenFramesRender()
	{
		// Robolectric runs no GL thread: this does its part with a GL10 that hands out texture names.
		int[] made = {0};
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) ->
		{
			// Each glGenTextures call writes the next counter value at the given offset, so made
			// counts calls: the first gets name 1, the second 2.
			if (method.getName().equals("glGenTextures")) ((int[]) args[1])[(Integer) args[2]] = ++made[0];
			return null;
		});
		// GLSurfaceView has no public getter for its renderer, so it is read from the private
		// field.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(content(), "mRenderer");
		renderer.onSurfaceChanged(gl, 480, 800);
		renderer.onDrawFrame(gl);
		assertEquals(24, made[0]);
	}
}
