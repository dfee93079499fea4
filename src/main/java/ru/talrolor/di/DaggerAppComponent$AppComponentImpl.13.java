package ru.talrolor.di;

import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.auth.mvi.AuthFeature;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.faq.repository.FaqSearchClient;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.android.common.AuthErrorTextFormatter;
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthApiFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthDependenciesFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesIntoMapFactory;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideBackendSettingsRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideChooseBankRequiresLoginRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.auth.repository.BackendSettingsRepository;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartCleanedRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideGoodsAgwMapper$cart_androidFactory;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.faq.FaqDataSource;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideFaqSearchClientFactory;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideHelpDataSourceFactory;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goals.di.GoalsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.android.GoodsAgwMapper;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAuthFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideKmpAnalyticsFactory;
import ru.talrolor.network.NetworkModule;
import ru.talrolor.network.NetworkModule_ProvideConfirmPhoneCallSessionInvalidationRequester$lentaonlineFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.ui.auth.di.AuthAnalyticsModule;
import ru.talrolor.ui.auth.di.AuthAnalyticsModule_ProvideAuthAnalyticsFactory;
import ru.talrolor.ui.auth.di.SocialAuthCallbackDataSourceModule;
import ru.talrolor.ui.auth.di.SocialAuthCallbackDataSourceModule_ProvideSocialAuthCallbackDataSourceFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideSocialAccessTokenWriterFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideSocialPassportAcceptedFactory;
import ru.talrolor.ui.catalog.di.CatalogAnalyticsModule;
import ru.talrolor.ui.catalog.di.CatalogAnalyticsModule_ProvideCatalogAnalyticsFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideGoodsSearchHistoryDataSourceFactory;
import ru.talrolor.ui.goals.di.GoalsAnalyticsModule;
import ru.talrolor.ui.goals.di.GoalsAnalyticsModule_ProvideGoalsAnalyticsFactory;

