package ru.talrolor.di;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideStampsApi$dataFactory;
import com.lansatec.database.dao.PushDataDao;
import com.lansatec.database.dao.SavedChildrenDao;
import com.lansatec.database.dao.SavedClubsStatusDao;
import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository;
import com.torletor.kmp.profile.ProfileFactory;
import com.torletor.kmp.rate.RateFactory;
import com.torletor.kmp.rate.data.RateFeedbackHttpClient;
import com.torletor.kmp.rateapp.RateAppScreens;
import com.torletor.kmp.receipt.ReceiptFactory;
import com.torletor.kmp.recipes.RecipesFactory;
import com.torletor.kmp.recipes.repository.RecipesClient;
import com.torletor.platform.application.type.runtime.RuntimeBrandStartupStateProvider;
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.cart.QrSkeletonHintCache;
import com.torletor.platform.cart.ShareCartQrCache;
import com.torletor.platform.cart.SharedCartShownCache;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.OrderStateCodeDataSource;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.android.ShareCartRepository;
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository;
import com.torletor.platform.cart.datasrouce.SbpBannerRepository;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.cms.constructor.places.PlacesLoadExecutor;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.ScratchCardScanRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository;
import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository;
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository;
import com.torletor.platform.inappstories.ScreenOverlayBridge;
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware;
import com.torletor.platform.lentaapay.api.LentaPayAndroidNavigation;
import com.torletor.platform.lentapay.PayApprovementRepository;
import com.torletor.platform.lentapay.di.LentaPayNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository;
import com.torletor.platform.loyalty.tutorial.ShowFaqToggle;
import com.torletor.platform.orderstatus.OrderStatusAndroidNavigation;
import com.torletor.platform.orderstatus.api.OrderStatusApi;
import com.torletor.platform.orderstatus.di.OrderStatusDependencies;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.orderstatus.di.OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory;
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository;
import com.torletor.platform.profile.api.ProfileAndroidNavigation;
import com.torletor.platform.profile.di.ProfileNavigationModule_ProvideProfileNavigatorFactory;
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.RateAndroidNavigation;
import com.torletor.platform.rate.app.api.RateAppAndroidNavigation;
import com.torletor.platform.rate.app.di.RateAppNavigatorModule_ProvideRateAppNavigatorFactory;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.rate.di.RateNavigatorModule_ProvideRateNavigatorFactory;
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository;
import com.torletor.platform.receipt.api.ReceiptAndroidNavigation;
import com.torletor.platform.receipt.di.ReceiptNavigatorModule_ProvideReceiptNavigatorFactory;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.recipes.analytics.RecipesAnalytics;
import com.torletor.platform.recipes.api.RecipesAndroidNavigation;
import com.torletor.platform.recipes.data.RecipesRestApi;
import com.torletor.platform.recipes.di.RecipesNavigatorModule_ProvideRecipesNavigatorFactory;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.settings.datasource.SettingsDataSource;
import com.torletor.platform.sharedoverlays.di.SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory;
import com.torletor.platform.startpage.StartPageAddressSelectionRepository;
import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository;
import com.torletor.platform.startpage.StartPageLocationPermissionRepository;
import com.torletor.platform.startpage.StartPageOnboardingRepository;
import com.torletor.platform.startpage.analytics.StartPageAnalytics;
import com.torletor.platform.startpage.api.StartPageAndroidNavigation;
import com.torletor.platform.startpage.di.StartPageNavigatorModule_ProvideStartPageNavigatorFactory;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider;
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.openapitools.client.apis.ReviewsApi;
import org.openapitools.client.apis.ShareApi;

import retrofit2.Retrofit;
import ru.talrolor.initialization.ServerAndTogglesSetter;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.navigation.deeplinks.handlers.ProfileDeeplinkHandler;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory;
import ru.talrolor.ui.stories.integration.data.StoriesJrpcNetInterface;

