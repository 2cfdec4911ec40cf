/* Stand-in for the MOGA game controller SDK's key event. */
package com.bda.controller;

public class KeyEvent
{
  final int action;
  final int keyCode;

  public KeyEvent(int action, int keyCode)
  {
    this.action = action;
    this.keyCode = keyCode;
  }

  public int getAction() { return action; }
  public int getKeyCode() { return keyCode; }
}
