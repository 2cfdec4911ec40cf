package com.solsatra.android.AMAZ.GloftKRAS;

import com.solsatra.glf.GL2JNILib;

/** Tells the engine to exit. */
public class ExitRunnable implements Runnable
{
  public ExitRunnable(GameActivity activity)
  {
  }

  public void run()
  {
    GL2JNILib.nativeExit();
  }
}
