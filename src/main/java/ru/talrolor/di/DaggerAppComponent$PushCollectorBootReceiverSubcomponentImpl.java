/*
 * Injects PushCollectorBootReceiver by assigning its togglesRepository field from the app
 * component's provider; the receiver must pass through inject before that field is read, since
 * nothing else here sets it.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.notifications.PushCollectorBootReceiver;

public final class DaggerAppComponent$PushCollectorBootReceiverSubcomponentImpl implements AndroidInjector<PushCollectorBootReceiver> {
  public final DaggerAppComponent$AppComponentImpl appComponentImpl;

  public DaggerAppComponent$PushCollectorBootReceiverSubcomponentImpl(
      DaggerAppComponent$AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(PushCollectorBootReceiver instance) {
    instance.togglesRepository = appComponentImpl.provideTogglesRepositoryProvider.get();
  }
}
