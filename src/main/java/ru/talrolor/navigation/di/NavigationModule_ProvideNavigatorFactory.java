/*
 * Assembles the AppNavigator from eleven dependencies. get() resolves the state store, pending
 * fragment provider, tab coordinator, dialog handler holder, context, scope, deeplink navigator,
 * tab bar visibility state flow, navigation event flow and start page provider right away. The
 * router alone is deferred through a Lazy. Each call builds a new AppNavigator wired to these
 * values.
 */
package ru.talrolor.navigation.di;

import android.content.Context;

import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.talrolor.navigation.NavigationFlow;
import ru.talrolor.navigation.TabBarVisibilityFlow;
import ru.talrolor.navigation.core.impl.AppNavigator;
import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.provider.DialogHandlerHolder;
import ru.talrolor.navigation.core.provider.PendingFragmentProvider;
import ru.talrolor.navigation.core.provider.StartPageScreenProvider;
import ru.talrolor.navigation.core.store.NavigationStateStore;

public final class NavigationModule_ProvideNavigatorFactory implements Factory {
  public final Provider<NavigationStateStore> storeProvider;

  public final Provider<PendingFragmentProvider> fragmentProvider;

  public final Provider<TabNavigationCoordinator> tabNavigationCoordinatorProvider;

  public final Provider<DialogHandlerHolder> dialogHandlerHolderProvider;

  public final Provider<Context> applicationContextProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<DeeplinkNavigator> deeplinkNavigatorProvider;

  /**
   * A mutable state flow, so it always holds a current TabBarVisibilityFlow value that the
   * navigator can read and replace.
   */
  public final Provider<MutableStateFlow<TabBarVisibilityFlow>> tabBarVisibilityFlowHolderProvider;

  /**
   * A mutable shared flow used as an emitter of NavigationFlow values. Unlike the state flow
   * above, it needs no current value to exist.
   */
  public final Provider<MutableSharedFlow<NavigationFlow>> navigationFlowEmitterProvider;

  public final Provider<Router> routerProvider;

  public final Provider<StartPageScreenProvider> startPageScreenProvider;

  /**
   * Apart from routerProvider, a DelegateFactory, the providers arrive raw and are assigned to
   * typed fields unchecked. A mismatched provider therefore shows up only as a ClassCastException
   * when get() resolves it.
   */
  public NavigationModule_ProvideNavigatorFactory(NavigationModule module,
      Provider storeProvider,
      Provider fragmentProvider,
      Provider tabNavigationCoordinatorProvider,
      Provider dialogHandlerHolderProvider,
      Provider applicationContextProvider, Provider scopeProvider,
      Provider deeplinkNavigatorProvider,
      Provider tabBarVisibilityFlowHolderProvider,
      Provider navigationFlowEmitterProvider,
      DelegateFactory routerProvider, Provider startPageScreenProvider) {
    this.storeProvider = storeProvider;
    this.fragmentProvider = fragmentProvider;
    this.tabNavigationCoordinatorProvider = tabNavigationCoordinatorProvider;
    this.dialogHandlerHolderProvider = dialogHandlerHolderProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.scopeProvider = scopeProvider;
    this.deeplinkNavigatorProvider = deeplinkNavigatorProvider;
    this.tabBarVisibilityFlowHolderProvider = tabBarVisibilityFlowHolderProvider;
    this.navigationFlowEmitterProvider = navigationFlowEmitterProvider;
    this.routerProvider = routerProvider;
    this.startPageScreenProvider = startPageScreenProvider;
  }

  @Override
  public final Object get() {
    NavigationStateStore store = storeProvider.get();
    PendingFragmentProvider pendingFragmentProvider = fragmentProvider.get();
    TabNavigationCoordinator tabNavigationCoordinator = tabNavigationCoordinatorProvider.get();
    DialogHandlerHolder dialogHandlerHolder = dialogHandlerHolderProvider.get();
    Context applicationContext = applicationContextProvider.get();
    CoroutineScope scope = scopeProvider.get();
    // The deeplink navigator is resolved eagerly, unlike the router, so building an AppNavigator
    // also builds or fetches a DeeplinkNavigator at that moment.
    DeeplinkNavigator deeplinkNavigator = deeplinkNavigatorProvider.get();
    MutableStateFlow<TabBarVisibilityFlow> tabBarVisibilityFlowHolder = tabBarVisibilityFlowHolderProvider.get();
    MutableSharedFlow<NavigationFlow> navigationFlowEmitter = navigationFlowEmitterProvider.get();
    // The router stays unresolved here. DoubleCheck.lazy fetches it from the DelegateFactory on
    // the first call to the supplier and caches it, which requires the delegate to have been set
    // by then.
    Lazy<Router> routerLazy = DoubleCheck.lazy(routerProvider);
    StartPageScreenProvider startPageScreen = startPageScreenProvider.get();
    // The router is resolved lazily to break the dependency cycle
    return new AppNavigator(applicationContext, scope, store, pendingFragmentProvider, tabNavigationCoordinator, dialogHandlerHolder, deeplinkNavigator, tabBarVisibilityFlowHolder, navigationFlowEmitter, () -> routerLazy.get(), startPageScreen);
  }
}
