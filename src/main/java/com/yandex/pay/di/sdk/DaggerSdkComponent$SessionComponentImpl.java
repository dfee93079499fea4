/*
 * Holds the object graph for one payment session, built from a session key, a base config and
 * optional internal dependencies. The constructor first wires the values taken from the config
 * (environment, merchant data, session id). It then wires the HTTP client, APIs, metrica and
 * redirection config that depend on those values, reusing serializer, reporters, dispatchers,
 * scopes and context from the SDK component. Providers wrapped in DoubleCheck yield one instance
 * per session on their first get(); the rest build a new object on every get(). Its one overridden
 * method assembles the Chrome tab view model factory from the session's PayApi and Metrica.
 */
package com.yandex.pay.di.sdk;

import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenRepositoryFactory;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PayContractEventsReporter;
import com.yandex.pay.PayContractEventsReporter_Factory;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.RedirectionConfigImpl_Factory;
import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.VersionInterceptor_Factory;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.network.models.trust.ServiceToken;
import com.yandex.pay.data.metrica.MetricaImpl_Factory;
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl;
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl_Factory;
import com.yandex.pay.data.network.pay.PayApi;
import com.yandex.pay.data.network.pay.PayApi_Factory;
import com.yandex.pay.data.redirection.RedirectionConfig;
import com.yandex.pay.data.session.SessionIdGenerator_Factory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideEnvironmentFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideMerchantDataFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideOkHttpClientFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideServiceTokenFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideSessionConfigFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideSessionIdFactory;
import com.yandex.pay.di.session.SessionComponent;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase_Factory;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase_Factory;
import com.yandex.pay.domain.usecases.UpgradeAndSavePersonalizationTokenUseCase;
import com.yandex.pay.domain.usecases.UpgradeAndSavePersonalizationTokenUseCase_Factory;
import com.yandex.pay.domain.usecases.UpgradeAndSavePersonalizationTokenUseCase_UseCaseFactory_Impl;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory_Impl;
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory;
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerSdkComponent$SessionComponentImpl implements SessionComponent {
  public final DaggerSdkComponent$SessionComponentImpl sessionComponentImpl = this;

  public final InstanceFactory configProvider;

  public final Provider<Environment> provideEnvironmentProvider;

  public final Provider<MerchantData> provideMerchantDataProvider;

  public final Provider<SessionId> provideSessionIdProvider;

  public final Provider<OkHttpClient> provideOkHttpClientProvider;

  public final Provider<PayApi> payApiProvider;

  public final Provider<Metrica> metricaProvider;

  public final Provider<PayContractEventsReporter> payContractEventsReporterProvider;

  public final Provider<SessionConfig> provideSessionConfigProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final InstanceFactory<UpgradeAndSavePersonalizationTokenUseCase.UseCaseFactory> useCaseFactoryProvider;

  public final Provider<MobilePaymentApiImpl> mobilePaymentApiImplProvider;

  public final Provider<RedirectionConfig> bindRedirectionConfigProvider;

  public final InstanceFactory internalSessionDependenciesProvider;

  public final Provider<ServiceToken> provideServiceTokenProvider;

  public final VersionInterceptor_Factory versionInterceptorProvider;

  public final SessionIdInterceptor_Factory sessionIdInterceptorProvider;

  public DaggerSdkComponent$SessionComponentImpl(DaggerSdkComponent$SdkComponentImpl sdkComponentImpl, PaymentSessionKey sessionKeyParam, BaseConfig configParam, InternalSessionDependencies internalSessionDependenciesParam) {
    // The config is wrapped first because the environment, merchant data, session config and
    // intent factory all read it; create rejects a null config.
    this.configProvider = (InstanceFactory) InstanceFactory.create(configParam);
    this.provideEnvironmentProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideEnvironmentFactory(configProvider, 0));
    // Unlike the config and the session key, these dependencies may be null, so createNullable is
    // used here.
    this.internalSessionDependenciesProvider = (InstanceFactory) InstanceFactory.createNullable(internalSessionDependenciesParam);
    this.provideMerchantDataProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideMerchantDataFactory(configProvider));
    SessionIdGenerator_Factory sessionIdGeneratorProvider = new SessionIdGenerator_Factory(provideMerchantDataProvider);
    // Derived from the internal dependencies and an id generator fed by merchant data. Memoizing
    // it means the interceptor, metrica, session config and intent factory all see one session id
    // for this session.
    this.provideSessionIdProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideSessionIdFactory(internalSessionDependenciesProvider, sessionIdGeneratorProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new interceptor, but all of them read the
    // same memoized session id.
    this.sessionIdInterceptorProvider = new SessionIdInterceptor_Factory(provideSessionIdProvider);
    // Reads the SDK component's context provider directly, so that component's constructor must
    // already have assigned it.
    this.versionInterceptorProvider = new VersionInterceptor_Factory(sdkComponentImpl.contextProvider);
    this.provideServiceTokenProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideServiceTokenFactory(provideEnvironmentProvider));
    // This is the third input to the HTTP client; it depends on the service token, which in turn
    // comes from the environment taken from the config.
    ChildrenModule_ProvideChildrenRepositoryFactory childrenRepositoryProvider = new ChildrenModule_ProvideChildrenRepositoryFactory(provideServiceTokenProvider, 1);
    // Must be wired after both interceptors and the children repository factory it takes.
    // Memoizing it gives PayApi and MobilePaymentApiImpl one shared client per session.
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideOkHttpClientFactory(sessionIdInterceptorProvider, versionInterceptorProvider, childrenRepositoryProvider));
    // Pairs the session's client and environment with the SDK-wide serializer, so each session
    // holds its own PayApi while all sessions share one serializer.
    this.payApiProvider = DoubleCheck.provider(new PayApi_Factory(provideOkHttpClientProvider, provideEnvironmentProvider, sdkComponentImpl.bindKotlinSerializerProvider));
    // Mixes per-session inputs (merchant data, session id) with SDK singletons (context, metrica
    // reporter, rum reporter, scopes). Each session therefore gets its own Metrica built on the
    // same shared reporter and scope instances.
    this.metricaProvider = DoubleCheck.provider(new MetricaImpl_Factory(sdkComponentImpl.contextProvider, provideMerchantDataProvider, sdkComponentImpl.bindsMetricaReporterProvider, provideSessionIdProvider, sdkComponentImpl.bindRumReporterProvider, sdkComponentImpl.bindCoroutineScopesProvider));
    // Wired after metrica and PayApi, both of which it takes as inputs.
    this.payContractEventsReporterProvider = DoubleCheck.provider(new PayContractEventsReporter_Factory(metricaProvider, payApiProvider, sdkComponentImpl.bindCoroutineScopesProvider));
    this.provideSessionConfigProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideSessionConfigFactory(configProvider, provideSessionIdProvider));
    // Wrapped only here because the intent factory is its sole consumer in this graph; create
    // rejects a null key.
    InstanceFactory<PaymentSessionKey> sessionKeyFactoryProvider = (InstanceFactory<PaymentSessionKey>) InstanceFactory.create(sessionKeyParam);
    this.intentFactoryProvider = DoubleCheck.provider(new IntentFactory_Factory(sessionKeyFactoryProvider, configProvider, provideSessionIdProvider));
    // Unscoped factory that combines the SDK's scopes and dispatchers with the session's PayApi.
    // It is wrapped once in the UseCaseFactory implementation below, and that one object is
    // exposed through an instance provider that always returns it.
    UpgradeAndSavePersonalizationTokenUseCase_Factory useCaseFactoryProvider2 = new UpgradeAndSavePersonalizationTokenUseCase_Factory(sdkComponentImpl.bindCoroutineScopesProvider, sdkComponentImpl.bindCoroutineDispatchersProvider, payApiProvider);
    this.useCaseFactoryProvider = (InstanceFactory) InstanceFactory.create(new UpgradeAndSavePersonalizationTokenUseCase_UseCaseFactory_Impl(useCaseFactoryProvider2));
    this.mobilePaymentApiImplProvider = DoubleCheck.provider(new MobilePaymentApiImpl_Factory(provideEnvironmentProvider, sdkComponentImpl.bindKotlinSerializerProvider, provideOkHttpClientProvider));
    // The redirection config is obtained through the mobile payment API and the session config.
    // This use case factory is unscoped, but the redirection config built from it is memoized per
    // session.
    GetRedirectionConfigUseCase_Factory getRedirectionConfigUseCaseProvider = new GetRedirectionConfigUseCase_Factory(mobilePaymentApiImplProvider, provideSessionConfigProvider);
    this.bindRedirectionConfigProvider = DoubleCheck.provider(new RedirectionConfigImpl_Factory(sdkComponentImpl.bindCoroutineScopesProvider, getRedirectionConfigUseCaseProvider));
  }

  // Returns a new factory on every call. The two use case factories inside it are unscoped, while
  // PayApi and Metrica are this session's single instances.
  @Override
  public ChromeTabActivityViewModel.Factory provideChromeTabActivityViewModelFactory() {
    return new ChromeTabActivityViewModel_Factory_Impl(new ChromeTabActivityViewModel_Factory(new CreateRedirectIdUseCase_Factory(payApiProvider, 0), new PollPaymentUrlMetaInfoUseCase_Factory(payApiProvider), metricaProvider));
  }
}
