// Stand-in for the AppLovin ad SDK's ad, which can't be had here.
package com.applovin.mediation;

public interface MaxAd {
}
