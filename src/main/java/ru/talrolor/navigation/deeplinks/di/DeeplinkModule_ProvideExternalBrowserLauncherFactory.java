/*
 * Builds an ExternalBrowserLauncher from an Android Context and a LentaLogger, both resolved on
 * each get() call.
 */
package ru.talrolor.navigation.deeplinks.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.ExternalBrowserLauncher;

public final class DeeplinkModule_ProvideExternalBrowserLauncherFactory implements Factory<ExternalBrowserLauncher> {
  public final Provider<Context> applicationContextProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * The logger comes in as a DelegateFactory, which Dagger uses to break dependency cycles. Its
   * delegate must be set before get() is called here, or the lookup fails.
   */
  public DeeplinkModule_ProvideExternalBrowserLauncherFactory(DeeplinkModule module,
      Provider<Context> applicationContextProvider,
      DelegateFactory<LentaLogger> lentaLoggerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
  }

  @Override
  public final ExternalBrowserLauncher get() {
    return new ExternalBrowserLauncher(applicationContextProvider.get(), lentaLoggerProvider.get());
  }
}
