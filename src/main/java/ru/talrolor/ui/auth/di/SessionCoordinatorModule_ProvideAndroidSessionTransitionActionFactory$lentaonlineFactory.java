/*
 * Dagger factory that assembles an AndroidSessionTransitionActionFactory from fourteen
 * dependencies. Eleven of them, including session cleanup, net client config, network storage,
 * preferences, the passport request gate and the brand, are handed over as providers, so building
 * this object does not instantiate them. Only three are read at get() time: the
 * unread-notifications reset callback, the application coroutine scope and the network environment
 * notifier. Two of the providers passed on are DelegateFactory instances, so their delegates must
 * be set before the action factory first reads them.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback;
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.PassportRequestGate;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.profile.repository.RequestOmniReferralRepository;
import com.torletor.platform.session.usecase.SessionCleanupUseCase;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory;
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource;

public final class SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory implements Factory {
    /**
     * Passed through unresolved; the action factory, not this class, decides when to call get() on
     * it.
     */
    public final Provider<SessionCleanupUseCase> sessionCleanupUseCaseProvider;
    public final Provider<NetClientConfig> netClientConfigProvider;
    public final Provider<NetworkStorageApi> networkStorageApiProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<PassportRequestGate> passportRequestGateProvider;
    public final Provider<RuntimeBrandContextDataSource> runtimeBrandContextDataSourceProvider;
    public final Provider<ServerChangeDataSource> serverChangeDataSourceProvider;
    public final Provider<RequestOmniReferralRepository> requestOmniReferralRepositoryProvider;
    public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    /**
     * The only dependency whose value is transformed: get() wraps the callback in a new
     * NotificationsUnreadResetAction.
     */
    public final Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider;
    /**
     * Resolved on every get(), so the action factory receives a CoroutineScope value rather than a
     * provider.
     */
    public final Provider<CoroutineScope> applicationScopeProvider;
    public final Provider<AppNetworkEnvironmentNotifier> appNetworkEnvironmentNotifierProvider;
    public final Provider<Brand> brandProvider;

    /**
     * netClientConfig and cachedUserRepository arrive as DelegateFactory and preferences as
     * AppModule_ProvidePreferencesApiFactory; all fourteen are stored under Provider field types
     * without being called.
     */
    public SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory(SessionCoordinatorModule sessionCoordinatorModule, Provider sessionCleanupUseCaseProvider, DelegateFactory netClientConfigProvider, Provider networkStorageApiProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider passportRequestGateProvider, Provider runtimeBrandContextDataSourceProvider, Provider serverChangeDataSourceProvider, Provider requestOmniReferralRepositoryProvider, Provider completionLoyaltyRegistrationRepositoryProvider, DelegateFactory cachedUserRepositoryProvider, Provider notificationsUnreadContextResetCallbackProvider, Provider applicationScopeProvider, Provider appNetworkEnvironmentNotifierProvider, Provider brandProvider) {
        this.sessionCleanupUseCaseProvider = sessionCleanupUseCaseProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.networkStorageApiProvider = networkStorageApiProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.passportRequestGateProvider = passportRequestGateProvider;
        this.runtimeBrandContextDataSourceProvider = runtimeBrandContextDataSourceProvider;
        this.serverChangeDataSourceProvider = serverChangeDataSourceProvider;
        this.requestOmniReferralRepositoryProvider = requestOmniReferralRepositoryProvider;
        this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.notificationsUnreadContextResetCallbackProvider = notificationsUnreadContextResetCallbackProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.appNetworkEnvironmentNotifierProvider = appNetworkEnvironmentNotifierProvider;
        this.brandProvider = brandProvider;
    }

    @Override
    public final Object get() {
        // The three eager reads run in this order before construction, and the callback read here
        // is wrapped in a fresh NotificationsUnreadResetAction per call; if any of them throws, no
        // action factory is built.
        NotificationsUnreadContextResetCallback notificationsUnreadContextResetCallback = this.notificationsUnreadContextResetCallbackProvider.get();
        CoroutineScope coroutineScope = this.applicationScopeProvider.get();
        // Last eager read; every other constructor argument below is either one of these three
        // values or an unresolved provider field.
        AppNetworkEnvironmentNotifier appNetworkEnvironmentNotifier = this.appNetworkEnvironmentNotifierProvider.get();
        // Most dependencies are passed as providers and resolved lazily by the action factory
        return new AndroidSessionTransitionActionFactory(this.sessionCleanupUseCaseProvider, this.netClientConfigProvider, this.networkStorageApiProvider, this.preferencesApiProvider, this.passportRequestGateProvider, this.runtimeBrandContextDataSourceProvider, this.serverChangeDataSourceProvider, this.requestOmniReferralRepositoryProvider, this.completionLoyaltyRegistrationRepositoryProvider, this.cachedUserRepositoryProvider, new NotificationsUnreadResetAction(notificationsUnreadContextResetCallback), coroutineScope, appNetworkEnvironmentNotifier, this.brandProvider);
    }

  /**
   * Static creator with the same fifteen parameters as the constructor, forwarded in the same
   * order; the order must stay aligned because many parameters share the raw Provider type, so a
   * swap would still compile but wire the wrong dependency.
   */
  public static SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory create(SessionCoordinatorModule sessionCoordinatorModule, Provider sessionCleanupUseCaseProvider, DelegateFactory netClientConfigProvider, Provider networkStorageApiProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider passportRequestGateProvider, Provider runtimeBrandContextDataSourceProvider, Provider serverChangeDataSourceProvider, Provider requestOmniReferralRepositoryProvider, Provider completionLoyaltyRegistrationRepositoryProvider, DelegateFactory cachedUserRepositoryProvider, Provider notificationsUnreadContextResetCallbackProvider, Provider applicationScopeProvider, Provider appNetworkEnvironmentNotifierProvider, Provider brandProvider) {
    return new SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory(sessionCoordinatorModule, sessionCleanupUseCaseProvider, netClientConfigProvider, networkStorageApiProvider, preferencesApiProvider, passportRequestGateProvider, runtimeBrandContextDataSourceProvider, serverChangeDataSourceProvider, requestOmniReferralRepositoryProvider, completionLoyaltyRegistrationRepositoryProvider, cachedUserRepositoryProvider, notificationsUnreadContextResetCallbackProvider, applicationScopeProvider, appNetworkEnvironmentNotifierProvider, brandProvider);
  }
}
