/*
 * Creates an OpenInBrowserDeeplinkHandler from an ExternalBrowserLauncher and the
 * NavigationStateStore, resolving both from providers whenever get() is called.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.ExternalBrowserLauncher;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;

public final class DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory implements Factory<OpenInBrowserDeeplinkHandler> {
  public final Provider<ExternalBrowserLauncher> externalBrowserLauncherProvider;

  public final Provider<NavigationStateStore> navigationStateStoreProvider;

  public DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<ExternalBrowserLauncher> externalBrowserLauncherProvider,
      Provider<NavigationStateStore> navigationStateStoreProvider) {
    this.externalBrowserLauncherProvider = externalBrowserLauncherProvider;
    this.navigationStateStoreProvider = navigationStateStoreProvider;
  }

  @Override
  public final OpenInBrowserDeeplinkHandler get() {
    // Each call builds a new handler, resolving the launcher before the navigation store as the
    // constructor's parameter order requires. The launcher's own factory in this package needs a
    // Context and a logger, so those are pulled in too.
    return new OpenInBrowserDeeplinkHandler(externalBrowserLauncherProvider.get(), navigationStateStoreProvider.get());
  }
}
