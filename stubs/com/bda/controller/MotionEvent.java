/* Stand-in for the MOGA game controller SDK's motion event; the game reads nothing from it. */
package com.bda.controller;

public class MotionEvent
{
}
