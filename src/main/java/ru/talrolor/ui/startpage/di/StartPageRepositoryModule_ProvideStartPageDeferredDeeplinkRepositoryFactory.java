/*
 * Acts as a factory for two unrelated products, picked by which constructor was used. The module
 * constructor yields a StartPageDeferredDeeplinkRepositoryImpl around an
 * AddressDeeplinkQueueDataSource, and the single-argument constructor yields a
 * CmsCouponsWidgetAnalyticsImpl around CoreAnalytics. Both read the same provider field, so the
 * type it must hold depends on the kind.
 */
package ru.talrolor.ui.startpage.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalyticsImpl;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.startpage.integration.StartPageDeferredDeeplinkRepositoryImpl;

public final class StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory implements Factory {
  // Selects what get() builds: 0 - deferred deeplink repository, otherwise coupons widget analytics.
  public final int factoryKind;

  public final Provider addressDeeplinkQueueDataSourceProvider;

  /**
   * Kind 1: the delegate factory passed here must yield CoreAnalytics, since get() casts its value
   * to that type.
   */
  public StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory(
      DelegateFactory addressDeeplinkQueueDataSourceProvider) {
    factoryKind = 1;
    this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
  }

  /**
   * Kind 0: the provider must yield an AddressDeeplinkQueueDataSource; the module is not stored.
   */
  public StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory(
      StartPageRepositoryModule module,
      Provider addressDeeplinkQueueDataSourceProvider) {
    factoryKind = 0;
    this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
  }

  @Override
  public final Object get() {
    int kind = factoryKind;
    javax.inject.Provider addressDeeplinkQueueDataSourceProvider = this.addressDeeplinkQueueDataSourceProvider;
    switch (kind) {
      case 0: {
        AddressDeeplinkQueueDataSource source =
            (AddressDeeplinkQueueDataSource) addressDeeplinkQueueDataSourceProvider.get();
        return new StartPageDeferredDeeplinkRepositoryImpl(source);
      }
      // Any kind other than 0 lands here; a provider value that is not CoreAnalytics makes this
      // cast throw ClassCastException.
      default: {
        CoreAnalytics analytics = (CoreAnalytics) addressDeeplinkQueueDataSourceProvider.get();
        return new CmsCouponsWidgetAnalyticsImpl(analytics);
      }
    }
  }
}
