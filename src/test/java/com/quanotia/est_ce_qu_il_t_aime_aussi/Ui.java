package com.quanotia.est_ce_qu_il_t_aime_aussi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test helpers: start a screen as the app does, let its animations run, read its views. */
final class Ui {
  static final String STORE = "https://play.google.com/store/apps/details?id=com.quanotia.est_ce_qu_il_t_aime_aussi";

  static <T extends Activity> T start(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    idle();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  /** The list screen's rows, bound as the list binds them. */
  static List<View> rows(Activity activity) {
    ListView list = activity.findViewById(R.id.listC);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      rows.add(list.getAdapter().getView(i, null, list));
    }
    return rows;
  }

  static String rowText(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Clicks the row's Start and checks that it opens the play screen with the row's key. */
  static void assertStartOpens(Activity list, View row, Class<?> screen, String extra, String key) {
    row.findViewById(R.id.btnStart).performClick();
    Intent play = next(list);
    assertEquals(screen.getName(), play.getComponent().getClassName());
    assertEquals(key, play.getStringExtra(extra));
  }

  static Intent next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }
}
