/*
 * Assembles a ReceiveMethodAndroidNavigationImpl from six injected dependencies. The constructor
 * only stores providers, and nothing is resolved until get(). get() pulls five dependencies
 * eagerly in a fixed order and hands the router over as a function instead of an instance. Two of
 * the providers, the navigator and the router, arrive as DelegateFactory instances, whose targets
 * are set after construction.
 */
package ru.talrolor.ui.receivemethod.di;

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;
import ru.talrolor.ui.receivemethod.integration.ReceiveMethodAndroidNavigationImpl;

public final class ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory
    implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<GoodsCategoriesDataSource> goodsCategoriesDataSourceProvider;

  public final Provider<AddressDeeplinkResumer> addressDeeplinkResumerProvider;

  public final Provider<DeferredUpdateApplicationResumer> deferredUpdateApplicationResumerProvider;

  /**
   * Parameter types are narrower than the fields: the DelegateFactory and preferences factory
   * arguments are stored as plain Providers, so get() relies only on the Provider contract.
   */
  public ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory(
      ReceiveMethodAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider goodsCategoriesDataSourceProvider,
      Provider addressDeeplinkResumerProvider,
      Provider deferredUpdateApplicationResumerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.goodsCategoriesDataSourceProvider = goodsCategoriesDataSourceProvider;
    this.addressDeeplinkResumerProvider = addressDeeplinkResumerProvider;
    this.deferredUpdateApplicationResumerProvider = deferredUpdateApplicationResumerProvider;
  }

  @Override
  public final Object get() {
    // These calls run on every build, so each new implementation receives freshly resolved values
    // unless the providers themselves cache them.
    Navigator navigator = navigatorProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    GoodsCategoriesDataSource goodsCategoriesDataSource = goodsCategoriesDataSourceProvider.get();
    AddressDeeplinkResumer addressDeeplinkResumer = addressDeeplinkResumerProvider.get();
    DeferredUpdateApplicationResumer deferredUpdateApplicationResumer = deferredUpdateApplicationResumerProvider.get();
    // Only a method reference is passed, so the router's DelegateFactory need not have its target
    // yet when this runs. The target must be set before the function is first invoked.
    Provider<Router> routerProvider = this.routerProvider;
    // The router is resolved lazily, on each call of the passed function
    return new ReceiveMethodAndroidNavigationImpl(navigator, routerProvider::get, preferencesApi,
        goodsCategoriesDataSource, addressDeeplinkResumer, deferredUpdateApplicationResumer);
  }
}
