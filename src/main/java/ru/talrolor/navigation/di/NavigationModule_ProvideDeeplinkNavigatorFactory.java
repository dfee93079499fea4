/*
 * Assembles the DeeplinkNavigator from eight dependencies. get() resolves the state store, scope,
 * processing repository, source cache, tab coordinator, browser handler and logger right away. The
 * router provider is instead wrapped in a Lazy, so the router is fetched only when the navigator
 * first calls its supplier. Each call to get() builds a new navigator with its own Lazy.
 */
package ru.talrolor.navigation.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.main.repository.DeeplinkSourceCache;
import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository;

public final class NavigationModule_ProvideDeeplinkNavigatorFactory implements Factory {
  public final Provider<NavigationStateStore> storeProvider;

  public final Provider<Router> routerProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<DeeplinkProcessingRepository> processingRepositoryProvider;

  public final Provider<DeeplinkSourceCache> deeplinkSourceCacheProvider;

  public final Provider<TabNavigationCoordinator> tabNavigationCoordinatorProvider;

  public final Provider<OpenInBrowserDeeplinkHandler> openInBrowserDeeplinkHandlerProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Both the router and the logger arrive as DelegateFactory instances, placeholders whose get()
   * works only after their delegate has been assigned. The logger is read directly in get(), while
   * the router is read only through the Lazy.
   */
  public NavigationModule_ProvideDeeplinkNavigatorFactory(NavigationModule module,
      Provider storeProvider, DelegateFactory routerProvider,
      Provider scopeProvider,
      Provider processingRepositoryProvider,
      Provider deeplinkSourceCacheProvider,
      Provider tabNavigationCoordinatorProvider,
      Provider openInBrowserDeeplinkHandlerProvider,
      DelegateFactory loggerProvider) {
    this.storeProvider = storeProvider;
    this.routerProvider = routerProvider;
    this.scopeProvider = scopeProvider;
    this.processingRepositoryProvider = processingRepositoryProvider;
    this.deeplinkSourceCacheProvider = deeplinkSourceCacheProvider;
    this.tabNavigationCoordinatorProvider = tabNavigationCoordinatorProvider;
    this.openInBrowserDeeplinkHandlerProvider = openInBrowserDeeplinkHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    NavigationStateStore store = storeProvider.get();
    // DoubleCheck.lazy resolves routerProvider on the first Lazy.get() and returns that same
    // cached instance afterwards, so the navigator sees one router however often it calls the
    // supplier.
    Lazy<Router> routerLazy = DoubleCheck.lazy(routerProvider);
    CoroutineScope scope = scopeProvider.get();
    DeeplinkProcessingRepository processingRepository = processingRepositoryProvider.get();
    DeeplinkSourceCache deeplinkSourceCache = deeplinkSourceCacheProvider.get();
    TabNavigationCoordinator tabNavigationCoordinator = tabNavigationCoordinatorProvider.get();
    OpenInBrowserDeeplinkHandler openInBrowserDeeplinkHandler = openInBrowserDeeplinkHandlerProvider.get();
    LentaLogger logger = loggerProvider.get();
    // The router is resolved lazily to break the dependency cycle
    return new DeeplinkNavigator(scope, store, () -> routerLazy.get(), processingRepository, deeplinkSourceCache, tabNavigationCoordinator, openInBrowserDeeplinkHandler, logger);
  }
}
