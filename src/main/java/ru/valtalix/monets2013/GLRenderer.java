/*
 * Loads PNG images from the classpath under /assets/images/ into OpenGL textures and gives their
 * names, with the surface size, to native code that draws each frame. On every surface change the
 * previous textures are deleted, a fresh 40-slot array is filled with new texture names, and
 * nativeInit receives it. onDrawFrame only calls nativeRender, so it relies on nativeInit having
 * run on an earlier surface change.
 */
package ru.valtalix.monets2013;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer
{
    private static native void nativeInit(int w, int h, int[] textures);
    private static native void nativeRender();

    // The texture names of the last surface change, deleted before the next one.
    private int[] textures = new int[40];

    /**
     * Decodes one image, generates a texture name, binds it, sets linear filtering for
     * minification and magnification, uploads it as mip level 0 and returns the name; the bitmap
     * is recycled once the upload is done.
     */
    private int loadTexture(GL10 gl, String path)
    {
        InputStream in = getClass().getResourceAsStream("/assets/images/" + path);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        try
        {
            in.close();
        }
        catch (IOException e) {}
        int[] id = new int[1];

        gl.glGenTextures(1, id, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        bitmap.recycle();

        return id[0];

    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        nativeRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        // Deleting all 40 entries also passes the unused slots holding 0, which glDeleteTextures
        // silently ignores, so the first call is harmless too.
        gl.glDeleteTextures(textures.length, textures, 0);
        // Texture ids go into fixed slots that the native code reads by index
        textures = new int[40];
        // Slots 0 to 9 take m1.png to m10.png; slots 10 to 14, 23, 25 and 31 to 39 stay 0.
        for(int i = 0; i <= 9; i++) textures[i] = loadTexture(gl, "m" + (i + 1) + ".png");
        textures[15] = loadTexture(gl, "main_bg.png");
        textures[16] = loadTexture(gl, "el2.png");
        textures[17] = loadTexture(gl, "title.png");
        textures[18] = loadTexture(gl, "sel1.png");
        textures[19] = loadTexture(gl, "sel2.png");
        textures[20] = loadTexture(gl, "sel3.png");
        textures[21] = loadTexture(gl, "font.png");
        textures[22] = loadTexture(gl, "dialog.png");
        textures[24] = loadTexture(gl, "game_bg.png");
        textures[26] = loadTexture(gl, "el1.png");
        textures[27] = loadTexture(gl, "window1.png");
        textures[28] = loadTexture(gl, "window2.png");
        textures[29] = loadTexture(gl, "sn1.png");
        textures[30] = loadTexture(gl, "sn2.png");

        nativeInit(width, height, textures);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig egl) {}
}
