// Stand-in for the AppLovin ad SDK's error, which can't be had here.
package com.applovin.mediation;

public interface MaxError {
}
