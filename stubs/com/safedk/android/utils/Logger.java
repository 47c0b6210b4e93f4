// Stand-in for the SafeDK logger, which can't be had here: it writes its text to the log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
  public static void d(String text) {
    Log.d("SafeDK", text);
  }
}
