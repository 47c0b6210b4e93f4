/*
 * Launches the app the way its launcher would, follows at most one activity that the first screen
 * starts, prints the visible texts of the screen it ends on, and renders that screen into a
 * 1080x1920 PNG. Before anything is read, open builds each activity through its lifecycle and
 * advances the main looper, so delayed hand-overs have already fired. printTexts walks the view
 * tree depth first. Native graphics mode lets the draw call put real pixels into the bitmap.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as its launcher does, lets the splash hand over, prints the
 * screen that opened with its texts and writes a picture of it to target/screen.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The launch intent's component is the activity that the manifest marks as the launcher.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = open(launch);
    Intent next = shadowOf(splash).getNextStartedActivity();
    // If the splash started nothing, the splash itself is printed and pictured.
    Activity screen = next == null ? splash : open(next);

    System.out.println("Launcher: " + splash.getClass().getSimpleName() + ", opened: " + screen.getClass().getSimpleName());
    View root = screen.getWindow().getDecorView();
    printTexts(root);

    // Measure and layout must both run before draw. The EXACTLY specs force the root to 1080x1920,
    // whatever its own size is.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // The quality argument is ignored for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture: " + png.getAbsolutePath());
  }

  /** Starts the intent's activity and lets its animations and hand-overs run. */
  private static Activity open(Intent intent) throws ClassNotFoundException {
    // asSubclass throws ClassCastException if the intent names a class that is not an Activity.
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    // Runs every main-looper task due within three seconds of simulated time. A hand-over posted
    // with a shorter delay has therefore been started by the time getNextStartedActivity is
    // called.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    return activity;
  }

  /**
   * isShown is false when the view or any ancestor is not VISIBLE, so hidden branches print
   * nothing but are still walked. Buttons print too, because they are TextViews.
   */
  private static void printTexts(View view) {
    if (view instanceof TextView && view.isShown()) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
