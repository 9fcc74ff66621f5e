/*
 * Base for view models that layouts bind to and that follow a lifecycle owner. Layouts observe
 * loaded and uiState. Errors are logged and then passed to the LoadingViewModel held in uiState,
 * and the retry listener leads into reload. Subclasses put subscriptions in stopJobs or
 * destroyJobs, which are cleared on ON_STOP and ON_DESTROY, so the object must be registered as an
 * observer for that cleanup to run.
 */
package com.quarator.bbcle.commonui.base;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger2;

import app.base.LoadingViewModel;

public class BaseViewModel extends BaseObservable implements LifecycleObserver {

  public ObservableField<LoadingViewModel> uiState = new ObservableField<>(new LoadingViewModel());
  protected final CompositeDisposable stopJobs = new CompositeDisposable();
  protected final CompositeDisposable destroyJobs = new CompositeDisposable();
  public ObservableBoolean loaded = new ObservableBoolean(false);
  /**
   * The click goes through reload, which is public and not final, so a subclass that overrides
   * reload also changes what retry does.
   */
  public final View.OnClickListener retryListener = v -> onRetryClick(v);

  private void onRetryClick(View v) {
    reload();
  }

  protected void finishLoading() {
    loaded.set(true);
  }

  protected void startLoading() {
    loaded.set(false);
  }

  protected void reportError(Throwable e, Object target) {
    Logger2.logError(e);
    // uiState.get() must not be null here. The field starts with an instance, but it is public and
    // set can replace it.
    uiState.get().onError(e, target);
  }

  protected void handleError(Throwable e) {
    reportError(e, this);
  }

  /**
   * Clears both the uiState error display and the loaded flag.
   */
  public void reload() {
    // reload needs the same non-null uiState value as reportError.
    uiState.get().hideError();
    startLoading();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    // LIFE-CYCLE EVENT
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    // LIFE-CYCLE EVENT
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    onStartUp();
  }

  /**
   * A virtual method for sub-classes to override - to actually
   * handle the on start call.
   */
  public void onStartUp() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    // clear disposes the current subscriptions but leaves the container usable, so jobs added on
    // the next start are tracked again.
    stopJobs.clear();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    // Same clear semantics for the jobs tied to ON_DESTROY.
    destroyJobs.clear();
  }
}
