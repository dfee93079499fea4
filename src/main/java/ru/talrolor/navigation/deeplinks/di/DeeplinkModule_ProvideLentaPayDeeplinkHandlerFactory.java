/*
 * Produces a LentaPayDeeplinkHandler wired to cart analytics, the cart cache, routing support and
 * the add-card result source. The constructor stores four providers. get() resolves them in the
 * order the handler's constructor expects and builds a new handler on each call. The static
 * create() method builds the factory from the same providers, for wiring code that does not call
 * the constructor.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.LentaPayDeeplinkHandler;

public final class DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory implements Factory<LentaPayDeeplinkHandler> {
  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<CartCache> cartCacheProvider;

  /**
   * Resolves to the same DeeplinkRoutingSupport type that
   * DeeplinkModule_ProvideDeeplinkRoutingSupportFactory builds. Whether the instance is shared
   * with other handlers depends on that binding's scope.
   */
  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;

  public DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<CartAnalytics> cartAnalyticsProvider, Provider<CartCache> cartCacheProvider,
      Provider<DeeplinkRoutingSupport> routingSupportProvider,
      Provider<AddCardResultDataSource> addCardResultDataSourceProvider) {
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.routingSupportProvider = routingSupportProvider;
    this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
  }

  @Override
  public final LentaPayDeeplinkHandler get() {
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    DeeplinkRoutingSupport routingSupport = routingSupportProvider.get();
    AddCardResultDataSource addCardResultDataSource = addCardResultDataSourceProvider.get();
    // All four values are fetched before construction, so a failing provider stops the call before
    // any handler exists.
    return new LentaPayDeeplinkHandler(cartAnalytics, cartCache, routingSupport, addCardResultDataSource);
  }

  public static DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory create(DeeplinkModule module, Provider<CartAnalytics> cartAnalyticsProvider, Provider<CartCache> cartCacheProvider, Provider<DeeplinkRoutingSupport> routingSupportProvider, Provider<AddCardResultDataSource> addCardResultDataSourceProvider) {
    return new DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory(module, cartAnalyticsProvider, cartCacheProvider, routingSupportProvider, addCardResultDataSourceProvider);
  }
}
