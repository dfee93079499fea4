/*
 * Resolves the auth feature's collaborators from the stored providers and derives a deeplink
 * scheme string. It passes these, together with a fixed string and the integer 50, to
 * AuthModule.providesAuthDependencies and returns what that method builds. The constructor only
 * stores references, and all the work happens in get(). get() fetches values in field order but
 * then calls the module in the module's own parameter order. Several providers are concrete
 * generated factories, and three are DelegateFactory instances whose delegates must be set before
 * get() runs.
 */
package com.torletor.platform.auth.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.auth.mvi.AuthFeature;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.android.common.AuthErrorTextFormatter;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.auth.repository.BackendSettingsRepository;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.faq.FaqDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.websocket.api.RealTimeClient;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Gathers every collaborator the auth feature needs into one object from AuthModule.providesAuthDependencies
 * per get(). Nothing is cached: each call re-resolves all providers, so any provider without its
 * own scoping hands out fresh objects every time.
 */
public final class AuthModule_ProvidesAuthDependenciesFactory implements Factory {
  /**
   * The first value fetched in get() and the first argument passed to the module.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Backed by a DelegateFactory; reading it before the component sets the delegate makes Dagger
   * throw IllegalStateException.
   */
  public final Provider<LentaLogger> loggerProvider;

  /**
   * Also backed by a DelegateFactory, so its delegate must be set before get() is called.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  /**
   * Despite the name, this holds a Provider<TokenProvider>; get() stores the fetched value in a
   * local called tokens.
   */
  public final Provider<TokenProvider> tokenProvider;

  public final Provider<TokenDataSource> tokenDataSourceProvider;

  /**
   * Declared as a plain Provider, but the constructor receives the concrete
   * CoreAuthModule_ProvideAuthRepositoryFactory, so each read runs that factory's own get().
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<SocialAuthCallbackDataSource> socialAuthCallbackDataSourceProvider;

  public final Provider<PassportSession> passportSessionProvider;

  /**
   * Filled with the concrete AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory; its
   * get() runs every time this factory's get() does.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  /**
   * Supplies a Kotlin function taking a Boolean and returning Unit; the function object is
   * forwarded as is and is not invoked in this class.
   */
  public final Provider<Function1<Boolean, Unit>> authorizationPushReconcileProvider;

  /**
   * Supplies a function taking a String; it is passed to the module without being called here.
   */
  public final Provider<Function1<String, Unit>> socialAccessTokenWriterProvider;

  /**
   * Supplies a zero-argument callback; it is forwarded to the module without being invoked here.
   */
  public final Provider<Function0<Unit>> socialPassportAcceptedProvider;

  /**
   * Fetched part-way through get() but passed as the last module argument, so moving either step
   * changes when its provider runs, not which value the module gets.
   */
  public final Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider;

  /**
   * Another zero-argument callback, also forwarded to the module without being called here.
   */
  public final Provider<Function0<Unit>> confirmPhoneCallSessionInvalidationRequesterProvider;

  /**
   * Receives the concrete SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory
   * through the constructor.
   */
  public final Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider;

  public final Provider<AuthAnalytics> authAnalyticsProvider;

  public final Provider<Analytics> kmpAnalyticsProvider;

  public final Provider<Toggle> toggleProvider;

  /**
   * Yields a function that returns an AuthFeature, not an AuthFeature itself; no feature object is
   * produced in this class, only when the receiver invokes the function.
   */
  public final Provider<Function0<? extends AuthFeature>> createAuthFeatureProvider;

  /**
   * The third DelegateFactory-backed provider; it needs its delegate set before get() reads it.
   */
  public final Provider<Router> routerProvider;

  public final Provider<FaqLinks> faqLinksProvider;

  public final Provider<AuthErrorTextFormatter> authErrorTextFormatterProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Filled with the concrete SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory, so each
   * read goes through that factory's get().
   */
  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<ChooseBankRequiresLoginRepository> chooseBankRequiresLoginRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<BackendSettingsRepository> backendSettingsRepositoryProvider;

  public final Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider;

  public final Provider<AddressDeeplinkQueueDataSource> addressDeeplinkQueueDataSourceProvider;

  public final Provider<ProfileDeeplinkRepository> profileDeeplinkRepositoryProvider;

