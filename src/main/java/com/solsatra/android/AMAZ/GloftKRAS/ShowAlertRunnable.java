package com.solsatra.android.AMAZ.GloftKRAS;

import android.app.AlertDialog;

/** Shows an alert's dialog on the thread that runs it. */
public class ShowAlertRunnable implements Runnable
{
  final AlertDialog.Builder builder;

  public ShowAlertRunnable(AlertDialog.Builder builder)
  {
    this.builder = builder;
  }

  public void run()
  {
    builder.show();
  }
}
