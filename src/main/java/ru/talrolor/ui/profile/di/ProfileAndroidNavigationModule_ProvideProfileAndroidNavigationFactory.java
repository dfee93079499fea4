/*
 * Builds the profile Android navigation object from eight dependencies. Seven are resolved eagerly
 * on each get(), while the Router is wrapped in a memoizing Lazy and passed as a lambda, so it is
 * resolved only when ProfileAndroidNavigationImpl first asks for it. The navigator and router
 * arrive as DelegateFactory instances, which lets them be bound after this factory is built;
 * calling get() before their delegates are set fails.
 */
package ru.talrolor.ui.profile.di;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.tabbar.TabBarStrategy;
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;
import ru.talrolor.ui.profile.integration.ProfileAndroidNavigationImpl;

public final class ProfileAndroidNavigationModule_ProvideProfileAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<TabBarStrategy> tabBarStrategyProvider;

  public final Provider<FlowGlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<DeferredUpdateApplicationResumer> deferredUpdateApplicationResumerProvider;

  /**
   * Raw Provider parameters are assigned to typed fields without a check, so a mismatched provider
   * is only discovered by a ClassCastException in get().
   */
  public ProfileAndroidNavigationModule_ProvideProfileAndroidNavigationFactory(
      DelegateFactory navigatorProvider, DelegateFactory routerProvider,
      Provider togglesRepositoryProvider, Provider brandConfigProvider, Provider scopeProvider,
      Provider tabBarStrategyProvider, Provider globalSnackbarNotificatorProvider,
      Provider deferredUpdateApplicationResumerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.scopeProvider = scopeProvider;
    this.tabBarStrategyProvider = tabBarStrategyProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.deferredUpdateApplicationResumerProvider = deferredUpdateApplicationResumerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // Creating the Lazy does not touch routerProvider, so a Router that itself depends on this
    // navigation can still be built; the lambda forwards to this one Lazy, so the router is
    // resolved at most once per navigation object.
    Lazy<Router> router = DoubleCheck.lazy(routerProvider);
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    CoroutineScope scope = scopeProvider.get();
    TabBarStrategy tabBarStrategy = tabBarStrategyProvider.get();
    FlowGlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    DeferredUpdateApplicationResumer deferredUpdateApplicationResumer = deferredUpdateApplicationResumerProvider.get();
    // Argument order must match ProfileAndroidNavigationImpl's constructor, and the lambda adapts
    // the Lazy to the functional parameter that constructor takes.
    return new ProfileAndroidNavigationImpl(navigator, () -> router.get(), togglesRepository,
        brandConfig, scope, tabBarStrategy, globalSnackbarNotificator,
        deferredUpdateApplicationResumer);
  }
}