  /**
   * Receives the concrete AppModule_ProvideApplicationTypeFactory through the constructor.
   */
  public final Provider<ApplicationType> appTypeProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<FaqDataSource> faqDataSourceProvider;

  public final Provider<SnowPlowHealthMetrics> snowPlowHealthMetricsProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<RealTimeClient> realTimeClientProvider;

  /**
   * The AuthModule instance whose providesAuthDependencies does the actual assembly; get() makes
   * exactly one call to it.
   */
  public final AuthModule module;

  /**
   * The parameters are raw or concrete factory types while the fields are Provider<T>, so the
   * assignments rely on unchecked conversion; a provider of the wrong type passes through here and
   * fails with ClassCastException only when get() casts its value.
   */
  public AuthModule_ProvidesAuthDependenciesFactory(AuthModule module,
      Provider contextProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider, DelegateFactory netClientConfigProvider,
      Provider baseOkHttpClientProvider,
      Provider sessionTokenDataSourceProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider tokenProvider, Provider tokenDataSourceProvider,
      CoreAuthModule_ProvideAuthRepositoryFactory authRepositoryProvider,
      Provider socialAuthCallbackDataSourceProvider,
      Provider passportSessionProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider authorizationPushReconcileProvider,
      Provider socialAccessTokenWriterProvider,
      Provider socialPassportAcceptedProvider,
      Provider notificationsUnreadContextResetCallbackProvider,
      Provider confirmPhoneCallSessionInvalidationRequesterProvider,
      SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory smsUserConsentDetectorProvider,
      Provider authAnalyticsProvider, Provider kmpAnalyticsProvider,
      Provider toggleProvider,
      Provider createAuthFeatureProvider,
      DelegateFactory routerProvider, Provider faqLinksProvider,
      Provider authErrorTextFormatterProvider,
      Provider supportMethodsDataSourceProvider,
      Provider togglesRepositoryProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider chooseBankRequiresLoginRepositoryProvider,
      Provider addressesServiceProvider,
      Provider backendSettingsRepositoryProvider,
      Provider authDeeplinkQueueDataSourceProvider,
      Provider addressDeeplinkQueueDataSourceProvider,
      Provider profileDeeplinkRepositoryProvider,
      AppModule_ProvideApplicationTypeFactory appTypeProvider, Provider brandConfigProvider,
      Provider faqDataSourceProvider,
      Provider snowPlowHealthMetricsProvider,
      Provider availableDiscountsRepositoryProvider,
      Provider userRepositoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider realTimeClientProvider) {
    // No argument is null-checked, so a null provider or module only fails, with
    // NullPointerException, when get() dereferences it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.tokenProvider = tokenProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.socialAuthCallbackDataSourceProvider = socialAuthCallbackDataSourceProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.authorizationPushReconcileProvider = authorizationPushReconcileProvider;
    this.socialAccessTokenWriterProvider = socialAccessTokenWriterProvider;
    this.socialPassportAcceptedProvider = socialPassportAcceptedProvider;
    this.notificationsUnreadContextResetCallbackProvider = notificationsUnreadContextResetCallbackProvider;
    this.confirmPhoneCallSessionInvalidationRequesterProvider = confirmPhoneCallSessionInvalidationRequesterProvider;
    this.smsUserConsentDetectorProvider = smsUserConsentDetectorProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.kmpAnalyticsProvider = kmpAnalyticsProvider;
    this.toggleProvider = toggleProvider;
    this.createAuthFeatureProvider = createAuthFeatureProvider;
    this.routerProvider = routerProvider;
    this.faqLinksProvider = faqLinksProvider;
    this.authErrorTextFormatterProvider = authErrorTextFormatterProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.chooseBankRequiresLoginRepositoryProvider = chooseBankRequiresLoginRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.backendSettingsRepositoryProvider = backendSettingsRepositoryProvider;
    this.authDeeplinkQueueDataSourceProvider = authDeeplinkQueueDataSourceProvider;
    this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
    this.profileDeeplinkRepositoryProvider = profileDeeplinkRepositoryProvider;
    this.appTypeProvider = appTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.faqDataSourceProvider = faqDataSourceProvider;
    this.snowPlowHealthMetricsProvider = snowPlowHealthMetricsProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.realTimeClientProvider = realTimeClientProvider;
  }

