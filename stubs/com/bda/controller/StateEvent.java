/* Stand-in for the MOGA game controller SDK's state event. */
package com.bda.controller;

public class StateEvent
{
  final int state;
  final int action;

  public StateEvent(int state, int action)
  {
    this.state = state;
    this.action = action;
  }

  public int getState() { return state; }
  public int getAction() { return action; }
}
