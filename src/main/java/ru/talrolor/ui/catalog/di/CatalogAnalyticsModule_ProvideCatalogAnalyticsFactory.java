/*
 * Assembles a CatalogAnalyticsImpl from a core analytics object and the addresses service. Both
 * providers are resolved inside each get() call, analytics first, and each call returns a new
 * analytics wrapper.
 */
package ru.talrolor.ui.catalog.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.catalog.integration.CatalogAnalyticsImpl;

public final class CatalogAnalyticsModule_ProvideCatalogAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * The analytics provider is a DelegateFactory that may be linked to its target after
   * construction. Calling get() on this factory before that link is made fails, because the
   * analytics provider is dereferenced there.
   */
  public CatalogAnalyticsModule_ProvideCatalogAnalyticsFactory(CatalogAnalyticsModule instance,
      DelegateFactory analyticsProvider,
      Provider addressesServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    return new CatalogAnalyticsImpl(analyticsProvider.get(), addressesServiceProvider.get());
  }
}