/**
 * Dagger component that owns the app-wide providers; each field holds a provider, not a value, so
 * nothing is built until some get() call.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {

  /**
   * Non-final fields are assigned after construction, for example by initialize20. A factory built
   * before that assignment keeps whatever reference the field held then.
   */
  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  public Provider<Function0<? extends AuthFeature>> provideAuthFeatureProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactoryFactory provideAuthRepositoryFactoryProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactory provideAuthRepositoryProvider;

  public Provider<Function1<Boolean, Unit>> provideAuthorizationPushReconcileProvider;

  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;

  public Provider<BackendSettingsRepository> provideBackendSettingsRepositoryProvider;

  public CoreCartModule_ProvideCartApi$cart_androidFactory provideCartApi$cart_androidProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CoreCartNetInterface> provideCartNetInterface$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

  public Provider<ChooseBankRequiresLoginRepository> provideChooseBankRequiresLoginRepositoryProvider;

  public Provider<Function0<Unit>> provideConfirmPhoneCallSessionInvalidationRequester$lentaonlineProvider;

  public Provider<AuthDeeplinkQueueDataSource> provideDeeplinkQueueDataSourceProvider;

  public Provider<AuthErrorTextFormatter> provideErrorTextFormatterProvider;

  public Provider<FaqLinks> provideFaqLinksProvider;

  public Provider<FaqSearchClient> provideFaqSearchClientProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<GoalsAnalytics> provideGoalsAnalyticsProvider;

  public Provider<GoodsAgwMapper> provideGoodsAgwMapper$cart_androidProvider;

  public Provider<GoodsSearchHistoryDataSource> provideGoodsSearchHistoryDataSourceProvider;

  public Provider<FaqDataSource> provideHelpDataSourceProvider;

  public Provider<Analytics> provideKmpAnalyticsProvider;

  public SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory provideSmsUserConsentDetectorProvider;

  public Provider<Function1<String, Unit>> provideSocialAccessTokenWriterProvider;

  public Provider<SocialAuthCallbackDataSource> provideSocialAuthCallbackDataSourceProvider;

  public Provider<Function0<Unit>> provideSocialPassportAcceptedProvider;

  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory provideSupportMethodsAnalyticsProvider;

  public Provider<SupportMethodsDataSource> provideSupportMethodsDataSourceProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<UserLeaveOrderAtDoorSettings> provideUserDoorbellSettingsProvider;

  public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;

  public Provider<AuthDependencies> providesAuthDependenciesProvider;

  public AuthModule_ProvidesIntoMapFactory providesIntoMapProvider;

  /**
   * Final fields must be set in the constructor, so every initialize method can pass them into
   * factories without an ordering concern.
   */
  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory can be handed to other factories before its real provider is attached, which
   * lets dependency cycles be wired. Calling get() on it before the delegate is set fails.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final Provider<OkHttpClient> provideBaseOkHttpClientProvider;

  public final DelegateFactory provideAppContainerProvider;

  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;

  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  public final Provider<GrowthBookExperimentsProvider> provideGrowthBookExperimentsProvider$lentaonlineProvider;

  public final Provider<BrandConfigProvider> provideBrandConfigProvider;

  public final Provider<Toggle> provideToggleProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final Provider<CartModeRepository> provideCartModeRepositoryProvider;

  public final Provider<AppNetworkStack> provideAppNetworkProvider;

  public final Provider<CartCache> provideCartCacheProvider;

  public final Provider<AddressesService> provideAddressesServiceProvider;

  public final Provider<AdjustAnalyticsImpl> provideAdjustAnalyticProvider;

  public final DelegateFactory provideCoreAnalyticsProvider;

  public final Provider<CartItemAnalytics> provideCartItemAnalyticsProvider;

  public final Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public final Provider<TokenProvider> provideTokenProvider;

  public final Provider<PassportSession> providePassportSession$lentaonlineProvider;

  // Wires the auth, analytics, FAQ, catalog, goals and cart providers.
  public final void initialize20(AuthModule authModule, AuthAnalyticsModule authAnalyticsModule,
      TokenDataSourceModule tokenDataSourceModule,
      SocialAuthCallbackDataSourceModule socialAuthCallbackDataSourceModule,
      CatalogAnalyticsModule catalogAnalyticsModule, GoodsCategoriesModule goodsCategoriesModule,
      CoreCartModule coreCartModule, CoreAuthModule coreAuthModule, NetworkModule networkModule,
      GoalsAnalyticsModule goalsAnalyticsModule) {
    // Not wrapped in DoubleCheck, so every get() makes a new repository.
    // provideAuthRepositoryFactoryProvider must already be assigned, because its current reference
    // is copied here.
    this.provideAuthRepositoryProvider = new CoreAuthModule_ProvideAuthRepositoryFactory(coreAuthModule, this.provideAuthRepositoryFactoryProvider);
    // DoubleCheck.provider creates the instance lazily on first get() and returns that same
    // instance for the life of the component, safely across threads. Lines without it create a
    // fresh object on each get().
    this.provideSocialAuthCallbackDataSourceProvider = DoubleCheck.provider(new SocialAuthCallbackDataSourceModule_ProvideSocialAuthCallbackDataSourceFactory(socialAuthCallbackDataSourceModule, this.provideApplicationContextProvider));
    this.provideSocialAccessTokenWriterProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideSocialAccessTokenWriterFactory(tokenDataSourceModule, this.provideNetworkDataStorageProvider));
    this.provideSocialPassportAcceptedProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideSocialPassportAcceptedFactory(tokenDataSourceModule, this.providePreferencesApiProvider, this.provideAuthorizationPushReconcileProvider));
    this.provideConfirmPhoneCallSessionInvalidationRequester$lentaonlineProvider = DoubleCheck.provider(new NetworkModule_ProvideConfirmPhoneCallSessionInvalidationRequester$lentaonlineFactory(networkModule, this.provideAndroidSessionTransitionRunner$lentaonlineProvider));
    // Left unscoped, so each injection gets its own detector. The logger is a DelegateFactory, so
    // only a get() before its delegate is attached would fail.
    this.provideSmsUserConsentDetectorProvider = new SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory(this.provideLentaLoggerProvider, this.provideServicesApiAvailabilityProvider, this.provideApplicationContextProvider);
    this.provideAuthAnalyticsProvider = DoubleCheck.provider(new AuthAnalyticsModule_ProvideAuthAnalyticsFactory(authAnalyticsModule, this.provideCoreAnalyticsProvider, this.provideAdjustAnalyticProvider, this.providePreferencesApiProvider));
    // Both KMP providers read from the app container DelegateFactory. They may be built here
    // before the container's delegate exists, as long as nothing calls get() until it does.
    this.provideKmpAnalyticsProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideKmpAnalyticsFactory(this.provideAppContainerProvider));
    this.provideAuthFeatureProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideAuthFeatureFactory(this.provideAppContainerProvider));
    this.provideFaqLinksProvider = DoubleCheck.provider(new AppModule_ProvideFaqLinksFactory(this.provideTogglesRepositoryProvider));
    this.provideErrorTextFormatterProvider = DoubleCheck.provider(new CoreAuthModule_ProvideErrorTextFormatterFactory(coreAuthModule, this.provideApplicationContextProvider));
    this.provideChooseBankRequiresLoginRepositoryProvider = DoubleCheck.provider(new CoreAuthModule_ProvideChooseBankRequiresLoginRepositoryFactory());
    this.provideBackendSettingsRepositoryProvider = DoubleCheck.provider(new CoreAuthModule_ProvideBackendSettingsRepositoryFactory(coreAuthModule, this.provideTogglesRepositoryProvider, this.provideGrowthBookExperimentsProvider$lentaonlineProvider));
    this.provideFaqSearchClientProvider = DoubleCheck.provider(new CoreFaqModule_ProvideFaqSearchClientFactory(this.provideAppNetworkProvider));
    // Must come after the line above, which assigns provideFaqSearchClientProvider. Built earlier,
    // it would capture the field's previous reference instead of the cached client.
    this.provideHelpDataSourceProvider = DoubleCheck.provider(new CoreFaqModule_ProvideHelpDataSourceFactory(this.provideFaqSearchClientProvider, this.provideAppDispatchersProvider));
    // This local is a raw Provider, so the compiler does not check its element type. Its position
    // in the argument list below must match the auth-feature parameter of the factory.
    Provider authFeatureProvider = this.provideAuthFeatureProvider;
    // Arguments are matched to the factory constructor by position only. Every provider field read
    // here must already be assigned, since each reference is copied into the factory now.
    AuthModule_ProvidesAuthDependenciesFactory authDependenciesFactory = new AuthModule_ProvidesAuthDependenciesFactory(authModule,
        this.provideApplicationContextProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider,
        this.provideNetClientConfig$lentaonlineProvider, this.provideBaseOkHttpClientProvider,
        this.provideSessionTokenDataSource$lentaonlineProvider,
        this.provideSessionInvalidationRequester$lentaonlineProvider, this.provideTokenProvider,
        this.provideTokenDataSourceProvider, this.provideAuthRepositoryProvider,
        this.provideSocialAuthCallbackDataSourceProvider, this.providePassportSession$lentaonlineProvider,
        this.provideAuthStatusRepositoryProvider, this.provideAuthorizationPushReconcileProvider,
        this.provideSocialAccessTokenWriterProvider, this.provideSocialPassportAcceptedProvider,
        this.provideNotificationsUnreadContextResetProvider,
        this.provideConfirmPhoneCallSessionInvalidationRequester$lentaonlineProvider,
        this.provideSmsUserConsentDetectorProvider, this.provideAuthAnalyticsProvider,
        this.provideKmpAnalyticsProvider, this.provideToggleProvider, authFeatureProvider,
        this.provideRouterProvider, this.provideFaqLinksProvider, this.provideErrorTextFormatterProvider,
        this.provideSupportMethodsDataSourceProvider, this.provideTogglesRepositoryProvider,
        this.provideSupportMethodsAnalyticsProvider, this.provideChooseBankRequiresLoginRepositoryProvider,
        this.provideAddressesServiceProvider, this.provideBackendSettingsRepositoryProvider,
        this.provideDeeplinkQueueDataSourceProvider, this.provideAddressDeeplinkQueueDataSourceProvider,
        this.provideProfileDeeplinkRepositoryProvider, this.provideApplicationTypeProvider,
        this.provideBrandConfigProvider, this.provideHelpDataSourceProvider,
        this.provideSnowPlowHealthMetricsProvider, this.provideAvailableDiscountsRepositoryProvider,
        this.provideUserModifyRepository$user_androidProvider, this.provideGlobalSnackbarNotificatorProvider,
        this.provideRealTimeClientProvider);
    // AuthDependencies is built once, on first get(), and that instance is shared by the auth API
    // factory below and by every later lookup.
    this.providesAuthDependenciesProvider = DoubleCheck.provider(authDependenciesFactory);
    // Plain factory with no caching: each get() asks authModule for a new API object, built from
    // the single cached AuthDependencies.
    AuthModule_ProvidesAuthApiFactory authApiFactory = new AuthModule_ProvidesAuthApiFactory(authModule, this.providesAuthDependenciesProvider);
    // The map entry wraps the uncached API factory, so each lookup through the map goes through
    // authApiFactory again.
    this.providesIntoMapProvider = new AuthModule_ProvidesIntoMapFactory(authModule, authApiFactory);
    // Both analytics providers share provideCoreAnalyticsProvider, a DelegateFactory, so they must
    // not be resolved before its delegate is attached.
    this.provideCatalogAnalyticsProvider = DoubleCheck.provider(new CatalogAnalyticsModule_ProvideCatalogAnalyticsFactory(catalogAnalyticsModule, this.provideCoreAnalyticsProvider, this.provideAddressesServiceProvider));
    this.provideGoalsAnalyticsProvider = DoubleCheck.provider(new GoalsAnalyticsModule_ProvideGoalsAnalyticsFactory(goalsAnalyticsModule, this.provideCoreAnalyticsProvider));
    this.provideGoodsSearchHistoryDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideGoodsSearchHistoryDataSourceFactory(goodsCategoriesModule, this.providePreferencesApiProvider, this.provideLentaLoggerProvider));
    this.provideStampsRepository$cart_androidProvider = DoubleCheck.provider(new GoalsModule_ProvidesIntoMapFactory(coreCartModule, this.provideCartCacheProvider));
    this.provideGoodsAgwMapper$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideGoodsAgwMapper$cart_androidFactory(coreCartModule, this.provideTogglesRepositoryProvider));
    // Depends on the two lines above having assigned the stamps repository and the goods mapper.
    // Moving it above them would pass their old field values instead of the cached providers
    // created here. The cart repository itself is cached once per component.
    this.provideCartRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartRepository$cart_androidFactory(coreCartModule,
        this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider,
        this.provideStampsRepository$cart_androidProvider, this.provideCartModeRepositoryProvider,
        this.provideCartCacheProvider, this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider,
        this.provideGoodsAgwMapper$cart_androidProvider, this.provideCartNetInterface$cart_androidProvider,
        this.provideCartItemAnalyticsProvider, this.provideLentaLoggerProvider,
        this.provideCartApi$cart_androidProvider, this.provideTogglesRepositoryProvider,
        this.provideCartAnalyticsProvider, this.provideAvailableDiscountsRepositoryProvider,
        this.provideUserDoorbellSettingsProvider));
    // Takes no inputs, so the cached instance depends on nothing wired in this method. Its
    // position in the sequence has no effect on other providers.
    this.provideCartCleanedRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartCleanedRepository$cart_androidFactory());
  }
}
