// Stand-in for the Play Store's in-app review, which can't be had here.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
