/*
 * Assembles a CatalogAndroidNavigationImpl from a navigator, a goods-categories data source and a
 * deferred router. The navigator and the data source are resolved inside get(). The router
 * provider is wrapped in the selector-0 lambda instead, so a Router is fetched only when the
 * navigation code invokes that function.
 */
package ru.talrolor.ui.catalog.di;

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.catalog.integration.CatalogAndroidNavigationImpl;

public final class CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<GoodsCategoriesDataSource> goodsCareDataSourceProvider;

  /**
   * Navigator and router both arrive as DelegateFactory instances, which can be linked to their
   * targets after this factory exists. Only the navigator is dereferenced during get().
   */
  public CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(
      CatalogAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider,
      Provider goodsCareDataSourceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.goodsCareDataSourceProvider = goodsCareDataSourceProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    GoodsCategoriesDataSource goodsCategoriesDataSource = goodsCareDataSourceProvider.get();
    // The router is resolved lazily each time the lambda is invoked
    return new CatalogAndroidNavigationImpl(navigator,
        new CatalogAndroidNavigationModule$$ExternalSyntheticLambda0(routerProvider, 0), goodsCategoriesDataSource);
  }
}
