/*
 * Sets up a full-screen portrait activity whose drawing and input are handled by the native
 * library app-jni, loaded once when the class initializes. onCreate passes the bytes of the raw
 * lang resource and of a sound file to native code, then configures the window and installs a
 * GLSurfaceView driven by GLRenderer. Touches are forwarded as truncated integer coordinates plus
 * the raw action code.
 */
package ru.valtalix.monets2013;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Main extends Activity
{
	private static native void SetSoundResources(byte buff[]);
	private static native void nativeSetResource(byte buff[]);
	private static native void nativeOnTouch(int x, int y, int action);
	
	
	static
	{
		System.loadLibrary("app-jni");
	}
	
	/**
	 * Empty override so the back key does not finish the activity.
	 */
	@Override
    public void onBackPressed() {}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		nativeOnTouch((int) e.getX(), (int) e.getY(), e.getAction());
		// Returning true consumes every touch event, so the later events of the same gesture keep
		// arriving here.
		return true;
	}
	
	/**
	 * Reads the stream to its end and closes it: available() and one read may give less.
	 */
	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) out.write(chunk, 0, n);
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
	
	private void configureWindow()
	{
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, which onCreate calls only after
		// this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            InputStream inStream = getResources().openRawResource(R.raw.lang);

            nativeSetResource(readAll(inStream));
        }
        catch (IOException e) {}
        
        try
        {
        	InputStream inStream = getClass().getResourceAsStream("/assets/sound/f.mp3");
        	
        	SetSoundResources(readAll(inStream));
        }
        catch (Exception e) {}
        
        configureWindow();
        
        GLSurfaceView view = new GLSurfaceView(this);
        view.setRenderer(new GLRenderer());

        setContentView(view);
    }
}