// Provider fields that wire repositories, caches, data sources, navigation
// objects and network clients used across the app's feature modules.
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Every field here is public and non-final, so any code holding the component can replace a
   * provider. Each field is null until assigned, and calling get() on it before that throws
   * NullPointerException. The Provider type is dagger.internal.Provider, so a plain
   * javax.inject.Provider cannot be assigned directly.
   */
  public Provider<SocialAuthCallbackDataSource> provideSocialAuthCallbackDataSourceProvider;

  public Provider<PushDataDao> providePushDataDaoProvider;

  /**
   * This is a Kotlin Function1<String, Unit>: a callback that takes one String and returns Unit.
   * Callers run it through invoke(String).
   */
  public Provider<Function1<String, Unit>> provideSocialAccessTokenWriterProvider;

  /**
   * The type is a bare no-argument Kotlin function. Nothing in the type ties it to passport
   * acceptance, so only the field name identifies it.
   */
  public Provider<Function0<Unit>> provideSocialPassportAcceptedProvider;

  public Provider<RateFactory> provideRateFactoryProvider;

  public Provider<ReceiptFactory> provideReceiptFactoryProvider;

  public Provider<RateAppScreens> provideRateAppScreensProvider;

  public Provider<ProfileFactory> provideProfileFactoryProvider;

  public Provider<SavedChildrenDao> provideSavedChildrenDaoProvider;

  public Provider<SavedClubsStatusDao> provideSavedClubsStatusDaoProvider;

  /**
   * The name mentions GetLastShowDate, but the field holds RateAppIsNeedShowRepository. When
   * tracing its users, search by type rather than by name.
   */
  public Provider<RateAppIsNeedShowRepository> provideRateAppGetLastShowDateRepository$rateapp_androidProvider;

  public Provider<ProfileAndroidNavigation> provideProfileAndroidNavigationProvider;

  public Provider<ProfileAnalytics> provideProfileAnalyticsProvider;

  public Provider<ProfileDeeplinkHandler> provideProfileDeeplinkHandlerProvider;

  /**
   * Fields typed as a concrete ..._Factory class accept only an instance of that exact class.
   * Provider<T> fields take any implementation, so changing one kind of field into the other
   * changes what can be assigned.
   */
  public ProfileNavigationModule_ProvideProfileNavigatorFactory provideProfileNavigatorProvider;

  public Provider<OrderStatusWidgetDismissDataSource> provideOrderStatusWidgetDismissDataSourceProvider;

  public Provider<RateOrderBottomSheetVisibility> provideRateOrderBottomSheetVisibilityProvider;

  public Provider<ShareCartQrCache> provideShareCartQrCacheProvider;

  public Provider<QrSkeletonHintCache> provideQrSkeletonHintCacheProvider;

  /**
   * The $cart_android part is part of the field name and must be kept exactly as written wherever
   * the field is referenced. The same applies to the other $-suffixed fields.
   */
  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public Provider<PromoActionRepository> providePromoActionRepository$dataProvider;

  public Provider<PromocodeCache> providePromocodeCacheProvider;

  public Provider<SharedCartShownCache> provideSharedCartShownCacheProvider;

  public Provider<StoreAutodetectionAnalyticsSourceProvider> provideStoreAutodetectionAnalyticsSourceProvider;

  public Provider<StoreAutodetectionAnalytics> provideStoreAutodetectionAnalyticsProvider;

  public Provider<RateAppAgainShowPeriodRepository> provideRateAppAgainShowPeriodRepositoryProvider;

  /**
   * SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory has no import, so Java
   * looks it up in this class's own package, ru.talrolor.di. If this class moves to another package,
   * the factory then needs an explicit import.
   */
  public SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory provideSmsUserConsentDetectorProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;

  public Provider<PaymentBindingErrorMessageProvider> providePaymentBindingErrorMessageProvider$cart_androidProvider;

  /**
   * This is a concrete CardNumberOneDataModule factory, not a Provider. Only an instance of that
   * exact class can be assigned.
   */
  public CardNumberOneDataModule_ProvideStampsApi$dataFactory provideStampsApi$dataProvider;

  /**
   * This has the same typing as the stamps API field above. It is a separate factory for the
   * product-for-stamps repository.
   */
  public CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory provideProductForStampsRepository$dataProvider;

  public Provider<SeenBeforeDataSource> provideSeenBeforeDataSourceProvider;

  public Provider<SeenBeforeGoodsSortTypeLocalRepository> provideSeenBeforeGoodsSortTypeLocalRepositoryProvider;

  public Provider<ShareCartRepository> provideShareCartRepository$cart_androidProvider;

  public Provider<ShareApi> provideShareCartApi$cart_androidProvider;

  /**
   * This field and provideRetrofitBridgetechProvider both hold Provider<Retrofit>, so the compiler
   * cannot tell them apart. Wiring a consumer to the wrong one still compiles and hands it
   * whatever the other provider supplies. Only the field name keeps the two separate.
   */
  public Provider<Retrofit> provideRetrofitProvider;

  /**
   * OrderStatusApi appears in two fields: this factory, whose name marks it IntoMap, and
   * provideOrderStatusApiProvider below. Reassigning one leaves the other unchanged.
   */
  public OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory provideOrderStatusApiIntoMapProvider;

  /**
   * This is the plain OrderStatusApi provider, separate from the IntoMap factory above it.
   */
  public Provider<OrderStatusApi> provideOrderStatusApiProvider;

  /**
   * This is the second Provider<Retrofit>; see provideRetrofitProvider. A mix-up between the two
   * is not caught by type checking.
   */
  public Provider<Retrofit> provideRetrofitBridgetechProvider;

  public Provider<StoreAutodetectionSheetRepository> provideStoreAutodetectionSheetRepositoryProvider;

  public Provider<ReviewsApi> provideReviewsApiProvider;

  public Provider<ReceiptAndroidNavigation> provideReceiptAndroidNavigationProvider;

  public Provider<RateFeedbackHttpClient> provideRateFeedbackHttpClientProvider;

  public RateDependenciesModule_ProvideRateRepositoryFactory provideRateRepositoryProvider;

  public Provider<RecipesClient> provideRecipesClientProvider;

  public Provider<ServerAndTogglesSetter> provideServerAndTogglesSetterProvider;

  public ReceiptNavigatorModule_ProvideReceiptNavigatorFactory provideReceiptNavigatorProvider;

  public RateAppNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider;

  public OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory provideOrderStatusNavigatorProvider;

  public RateNavigatorModule_ProvideRateNavigatorFactory provideRateNavigatorProvider;

  public RecipesNavigatorModule_ProvideRecipesNavigatorFactory provideRecipesNavigatorProvider;

  public Provider<OrderRepeatRepository> provideOrderRepeatRepositoryProvider;

  public Provider<ShowNavigationHintRepository> provideShowNavigationHintRepositoryProvider;

  public PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider;

  public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;

  /**
   * This holds PickupMyselfSwitchRepository, although the field name drops the Repository part.
   */
  public Provider<PickupMyselfSwitchRepository> providePickupMyselfSwitchProvider;

  public Provider<OrderPickupTakeRepository> provideOrderPickupTakeRepositoryProvider;

  public Provider<OrderRepository> provideOrderRepositoryProvider;

  public Provider<SbpBannerRepository> provideSbpBannerRepositoryProvider;

  public Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider;

  /**
   * The name speaks of a payment methods data source, but the type is PaymentTypesDataSource.
   * PaymentMethodsRepository has its own field, providePaymentMethodsRepositoryProvider.
   */
  public Provider<PaymentTypesDataSource> providePaymentMethodsDataSourceProvider;

  public Provider<PaymentMethodResultDataSource> providePaymentMethodResultDataSource$cart_androidProvider;

  public Provider<PaymentRepository> providePaymentRepositoryProvider;

  public Provider<PayApprovementRepository> providePayApprovementRepository$lentapay_androidProvider;

  public Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider;

  public Provider<ScratchCardScanRepository> provideScratchCardScanRepositoryProvider;

  public Provider<StartedScreenTransferCouponFlowRepository> provideStartedScreenTransferFlowRepositoryProvider;

  public Provider<ReceiptCouponActivationRepository> provideReceiptCouponActivationRepositoryProvider;

  public Provider<RecipesRepository> provideRecipesRepository$dataProvider;

  public Provider<ShowFaqToggle> provideShowFaqToggleProvider;

  public Provider<RecipesAnalytics> provideRecipesAnalyticsProvider;

  public Provider<RateAnalytics> provideRateAnalyticsProvider;

  public Provider<ProfileSessionTransitionFacade> provideProfileSessionTransitionFacade$lentaonlineProvider;

  /**
   * This holds the LentaPayNavigatorModule factory. The 2 only avoids a clash with
   * provideRateAppNavigatorProvider, which holds the RateAppNavigatorModule factory. The two types
   * differ, so swapping the fields is a compile error.
   */
  public LentaPayNavigatorModule_ProvideRateAppNavigatorFactory provideRateAppNavigatorProvider2;

  public Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider;

  /**
   * Its get() yields StoriesInitialiseMiddleware.Builder, not a middleware. Callers still have to
   * build the middleware from the builder.
   */
  public Provider<StoriesInitialiseMiddleware.Builder> provideStoriesInitialiseMiddlewareBuilderProvider;

  public ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory provideReceiveMethodNavigatorProvider;

  /**
   * This factory and providePushTokenRepositoryImpl$pushtoken_androidProvider are separate fields.
   * Code that needs the concrete PushTokenRepositoryImpl type reads the next field, not this one.
   */
  public PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory providePushTokenRepository$pushtoken_androidProvider;

  public Provider<PushTokenRepositoryImpl> providePushTokenRepositoryImpl$pushtoken_androidProvider;

  public Provider<PersonalPromoAndroidNavigation> providePersonalPromoAndroidNavigationProvider;

  public Provider<PersonalPromoDetailsOnboardRepository> providePersonalPromoOnBoardingDetailsRepositoryImplProvider;

  public Provider<OrderStatusAndroidNavigation> provideOrderStatusAndroidNavigationProvider;

  public OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory provideOrderStatusEntryAnalyticsProvider;

  public SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory provideSharedOverlayNavigatorProvider;

  public Provider<RecipesAndroidNavigation> provideRecipesAndroidNavigationProvider;

  public Provider<RecipesRestApi> provideRecipesRestApi$dataProvider;

  /**
   * This is a KmpAddressModule factory typed as its own class. Replacing it therefore needs that
   * exact factory class.
   */
  public KmpAddressModule_ProvideSelectedAddressesDataSourceFactory provideSelectedAddressesDataSourceProvider;

  public Provider<StoresLegendDataSource> provideStoresLegendDataSourceProvider;

  /**
   * The name says Grpc, but the type is StoriesJrpcNetInterface. Both spellings must be kept as
   * they stand.
   */
  public Provider<StoriesJrpcNetInterface> provideStoriesGrpcNetInterfaceProvider;

  public Provider<RecipesFactory> provideRecipesFactoryProvider;

  public Provider<RateAppAndroidNavigation> provideRateAppAndroidNavigationProvider;

  /**
   * The name says RateApp, but the type is LentaPayAndroidNavigation, which comes from package
   * com.torletor.platform.lentaapay.api. The declared type, not the name, decides what get() returns.
   * The 2 keeps this field apart from provideRateAppAndroidNavigationProvider, which holds
   * RateAppAndroidNavigation.
   */
  public Provider<LentaPayAndroidNavigation> provideRateAppAndroidNavigationProvider2;

  public Provider<RateAndroidNavigation> provideRateAndroidNavigationProvider;

  /**
   * The 2 suffix is part of the name. This field holds PickupMethodsRepository, and no unsuffixed
   * field of that name is declared here.
   */
  public Provider<PickupMethodsRepository> providePickupMethodsRepositoryProvider2;

  /**
   * Like the field above, the 2 suffix belongs to the name. This field holds
   * ReceiveMethodRepository.
   */
  public Provider<ReceiveMethodRepository> provideReceiveMethodRepositoryProvider2;

  public Provider<ReceiveMethodAndroidNavigation> provideReceiveMethodAndroidNavigationProvider;

  public Provider<SelectOnMapDataSource> provideSelectOnMapDataSourceProvider;

  public Provider<OrderStateCodeDataSource> provideOrderStateCodeDataSourceProvider;

  /**
   * This holds StartPageOnboardingRepository. It is the only start-page repository field whose
   * name leaves out its type name.
   */
  public Provider<StartPageOnboardingRepository> provideStartPageRepositoryProvider;

  public Provider<StartPageLocationPermissionRepository> provideStartPageLocationPermissionRepositoryProvider;

  public StartPageNavigatorModule_ProvideStartPageNavigatorFactory provideStartPageNavigatorProvider;

  /**
   * This field is typed as the ShareCartOnboardRepositoryModule factory class, so reassigning it
   * takes an instance of that class, not a general Provider.
   */
  public ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory provideShareCartOnboardRepositoryProvider;

  public Provider<StartPageDeferredDeeplinkRepository> provideStartPageDeferredDeeplinkRepositoryProvider;

  public Provider<StartPageAnalytics> provideStartPageAnalyticsProvider;

  public Provider<StartPageAndroidNavigation> provideStartPageAndroidNavigationProvider;

  public Provider<StartPageAddressSelectionRepository> provideStartPageAddressSelectionRepositoryProvider;

  /**
   * InitializationModule_ProvideSpecificActionsInitializerFactory is not imported either, so it
   * also resolves from package ru.talrolor.di.
   */
  public InitializationModule_ProvideSpecificActionsInitializerFactory provideSpecificActionsInitializerProvider;

  public Provider<OrderStatusDependencies> provideOrderStatusDependenciesProvider;

  public Provider<PlacesLoadExecutor> providePlacesLoadExecutorProvider;

  public Provider<CmsConstructorPaginationInteractor> providePaginationInteractorProvider;

  public Provider<ScreenOverlayBridge> provideScreenOverlayBridgeProvider;

  public Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;

  public Provider<RuntimeBrandStartupStateProvider> provideRuntimeBrandStartupStateProvider;

  public StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider;

  public Provider<ReceiveMethodAnalytics> provideReceiveMethodAnalyticsProvider;

  public GoodsMappersModule_ProvidePricesStateMapperFactory providePricesStateMapperProvider;

  public Provider<ReportCommentSnackbarRepository> provideReportCommentSnackbarRepositoryProvider;
}
