/*
 * Assembles the DeeplinkRoutingRepository from eight dependencies: the navigator, browser
 * handling, two deeplink queues, deferred pushes, the set of NavigateWithAuthUseCase entries, a
 * logger and a coroutine scope. The constructor only stores providers, and get() resolves every
 * dependency in the order of the repository's constructor parameters. The navigator and the logger
 * arrive as DelegateFactory instances, which Dagger uses to close dependency cycles, so they can
 * be handed over before their real bindings exist.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.navigation.deeplinks.routing.NavigateWithAuthUseCase;

public final class DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory implements Factory<DeeplinkRoutingRepository> {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<OpenInBrowserDeeplinkHandler> openInBrowserDeeplinkHandlerProvider;

  public final Provider<AddressDeeplinkQueueDataSource> addressDeeplinkQueueDataSourceProvider;

  public final Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider;

  public final Provider<DeferredPushDataSource> deferredPushDataSourceProvider;

  /**
   * Supplies the whole collection of NavigateWithAuthUseCase values in one lookup rather than one
   * element at a time, so the repository receives every registered use case as a single set.
   */
  public final Provider<Set<NavigateWithAuthUseCase>> navigationUseCasesProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Taking DelegateFactory for the navigator and logger lets the graph pass these in while they
   * are still unset. Their delegates must be assigned before get() runs, or DelegateFactory.get()
   * fails.
   */
  public DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory(DeeplinkModule module,
      DelegateFactory<Navigator> navigatorProvider,
      Provider<OpenInBrowserDeeplinkHandler> openInBrowserDeeplinkHandlerProvider,
      Provider<AddressDeeplinkQueueDataSource> addressDeeplinkQueueDataSourceProvider,
      Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider,
      Provider<DeferredPushDataSource> deferredPushDataSourceProvider,
      Provider<Set<NavigateWithAuthUseCase>> navigationUseCasesProvider,
      DelegateFactory<LentaLogger> loggerProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.openInBrowserDeeplinkHandlerProvider = openInBrowserDeeplinkHandlerProvider;
    this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
    this.authDeeplinkQueueDataSourceProvider = authDeeplinkQueueDataSourceProvider;
    this.deferredPushDataSourceProvider = deferredPushDataSourceProvider;
    this.navigationUseCasesProvider = navigationUseCasesProvider;
    this.loggerProvider = loggerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public final DeeplinkRoutingRepository get() {
    // All eight dependencies are resolved here in constructor order and passed straight through. A
    // new DeeplinkRoutingRepository is built on each call, so any single shared instance has to
    // come from scoping outside this class.
    Navigator navigator = navigatorProvider.get();
    OpenInBrowserDeeplinkHandler openInBrowserDeeplinkHandler = openInBrowserDeeplinkHandlerProvider.get();
    AddressDeeplinkQueueDataSource addressDeeplinkQueueDataSource = addressDeeplinkQueueDataSourceProvider.get();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = authDeeplinkQueueDataSourceProvider.get();
    DeferredPushDataSource deferredPushDataSource = deferredPushDataSourceProvider.get();
    Set<NavigateWithAuthUseCase> navigationUseCases = navigationUseCasesProvider.get();
    LentaLogger logger = loggerProvider.get();
    CoroutineScope coroutineScope = coroutineScopeProvider.get();
    return new DeeplinkRoutingRepository(navigator, openInBrowserDeeplinkHandler, addressDeeplinkQueueDataSource, authDeeplinkQueueDataSource, deferredPushDataSource, navigationUseCases, logger, coroutineScope);
  }
}
