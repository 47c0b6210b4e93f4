// Stand-in for the AppLovin ad SDK, which can't be had here: it shows no ads. Initialisation
// reports back to its listener at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }

  private static AppLovinSdk sInstance;

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new AppLovinSdk();
    }
    return sInstance;
  }

  public void setMediationProvider(String mediationProvider) {
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    listener.onSdkInitialized(new AppLovinSdkConfiguration() {});
  }
}
