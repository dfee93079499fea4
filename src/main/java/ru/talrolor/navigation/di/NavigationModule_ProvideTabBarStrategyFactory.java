/*
 * Assembles the tab bar strategy as a RuntimeTabBarStrategy that holds the brand config next to
 * two concrete strategies, a default one and a short one. The four providers are kept until get,
 * which resolves each once and then builds all three strategy objects anew, so each call returns
 * an independent strategy graph. The preferences API and cart repository instances resolved in
 * that call are shared by both inner strategies.
 */
package ru.talrolor.navigation.di;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.tabbar.DefaultTabBarStrategy;
import ru.talrolor.navigation.tabbar.RuntimeTabBarStrategy;
import ru.talrolor.navigation.tabbar.ShortTabBarStrategy;

public final class NavigationModule_ProvideTabBarStrategyFactory implements Factory {
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public NavigationModule_ProvideTabBarStrategyFactory(NavigationModule module,
      Provider brandConfigProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider togglesRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
  }

  @Override
  public final Object get() {
    BrandConfigProvider provider = brandConfigProvider.get();
    PreferencesApi api = preferencesApiProvider.get();
    TogglesRepository repository = togglesRepositoryProvider.get();
    NavigateSourceToCartRepository cartRepository = navigateSourceToCartRepositoryProvider.get();
    // Only the default strategy receives the toggles repository; the short one is built from
    // preferences and cart data alone. Both inner strategies are constructed on every call,
    // whatever the brand config holds.
    return new RuntimeTabBarStrategy(provider, new DefaultTabBarStrategy(api, repository, cartRepository),
        new ShortTabBarStrategy(api, cartRepository));
  }

  /**
   * Static factory matching the constructor argument for argument.
   */
  public static NavigationModule_ProvideTabBarStrategyFactory create(NavigationModule module, Provider brandConfigProvider, Provider<PreferencesApi> preferencesApiProvider, Provider togglesRepositoryProvider, Provider navigateSourceToCartRepositoryProvider) {
    return new NavigationModule_ProvideTabBarStrategyFactory(module, brandConfigProvider, preferencesApiProvider, togglesRepositoryProvider, navigateSourceToCartRepositoryProvider);
  }
}
