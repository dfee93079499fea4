/*
 * Supplies a CatalogDeeplinkHandler whose only dependency is the shared DeeplinkRoutingSupport.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.CatalogDeeplinkHandler;

public final class DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory implements Factory {
  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  public DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<DeeplinkRoutingSupport> routingSupportProvider) {
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final Object get() {
    // The routing support is resolved on every get() and wrapped in a new handler each time, so
    // handlers share routing support only if its provider returns one instance.
    return new CatalogDeeplinkHandler(routingSupportProvider.get());
  }
}
