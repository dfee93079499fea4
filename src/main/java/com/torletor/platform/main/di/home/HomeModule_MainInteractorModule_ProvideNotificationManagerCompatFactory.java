/*
 * Gives the home screen a NotificationManagerCompat built from the context that the main
 * component's context provider returns, with the context looked up again on each get call.
 */
package com.torletor.platform.main.di.home;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.main.di.DaggerMainComponent$MainComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeModule_MainInteractorModule_ProvideNotificationManagerCompatFactory
    implements Factory {
  public final Provider<Context> contextProvider;

  public HomeModule_MainInteractorModule_ProvideNotificationManagerCompatFactory(
      DaggerMainComponent$MainComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return NotificationManagerCompat.from(contextProvider.get());
  }
}
