// Stand-in for the AppLovin ad SDK's interstitial, which can't be had here. It shows nothing:
// loadAd makes it ready, and showAd reports the ad displayed and then hidden, as when the user
// closes it. destroy drops its listener.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
  private final MaxAd mAd = new MaxAd() {};
  private MaxAdListener mListener;
  private boolean mReady;

  public MaxInterstitialAd(String adUnitId, Activity activity) {
  }

  public void setListener(MaxAdListener listener) {
    mListener = listener;
  }

  public void loadAd() {
    mReady = true;
    mListener.onAdLoaded(mAd);
  }

  public boolean isReady() {
    return mReady;
  }

  public void showAd() {
    mReady = false;
    mListener.onAdDisplayed(mAd);
    mListener.onAdHidden(mAd);
  }

  public void destroy() {
    mListener = null;
    mReady = false;
  }
}
