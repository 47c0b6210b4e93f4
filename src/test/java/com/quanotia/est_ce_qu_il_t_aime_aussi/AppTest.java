/*
 * Checks the app's navigation shell: the launcher splash handing over to the main menu, the
 * selection buttons opening the three lists, every rate button falling back to the store page, the
 * exit confirmation dialog, and the no-connection toast on the play screens. Robolectric only
 * records an activity start, so each test reads the recorded intent with next and then builds the
 * target screen itself. Ui idles the main looper after every start and click, which lets
 * animations and posted work finish before views are read.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.STORE;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.click;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.next;
import static com.quanotia.est_ce_qu_il_t_aime_aussi.Ui.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void launcherFadesInTheNameAndOpensTheMainMenu() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // This confirms that the rest of the test starts the same class a device would launch.
    assertEquals(A1_Splash.class.getName(), launch.getComponent().getClassName());

    A1_Splash splash = start(A1_Splash.class, launch);
    TextView name = splash.findViewById(R.id.splashtxt);
    assertEquals(app.getString(R.string.app_name), name.getText().toString());
    // start idles five seconds, so an alpha of exactly 1 shows the fade-in has reached its end.
    assertEquals(1f, name.getAlpha(), 0f);
    assertEquals(A2_MainActivity.class.getName(), next(splash).getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // The menu is built from a new empty intent, because the recorded intent is never launched.
    A2_MainActivity main = start(A2_MainActivity.class, new Intent());
    // Both translations are expected back at 0 after the idle, so any entrance movement of these
    // views must end at their layout position.
    assertEquals(0f, main.findViewById(R.id.nametxt).getTranslationY(), 0f);
    assertEquals(0f, main.findViewById(R.id.exitbtn).getTranslationX(), 0f);
  }

  @Test
  public void startOpensTheSelectionAndItsButtonsOpenTheThreeLists() {
    A2_MainActivity main = start(A2_MainActivity.class, new Intent());
    click(main, R.id.startbtn);
    assertEquals(A3_Selection.class.getName(), next(main).getComponent().getClassName());

    A3_Selection selection = start(A3_Selection.class, new Intent());
    // buttons and lists are parallel: the button at index i must open the list class at index i.
    int[] buttons = {R.id.testbtn, R.id.quizbtn, R.id.factbtn};
    Class<?>[] lists = {A4_1_Tests.class, A4_2_Quizzes.class, A4_3_Facts.class};
    for (int i = 0; i < buttons.length; i++) {
      // next removes the oldest recorded start, so each click's intent is read before the
      // following click.
      click(selection, buttons[i]);
      assertEquals(lists[i].getName(), next(selection).getComponent().getClassName());
    }
  }

  @Test
  public void everyRateButtonOpensTheStorePageWhenNoReviewFlowCanBeHad() {
    // Each result screen gets the same extras its own tests use, so it can lay itself out before
    // its rate button is clicked.
    Activity[] screens = {
        start(A2_MainActivity.class, new Intent()),
        start(A6_1_Result_Tests.class, new Intent().putExtra("test", "A1_Test").putExtra("user_points", 4)),
        start(A6_2_Result_Quizzes.class, new Intent().putExtra("quiz_name", "Landmarks Quiz")),
        start(A6_3_Result_Facts.class, new Intent().putExtra("fact_tag", "A1_Fact"))};
    // Parallel to screens: each screen gives its rate button a different id.
    int[] buttons = {R.id.rateusbtn, R.id.rateusbtnInResult, R.id.mRateUsBtnA6, R.id.mRateUsBtn};
    for (int i = 0; i < screens.length; i++) {
      click(screens[i], buttons[i]);
      // The ReviewManager returned by ReviewManagerFactory in this build completes
      // requestReviewFlow unsuccessfully, so each click must end in a VIEW intent for the store
      // link.
      Intent store = next(screens[i]);
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals(STORE, store.getDataString());
    }
  }

  @Test
  public void exitAsksFirstAndOnlyYesClosesTheMainMenu() {
    A2_MainActivity main = start(A2_MainActivity.class, new Intent());
    click(main, R.id.exitbtn);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The title view id comes from AppCompat's resources, because the dialog is an androidx
    // AlertDialog.
    assertEquals(main.getString(R.string.exit), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    assertEquals(main.getString(R.string.are_you_sure), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());

    // Dialog button handling goes through the main looper, so the test idles before it checks
    // whether the dialog is still showing.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    Ui.idle();
    assertFalse(dialog.isShowing());
    assertFalse(main.isFinishing());

    // A new dialog is opened, because the first one was dismissed by No.
    click(main, R.id.exitbtn);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Ui.idle();
    assertTrue(main.isFinishing());
  }

  @Test
  public void playScreensTellTheUserWhileStartedWhenTheConnectionDrops() {
    // intents and screens are parallel; each play screen reads its own extra key.
    Intent[] intents = {new Intent().putExtra("test", "A1_Test"), new Intent().putExtra("quiz", "A1_Quiz"), new Intent().putExtra("fact", "A1_Fact")};
    Class<?>[] screens = {A5_1_Play_Tests.class, A5_2_Play_Quizzes.class, A5_3_Play_Facts.class};
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The original active network is saved so each round can restore it at the end. Without that,
    // the next screen would start with no connection.
    NetworkInfo connected = connectivity.getActiveNetworkInfo();
    for (int i = 0; i < screens.length; i++) {
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intents[i]).setup();
      // Toasts raised during setup are cleared, so only the broadcast's effect is judged.
      ShadowToast.reset();
      app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      Ui.idle();
      assertNull(ShadowToast.getTextOfLatestToast());

      // A null active network is the case the listener reports as no connection.
      shadowOf(connectivity).setActiveNetworkInfo(null);
      app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      Ui.idle();
      assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

      // Once the screen is stopped, the same disconnected broadcast must raise no toast.
      controller.stop();
      ShadowToast.reset();
      app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      Ui.idle();
      assertNull(ShadowToast.getTextOfLatestToast());
      shadowOf(connectivity).setActiveNetworkInfo(connected);
    }
  }
}
