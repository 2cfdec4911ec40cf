/*
 * Stand-in for the native game engine behind GL2JNILib: a Robolectric shadow that keeps each
 * call the Java side makes, so that a run can see what reached the engine.
 */
package com.solsatra.glf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GL2JNILib.class)
public class ShadowGL2JNILib
{
  /** The calls in order, each as its name and arguments, such as "OnKeyDown 5". */
  public static final List<String> calls = new ArrayList<>();

  static void call(String name, Object... args)
  {
    StringBuilder line = new StringBuilder(name);
    for (Object arg : args)
      line.append(' ').append(arg);
    calls.add(line.toString());
  }

  @Implementation protected static void init() { call("init"); }
  @Implementation protected static void resize(int width, int height) { call("resize", width, height); }
  @Implementation protected static void step() { call("step"); }
  @Implementation protected static void nativeExit() { call("nativeExit"); }
  @Implementation protected static void setResourcePath(String path) { call("setResourcePath", path); }
  @Implementation protected static void OnSplashScreenMessage(String message) { call("OnSplashScreenMessage", message); }
  @Implementation protected static void OnKeyDown(int keyCode) { call("OnKeyDown", keyCode); }
  @Implementation protected static void OnKeyUp(int keyCode) { call("OnKeyUp", keyCode); }
  @Implementation protected static void nativeSetPowerAConnected(boolean connected) { call("nativeSetPowerAConnected", connected); }
  @Implementation protected static void nativeIGPFinished() { call("nativeIGPFinished"); }
  @Implementation protected static void nativeGLLiveFinished() { call("nativeGLLiveFinished"); }
}
