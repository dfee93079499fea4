/*
 * Builds the member injector for PushCollectorBootReceiver from the shared app component, so the
 * receiver draws its fields from the app-wide graph.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.notifications.PushCollectorBootReceiver;

public final class DaggerAppComponent$PushCollectorBootReceiverSubcomponentFactory implements AndroidInjector.Factory<PushCollectorBootReceiver> {
  public final DaggerAppComponent$AppComponentImpl appComponentImpl;

  public DaggerAppComponent$PushCollectorBootReceiverSubcomponentFactory(
      DaggerAppComponent$AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<PushCollectorBootReceiver> create(PushCollectorBootReceiver instance) {
    // Each call makes a new injector; the receiver's fields are set only when inject is called on
    // it.
    return new DaggerAppComponent$PushCollectorBootReceiverSubcomponentImpl(appComponentImpl);
  }
}
