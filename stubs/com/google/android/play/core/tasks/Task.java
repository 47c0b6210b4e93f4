// Stand-in for the Play Store library's task, which can't be had here: a task that has already
// completed, so its listeners are called as they are added.
package com.google.android.play.core.tasks;

public class Task<T> {
  private final boolean mSuccessful;
  private final T mResult;

  public Task(boolean successful, T result) {
    mSuccessful = successful;
    mResult = result;
  }

  public boolean isSuccessful() {
    return mSuccessful;
  }

  public T getResult() {
    return mResult;
  }

  public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
    listener.onComplete(this);
    return this;
  }

  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
    if (mSuccessful) {
      listener.onSuccess(mResult);
    }
    return this;
  }
}
