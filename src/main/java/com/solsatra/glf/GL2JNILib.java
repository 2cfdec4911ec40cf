/*
 * Declares the Java-side entry points of the native engine, all static and implemented in the
 * library loaded below.
 */
package com.solsatra.glf;

/** The native game engine's entry points. */
public class GL2JNILib
{
  static {
    // Loads libgame.so on the first use of the class; if the library is missing, that first use
    // throws UnsatisfiedLinkError.
    System.loadLibrary("game");
  }

  public static native void init();
  public static native void resize(int width, int height);
  public static native void step();
  public static native void nativeExit();
  public static native void setResourcePath(String path);
  public static native void OnSplashScreenMessage(String message);
  public static native void OnKeyDown(int keyCode);
  public static native void OnKeyUp(int keyCode);
  public static native void nativeSetPowerAConnected(boolean connected);
  public static native void nativeIGPFinished();
  public static native void nativeGLLiveFinished();
}