  /**
   * Each call reads every provider exactly once, in field declaration order, before making the
   * single module call. An exception from any provider stops get() before the module is reached,
   * and this factory keeps no state between calls.
   */
  @Override
  public final Object get() {
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // The first DelegateFactory-backed read in get(), so an unset delegate surfaces here, after
    // the context and dispatchers have already been fetched.
    LentaLogger logger = loggerProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    TokenProvider tokens = tokenProvider.get();
    TokenDataSource tokenDataSource = tokenDataSourceProvider.get();
    AuthRepository authRepository = authRepositoryProvider.get();
    SocialAuthCallbackDataSource socialAuthCallbackDataSource = socialAuthCallbackDataSourceProvider.get();
    PassportSession passportSession = passportSessionProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    Function1<Boolean, Unit> authorizationPushReconcile = authorizationPushReconcileProvider.get();
    Function1<String, Unit> socialAccessTokenWriter = socialAccessTokenWriterProvider.get();
    Function0<Unit> socialPassportAccepted = socialPassportAcceptedProvider.get();
    NotificationsUnreadContextResetCallback notificationsUnreadContextResetCallback = notificationsUnreadContextResetCallbackProvider.get();
    Function0<Unit> confirmPhoneCallSessionInvalidationRequester = confirmPhoneCallSessionInvalidationRequesterProvider.get();
    SmsUserConsentDetector smsUserConsentDetector = smsUserConsentDetectorProvider.get();
    AuthAnalytics authAnalytics = authAnalyticsProvider.get();
    Analytics kmpAnalytics = kmpAnalyticsProvider.get();
    Toggle toggle = toggleProvider.get();
    // Only the function is fetched here; any AuthFeature it creates comes later, when the function
    // is invoked.
    Function0<? extends AuthFeature> createAuthFeature = createAuthFeatureProvider.get();
    Router router = routerProvider.get();
    FaqLinks faqLinks = faqLinksProvider.get();
    AuthErrorTextFormatter authErrorTextFormatter = authErrorTextFormatterProvider.get();
    SupportMethodsDataSource supportMethodsDataSource = supportMethodsDataSourceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    SupportMethodsAnalytics supportMethodsAnalytics = supportMethodsAnalyticsProvider.get();
    ChooseBankRequiresLoginRepository chooseBankRequiresLoginRepository = chooseBankRequiresLoginRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    BackendSettingsRepository backendSettingsRepository = backendSettingsRepositoryProvider.get();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = authDeeplinkQueueDataSourceProvider.get();
    AddressDeeplinkQueueDataSource addressDeeplinkQueueDataSource = addressDeeplinkQueueDataSourceProvider.get();
    ProfileDeeplinkRepository profileDeeplinkRepository = profileDeeplinkRepositoryProvider.get();
    ApplicationType appType = appTypeProvider.get();
    // deeplink scheme without the "://" suffix
    String scheme = StringsKt.replace("exampleapp://", "://", "", false);
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    FaqDataSource faqDataSource = faqDataSourceProvider.get();
    SnowPlowHealthMetrics snowPlowHealthMetrics = snowPlowHealthMetricsProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    RealTimeClient realTimeClient = realTimeClientProvider.get();
    return module.providesAuthDependencies(context, dispatchers, logger,
        sessionTokenDataSource, sessionInvalidationRequester, tokens, tokenDataSource,
        authRepository, socialAuthCallbackDataSource, passportSession, authStatusDataSource,
        authorizationPushReconcile, socialAccessTokenWriter, socialPassportAccepted,
        confirmPhoneCallSessionInvalidationRequester, smsUserConsentDetector, authAnalytics,
        kmpAnalytics, toggle, createAuthFeature, router, faqLinks, supportMethodsDataSource,
        togglesRepository, supportMethodsAnalytics, chooseBankRequiresLoginRepository,
        addressesService, backendSettingsRepository, authDeeplinkQueueDataSource,
        addressDeeplinkQueueDataSource, profileDeeplinkRepository, scheme, "APP_ID_PLACEHOLDER",
        brandConfig, faqDataSource, 50, snowPlowHealthMetrics, availableDiscountsRepository,
        userRepository, globalSnackbarNotificator, realTimeClient,
        notificationsUnreadContextResetCallback);
  }
}
