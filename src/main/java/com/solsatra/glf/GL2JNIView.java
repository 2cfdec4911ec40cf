/*
 * Creates a GLES 2 surface whose renderer, on the GL thread, sets up the engine when the surface
 * is created and passes on size changes. It steps the engine once per frame unless stopRequested
 * is set, and surfacePaused follows the view's pause state.
 */
package com.solsatra.glf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** GLES 2 view whose renderer drives the native engine. */
public class GL2JNIView extends GLSurfaceView
{
  public static boolean surfacePaused = false;
  public static boolean stopRequested = false;

  public GL2JNIView(Context context)
  {
    super(context);
    // This must come before setRenderer, which starts the GL thread with this client version.
    setEGLContextClientVersion(2);
    setRenderer(new Renderer());
  }

  public void onPause()
  {
    super.onPause();
    // This is set only after super.onPause returns, and it is cleared before super.onResume.
    surfacePaused = true;
  }

  public void onResume()
  {
    surfacePaused = false;
    super.onResume();
  }

  static class Renderer implements GLSurfaceView.Renderer
  {
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
      GL2JNILib.init();
      GL2JNIActivity.activityInstance.nativeReady = true;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
      GL2JNILib.resize(width, height);
    }

    public void onDrawFrame(GL10 gl)
    {
      // A stopped view keeps its surface but steps the engine no more
      if (!stopRequested)
        GL2JNILib.step();
    }
  }
}
