/* Stand-in for the MOGA game controller SDK: no device here, so events come from whoever plays it. */
package com.bda.controller;

import android.content.Context;
import android.os.Handler;

public class Controller
{
  public ControllerListener listener;
  public Handler handler;

  public static Controller getInstance(Context context)
  {
    return new Controller();
  }

  public boolean init()
  {
    return true;
  }

  public void setListener(ControllerListener listener, Handler handler)
  {
    this.listener = listener;
    this.handler = handler;
  }

  public void onPause() {}
  public void onResume() {}

  public void exit()
  {
    setListener(null, null);
  }
}
