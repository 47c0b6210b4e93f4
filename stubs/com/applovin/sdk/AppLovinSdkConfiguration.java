// Stand-in for the AppLovin ad SDK's configuration, which can't be had here.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
