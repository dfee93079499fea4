/*
 * Builds the NetClientConfig that the network client runs on. Each get() resolves its dependencies
 * from the stored Providers and builds a PassportTokenAuthenticator. It then reads device and
 * server identifiers and assembles a fixed, ordered interceptor chain. The constructor only stores
 * Providers, so no dependency is created until get() is called. URLs, IDs, the toggle-driven host
 * list and the production flag are read once per call and frozen into the returned config. The
 * diagnostics interceptor goes to NetClientConfig as its own argument rather than inside the
 * interceptor list.
 */
package ru.talrolor.network;

import android.content.Context;

import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.mockinterceptor.MockInterceptor;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.GuestPassportSessionEnsurer;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.PassportRequestGate;
import com.torletor.platform.netclient.RequestSessionEpoch;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.interceptors.SessionTokenInterceptor;
import com.torletor.platform.netclient.interceptors.TracingInterceptor;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.profile.api.ProfileAndroidNavigation;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.Dispatcher;

import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.diagnostics.AppDiagnosticsInterceptor;
import ru.talrolor.monitoring.BreadcrumbsInterceptor;
import ru.talrolor.monitoring.MarketingPartnerKeyInterceptor;
import ru.talrolor.monitoring.MonitoringInterceptor;
import ru.talrolor.monitoring.PassportTokenAuthenticator;
import ru.talrolor.monitoring.PassportTokenInterceptor;
import ru.talrolor.monitoring.QratorInterceptor;
import ru.talrolor.monitoring.Response403Interceptor;
import ru.talrolor.monitoring.RpcMethodToPathInterceptor;
import ru.talrolor.monitoring.TokenRefreshGateInterceptor;

