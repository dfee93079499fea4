/*
 * Builds a ServerAndTogglesSetter on each get by resolving its dependencies from providers and
 * passing them to the constructor in its positional order. Two dependencies are adapted first: the
 * unread notifications reset callback is wrapped as a Function1, and the toggle provider plus a
 * lazily resolved AndroidToggleSession are bundled into InitializationModuleLambda0. Three
 * constructor parameters have concrete factory types, two of them DelegateFactory instances that
 * the component fills in later, so get must run only after those delegates are set.
 */
package ru.talrolor.di;

import kotlin.jvm.functions.Function1;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback;
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource;
import com.torletor.platform.mockinterceptor.MockConfigRepository;
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.growthbook.AndroidToggleSession;
import ru.talrolor.config.preference.PreferenceToggleApi;
import ru.talrolor.initialization.ServerAndTogglesSetter;
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier;
import ru.talrolor.mock.MockAuthSyncCallback;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class InitializationModule_ProvideServerAndTogglesSetterFactory implements Factory<ServerAndTogglesSetter> {
  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<PassportSession> passportSessionProvider;

  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public final Provider<ServerChangeDataSource> serverChangeDataSourceProvider;

  public final Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider;

  public final Provider<MockConfigRepository> mockConfigRepositoryProvider;

  public final Provider<MockAuthSyncCallback> mockAuthSyncCallbackProvider;

  /**
   * Resolved in get but handed to the constructor only inside the reset wrapper, not directly.
   */
  public final Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider;

  /**
   * The one dependency not resolved eagerly in get; it is passed on only through a Lazy.
   */
  public final Provider<AndroidToggleSession> androidToggleSessionProvider;

  /**
   * Shares its name with a local in get, which is why that line reads the field through this.
   */
  public final Provider<ToggleProvider> toggleProvider;

  public final Provider<AppNetworkEnvironmentNotifier> appNetworkEnvironmentNotifierProvider;

  /**
   * The concrete parameter types tie this factory to how the component wires these bindings, while
   * the fields keep the plain Provider type.
   */
  public InitializationModule_ProvideServerAndTogglesSetterFactory(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<PassportSession> passportSessionProvider,
      DelegateFactory<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider,
      Provider<ServerChangeDataSource> serverChangeDataSourceProvider,
      TogglesModule_ProvidePreferenceToggleApiFactory preferenceToggleApiProvider,
      Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider,
      DelegateFactory<LentaLogger> loggerProvider,
      Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider,
      Provider<MockConfigRepository> mockConfigRepositoryProvider,
      Provider<MockAuthSyncCallback> mockAuthSyncCallbackProvider,
      Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider,
      Provider<AndroidToggleSession> androidToggleSessionProvider,
      Provider<ToggleProvider> toggleProvider,
      Provider<AppNetworkEnvironmentNotifier> appNetworkEnvironmentNotifierProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
    this.serverChangeDataSourceProvider = serverChangeDataSourceProvider;
    this.preferenceToggleApiProvider = preferenceToggleApiProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    this.loggerProvider = loggerProvider;
    this.tokenOverrideDataSourceProvider = tokenOverrideDataSourceProvider;
    this.mockConfigRepositoryProvider = mockConfigRepositoryProvider;
    this.mockAuthSyncCallbackProvider = mockAuthSyncCallbackProvider;
    this.notificationsUnreadContextResetCallbackProvider = notificationsUnreadContextResetCallbackProvider;
    this.androidToggleSessionProvider = androidToggleSessionProvider;
    this.toggleProvider = toggleProvider;
    this.appNetworkEnvironmentNotifierProvider = appNetworkEnvironmentNotifierProvider;
  }

  /**
   * Resolves thirteen providers eagerly, in the listed order, on every call, so each call can
   * yield a new setter whose dependencies follow each provider's own scoping.
   */
  @Override
  public ServerAndTogglesSetter get() {
    CoroutineScope applicationScope = applicationScopeProvider.get();
    PassportSession passportSession = passportSessionProvider.get();
    // DelegateFactory throws IllegalStateException if its delegate has not been set yet.
    AndroidSessionTransitionRunner sessionTransitionRunner = sessionTransitionRunnerProvider.get();
    ServerChangeDataSource serverChangeDataSource = serverChangeDataSourceProvider.get();
    // This provider is a TogglesModule_ProvidePreferenceToggleApiFactory, so the call runs that
    // module's provision.
    PreferenceToggleApi preferenceToggleApi = preferenceToggleApiProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    // Also backed by a DelegateFactory, so the same rule applies as for the session runner.
    LentaLogger logger = loggerProvider.get();
    TokenOverrideDataSource tokenOverrideDataSource = tokenOverrideDataSourceProvider.get();
    MockConfigRepository mockConfigRepository = mockConfigRepositoryProvider.get();
    MockAuthSyncCallback mockAuthSyncCallback = mockAuthSyncCallbackProvider.get();
    NotificationsUnreadContextResetCallback notificationsUnreadContextResetCallback = notificationsUnreadContextResetCallbackProvider.get();
    // DoubleCheck.lazy defers the session until the first Lazy.get and then returns that same
    // value from this Lazy; each get makes a new Lazy.
    Lazy<AndroidToggleSession> androidToggleSessionLazy = DoubleCheck.lazy(androidToggleSessionProvider);
    ToggleProvider toggleProvider = this.toggleProvider.get();
    AppNetworkEnvironmentNotifier appNetworkEnvironmentNotifier = appNetworkEnvironmentNotifierProvider.get();
    // The notifier is fetched after the toggle provider but passed before the lambda; only the
    // constructor's parameter order matters here.
    return new ServerAndTogglesSetter(applicationScope, passportSession, sessionTransitionRunner,
        serverChangeDataSource, preferenceToggleApi, apiDomainsConfigStore, logger,
        tokenOverrideDataSource, mockConfigRepository, mockAuthSyncCallback,
        // Reference to the suspending reset() of the unread notifications callback
        (Function1) new InitializationModuleResetFunction(notificationsUnreadContextResetCallback),
        appNetworkEnvironmentNotifier,
        new InitializationModuleLambda0(toggleProvider, androidToggleSessionLazy));
  }
}
