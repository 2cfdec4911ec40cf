package com.solsatra.android.AMAZ.GloftKRAS;

import android.content.DialogInterface;

/** The alert's button: dismisses the dialog. */
public class DismissListener implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
