/*
 * Checks the game's keyboard calls against the input method and the hidden text field.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;

public class KeyboardTest extends GameTestBase
{
  /** Runs what was posted, then reports the window's focus as a device's window manager does. */
  void settle()
  {
    idle();
    shadowOf(game).setCurrentFocus(game.getWindow().getDecorView().findFocus());
  }

  @Test
  public void engineShowsUpdatesAndHidesTheKeyboard()
  {
    InputMethodManager keyboard = (InputMethodManager)game.getSystemService(Context.INPUT_METHOD_SERVICE);
    game.toggleKeyboard(1, "hello");
    settle();
    assertEquals(1, game.getKeyboardFocus());
    assertTrue(shadowOf(keyboard).isSoftInputVisible());
    assertArrayEquals("hello".getBytes(), game.getKeyboardTextBytes());
    game.editText.setText("  world ");
    // Text comes back trimmed, so "  world " gives "world".
    assertArrayEquals("world".getBytes(), game.getKeyboardTextBytes());
    game.toggleKeyboard(1, "x");
    // This is checked without settle: with the keyboard up, the new text is set at once and the
    // cursor is put at its end, 1.
    assertEquals("x", game.editText.getText().toString());
    assertEquals(1, game.editText.getSelectionStart());
    // Focus 0 hides the keyboard, and once settled the game reports focus 0.
    game.toggleKeyboard(0, "");
    settle();
    assertEquals(0, game.getKeyboardFocus());
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
  }

  @Test
  public void noTextFieldGivesNoText()
  {
    game.editText = null;
    // With no text field, the bytes are null rather than empty.
    assertNull(game.getKeyboardTextBytes());
  }
}
