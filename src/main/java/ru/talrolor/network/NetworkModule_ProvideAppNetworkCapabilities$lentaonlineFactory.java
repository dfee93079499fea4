/*
 * Assembles the AppNetworkCapabilities bundle for the network stack: endpoint URLs, static request
 * headers, an OkHttp-based engine, the Qrator instance, a dynamic header snapshot, passport auth
 * ports, network hooks and a dispatcher action. get resolves most dependencies eagerly, then
 * derives a stripped OkHttpClient from the base client and a further copy with its own Dispatcher
 * for the engine. Delivery type, toggles and the session transition runner stay as providers
 * handed to small wrapper objects, and the net client config is wrapped in one Lazy shared by two
 * consumers.
 */
package ru.talrolor.network;

import android.os.Build;

import com.torletor.kmp.auth.tokens.CredentialsStore;
import com.torletor.kmp.auth.tokens.PassportPorts;
import com.torletor.kmp.health.HealthMetricsRuntime;
import com.torletor.kmp.network.NetworkEnvironment;
import com.torletor.kmp.network.headers.NetworkStaticHeaders;
import com.torletor.kmp.network.headers.Qrator;
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngine;
import com.torletor.kmp.network.stack.NetworkHooksPorts;
import com.torletor.kmp.root.network.AppNetworkCapabilities;
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.mockinterceptor.MockInterceptor;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory implements Factory {
  /**
   * Kept because get passes the module itself to SdkHooksSource.
   */
  public final NetworkModule module;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<ServerManager> serverManagerProvider;

  public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;

  public final Provider<OkHttpClient> baseClientProvider;

  public final Provider<MockInterceptor> mockInterceptorProvider;

  public final Provider<Qrator> qratorProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<DeliveryTypeProvider> deliveryTypeProvider;

  public final Provider<CredentialsStore> credentialsStoreProvider;

  public final Provider<AndroidSessionTransitionActionFactory> actionFactoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public final Provider<Dispatcher> networkDispatcherProvider;

  public final Provider<HealthMetricsRuntime> healthMetricsProvider;

  public final Provider<AppDiagnosticsLogger> diagnosticsProvider;

  public final Provider<StoreType> storeTypeProvider;

  public final Provider<LogcatConfig> logcatConfigProvider;

  /**
   * The net client config and session transition runner arrive as DelegateFactory instances, which
   * Dagger uses to close dependency cycles; such a provider fails if called before its delegate is
   * set, so get wraps one in a Lazy and passes the other on unresolved.
   */
  public NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory(NetworkModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider serverManagerProvider,
      Provider apiGatewayServerManagerProvider,
      Provider baseClientProvider,
      Provider mockInterceptorProvider,
      Provider qratorProvider, DelegateFactory netClientConfigProvider,
      Provider deliveryTypeProvider,
      Provider credentialsStoreProvider,
      Provider actionFactoryProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory sessionTransitionRunnerProvider,
      Provider networkDispatcherProvider,
      Provider healthMetricsProvider,
      Provider diagnosticsProvider, Provider storeTypeProvider,
      Provider logcatConfigProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
    this.baseClientProvider = baseClientProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
    this.qratorProvider = qratorProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.deliveryTypeProvider = deliveryTypeProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.healthMetricsProvider = healthMetricsProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.logcatConfigProvider = logcatConfigProvider;
  }

  @Override
  public final Object get() {
    PreferencesApi api = preferencesApiProvider.get();
    ServerManager manager = serverManagerProvider.get();
    ApiGatewayServerManager gatewayServerManager = apiGatewayServerManagerProvider.get();
    OkHttpClient client = baseClientProvider.get();
    MockInterceptor interceptor = mockInterceptorProvider.get();
    Qrator qrator = qratorProvider.get();
    // DoubleCheck.lazy defers resolving the config until first use and then caches it; the same
    // Lazy goes to both DynamicHeadersSnapshot and SdkHooksSource, so within one get call they see
    // a single config instance.
    Lazy lazy = DoubleCheck.lazy(netClientConfigProvider);
    CredentialsStore store = credentialsStoreProvider.get();
    AndroidSessionTransitionActionFactory factory = actionFactoryProvider.get();
    Dispatcher dispatcher = networkDispatcherProvider.get();
    HealthMetricsRuntime runtime = healthMetricsProvider.get();
    AppDiagnosticsLogger logger = diagnosticsProvider.get();
    StoreType type = storeTypeProvider.get();
    LogcatConfig config = logcatConfigProvider.get();
    // These three are copied as providers, not resolved, so the objects they supply are looked up
    // only when the wrappers below call them.
    Provider<DeliveryTypeProvider> deliveryTypeProvider = this.deliveryTypeProvider;
    Provider<TogglesRepository> togglesRepositoryProvider = this.togglesRepositoryProvider;
    Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider = this.sessionTransitionRunnerProvider;
    // trimEnd removes every trailing slash, so a gateway value ending in "api/" or "api//" becomes
    // "api" and v1Url becomes "api/v1/", never "api//v1/".
    String gatewayUrl = StringsKt.trimEnd(gatewayServerManager.getURL(), '/');
    List<String> redactedHeaders = NetworkModuleKt.KMP_HTTP_LOG_REDACTED_HEADERS;
    // Copy of the base client without authenticator, event listener, SSL redirects and interceptors
    OkHttpClient.Builder builder = client.newBuilder();
    // Clearing the builder's interceptor lists changes only this copy; the base client keeps its
    // own interceptors, authenticator and listener, while newBuilder still lets the copy share the
    // base client's connection pool and dispatcher.
    builder.authenticator(Authenticator.NONE);
    builder.eventListener(EventListener.NONE);
    builder.followSslRedirects(false);
    builder.interceptors().clear();
    builder.networkInterceptors().clear();
    OkHttpClient strippedClient = builder.build();
    // Both gateway versions share one trimmed base; the third URL comes untouched from
    // ServerManager, so any trailing slash there is kept.
    String v1Url = gatewayUrl + "/v1/";
    String v2Url = gatewayUrl + "/v2/";
    String url = manager.getURL();
    NetworkEnvironment environment = new NetworkEnvironment(v1Url, v2Url, url);
    String appInfo = api.getAppInfo();
    String deviceId = api.getDeviceId();
    // The platform API level as a decimal string, for example 34 becomes "34".
    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    // StoreType contributes its string value as the last static header field.
    String value = type.getValue();
    NetworkStaticHeaders headers = new NetworkStaticHeaders(appInfo, deviceId, sdkVersion, value);
    // The engine gets its own dispatcher
    OkHttpClient.Builder engineBuilder = strippedClient.newBuilder();
    // Without this line the engine copy would inherit the shared networkDispatcher through
    // newBuilder, so its calls would count against that dispatcher's request limits and queue.
    engineBuilder.dispatcher(new Dispatcher());
    OkHttpClient engineClient = engineBuilder.build();
    OkHttpNetworkEngine engine = new OkHttpNetworkEngine(engineClient);
    DynamicHeadersSnapshot deliveryTypeLambda = new DynamicHeadersSnapshot(lazy, deliveryTypeProvider);
    AuthSchemeProvider togglesLambda = new AuthSchemeProvider(togglesRepositoryProvider);
    SessionClosureHandler sessionTransitionLambda = new SessionClosureHandler(sessionTransitionRunnerProvider);
    // PassportPorts combines the toggles-backed AuthSchemeProvider, the credentials store, the
    // action factory and the SessionClosureHandler; the runner behind the last one is looked up
    // only when that handler calls its provider.
    PassportPorts ports = new PassportPorts(togglesLambda, store, factory, sessionTransitionLambda);
    SdkHooksSource slots = new SdkHooksSource(this.module, lazy, logger);
    NetworkHooksPorts hooksPorts = new NetworkHooksPorts(slots, runtime);
    // This action wraps the shared networkDispatcher resolved earlier, not the private one created
    // for the engine.
    CancelAllDispatcherAction dispatcherLambda = new CancelAllDispatcherAction(dispatcher);
    return new AppNetworkCapabilities(environment, headers, engine, qrator, deliveryTypeLambda, ports, hooksPorts,
        dispatcherLambda);
  }
}