public final class NetworkModule_ProvideNetClientConfig$lentaonlineFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<ServerManager> serverManagerProvider;

  public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public final Provider<MonitoringInterceptor> monitoringInterceptorProvider;

  public final Provider<DeliveryTypeProvider> deliveryTypeProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AppVersion> appVersionProvider;

  public final Provider<StoreType> storeTypeProvider;

  public final Provider<QratorInterceptor> qratorInterceptorProvider;

  public final Provider<LogcatConfig> logcatConfigProvider;

  public final Provider<AdjustDeviceIdRepository> adjustDeviceIdRepositoryProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<Context> contextProvider;

  /**
   * The callback receives a RequestSessionEpoch and is handed to Response403Interceptor. It is
   * resolved once per get(), not once per response.
   */
  public final Provider<Function1<RequestSessionEpoch, Unit>> onSessionExpiredProvider;

  /**
   * This provider is never resolved directly in get(). A lambda wraps it, so navigation is looked
   * up only when the authenticator invokes that lambda.
   */
  public final Provider<ProfileAndroidNavigation> profileAndroidNavigationProvider;

  /**
   * This provider is not resolved in get(). Several wrappers receive it as-is, and each looks the
   * session up itself.
   */
  public final Provider<PassportSession> passportSessionProvider;

  public final Provider<PassportRequestGate> passportRequestGateProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<MockInterceptor> mockInterceptorProvider;

  public final Provider<AppDiagnosticsLogger> appDiagnosticsLoggerProvider;

  public final Provider<GuestPassportSessionEnsurer> guestPassportSessionEnsurerProvider;

  /**
   * The Dispatcher resolved from this provider goes into the config unchanged.
   */
  public final Provider<Dispatcher> networkDispatcherProvider;

  /**
   * The module argument is accepted but not stored. Each Provider is kept as given, and none is
   * called here.
   */
  public NetworkModule_ProvideNetClientConfig$lentaonlineFactory(NetworkModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider serverManagerProvider,
      Provider apiGatewayServerManagerProvider,
      Provider apiDomainsConfigStoreProvider,
      Provider monitoringInterceptorProvider,
      Provider deliveryTypeProvider,
      Provider togglesRepositoryProvider,
      Provider appVersionProvider, Provider storeTypeProvider,
      Provider qratorInterceptorProvider,
      Provider logcatConfigProvider,
      Provider adjustDeviceIdRepositoryProvider,
      Provider tokenProvider, Provider contextProvider,
      Provider onSessionExpiredProvider,
      Provider profileAndroidNavigationProvider,
      Provider passportSessionProvider,
      Provider passportRequestGateProvider,
      Provider dispatchersProvider,
      Provider mockInterceptorProvider,
      Provider appDiagnosticsLoggerProvider,
      Provider guestPassportSessionEnsurerProvider,
      Provider networkDispatcherProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    this.monitoringInterceptorProvider = monitoringInterceptorProvider;
    this.deliveryTypeProvider = deliveryTypeProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.appVersionProvider = appVersionProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.qratorInterceptorProvider = qratorInterceptorProvider;
    this.logcatConfigProvider = logcatConfigProvider;
    this.adjustDeviceIdRepositoryProvider = adjustDeviceIdRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.contextProvider = contextProvider;
    this.onSessionExpiredProvider = onSessionExpiredProvider;
    this.profileAndroidNavigationProvider = profileAndroidNavigationProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.passportRequestGateProvider = passportRequestGateProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
    this.appDiagnosticsLoggerProvider = appDiagnosticsLoggerProvider;
    this.guestPassportSessionEnsurerProvider = guestPassportSessionEnsurerProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
  }

  @Override
  public final Object get() {
    // Each provider's get() is called exactly once per config build, in this order. With unscoped
    // bindings, a second config build yields fresh instances.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    ServerManager serverManager = serverManagerProvider.get();
    ApiGatewayServerManager apiGatewayServerManager = apiGatewayServerManagerProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    MonitoringInterceptor monitoringInterceptor = monitoringInterceptorProvider.get();
    DeliveryTypeProvider deliveryType = deliveryTypeProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AppVersion appVersion = appVersionProvider.get();
    StoreType storeType = storeTypeProvider.get();
    QratorInterceptor qratorInterceptor = qratorInterceptorProvider.get();
    LogcatConfig logcatConfig = logcatConfigProvider.get();
    AdjustDeviceIdRepository adjustDeviceIdRepository = adjustDeviceIdRepositoryProvider.get();
    TokenProvider tokens = tokenProvider.get();
    Context context = contextProvider.get();
    Function1<RequestSessionEpoch, Unit> onSessionExpired = onSessionExpiredProvider.get();
    // The PassportSession itself is deliberately absent from this block. It reaches consumers only
    // through the wrapper objects below.
    PassportRequestGate passportRequestGate = passportRequestGateProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    MockInterceptor mockInterceptor = mockInterceptorProvider.get();
    AppDiagnosticsLogger appDiagnosticsLogger = appDiagnosticsLoggerProvider.get();
    GuestPassportSessionEnsurer guestPassportSessionEnsurer = guestPassportSessionEnsurerProvider.get();
    Dispatcher networkDispatcher = networkDispatcherProvider.get();
    // This single RefreshAuthTokenToggle instance, built over togglesRepository, is later passed
    // to SessionTokenInterceptor as its toggle callback.
    RefreshAuthTokenToggle togglesCallback = new RefreshAuthTokenToggle(togglesRepository);
    // The authenticator receives a PassportSessionProvider over the raw provider and a navigation
    // lambda. Both stay unresolved until the authenticator uses them.
    PassportTokenAuthenticator authenticator = new PassportTokenAuthenticator(
        new PassportSessionProvider(passportSessionProvider), passportRequestGate, tokens,
        () -> profileAndroidNavigationProvider.get(), dispatchers);
    // The IDs and URLs below are snapshots. If preferences or server managers change later, this
    // config keeps the old values.
    String appInfo = preferencesApi.getAppInfo();
    String deviceId = preferencesApi.getDeviceId();
    String savedDeviceId = adjustDeviceIdRepository.getSavedDeviceId();
    String androidId = preferencesApi.getAndroidId();
    String serverUrl = serverManager.getURL();
    // apiGatewayServerManager.getURL() is called again further down for
    // MarketingPartnerKeyInterceptor. Both calls normally agree unless the URL changes between
    // them.
    String apiGatewayUrl = apiGatewayServerManager.getURL();
    // Interceptors are applied in the order they are added
    List interceptors = CollectionsKt.createListBuilder();
    // TracingInterceptor is added first, so it sees each request before any of the interceptors
    // added after it.
    interceptors.add(new TracingInterceptor());
    // The three passport-related interceptors each get their own wrapper (supplier, fallback
    // supplier, provider) over the same raw PassportSession provider. Their order relative to each
    // other is kept as listed.
    interceptors.add(new TokenRefreshGateInterceptor(new PassportSessionSupplier(passportSessionProvider)));
    interceptors.add(new PassportTokenInterceptor(new PassportSessionFallbackSupplier(passportSessionProvider)));
    interceptors.add(new SessionTokenInterceptor(guestPassportSessionEnsurer,
        new PassportSessionProvider(passportSessionProvider), tokens, togglesCallback));
    // Response403Interceptor gets preferences and the session-expired callback. A 403 handled here
    // can trigger that callback with a session epoch.
    interceptors.add(new Response403Interceptor(preferencesApi, onSessionExpired));
    // Moving an interceptor within this list changes which request shape the later ones see.
    interceptors.add(new RpcMethodToPathInterceptor());
    interceptors.add(monitoringInterceptor);
    interceptors.add(qratorInterceptor);
    interceptors.add(new BreadcrumbsInterceptor());
    // The host list always has two entries: the push collector server from toggles, then the
    // frontend features CDN from session hosts. The gateway URL is passed alongside them as a
    // third, separate value.
    interceptors.add(new MarketingPartnerKeyInterceptor(deliveryType,
        CollectionsKt.listOf(new String[]{togglesRepository.pushCollectorServer(),
            apiDomainsConfigStore.getSessionHosts().getFrontendFeaturesCdn()}), apiGatewayServerManager.getURL()));
    // build() turns the builder into the final list. The builder should not be modified after this
    // call.
    List interceptorList = CollectionsKt.build(interceptors);
    // This interceptor wraps the diagnostics logger and is passed to NetClientConfig separately,
    // not as part of interceptorList.
    AppDiagnosticsInterceptor diagnosticsInterceptor = new AppDiagnosticsInterceptor(appDiagnosticsLogger);
    boolean productionEnvironment = apiDomainsConfigStore.isProductionEnvironment();
    // Arguments are positional. Reordering them, including the fixed false, must match
    // NetClientConfig's parameter order exactly.
    return new NetClientConfig(appInfo, deviceId, savedDeviceId, androidId, serverUrl, apiGatewayUrl, false,
        interceptorList, appVersion, storeType, authenticator, networkDispatcher, diagnosticsInterceptor,
        productionEnvironment);
  }
}
