/*
 * Collects eleven separate app-level services and packs them into one
 * CmsSearchWidgetDependenciesImpl. The search widget component then needs only this single bundle.
 * Each get call reads every provider once, in a fixed order, and builds a new bundle from the
 * results.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory implements Factory {
  /**
   * Each field holds one service source. Their values are read only inside get, not when this
   * class is built.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<LocalGoodsRepository> localGoodsRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CatalogAnalytics> catalogAnalyticsProvider;

  public final Provider<AnimatedSearchDataSource> animatedSearchDataSourceProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * The router and logger arrive as DelegateFactory and the auth source as a concrete module
   * factory, while the others arrive as raw Providers. All of them are stored in typed Provider
   * fields, so their actual types are checked only when get casts the values.
   */
  public CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory(
      DelegateFactory routerProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider togglesRepositoryProvider,
      Provider cartRepositoryProvider,
      Provider localGoodsRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider catalogAnalyticsProvider,
      Provider animatedSearchDataSourceProvider,
      Provider addressesServiceProvider) {
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.localGoodsRepositoryProvider = localGoodsRepositoryProvider;
    // The auth status source comes from the auth module's own factory rather than from a plain
    // Provider.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.catalogAnalyticsProvider = catalogAnalyticsProvider;
    this.animatedSearchDataSourceProvider = animatedSearchDataSourceProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // The arguments must stay in the same order as the parameters of
    // CmsSearchWidgetDependenciesImpl's constructor. Swapping two providers of compatible types
    // would compile but wire the wrong service. If any provider throws, no bundle is built.
    return new CmsSearchWidgetDependenciesImpl(routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), cmsConstructorWidgetsReaderProvider.get(), togglesRepositoryProvider.get(), cartRepositoryProvider.get(), localGoodsRepositoryProvider.get(), authStatusDataSourceProvider.get(), catalogAnalyticsProvider.get(), animatedSearchDataSourceProvider.get(), addressesServiceProvider.get());
  }
}
