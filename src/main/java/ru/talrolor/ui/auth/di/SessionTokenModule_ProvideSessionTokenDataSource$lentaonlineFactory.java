/*
 * Assembles a SessionTokenDataSourceImpl for Dagger from twelve collaborators, each held as a
 * provider. The constructor and the static create() take the providers in one fixed order and
 * store them. get() then calls every provider once, in the order the SessionTokenDataSourceImpl
 * constructor expects, and passes the results straight through. No instance is kept here, so each
 * get() yields a new data source.
 */
package ru.talrolor.ui.auth.di;

import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage;
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock;
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.di.AppModule_ProvidePushTokenDeliveryStorageFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.network.SessionTokenDataSourceImpl;

public final class SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory implements Factory {
    public final Provider<AddressDeeplinkQueueDataSource> addressDeeplinkQueueDataSourceProvider;
    public final Provider<B2BCookieStore> b2BCookieStoreProvider;
    public final Provider<B2BUrlPolicy> b2bUrlPolicyProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<NetworkStorageApi> networkStorageApiProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<PushTokenDeliveryScheduler> pushTokenDeliverySchedulerProvider;
    /**
     * Declared with a wildcard because the push-token storage factory passed in may yield any
     * subtype of PushTokenDeliveryStorage; get() relies only on the base type.
     */
    public final Provider<? extends PushTokenDeliveryStorage> pushTokenDeliveryStorageProvider;
    public final Provider<PushTokenOperationalTelemetry> pushTokenOperationalTelemetryProvider;
    public final Provider<PushTokenSessionTransitionLock> pushTokenSessionTransitionLockProvider;
    public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;
    public final Provider<CachedUserRepository> userCacheProvider;

    /**
     * Several parameters are typed as concrete factory classes (preferences, push-token storage,
     * cookie store) rather than Provider, so callers must pass exactly those classes. The plain
     * Provider parameters are raw, so their element types are checked only when get() hands the
     * values to SessionTokenDataSourceImpl.
     */
    public SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory(SessionTokenModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider networkStorageApiProvider, Provider coroutineScopeProvider, DelegateFactory userCacheProvider, Provider addressDeeplinkQueueDataSourceProvider, AppModule_ProvidePushTokenDeliveryStorageFactory pushTokenDeliveryStorageProvider, Provider pushTokenDeliverySchedulerProvider, Provider servicesApiAvailabilityProvider, Provider pushTokenSessionTransitionLockProvider, Provider pushTokenOperationalTelemetryProvider, SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory b2BCookieStoreProvider, Provider b2bUrlPolicyProvider) {
        this.preferencesApiProvider = preferencesApiProvider;
        this.networkStorageApiProvider = networkStorageApiProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        // The user cache comes from a DelegateFactory, whose delegate must be set before get() is
        // called, or the user-cache read throws.
        this.userCacheProvider = userCacheProvider;
        this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
        this.pushTokenDeliveryStorageProvider = pushTokenDeliveryStorageProvider;
        this.pushTokenDeliverySchedulerProvider = pushTokenDeliverySchedulerProvider;
        this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
        this.pushTokenSessionTransitionLockProvider = pushTokenSessionTransitionLockProvider;
        this.pushTokenOperationalTelemetryProvider = pushTokenOperationalTelemetryProvider;
        // The cookie-store factory builds a new B2BCookieStore on each get(), so every data source
        // built here receives its own cookie store.
        this.b2BCookieStoreProvider = b2BCookieStoreProvider;
        this.b2bUrlPolicyProvider = b2bUrlPolicyProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Argument order here must match the SessionTokenDataSourceImpl constructor exactly. The
        // providers are stored from raw parameters, so a provider put in the wrong slot still
        // compiles and shows up only here, as a ClassCastException or as wrong wiring.
        return new SessionTokenDataSourceImpl(this.preferencesApiProvider.get(), this.networkStorageApiProvider.get(), this.coroutineScopeProvider.get(), this.userCacheProvider.get(), this.addressDeeplinkQueueDataSourceProvider.get(), this.pushTokenDeliveryStorageProvider.get(), this.pushTokenDeliverySchedulerProvider.get(), this.servicesApiAvailabilityProvider.get(), this.pushTokenSessionTransitionLockProvider.get(), this.pushTokenOperationalTelemetryProvider.get(), this.b2BCookieStoreProvider.get(), this.b2bUrlPolicyProvider.get());
    }

  /**
   * Mirrors the constructor argument for argument and adds no checks, so a null provider fails
   * only later, when get() dereferences it.
   */
  public static SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory create(SessionTokenModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider networkStorageApiProvider, Provider coroutineScopeProvider, DelegateFactory userCacheProvider, Provider addressDeeplinkQueueDataSourceProvider, AppModule_ProvidePushTokenDeliveryStorageFactory pushTokenDeliveryStorageProvider, Provider pushTokenDeliverySchedulerProvider, Provider servicesApiAvailabilityProvider, Provider pushTokenSessionTransitionLockProvider, Provider pushTokenOperationalTelemetryProvider, SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory b2BCookieStoreProvider, Provider b2bUrlPolicyProvider) {
    return new SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory(module, preferencesApiProvider, networkStorageApiProvider, coroutineScopeProvider, userCacheProvider, addressDeeplinkQueueDataSourceProvider, pushTokenDeliveryStorageProvider, pushTokenDeliverySchedulerProvider, servicesApiAvailabilityProvider, pushTokenSessionTransitionLockProvider, pushTokenOperationalTelemetryProvider, b2BCookieStoreProvider, b2bUrlPolicyProvider);
  }
}
