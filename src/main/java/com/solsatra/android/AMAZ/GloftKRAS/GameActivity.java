/*
 * Hosts the native GL game as an Android activity and bridges it to the Java side. Each lifecycle
 * callback runs its own *GameActivity step and then hands the same event to the Kiwi library. On
 * the first resume it starts an installer activity and ends the game unless that activity returns
 * 1. After that it initializes billing once per process. Controller key and connection events,
 * keyboard text, folder paths and launch requests pass between this class and GL2JNILib. Request
 * codes 100, 400 and 500 link each launched activity to its branch in
 * onActivityResultGameActivity, and static flags hold state across activity instances until
 * exitGame kills the process.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.amazon.android.Kiwi;
import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.solsatra.android.AMAZ.GloftKRAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftKRAS.GLiveHTML.GLLiveActivity;
import com.solsatra.android.AMAZ.GloftKRAS.iab.InAppBilling;
import com.solsatra.android.AMAZ.GloftKRAS.installer.GameInstaller;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;
import com.solsatra.glf.GL2JNIView;

import java.lang.reflect.Method;
import java.util.Locale;

public class GameActivity extends GL2JNIActivity implements ControllerListener
{
  /**
   * Set once InAppBilling.init has run in onResumeGameActivity; being static it stays true for the
   * process, so a recreated activity does not initialize billing again.
   */
  static boolean billingInitialized = false;
  /**
   * Cleared when the installer (request 100) returns and set again when the activity finishes, so
   * the next launch repeats the installer step; isInstallCompleted reports its negation.
   */
  static boolean installerPending = true;
  /**
   * When true, the next gain of window focus runs onResume once and clears it.
   */
  static boolean resumePending = false;
  public FakeEditText editText = null;
  /**
   * Assigned in onCreateGameActivity; the static helpers below dereference it, so they need
   * onCreate to have run first.
   */
  public static GameActivity instance = null;
  public static long lastTime = 0L;
  public static final float threshold = 0.25F;
  public static final long timeoutMillis = 600000L;
  /**
   * Updated from controller state events and also pushed to native code once nativeReady is set.
   */
  static boolean powerAConnected = false;
  static boolean focusResumed;
  public Controller controller = null;
  /**
   * Bound to the thread that constructs the activity; used to post the keyboard request and the
   * exit runnable.
   */
  public Handler handler = new Handler();
  /**
   * Registered in onCreateGameActivity.
   */
  final BroadcastReceiver userPresenceReceiver = new UserPresenceReceiver(this);

  public static Activity getActivityContext() {
    return instance;
  }

  public static boolean IsPowerAConnected() {
    return powerAConnected;
  }

  /**
   * The builder is made on the calling thread, but show happens through runOnUiThread, so this can
   * be called from a non-UI thread such as the native one.
   */
  public static void ShowAlert(String title, String message, String buttonText) {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(instance);
    localBuilder.setTitle(title);
    localBuilder.setMessage(message);
    localBuilder.setPositiveButton(buttonText, new DismissListener());
    instance.runOnUiThread(new ShowAlertRunnable(localBuilder));
  }

  /**
   * getBaseContext is looked up by reflection and its Resources are returned. Any failure,
   * including a null base context before attach, prints the trace and falls back to
   * super.getResources().
   */
  public Resources getResources()
  {
    try {
      Method localMethod = getClass().getMethod("getBaseContext");
      Context localContext = (Context)localMethod.invoke(this);
      return localContext.getResources();
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }

    return super.getResources();
  }

  /**
   * Returns true only when the installer activity was started, which makes onResumeGameActivity
   * stop early. It returns false if GameInstaller.sbStarted is already set or the start throws.
   * Request code 100 is matched in onActivityResultGameActivity.
   */
  private boolean launchInstaller()
  {
    if (!GameInstaller.sbStarted)
      try {
        Intent localIntent = new Intent();
        localIntent.setClassName(getPackageName(), getPackageName() + ".installer.GameInstaller");
        startActivityForResult(localIntent, 100);
        return true;
      } catch (Exception localException) {
      }
    return false;
  }

  /**
   * Runs before any lifecycle callback, so native code receives a resource path and the activity
   * reference before onCreate; setResourcePath can replace the path later.
   */
  public GameActivity()
  {
    GL2JNIActivity.activityInstance = this;
    setGameCode("KRAS");

    GL2JNILib.setResourcePath(getSDFolder());
  }

  /**
   * Language indexes 0 to 9 pick a localized string set, and any other index falls back to English
   * through default. A notice outside 1 to 3 returns the empty string. For example, language 1
   * with notice 2 gives the _2_FR string, and language 12 with notice 1 gives _1_EN.
   */
  private String getConnectMogaNotice(int language, int notice)
  {
    String str = "";
    switch (language)
    {
    case 0:
    default:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_EN);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_EN);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_EN);
      }

      break;
    case 1:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_FR);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_FR);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_FR);
      }

      break;
    case 2:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_GE);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_GE);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_GE);
      }

      break;
    case 3:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_SP);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_SP);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_SP);
      }

      break;
    case 4:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_IT);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_IT);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_IT);
      }

      break;
    case 5:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_BR);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_BR);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_BR);
      }

      break;
    case 6:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_JP);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_JP);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_JP);
      }

      break;
    case 7:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_KR);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_KR);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_KR);
      }

      break;
    case 8:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_SC);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_SC);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_SC);
      }

      break;
    case 9:
      switch (notice) {
      case 1:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_1_RU);
        break;
      case 2:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_2_RU);
        break;
      case 3:
        str = getString(R.string.SP_NOTICE_CONNECT_MOGA_3_RU);
      }

    }

    return str;
  }

  public static void splashScreenFunc(String message)
  {
    GL2JNILib.OnSplashScreenMessage(message);
  }

  public void onStop()
  {
    super.onStop();
    Kiwi.onStop(this);
  }

  /**
   * The pause step runs before Kiwi.onPause; super.onPause is called inside onPauseGameActivity
   * after the surface wait.
   */
  public void onPause()
  {
    onPauseGameActivity();
    Kiwi.onPause(this);
  }

  protected void onPauseGameActivity()
  {
    if (controller != null) {
      controller.onPause();
    }
    int i = 0;
    // Give the GL view up to about 400 ms to finish pausing
    do {
      if (GL2JNIView.surfacePaused)
        break;
      try {
        Thread.sleep(1L);
      }
      catch (Exception localException) {
      }
    }
    while (++i < 400);
    super.onPause();
    // On finishing, the installer step is armed again and the text field dropped, so the next
    // create builds a fresh FakeEditText.
    if (isFinishing()) {
      installerPending = true;
      editText = null;
    }
  }

  public void onDestroy()
  {
    super.onDestroy();
    Kiwi.onDestroy(this);
    // The system may destroy the activity without exitGame, so the controller and the receiver are
    // released here too. Unregistering throws if exitGame already did it.
    if (this.controller != null) {
      this.controller.exit();
    }
    try {
      unregisterReceiver(this.userPresenceReceiver);
    }
    catch (Exception localException)
    {
    }
  }

  public void onResume()
  {
    onResumeGameActivity();
    Kiwi.onResume(this);
  }

  /**
   * super.onResume must come first, as Android requires, before the controller resumes.
   */
  protected void onResumeGameActivity()
  {
    super.onResume();
    if (controller != null) {
      controller.onResume();
    }
    // If the installer starts, resume stops here and billing waits for a later resume. If it
    // cannot start, resume goes on as if installed.
    if (installerPending) {
      if (launchInstaller())
        return;
    }
    else {
      installerRunning = false;
    }
    SUtils.setContext(this);
    if (!billingInitialized) {
      InAppBilling.init(this);
      billingInitialized = true;
    }

    isTaskRoot();
    // Duplicate-launch check, currently disabled
    if (false) {
      Intent localIntent1 = getIntent();
      String str = localIntent1.getAction();
      if ((localIntent1.hasCategory("android.intent.category.LAUNCHER")) && (str != null) && (str.equals("android.intent.action.MAIN")))
      {
        finish();
      }
    }
  }

  public void onStart() {
    onStartGameActivity();
    Kiwi.onStart(this);
  }

  /**
   * A duplicate instance asks the GL view to stop rather than run a second game loop.
   */
  protected void onStartGameActivity()
  {
    super.onStart();
    if (duplicateInstance)
      GL2JNIView.stopRequested = true;
  }

  /**
   * Kiwi sees every result first; when it returns true the result was its own and the game
   * handlers are skipped.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
      return;
    }
    onActivityResultGameActivity(requestCode, resultCode, data);
  }

  protected void onActivityResultGameActivity(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 100) {
      installerPending = false;
      // Only result 1 (RESULT_FIRST_USER) counts as success; RESULT_OK (-1) or RESULT_CANCELED (0)
      // from the installer also ends the game.
      if (resultCode != 1)
      {
        exitGame();
      }
    }
    if (requestCode == 400) {
      super.onIGPFinished();
    }
    if (requestCode == 500)
      super.onGLLiveFinished();
  }

  /**
   * Kiwi.onCreate is called only after the game's own create has finished.
   */
  public void onCreate(Bundle paramBundle)
  {
    onCreateGameActivity(paramBundle);
    Kiwi.onCreate(this, true);
  }

  /**
   * Kiwi gets the first chance to build the dialog; a null means the id is not its own.
   */
  public Dialog onCreateDialog(int paramInt)
  {
    Dialog localDialog = Kiwi.onCreateDialog(this, paramInt);
    if (localDialog != null) {
      return localDialog;
    }
    return super.onCreateDialog(paramInt);
  }

  public Dialog onCreateDialog(int paramInt, Bundle paramBundle)
  {
    Dialog localDialog = Kiwi.onCreateDialog(this, paramInt);
    if (localDialog != null) {
      return localDialog;
    }
    return super.onCreateDialog(paramInt, paramBundle);
  }

  protected void onCreateGameActivity(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    isTaskRoot();
    // Duplicate-launch check, currently disabled
    if (false)
    {
      Intent localIntent = getIntent();
      String str = localIntent.getAction();
      if ((localIntent.hasCategory("android.intent.category.LAUNCHER")) && (str != null) && (str.equals("android.intent.action.MAIN")))
      {
        finish();
        if (isInstallCompleted()) {
          duplicateInstance = true;
        }
        return;
      }try
      {
        if ((localIntent.getCategories() == null) && (str != null) && (str.equals("android.intent.action.MAIN")))
        {
          finish();
          if (isInstallCompleted()) {
            duplicateInstance = true;
          }
          return;
        }
      }
      catch (Exception localException) {
      }
    }
    // Set after super.onCreate so the static helpers never see a half-created activity.
    instance = this;

    if (this.editText == null) {
      this.editText = new FakeEditText(this);
    }

    // Fullscreen and keep-screen-on are set on the window, with the same bits as value and mask.
    instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // The Handler created here belongs to the UI thread, so controller callbacks are delivered
    // there.
    this.controller = Controller.getInstance(this);
    this.controller.init();
    this.controller.setListener(this, new Handler());

    // BATTERY_CHANGED is a sticky broadcast, so its last value reaches the receiver as soon as it
    // is registered.
    IntentFilter localIntentFilter = new IntentFilter("android.intent.action.USER_PRESENT");
    localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
    localIntentFilter.addAction("android.intent.action.BATTERY_LOW");
    localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
    // This receiver is unregistered in onDestroy and in exitGame.
    registerReceiver(this.userPresenceReceiver, localIntentFilter);
  }

  public void onMotionEvent(MotionEvent paramMotionEvent)
  {
  }

  /**
   * Action 0 is forwarded as key down and 1 as key up with the raw key code; any other action is
   * dropped.
   */
  public void onKeyEvent(KeyEvent event)
  {
    int keyCode = event.getKeyCode();
    if (event.getAction() == 0)
      GL2JNILib.OnKeyDown(keyCode);
    else if (event.getAction() == 1)
      GL2JNILib.OnKeyUp(keyCode);
  }

  /**
   * Only state 1 changes anything. Without a built-in gamepad, action 1 marks the controller
   * connected, 0 or 2 clears it, and other actions keep the old value; with a built-in gamepad it
   * is always false. Native code is told only once nativeReady is set; until then the value waits
   * in the static field for IsPowerAConnected.
   */
  public void onStateEvent(StateEvent event)
  {
    switch (event.getState()) {
    case 2:
      event.getAction();
      break;
    case 1:
      if (!hasBuiltInGamepad()) {
        switch (event.getAction()) {
        case 1:
          powerAConnected = true;
          break;
        case 0:
        case 2:
          powerAConnected = false;
        }
      }
      else powerAConnected = false;

      if (nativeReady) {
        GL2JNILib.nativeSetPowerAConnected(powerAConnected);
      }
      break;
    }
  }

  /**
   * glView is removed first because a view cannot be added while it still has a parent. Re-adding
   * it after editText makes it the later, top child.
   */
  public final void setupLayout()
  {
    super.setupLayout();
    // Put the hidden text field underneath the GL view
    mainLayout.removeViewInLayout(glView);
    if (this.editText == null) {
      this.editText = new FakeEditText(this);
    }
    mainLayout.addView(this.editText);
    mainLayout.addView(glView);
    setContentView(mainLayout);
  }

  /**
   * Returns the trimmed text encoded in the platform default charset, for example "  abc " becomes
   * the bytes of "abc". It returns null when there is no field or no text.
   */
  public final byte[] getKeyboardTextBytes()
  {
    byte[] arrayOfByte = null;
    if ((this.editText != null) && (this.editText.inputText != null)) {
      arrayOfByte = this.editText.inputText.toString().trim().getBytes();
    }
    return arrayOfByte;
  }

  /**
   * Returns 1 only when the hidden field holds focus; toggleKeyboard branches on this.
   */
  public final int getKeyboardFocus()
  {
    if (getCurrentFocus() == this.editText) {
      return 1;
    }
    return 0;
  }

  public final void onGLLiveFinished() {
    super.onGLLiveFinished();
  }

  public final String getGLLiveUsername()
  {
    return GLLiveActivity.getUsername();
  }

  public final String getGLLivePassword()
  {
    return GLLiveActivity.getPassword();
  }

  public final void onIGPFinished() {
    super.onIGPFinished();
  }

  /**
   * The long free-space value is narrowed to int, keeping its low 32 bits.
   */
  public final int getAvailableSpace() {
    return (int)SUtils.getFreeSpace(getSDFolder());
  }

  /**
   * Both classes are reached by reflection, so a missing class or failed lookup leaves str as the
   * "" literal. In that case the fixed default folder is returned. The folder is read from the
   * "SDFolder" key in the preference file whose name is GameInstaller.mPreferencesName.
   */
  public final String getSDFolder()
  {
    String str;
    try {
      Class<?> installerClass = Class.forName("com.solsatra.android.AMAZ.GloftKRAS.installer.GameInstaller");
      String prefsName = "";
      try {
        prefsName = installerClass.getField("mPreferencesName").get(null).toString();
      } catch (Exception localException1) {
      }
      Class<?> utilsClass = Class.forName("com.solsatra.android.AMAZ.GloftKRAS.GLUtils.SUtils");
      str = "";
      try {
        str = (String)utilsClass.getMethod("getPreferenceString", String.class, String.class).invoke(null, "SDFolder", prefsName);
      } catch (Exception localException2) {
      }
    } catch (ClassNotFoundException localClassNotFoundException) {
      str = "";
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
      str = "";
    }if (str == "")
    {
      str = "/sdcard/solsatra/games/GloftKRAS";
    }

    return str;
  }

  /**
   * Reads from the "ExpansionPrefs" file, using the patch key or the main key, with "" when
   * nothing is stored.
   */
  public final String getExpansionFileName(boolean patch)
  {
    String str = "";
    if (patch)
      str = SUtils.getPreferenceString("patchFileName", "", "ExpansionPrefs");
    else {
      str = SUtils.getPreferenceString("mainFileName", "", "ExpansionPrefs");
    }
    return str;
  }

  public final void setResourcePath(String path) {
    GL2JNILib.setResourcePath(path);
  }

  public final boolean isInstallCompleted() {
    return !installerPending;
  }

  /**
   * Mode 0 hides the keyboard only if the field has focus. Any other mode shows it with text when
   * unfocused, or replaces the text in place when already focused.
   */
  public final void toggleKeyboard(int mode, String text) {
    if (mode == 0) {
      if (getKeyboardFocus() == 1) {
        this.editText.hideKeyboard();
      }
    }
    else if (getKeyboardFocus() == 0) {
      FakeEditText.ShowKeyboard(this.editText, this.handler, getCurrentFocus(), text);
    }
    else
      this.editText.updateText(text);
  }

  public final void onEngineRequest(int paramInt) {
  }

  /**
   * A negative language is clamped to 0, and request code 400 routes the result to onIGPFinished.
   */
  public final void launchIGP(int language, String gameCode) {
    if (language < 0)
      language = 0;
    Intent localIntent = new Intent(this, IGPFreemiumActivity.class);
    localIntent.putExtra("language", language);
    localIntent.putExtra("gamecode", gameCode);
    startActivityForResult(localIntent, 400);
  }

  /**
   * A negative language is clamped to 0, and request code 500 routes the result to
   * onGLLiveFinished.
   */
  public final void launchGLLive(int language, String ggiName, String trophies) {
    if (language < 0) {
      language = 0;
    }
    Intent localIntent = new Intent(this, GLLiveActivity.class);

    localIntent.putExtra("language", language);
    localIntent.putExtra("gginame", ggiName);
    localIntent.putExtra("trophies", trophies);
    startActivityForResult(localIntent, 500);
  }

  public final void startSplashScreen(int language)
  {
    if (language < 0) {
      language = 0;
    }
    SplashScreenActivity.cacheAndStart(language);
  }

  /**
   * The ANDROIDCOUNTRY placeholder becomes the default locale's country code, for example "US". An
   * empty result opens nothing, and a failed start, such as no app handling the URL, only prints
   * the trace.
   */
  public final void openBrowser(String url)
  {
    url = url.replace("ANDROIDCOUNTRY", Locale.getDefault().getCountry());

    if ((url != null) && (url.length() > 0))
      try {
        Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(localIntent);
      } catch (Exception localException) {
        localException.printStackTrace();
      }
  }

  public final void exitGame()
  {
    isTaskRoot();
    // The exit always runs, task root or not
    if (true || (duplicateInstance)) {
      // The exit runnable is posted only when native code is ready, and finish is skipped if the
      // activity is already finishing.
      if (!instance.isFinishing()) {
        if (nativeReady)
          this.handler.post(new ExitRunnable(this));
        finish();
      }
      if (this.controller != null) {
        this.controller.exit();
      }
      try {
        // This throws if the receiver was already unregistered, and the exception is ignored.
        unregisterReceiver(this.userPresenceReceiver);
      }
      catch (Exception localException)
      {
      }
      moveTaskToBack(true);
      // Killing the process means nothing after this runs, and all static flags start fresh on the
      // next launch.
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    // focusResumed is set before the full onResume path, Kiwi included, runs; the pending flag is
    // cleared afterwards.
    if ((hasFocus) && (resumePending)) {
      focusResumed = true;
      onResume();
      resumePending = false;
    }
    super.onWindowFocusChanged(hasFocus);
  }
}
