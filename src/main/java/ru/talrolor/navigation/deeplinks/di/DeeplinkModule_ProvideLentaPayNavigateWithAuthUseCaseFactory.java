/*
 * Builds the NavigateWithAuthUseCase used for LentaPay routing, combining authentication status,
 * the Router and Navigator, the auth deeplink queue and deferred pushes with a
 * LentaPayNavigationWithAuthAdapter. The adapter is created inside get() from the subscription
 * progress repository and the same Navigator passed to the use case, so on each call both hold one
 * navigator object. Router and Navigator arrive as DelegateFactory instances and must be set
 * before get() runs.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.navigation.deeplinks.routing.LentaPayNavigationWithAuthAdapter;
import ru.talrolor.navigation.deeplinks.routing.NavigateWithAuthUseCase;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory implements Factory<NavigateWithAuthUseCase> {
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<Router> routerProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider;

  public final Provider<DeferredPushDataSource> deferredPushDataSourceProvider;

  public final Provider<SubscriptionProgressRepository> subscriptionProgressRepositoryProvider;

  /**
   * The auth status parameter is typed as the concrete
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, while the field is the general
   * Provider. The constructor therefore requires that factory type for auth status, and get()
   * calls it through the interface.
   */
  public DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory(DeeplinkModule module,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      DelegateFactory<Router> routerProvider, DelegateFactory<Navigator> navigatorProvider,
      Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider,
      Provider<DeferredPushDataSource> deferredPushDataSourceProvider,
      Provider<SubscriptionProgressRepository> subscriptionProgressRepositoryProvider) {
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.authDeeplinkQueueDataSourceProvider = authDeeplinkQueueDataSourceProvider;
    this.deferredPushDataSourceProvider = deferredPushDataSourceProvider;
    this.subscriptionProgressRepositoryProvider = subscriptionProgressRepositoryProvider;
  }

  @Override
  public final NavigateWithAuthUseCase get() {
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    Router router = routerProvider.get();
    // The navigator is fetched once and reused for both the use case and the adapter. Calling
    // navigatorProvider.get() twice could hand them different objects if the binding is unscoped.
    Navigator navigator = navigatorProvider.get();
    AuthDeeplinkQueueDataSource deeplinkQueueDataSource = authDeeplinkQueueDataSourceProvider.get();
    DeferredPushDataSource deferredPushDataSource = deferredPushDataSourceProvider.get();
    SubscriptionProgressRepository subscriptionProgressRepository = subscriptionProgressRepositoryProvider.get();
    return new NavigateWithAuthUseCase(authStatusDataSource, router, navigator, deeplinkQueueDataSource, deferredPushDataSource,
        new LentaPayNavigationWithAuthAdapter(subscriptionProgressRepository, navigator));
  }
}
