/*
 * Backs the soft keyboard with a 1x1 text field. ShowKeyboard posts a task that fills the field,
 * focuses it and opens the keyboard. Each edit is copied into inputText, and hideKeyboard closes
 * the keyboard and makes the field unfocusable again.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/** Hidden text field under the GL view that takes the soft keyboard's input. */
public class FakeEditText extends EditText
{
  public String inputText;

  public FakeEditText(Context context)
  {
    super(context);
    setLayoutParams(new FrameLayout.LayoutParams(1, 1));
    // Focusable, in touch mode too, only while the keyboard is up
    setFocusable(false);
  }

  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    inputText = text.toString();
  }

  InputMethodManager inputMethodManager()
  {
    return (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public void hideKeyboard()
  {
    inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    setFocusable(false);
  }

  public void updateText(String text)
  {
    setText(text);
    // The cursor goes after the last character, so "x" leaves it at 1.
    setSelection(length());
  }

  public static void ShowKeyboard(final FakeEditText field, Handler handler, View currentFocus, final String text)
  {
    // The task runs on the handler's thread, and the field is focused before showSoftInput because
    // showSoftInput needs the view to hold focus.
    handler.post(() -> {
      field.updateText(text);
      field.setFocusableInTouchMode(true);
      field.requestFocus();
      field.inputMethodManager().showSoftInput(field, 0);
    });
  }
}
