package ru.talrolor.di;

import com.torletor.platform.user.CachedUserRepository;
import ru.talrolor.workers.PushTokenDeliveryWorker;
import ru.talrolor.workers.TargetSsidWatchWorker;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker;
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker;
import com.torletor.platform.push.collector.data.PushCollectorWorker;
import ru.talrolor.workers.WorkersFactory;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;
import com.torletor.platform.preferences.PreferencesApi;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Map;
import java.util.Collections;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideBonusHistoryFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesModuleDependenciesFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideOneCallAnalyticsRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideTimeLeftFormatterFactory;
import ru.talrolor.ui.coupons.di.CouponsAnalyticsModule_ProvideTransferCouponAnalyticsFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideNearbyStoresClientFactory;
import com.torletor.platform.sharedoverlays.di.SharedOverlayModule_ProvidesSharedOverlayDependenciesFactory;
import com.torletor.platform.sharedoverlays.di.SharedOverlayModule_ProvidesAdultApiFactory;
import com.torletor.platform.bonushistory.di.BonusHistoryModule_ProvidesModuleDependenciesFactory;
import com.torletor.platform.bonushistory.di.BonusHistoryModule_ProvidesMyModuleApiFactory;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesStartPageDependenciesFactory;
import ru.talrolor.runtime.brand.RuntimeBrandStartupStateProviderImpl_Factory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideRuntimeBrandStartupStateProviderFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageAddressSelectionRepositoryFactory;
import ru.talrolor.ui.startpage.di.StartPageAnalyticsModule_ProvideStartPageAnalyticsFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageLocationPermissionRepositoryFactory;
import com.torletor.platform.coupons.di.CouponsModule_ProvidesCouponsApiFactory;
import com.torletor.platform.coupons.di.CouponsModule_ProvidesCouponsIntoMapFactory;
import com.torletor.platform.coupons.di.CouponsModule_ProvidesModuleDependenciesFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideContactChipsRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideOrderDetailsScreenFactory;
import ru.talrolor.ui.cart.di.OrderEditModule_ProvideOpenOrderEditCaseFactory;
import ru.talrolor.ui.receipt.di.ReceiptAndroidNavigationModule_ProvideReceiptAndroidNavigationFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryAndroidNavigationModule_ProvideOrderHistoryAndroidNavigationFactory;
import ru.talrolor.ui.notifications.di.NotificationsAndroidNavigationModule_ProvideNotificationsAndroidNavigationFactory;
import ru.talrolor.ui.enablenotifications.di.EnableNotificationsAndroidNavigationModule_ProvideEnableNotificationsAndroidNavigationFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyAndroidNavigationModule_ProvideLoyaltyAndroidNavigationFactory;
import ru.talrolor.ui.rate.di.RateAndroidNavigationModule_ProvideRateAndroidNavigationFactory;
import com.torletor.platform.tab.di.TabNavigatorModule_ProvideTabNavigatorFactory;
import ru.talrolor.ui.tab.di.TabAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory;
import ru.talrolor.ui.profile.di.ProfileAndroidNavigationModule_ProvideProfileAndroidNavigationFactory;
import ru.talrolor.ui.inAppUpdateAndroid.di.InAppUpdateAndroidNavigationModule_ProvideInAppUpdateAndroidNavigationFactory;
import ru.talrolor.ui.faq.di.FaqAndroidNavigationModule_ProvideFaqAndroidNavigationFactory;
import android.content.ClipboardManager;
import com.lansatec.clubs.di.ClubsNavigationModule_ProvideClubsNavigatorFactory;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.core.error.android.api.ErrorAnalytics;
import com.lansatec.database.dao.CrashEventDao;
import com.lansatec.utils.ClipboardTextCopy;
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshotProvider;
import com.torletor.kmp.auth.tokens.CredentialsStore;
import com.torletor.kmp.faq.FaqFeature;
import com.torletor.kmp.faq.repository.FaqSearchClient;
import com.torletor.kmp.goals.GoalsFactory;
import com.torletor.kmp.goals.data.GoalTasksHttpClients;
import com.torletor.platform.auth.android.common.AuthErrorTextFormatter;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.CourierTimeTrackRepository;
import com.torletor.platform.cart.DoYouWantToEditOrderCache;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.clubs.api.ClubsAndroidNavigation;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsWriter;
import com.torletor.platform.cms.constructor.host.CmsConstructorSessionCacheInvalidator;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;
import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadPolicyMatcher;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesDependencies;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.combo.ComboAndroidNavigation;
import com.torletor.platform.combo.ComboNavigatorModule_ProvideComboNavigatorFactory;
import com.torletor.platform.coupons.api.CouponsAndroidNavigation;
import com.torletor.platform.coupons.di.CouponsNavigatorModule_ProvideCouponsNavigatorFactory;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.repository.ContactChipsRepository;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource;
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics;
import com.torletor.platform.enable.notifications.api.EnableNotificationsAndroidNavigation;
import com.torletor.platform.enable.notifications.di.EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.faq.api.FaqAndroidNavigation;
import com.torletor.platform.faq.di.FaqNavigatorModule_ProvideFaqNavigatorFactory;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics;
import com.torletor.platform.forgottenitems.ForgottenItemsRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.forgottenitems.api.ForgottenItemsAndroidNavigation;
import com.torletor.platform.game.di.GameModule_ProvideGameAnalyticsFactory;
import com.torletor.platform.game.di.GameModule_ProvideGameRepositoryFactory;
import com.torletor.platform.game.di.GameModule_ProvideGamesApiFactory;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goals.api.GoalsAndroidNavigation;
import com.torletor.platform.goals.repository.GoalsRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.repository.GoodsCommentsRepository;
import com.torletor.platform.goods_action.GoodsActionAndroidNavigation;
import com.torletor.platform.goods_action.GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory;
import com.torletor.platform.goods_action.repository.GoodsActionsRepository;
import com.torletor.platform.inappstories.fullscreen.FullScreenReceiveMethodContextProvider;
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource;
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.main.repository.DeeplinkSourceCache;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.mvi.EvaluateOrderHostResolver;
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepository;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.android.CoreUserJrpcInterface;
import com.torletor.platform.user.android.CoreUserNetInterface;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlow;
import spay.payment.ProvidersFactory;
import org.openapitools.client.apis.CustomerGamesApi;
import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkHandler;
import ru.talrolor.navigation.deeplinks.ExternalBrowserLauncher;
import ru.talrolor.navigation.deeplinks.handlers.ContentDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepositoryImpl;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;
import ru.talrolor.ui.profile.integration.DeveloperFeaturesProvider;
import ru.talrolor.ui.profile.integration.DeveloperPreferencesProvider;
import ru.talrolor.ui.snackbar.GlobalSnackbarAnalyticsHandler;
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
import android.content.Context;
import com.lansatec.addpet.di.AddPetDependencies;
import com.lansatec.addpet.di.AddPetModule_ProvidesIntoMapFactory;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesIntoMapFactory;
import com.lansatec.clubs.di.ClubsModule_ProvidesIntoMapFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesIntoMapFactory;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.GrowthBookDao;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesIntoMapFactory;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesIntoMapFactory;
import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesIntoMapFactory;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule_ProvidesIntoMapFactory;
import com.torletor.platform.bonushistory.di.BonusHistoryDependencies;
import com.torletor.platform.bonushistory.di.BonusHistoryModule_ProvidesIntoMapFactory;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.di.CartModule_ProvidesIntoMapFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesPlacesIntoMapFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.combo.ComboModule_ProvidesIntoMapFactory;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.entity.app.ApplicationSettings;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesIntoMapFactory;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesIntoMapFactory;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyApiFactory;
import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.mychoice.di.MyChoiceDependencies;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesIntoMapFactory;
import com.torletor.platform.netclient.MonolitServers;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsDependencies;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesIntoMapFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesOrderDetailsApiFactory;
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.rate.app.di.RateAppDependencies;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.receipt.di.ReceiptDependencies;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.region.ReceiveMethodImageRegionProvider;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.sharedoverlays.di.SharedOverlayDependencies;
import com.torletor.platform.sharedoverlays.di.SharedOverlayModule_ProvidesIntoMapFactory;
import com.torletor.platform.startpage.di.StartPageDependencies;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesIntoMapFactory;
import com.torletor.platform.startpage.di.StartPageModule_ProvidesStartPageApiFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionDependencies;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesIntoMapFactory;
import com.torletor.platform.tab.di.TabDependencies;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.AdjustNetworkAttributeRepository;
import com.torletor.platform.user.SupportMessagesRepository;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;
import com.sdk.growthbook.GrowthBookSDK;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.preference.PreferencesImpl;
import ru.talrolor.monitoring.QratorInterceptor;
import ru.talrolor.network.ServerManager;
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource;
import ru.talrolor.runtime.brand.RuntimeBrandStartupStateProviderImpl;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesIntoMapFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideSettingsDataSourceFactory;
import ru.talrolor.ui.rateapp.di.RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.integration.SubscriptionStatusRuntimeImpl;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.text.input.TextFieldValueKt;
import com.lansatec.core.error.android.di.CoreErrorModule;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule;
import com.google.android.play.core.integrity.p;
import com.google.mlkit.common.internal.zze;
import com.google.mlkit.common.internal.zzg;
import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.torletor.kmp.address.api.platform.AddressStorage;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.kmp.notifications.unread.api.platform.NotificationsUnreadClient;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.root.services.AppAddresses;
import com.torletor.platform.actionpreview.di.ActionPreviewModule;
import com.torletor.platform.actionpreview.di.ActionPreviewNavigatorModule;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideAdjustAnalyticFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideAdjustAnalyticsFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideAdjustDeviceIdRepositoryFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideCoreAnalyticsFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideSnowPlowTrackerFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideUserXAnalyticsFactory;
import com.torletor.platform.analytics.kmp.KmpAnalyticsCartSource_Factory;
import com.torletor.platform.analytics.kmp.KmpAnalyticsFulfillmentSource_Factory;
import com.torletor.platform.analytics.kmp.KmpAnalyticsModule;
import com.torletor.platform.analytics.kmp.KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory;
import com.torletor.platform.analytics.kmp.KmpAnalyticsUserSource_Factory;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.ShownCartNotices;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideAddCardResultDataSource$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCarRestNetInterfaceFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentBindingAddRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentsApi$cart_androidFactory;
import com.torletor.platform.cart.di.CartModule;
import com.torletor.platform.cart.di.CartNavigatorModule;
import com.torletor.platform.catalog.di.CatalogModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory;
import com.torletor.platform.cms.constructor.data.CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory;
import com.torletor.platform.cms.constructor.data.CmsConstructorDataModule_ProvidePagesApiFactory;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsGatewayModule_ProvideCmsGatewayFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget.CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget.CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory;
import com.torletor.platform.coupons.data.CouponsDataModule_ProvideCouponsRepositoryFactory;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideArticlesApiFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule;
import com.torletor.platform.game.di.GameModule;
import com.torletor.platform.goals.di.CoreGoalsModule_ProvideGoalsApiFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory;
import com.torletor.platform.goods.di.GoodsModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.goods.di.datasource.GoodsDataSourceModule;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory;
import com.torletor.platform.hde.di.HdeModule;
import com.torletor.platform.hde.di.HdeNavigatorModule;
import com.torletor.platform.health.android.di.HealthModule;
import com.torletor.platform.health.android.di.HealthModule_ProvideSnowPlowHealthMetricsFactory;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.loyalty.di.LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvideNotificationsUnreadClientFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvideNotificationsUnreadFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsModule;
import com.torletor.platform.orderstatus.di.OrderStatusModule;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.personalpromo.data.PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory;
import com.torletor.platform.personalpromo.data.PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory;
import com.torletor.platform.personalpromo.data.PersonalPromoDataModule_ProvideUsersPromotionsApiFactory;
import com.torletor.platform.preferences.DataStoreApi;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvidePushDataRepositoryFactory;
import com.torletor.platform.receipt.di.ReceiptModule;
import com.torletor.platform.receipt.di.ReceiptNavigatorModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.services.addresses.di.AddressesServiceModule;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideAddressCopiesFactory;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideAddressStorageFactory;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideAddressesServiceFactory;
import com.torletor.platform.session.di.CoreSessionModule_ProvideSessionCleanupUseCaseFactory;
import com.torletor.platform.startpage.di.StartPageModule;
import com.torletor.platform.startpage.di.StartPageNavigatorModule;
import com.torletor.platform.tab.di.TabModule;
import com.torletor.platform.tab.di.TabNavigatorModule;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideCentrifugoOptionsFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideRealTimeClientFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWebSocketApiFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory;
import com.torletor.platform.websocket.repository.WsAnonymousTokenRepositoryImpl_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.SetFactory;
import io.sentry.AsyncHttpTransportFactory;
import io.sentry.util.EventProcessorUtils;
import io.sentry.util.LoadClass;
import io.sentry.util.SampleRateUtils;
import ru.talrolor.CommonApplication;
import ru.talrolor.config.di.AnalyticsModule;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule;
import ru.talrolor.config.di.TogglesModule;
import ru.talrolor.config.di.TogglesModule_ProvideDeprecatedIdsSinkFactory;
import ru.talrolor.config.di.TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory;
import ru.talrolor.config.di.TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory;
import ru.talrolor.config.di.TogglesModule_ProvideGrowthBookUserDataUpdaterFactory;
import ru.talrolor.config.di.TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory;
import ru.talrolor.config.di.TogglesModule_ProvideTogglesRepositoryFactory;
import ru.talrolor.config.growthbook.AndroidToggleSession;
import ru.talrolor.config.growthbook.GrowthBookToggleEvaluator;
import ru.talrolor.config.growthbook.GrowthBookToggleRefreshTrigger;
import ru.talrolor.config.growthbook.LentaToggleSessionDiagnostics;
import ru.talrolor.config.growthbook.PreferenceToggleOverrideStore;
import ru.talrolor.config.growthbook.RoomDeprecatedIdsStore;
import ru.talrolor.config.growthbook.RoomToggleSnapshotStore;
import ru.talrolor.config.growthbook.RuntimeBrandExperimentsRefresherImpl;
import com.torletor.platform.analytics.kmp.KmpAnalyticsCartSource;
import com.torletor.platform.analytics.kmp.KmpAnalyticsFulfillmentSource;
import com.torletor.platform.analytics.kmp.KmpAnalyticsUserSource;
import ru.talrolor.navigation.core.provider.NavigationShellConfigProviderImpl;
import ru.talrolor.runtime.brand.RuntimeBrandSwitcherImpl;
import ru.talrolor.ui.subscriptions.integration.SubscriptionOfflinePricesSourceImpl;
import ru.talrolor.config.growthbook.AndroidToggleSession_Factory;
import ru.talrolor.config.growthbook.GrowthBookToggleEvaluator_Factory;
import ru.talrolor.config.growthbook.GrowthBookToggleRefreshTrigger_Factory;
import ru.talrolor.config.growthbook.LentaToggleSessionDiagnostics_Factory;
import ru.talrolor.config.growthbook.PreferenceToggleOverrideStore_Factory;
import ru.talrolor.config.growthbook.RoomDeprecatedIdsStore_Factory;
import ru.talrolor.config.growthbook.RoomToggleSnapshotStore_Factory;
import ru.talrolor.config.growthbook.RuntimeBrandExperimentsRefresherImpl_Factory;
import ru.talrolor.crashlytics.SentryHandler_Factory;
import ru.talrolor.diagnostics.AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsRepositoryModule;
import ru.talrolor.kmp.KmpAppRootBinder_Factory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressFulfillmentFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressServiceFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressesFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideDeliveryTypeProviderFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAppNetworkFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideBrandFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideToggleFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideToggleOverrideFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideTogglePortFactory;
import ru.talrolor.logger.di.LentaLoggerModule;
import ru.talrolor.mock.MockAuthModule;
import ru.talrolor.mock.MockInterceptorModule;
import ru.talrolor.mock.MockInterceptorModule_ProvideApiEndpointRegistryFactory;
import ru.talrolor.mock.MockInterceptorModule_ProvideMockConfigRepositoryFactory;
import ru.talrolor.mock.MockInterceptorModule_ProvideMockContentLoaderFactory;
import ru.talrolor.mock.MockInterceptorModule_ProvideMockInterceptorFactory;
import ru.talrolor.mock.MockInterceptorModule_ProvideResponseCacheFactory;
import ru.talrolor.mock.MockInterceptorModule_ProvideTokenOverrideDataSourceFactory;
import ru.talrolor.navigation.core.provider.NavigationShellConfigProviderImpl_Factory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideAddressDeeplinkQueueDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideB2BUrlPolicyFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkRoutingSupportFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideRestRetrofitFactory;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideCanCloseCurrentScreenProviderHolderFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideDialogHandlerHolderFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideNavigationStateStoreFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvidePendingFragmentProviderFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideStartPageScreenProviderFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideTabBarStrategyFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideTabNavigationCoordinatorFactory;
import ru.talrolor.navigation.tabbar.TabBarProvider;
import ru.talrolor.navigation.tabbar.TabBarStrategy;
import ru.talrolor.network.NetworkModule;
import ru.talrolor.network.NetworkModule_ProvideApiGetwayServersFactory;
import ru.talrolor.network.NetworkModule_ProvideBaseOkHttpClientFactory;
import ru.talrolor.network.NetworkModule_ProvideGuestPassportSessionEnsurerFactory;
import ru.talrolor.network.NetworkModule_ProvideMonitoringInterceptorFactory;
import ru.talrolor.network.NetworkModule_ProvideMonolitServersFactory;
import ru.talrolor.network.NetworkModule_ProvideNetworkClockStoreFactory;
import ru.talrolor.network.NetworkModule_ProvideNetworkDataStorageFactory;
import ru.talrolor.network.NetworkModule_ProvideNetworkDispatcherFactory;
import ru.talrolor.network.NetworkModule_ProvidePassportRequestGateFactory;
import ru.talrolor.network.NetworkModule_ProvideQratorInterceptorFactory;
import ru.talrolor.network.NetworkModule_ProvideSdkQratorFactory;
import ru.talrolor.network.NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory;
import ru.talrolor.network.NetworkModule_ProvideStoreTypeFactory;
import ru.talrolor.network.NetworkModule_ProvideTokenProviderFactory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideBrandConfigProviderFactory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideRetailBrandProviderFactory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory;
import ru.talrolor.runtime.brand.RuntimeBrandModule_ProvideStartPageShellPolicyFactory;
import ru.talrolor.runtime.brand.RuntimeBrandSwitcherImpl_Factory;
import ru.talrolor.shortcuts.di.ShortcutsModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewNavigationModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewRepositoryModule;
import ru.talrolor.ui.actionpreview.di.ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory;
import ru.talrolor.ui.addpet.di.AddPetAndroidNavigationModule;
import ru.talrolor.ui.addpet.di.AddPetRepositoryModule;
import ru.talrolor.ui.auth.di.AuthAnalyticsModule;
import ru.talrolor.ui.auth.di.AuthAndroidNavigationModule;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthFlowFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.auth.di.PassportGuestTokenErrorDataSourceModule;
import ru.talrolor.ui.auth.di.PassportGuestTokenErrorDataSourceModule_ProvidePassportGuestTokenErrorDataSourceFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SessionTokenModule;
import ru.talrolor.ui.auth.di.SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SocialAuthCallbackDataSourceModule;
import ru.talrolor.ui.auth.di.TokenDataSourceModule;
import ru.talrolor.ui.bonushistory.di.BonusHistoryAndroidNavigationModule;
import ru.talrolor.ui.bonushistory.di.BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory;
import ru.talrolor.ui.cardnumberone.di.CardNumberOneAnalyticsModule;
import ru.talrolor.ui.cardnumberone.di.CardOneAndroidNavigationModule;
import ru.talrolor.ui.cardnumberone.di.InsideDeeplinkRepositoryModule;
import ru.talrolor.ui.cardnumberone.di.InsideDeeplinkRepositoryModule_ProvideInsideDeeplinkRepositoryFactory;
import ru.talrolor.ui.cart.di.AlcoholScheduleExceptionRepositoryModule;
import ru.talrolor.ui.cart.di.CartAnalyticsModule;
import ru.talrolor.ui.cart.di.CartAnalyticsModule_ProvideCartAnalyticsFactory;
import ru.talrolor.ui.cart.di.CartAndroidNavigationModule;
import ru.talrolor.ui.cart.di.CartCommentCacheModule;
import ru.talrolor.ui.cart.di.CartCopiedPromocodeCacheModule;
import ru.talrolor.ui.cart.di.CartCopiedPromocodeCacheModule_ProvideCopiedPromocodeCacheFactory;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule_ProvideCartModeRepositoryFactory;
import ru.talrolor.ui.cart.di.CartPromocodeCacheModule;
import ru.talrolor.ui.cart.di.CompletePurchaseLoggedCacheModule;
import ru.talrolor.ui.cart.di.CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory;
import ru.talrolor.ui.cart.di.CourierEtaBannerShownCacheModule;
import ru.talrolor.ui.cart.di.CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory;
import ru.talrolor.ui.cart.di.DoYouWantToEditOrderCacheModule;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule;
import ru.talrolor.ui.cart.di.LeaveOrderAtDoorSettingsModule;
import ru.talrolor.ui.cart.di.NavigateSourceToCartRepositoryModule;
import ru.talrolor.ui.cart.di.NavigateSourceToCartRepositoryModule_ProvideNavigateSourceToCartRepositoryFactory;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingStepEditingOrderRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingWIllBeSoonRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditingRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardingQrCodeRepositoryModule;
import ru.talrolor.ui.cart.di.OrderEditModule;
import ru.talrolor.ui.cart.di.OrderRepeatRepositoryModule;
import ru.talrolor.ui.cart.di.OrderStateCodeModule;
import ru.talrolor.ui.cart.di.PaymentMethodRepositoryDataSourceModule;
import ru.talrolor.ui.cart.di.PickupMyselfSwitchModule;
import ru.talrolor.ui.cart.di.SbpBannerRepoModule;
import ru.talrolor.ui.cart.di.ShareCartDeeplinkRepositoryModule;
import ru.talrolor.ui.cart.di.ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule;
import ru.talrolor.ui.cart.di.ShareCartQrCacheModule;
import ru.talrolor.ui.cart.di.SharedCartShownCacheModule;
import ru.talrolor.ui.cart.di.TabBarOnboardingModule;
import ru.talrolor.ui.cart.di.TabBarOnboardingModule_ProvideTabBarOnboardRepositoryFactory;
import ru.talrolor.ui.cart.di.UserCanAcceptEarlySettingsModule;
import ru.talrolor.ui.cart.di.UserDoorbellSettingsModule;
import ru.talrolor.ui.cart.di.WillBeSoonRepositoryModule;
import ru.talrolor.ui.catalog.di.CatalogAnalyticsModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.children.di.ChildrenAndroidNavigationModule;
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule;
import ru.talrolor.ui.clubs.di.ClubsAndroidNavigationModule;
import ru.talrolor.ui.clubs.di.ClubsRepositoryModule;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule;
import ru.talrolor.ui.core.di.CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory;
import ru.talrolor.ui.core.di.CoreAnalyticsModule_ProvideAdjustApiKeyFactory;
import ru.talrolor.ui.core.di.CoreAnalyticsModule_ProvideAdjustLinkTokenFactory;
import ru.talrolor.ui.core.di.CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory;
import ru.talrolor.ui.core.di.LoyaltyRepoModule;
import ru.talrolor.ui.core.di.NotifyModule;
import ru.talrolor.ui.core.di.UserModule_ProvideAdjustNetworkAttributeRepositoryFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideNotificationsUnreadRuntimeFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideSupportMessagesRepositoryFactory;
import ru.talrolor.ui.coupons.di.ClipboardModule;
import ru.talrolor.ui.coupons.di.CouponsAndroidNavigationModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideUsersCouponsApiFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideZooPromoCodeRepositoryFactory;
import ru.talrolor.ui.error.di.CurrentScreenNameModule;
import ru.talrolor.ui.error.di.CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory;
import ru.talrolor.ui.error.di.ErrorAnalyticsModule;
import ru.talrolor.ui.goals.di.GoalsAnalyticsModule;
import ru.talrolor.ui.goods.di.CustomQtyOnboardingModule;
import ru.talrolor.ui.goods.di.GoodsAnalyticsModule;
import ru.talrolor.ui.goods.di.GoodsAndroidNavigationModule;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule_ProvideCartCacheFactory;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule_ProvideShownCartNoticesFactory;
import ru.talrolor.ui.goods.di.ReportCommentModule;
import ru.talrolor.ui.goods.di.ShowNavigationHintModule;
import ru.talrolor.ui.hde.di.HdeAnalyticsModule;
import ru.talrolor.ui.hde.di.HdeAnalyticsModule_ProvideHdeAnalyticsFactory;
import ru.talrolor.ui.lentapay.di.LentaPayAnalyticsModule;
import ru.talrolor.ui.lentapay.di.LentaPayAndroidNavigationModule;
import ru.talrolor.ui.lentapay.di.LentaPayRepositoryModule;
import ru.talrolor.ui.loyalty.di.AchievementsOnboardRepositoryModule;
import ru.talrolor.ui.loyalty.di.LoyaltyAnalyticsModule;
import ru.talrolor.ui.loyalty.di.LoyaltyAndroidNavigationModule;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule;
import ru.talrolor.ui.main.di.AskPushPermissionModule;
import ru.talrolor.ui.main.di.AvailableDiscountsModule;
import ru.talrolor.ui.main.di.CheckTestTkModule;
import ru.talrolor.ui.main.di.DeeplinkSourceCacheModule;
import ru.talrolor.ui.main.di.InAppConfigDataSourceModule;
import ru.talrolor.ui.main.di.MainAnalyticsModule;
import ru.talrolor.ui.main.di.MainAndroidNavigationModule;
import ru.talrolor.ui.main.di.MainTabBarModule;
import ru.talrolor.ui.main.di.OnBoardingsMainModule;
import ru.talrolor.ui.orderdetails.di.OrderDetailsAndroidNavigationModule;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideServerChangeDataSourceFactory;
import ru.talrolor.ui.receipt.di.ReceiptAndroidNavigationModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAnalyticsModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAndroidNavigationModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodSuggestionsModule;
import ru.talrolor.ui.receivemethod.di.SavedAddressesModule;
import ru.talrolor.ui.receivemethod.di.SavedAddressesModule_ProvideSavedAddressSourceFactory;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule_ProvideUserSegmentsDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule;
import ru.talrolor.ui.startpage.di.StartPageAnalyticsModule;
import ru.talrolor.ui.startpage.di.StartPageNavigationModule;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAndroidNavigationModule;
import ru.talrolor.ui.subscriptions.integration.SubscriptionOfflinePricesSourceImpl_Factory;
import ru.talrolor.ui.tab.di.TabAndroidNavigationModule;
import ru.talrolor.ulybka.di.UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory;
import ru.talrolor.ulybka.di.UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.DefineApplicationType;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideRetrofitFactory;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideFeedbackApiFactory;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateNetInterfaceFactory;
import com.torletor.platform.recipes.data.RecipesDataModule_ProvideRecipesRepository$dataFactory;
import com.torletor.platform.recipes.data.RecipesDataModule_ProvideRecipesRestApi$dataFactory;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideAppStoreDataFactory;
import com.torletor.platform.store.navigation.AppStoreData;
import com.torletor.platform.user.android.DeeplinkLaunchTagRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.talrolor.navigation.TabBarVisibilityFlow;
import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.AuthorizedB2BDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.data.LegalDocumentDeeplinkDataSource;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideContentDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkAuthGateFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeferredPushDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideExternalBrowserLauncherFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideProfileDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.handlers.CartOrdersDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.CatalogDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LentaPayDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LoyaltyDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.WebRateDeeplinkHandler;
import ru.talrolor.navigation.di.NavigationModule_ProvideDeeplinkNavigatorFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideTabBarVisibilityFlowHolderFactory;
import ru.talrolor.ui.main.di.DeeplinkSourceCacheModule_ProvideDeeplinkSourceCacheFactory;
import com.torletor.platform.auth.api.AuthAndroidNavigation;
import com.torletor.platform.auth.di.AuthNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.android.TipsJrpcNetInterface;
import com.torletor.platform.cart.android.TipsLayoutIdApi;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsAnalyticsRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsRepository$cart_androidFactory;
import com.torletor.platform.cart.api.CartAndroidNavigation;
import com.torletor.platform.catalog.api.CatalogAndroidNavigation;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.di.CatalogNavigatorModule_ProvideCatalogNavigatorFactory;
import com.torletor.platform.goods.api.GoodsAndroidNavigation;
import com.torletor.platform.goods.di.GoodsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.UserXRecordingRepository;
import kotlinx.coroutines.flow.MutableSharedFlow;
import ru.talrolor.navigation.NavigationFlow;
import ru.talrolor.navigation.core.provider.DialogHandlerHolder;
import ru.talrolor.navigation.core.provider.PendingFragmentProvider;
import ru.talrolor.navigation.core.provider.StartPageScreenProvider;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideAddressDeeplinkResumerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkSubmitterFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideNavigationUseCasesFactory;
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer;
import ru.talrolor.navigation.deeplinks.routing.NavigateWithAuthUseCase;
import ru.talrolor.navigation.di.NavigationModule_ProvideNavigationFlowEmitterFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideNavigatorFactory;
import ru.talrolor.ui.auth.di.AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory;
import ru.talrolor.ui.cart.di.CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory;
import ru.talrolor.ui.catalog.di.CatalogAndroidNavigationModule;
import ru.talrolor.ui.catalog.di.CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideUserXRecordingRepositoryFactory;
import ru.talrolor.ui.goods.di.GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory;
import ru.talrolor.ui.inAppUpdateAndroid.di.InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory;
import ru.talrolor.ui.inAppUpdateAndroid.di.InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory;
import ru.talrolor.ui.lentapay.di.LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartEditJrpcNetInterface;
import com.torletor.platform.cart.android.CartEditRestNetInterface;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideBaseCheckoutStateRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCarJrpcNetInterfaceFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartCheckoutRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartEditRestNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideEditOrderRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentMethodsRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePurchasesApi$cart_androidFactory;
import com.torletor.platform.cart.di.CartModule_ProvideDeliveryIntervalEditRepositoryFactory;
import com.torletor.platform.cart.di.CartModule_ProvideEditAddressEditRepositoryFactory;
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.orderhistory.di.OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import ru.talrolor.ui.cart.di.PaymentMethodRepositoryDataSourceModule_ProvidePaymentMethodsDataSourceFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCheckoutIntervalChangedSignalRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileRetrofitModule_ProvideJrpcRetrofitFactory;
import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvideAppErrorAnalyticsContextFactory;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.android.NoProductNetInterface;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideNoProductRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideSuccessRateOrderRepository$cart_androidFactory;
import com.torletor.platform.cart.android.interval.IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.game.di.GameModule_ProvideLentoManiaGameApiFactory;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideCoreAddressRepositoryFactory;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideCoreAddressRepositoryFactory;
import ru.talrolor.ui.cart.di.AlcoholScheduleExceptionRepositoryModule_ProvideAlcoholScheduleExceptionRepositoryFactory;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory;
import ru.talrolor.ui.cart.di.LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule_ProvideNoProductActionsRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderRepeatRepositoryModule_ProvideOrderRepeatRepositoryFactory;
import ru.talrolor.ui.cart.di.WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory;
import ru.talrolor.ui.core.di.NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory;
import ru.talrolor.ui.core.di.NotifyModule_ProvideGlobalSnackbarNotificatorFactory;
import ru.talrolor.ui.main.di.MainTabBarModule_ProvideTabBarElevationManagementRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideOrderGoodsScreenRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory;
import ru.talrolor.ui.rate.di.RateAnalyticsModule_ProvideRateAnalyticsFactory;
import ru.talrolor.ui.support.methods.di.SupportSettingsModule_ProvideSupportMethodsDataSourceFactory;
import com.torletor.kmp.user.data.api.kmp.UserDataClient;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiV2Factory;
import com.torletor.platform.hde.api.HdeAndroidNavigation;
import com.torletor.platform.hde.di.HdeNavigatorModule_ProvideHdeNavigatorFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.main.repository.InAppConfigDataSource;
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserModifyRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersApiV2$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersAvatarApi$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUsersEmailApi$user_androidFactory;
import com.torletor.platform.user.android.factory.UserRepositoryFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideEnvironmentFactory;
import org.openapitools.client.apis.UsersApi;
import org.openapitools.client.apis.UsersAvatarApi;
import ru.talrolor.config.di.AnalyticsModule_ProvideUsersApi$lentaonlineFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideUserDataClientFactory;
import ru.talrolor.ui.hde.di.HdeAndroidNavigationModule;
import ru.talrolor.ui.hde.di.HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory;
import ru.talrolor.ui.main.di.InAppConfigDataSourceModule_ProvideInAppConfigDataSourceFactory;
import ru.talrolor.ui.rateapp.di.RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory;
import ru.talrolor.ui.stories.di.StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory;
import ru.talrolor.ui.stories.di.StoriesRepositoryModule_ProvideStoriesRepositoryFactory;
import ru.talrolor.ulybka.UlybkaIntegrations;
import com.lansatec.cardnumberone.di.CardOneNavigationModule_ProvideCardOneNavigatorFactory;
import com.lansatec.personalpromo.di.navigation.PersonalPromoNavigationModule_ProvideNavigatorFactory;
import com.lansatec.subscriptions.di.SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory;
import com.torletor.platform.cardnumberone.api.CardOneAndroidNavigation;
import com.torletor.platform.children.api.ChildrenAndroidNavigation;
import com.torletor.platform.children.di.ChildrenNavigationModule_ProvideChildrenNavigatorFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.main.api.MainAndroidNavigation;
import com.torletor.platform.main.di.MainNavigatorModule_ProvideMainNavigatorFactory;
import com.torletor.platform.mychoice.api.MyChoiceAndroidNavigation;
import com.torletor.platform.mychoice.di.MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory;
import com.torletor.platform.subscriptions.api.SubscriptionsAndroidNavigation;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportNavigatorFactory;
import ru.talrolor.navigation.OpenStoryUseCase;
import ru.talrolor.navigation.di.NavigationModule_ProvideOpenStoryUseCaseFactory;
import ru.talrolor.ui.cardnumberone.di.CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory;
import ru.talrolor.ui.children.di.ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory;
import ru.talrolor.ui.clubs.di.ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory;
import ru.talrolor.ui.coupons.di.CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory;
import ru.talrolor.ui.forgottenitems.di.ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory;
import ru.talrolor.ui.lentapay.di.LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory;
import ru.talrolor.ui.main.di.MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory;
import ru.talrolor.ui.mychoice.di.MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory;
import ru.talrolor.ui.personalpromo.di.PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory;
import ru.talrolor.ui.recipes.di.RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory;
import ru.talrolor.ui.support.methods.di.SupportSettingsModule_ProvideSupportAndroidNavigatorFactory;
import com.lansatec.addpet.di.AddPetNavigationModule_ProvideAddPetNavigatorFactory;
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation;
import com.torletor.platform.actionpreview.di.ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory;
import com.torletor.platform.addpet.api.AddPetAndroidNavigation;
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsAndroidNavigation;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory;
import com.torletor.platform.bonushistory.api.BonusHistoryAndroidNavigation;
import com.torletor.platform.bonushistory.di.BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory;
import com.torletor.platform.cart.di.CartNavigatorModule_ProvideCartNavigatorFactory;
import com.torletor.platform.goals.di.GoalsNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory;
import com.torletor.platform.notifications.di.NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory;
import com.torletor.platform.orderdetails.OrderDetailsAndroidNavigation;
import com.torletor.platform.orderhistory.di.OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory;
import ru.talrolor.combo.di.ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideCommandBufferFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideCompositeNavigatorFactory;
import ru.talrolor.ui.actionpreview.di.ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory;
import ru.talrolor.ui.addpet.di.AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory;
import ru.talrolor.ui.bonushistory.di.BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory;
import ru.talrolor.ui.goals.di.GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory;
import ru.talrolor.ui.profile.di.ProfileAnalyticsModule_ProvideProfileAnalyticsFactory;
import ru.talrolor.ui.sharedoverlays.di.SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory;
import ru.talrolor.ui.startpage.di.StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory;
import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.database.dao.UserDao;
import com.gateway.api.v2.api.UsersTokensApi;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.health.HealthMetricsRuntime;
import com.torletor.kmp.network.headers.Qrator;
import com.torletor.kmp.root.network.AppNetworkCapabilities;
import com.torletor.kmp.user.cache.api.kmp.UserCache;
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactoryFactory;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.mockinterceptor.MockInterceptor;
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;
import com.torletor.platform.netclient.RequestSessionEpoch;
import com.torletor.platform.netclient.interceptors.AppStoreInterceptor_Factory;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler;
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry;
import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler;
import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler_Factory;
import ru.talrolor.crashlytics.SentryHandler;
import ru.talrolor.kmp.KmpAppRootBinder;
import ru.talrolor.kmp.KmpAppRootHolder;
import ru.talrolor.kmp.KmpAppRootHolder_Factory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAppContainerFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideUserCacheFactory;
import ru.talrolor.logger.di.LentaLoggerModule_ProvideLentaLoggerFactory;
import ru.talrolor.monitoring.MonitoringInterceptor;
import ru.talrolor.navigation.di.NavigationModule_ProvideRouterFactory;
import ru.talrolor.network.ApiGatewayServerManager;
import ru.talrolor.network.NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory;
import ru.talrolor.network.NetworkModule_ProvideNetClientConfig$lentaonlineFactory;
import ru.talrolor.network.NetworkModule_ProvideNetworkHealthMetricsFactory;
import ru.talrolor.network.NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver_Factory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideTokenDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCachedUserRepositoryFactory;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.auth.mvi.AuthFeature;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthApiFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthDependenciesFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesIntoMapFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideBackendSettingsRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideChooseBankRequiresLoginRepositoryFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.auth.repository.BackendSettingsRepository;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartCleanedRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideGoodsAgwMapper$cart_androidFactory;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.faq.FaqDataSource;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideFaqSearchClientFactory;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideHelpDataSourceFactory;
import com.torletor.platform.goods.android.GoodsAgwMapper;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAuthFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideKmpAnalyticsFactory;
import ru.talrolor.network.NetworkModule_ProvideConfirmPhoneCallSessionInvalidationRequester$lentaonlineFactory;
import ru.talrolor.ui.auth.di.AuthAnalyticsModule_ProvideAuthAnalyticsFactory;
import ru.talrolor.ui.auth.di.SocialAuthCallbackDataSourceModule_ProvideSocialAuthCallbackDataSourceFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideSocialAccessTokenWriterFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideSocialPassportAcceptedFactory;
import ru.talrolor.ui.catalog.di.CatalogAnalyticsModule_ProvideCatalogAnalyticsFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideGoodsSearchHistoryDataSourceFactory;
import ru.talrolor.ui.goals.di.GoalsAnalyticsModule_ProvideGoalsAnalyticsFactory;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.catalog.datasource.OnboardingCustomQtyDataSource;
import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideCoordinatorFactory;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory;
import com.torletor.platform.goods.CachedGoodsCategoriesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCachedGoodsDetailsRecommendationRepository$goods_androidFactory;
import com.torletor.platform.goods.di.datasource.GoodsDataSourceModule_ProvideCustomQtyDataSourceFactory;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideActionSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCachedGoodsCategoriesRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideFiltersOneClickErrorRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsListingRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideMyChooseGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSeenBeforeGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.user.CachedRecentOrdersRepository;
import ru.talrolor.kmp.di.KmpFavoritesModule_ProvideFavoritesRepositoryFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCachedRecentOrdersRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideScratchCardScanRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideStartedScreenTransferFlowRepositoryFactory;
import ru.talrolor.ui.goods.di.CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogApiFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogDependenciesFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.reload.CmsClosableBannerHiddenPolicy;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.reload.CmsFavoriteCategoriesSelfRefreshPolicy;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.subscriptions.data.SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory;
import com.torletor.platform.subscriptions.data.SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideCatalogFiltersFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideLoyaltyProgramStatusFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory;
import ru.talrolor.ui.goods.di.GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory;
import ru.talrolor.ui.subscriptions.integration.SubscriptionStatusRuntimeImpl_Factory;
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.goods.GoodsFactory;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.platform.cart.CartChangedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartChangedRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartLookupRepository$cart_androidFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCachedReviewableItemsRepositoryFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCommentsRepositoryFactory;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideReviewsApiFactory;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsApiFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsDependenciesFactory;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvidePickupMethodsRepositoryFactory;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideReceiveMethodRepositoryFactory;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvidePickupMethodsRepositoryFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideReceiveMethodRepositoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoodsFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoodsReviewsFactory;
import ru.talrolor.ui.cart.di.UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory;
import ru.talrolor.ui.goods.di.ReportCommentModule_ProvideReportCommentSnackbarRepositoryFactory;
import ru.talrolor.ui.goods.di.ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodSuggestionsModule_ProvideSuggestionsDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule_ProvideApplyReceiveMethodDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule_ProvideSelectOnMapDataSourceFactory;
import ru.talrolor.ui.receivemethod.di.SelectOnMapModule_ProvideStoresLegendDataSourceFactory;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.OnBoardingQrCodeRepository;
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository;
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository;
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCheckoutEntryHandoffRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderLimitsRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentMethodResultDataSource$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentRepositoryFactory;
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.OrderEditingResultRepository;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule_ProvideForgottenItemsSessionRepositoryFactory;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodApiFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;
import ru.talrolor.ui.cart.di.CartCommentCacheModule_ProvideCommentCacheFactory;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule_ProvideNoProductLocalCartRepositoryFactory;
import ru.talrolor.ui.cart.di.OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory;
import ru.talrolor.ui.cart.di.OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardingQrCodeRepositoryModule_ProvideOnBoardingQrCodeRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderEditModule_ProvideOrderEditingResultRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderStateCodeModule_ProvideOrderStateCodeDataSourceFactory;
import ru.talrolor.ui.cart.di.PickupMyselfSwitchModule_ProvidePickupMyselfSwitchFactory;
import ru.talrolor.ui.core.di.LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory;
import ru.talrolor.ui.main.di.MainAnalyticsModule_ProvideMainAnalyticsFactory;
import ru.talrolor.ui.main.di.MainTabBarModule_ProvideTabBarFadeManagementRepositoryFactory;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory;
import com.torletor.platform.cart.android.MultiAddRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideMultiAddRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApiV2$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideShareCartRepository$cart_androidFactory;
import com.torletor.platform.cart.di.CartModule_ProvidesCartApiFactory;
import com.torletor.platform.cart.di.CartModule_ProvidesCartDependenciesFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvideGoalTasksHttpClientsFactory;
import com.torletor.platform.payments.di.YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesReceiptApiFactory;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesReceiptDependenciesFactory;
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideReceiptFactoryFactory;
import ru.talrolor.ui.cart.di.CartPromocodeCacheModule_ProvidePromocodeCacheFactory;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;
import ru.talrolor.ui.cart.di.SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartQrCacheModule_ProvideShareCartQrCacheFactory;
import ru.talrolor.ui.cart.di.SharedCartShownCacheModule_ProvideSharedCartShownCacheFactory;
import ru.talrolor.ui.cart.di.UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCartNoticesDataSourceFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory;
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;
import com.lansatec.cardnumberone.api.datasources.ahievements.CategoriesRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory;
import com.torletor.kmp.notifications.NotificationsFactory;
import com.torletor.kmp.notifications.data.NotificationsHttpClients;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.enable.notifications.di.EnableNotificationsDependencies;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesEnableNotificationsApiFactory;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory;
import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository;
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.loyalty.datasources.AchievementsDataSource;
import com.torletor.platform.loyalty.datasources.CategoriesDataSource;
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource;
import com.torletor.platform.loyalty.datasources.TutorialDataSource;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyDependenciesFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvideNotificationsHttpClientsFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesNotificationsApiFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesNotificationsDependenciesFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideNotificationsFactoryFactory;
import ru.talrolor.ui.enablenotifications.di.EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory;
import ru.talrolor.ui.loyalty.di.AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyTutorialSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideShowFaqToggleFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory;
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesIntoMapFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.profile.android.AppRateDateManager;
import com.torletor.platform.profile.api.UnAuthorizedCache;
import com.torletor.platform.profile.di.unauthorized.CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory;
import com.torletor.platform.rate.di.RateModule_ProvideRateFeedbackHttpClientFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesIntoMapFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesRateApiFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesRateDependenciesFactory;
import com.torletor.platform.rateapp.android.di.RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory;
import com.torletor.platform.tab.di.TabModule_ProvidesIntoMapFactory;
import com.torletor.platform.tab.di.TabModule_ProvidesTabApiFactory;
import com.torletor.platform.tab.di.TabModule_ProvidesTabDependenciesFactory;
import com.torletor.platform.user.CheckRateOrderShownDataSource;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRateFactoryFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCheckRateOrderShownDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideRateOrderBottomSheetVisibilityFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory;
import ru.talrolor.ui.rate.di.EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory;
import ru.talrolor.ui.rateapp.di.AppRateDateManagerModule_ProvideAppRateDateManagerFactory;
import androidx.core.app.NotificationManagerCompat;
import com.torletor.kmp.inappupdate.InAppUpdateFactory;
import com.torletor.kmp.profile.repository.UserClient;
import com.torletor.platform.developersettings.datasource.MockDataSource;
import com.torletor.platform.faq.di.FaqDependencies;
import com.torletor.platform.faq.di.FaqModule_ProvidesFaqApiFactory;
import com.torletor.platform.faq.di.FaqModule_ProvidesFaqDependenciesFactory;
import com.torletor.platform.faq.di.FaqModule_ProvidesIntoMapFactory;
import com.torletor.platform.hde.di.HdeDependencies;
import com.torletor.platform.hde.di.HdeModule_ProvideHelpdeskApiFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesHdeApiFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesHdeDependenciesFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesInAppUpdateApiFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesIntoMapFactory;
import com.torletor.platform.inappupdate.di.SoftUpdateModule_ProvideUpdatedLentaApkFactory;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory;
import com.torletor.platform.profile.di.ProfileModule_ProvidesIntoMapFactory;
import com.torletor.platform.profile.di.ProfileModule_ProvidesProfileApiFactory;
import com.torletor.platform.profile.di.ProfileModule_ProvidesProfileDependenciesFactory;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesRateAppApiFactory;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesRateAppDependenciesFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideFaqFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideInAppUpdateFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideProfileFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRateAppScreensFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideUserClientFactory;
import ru.talrolor.mock.MockAuthModule_ProvideMockAuthSyncCallbackFactory;
import ru.talrolor.mock.MockAuthSyncCallback;
import ru.talrolor.mock.MockInterceptorModule_ProvideMockDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideClipboardRepositoryFactory;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.cart.AppStartAutoImport;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideLocalGoodsRepositoryFactory;
import com.torletor.platform.goals.di.CoreGoalsModule_ProvideGoalsRepositoryFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesIntoMapFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideScreenOverlayBridgeFactory;
import com.torletor.platform.main.android.OnBoardingInShopRepository;
import com.torletor.platform.main.data.MainDataModule_ProvideHomePopupRepository$dataFactory;
import com.torletor.platform.main.di.MainModule_ProvideHomeOnboardingRepositoryFactory;
import com.torletor.platform.main.di.MainModule_ProvidesIntoMapFactory;
import com.torletor.platform.main.di.MainModule_ProvidesMainApiFactory;
import com.torletor.platform.main.di.MainModule_ProvidesMainDependenciesFactory;
import com.torletor.platform.main.home.CheckTestTkDataSource;
import com.torletor.platform.main.home.repository.HomeOnboardingRepository;
import com.torletor.platform.main.home.repository.HomePopupRepository;
import com.torletor.platform.main.repository.AskPushPermissionRepository;
import com.torletor.platform.rate.di.RateModule_ProvideEvaluateDataStoreFactory;
import com.torletor.platform.rate.di.RateModule_ProvideEvaluateMiddlewareBuilderFactory;
import com.torletor.platform.rate.di.RateModule_ProvideFetchOrderEvaluateMiddlewareFactory;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.DoYouWantToEditOrderCacheModule_ProvideDoYouWantToEditOrderCacheFactory;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule_ProvideAppStartAutoImportFactory;
import ru.talrolor.ui.main.di.AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory;
import ru.talrolor.ui.main.di.CheckTestTkModule_ProvideCheckTestTkDataSourceFactory;
import ru.talrolor.ui.main.di.OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory;
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics;
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.torletor.kmp.catalog.service.listing.AppliedFilters;
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors;
import com.torletor.kmp.mychoice.MyChoiceFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesMyChoiceApiFactory;
import com.torletor.platform.mychoice.di.MyChoiceModule_ProvidesMyChoiceDependenciesFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvideRecipesClientFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesIntoMapFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesRecipesApiFactory;
import com.torletor.platform.recipes.di.RecipesModule_ProvidesRecipesDependenciesFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideListingAppliedFiltersFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideMyChoiceFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRecipesFactoryFactory;
import ru.talrolor.ui.cardnumberone.di.CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory;
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory;
import ru.talrolor.ui.coupons.di.ClipboardModule_ProvideClipboardFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideClipboardRepositoryFactory;
import ru.talrolor.ui.recipes.di.RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory;
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsTimeIntervalRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesModuleDependenciesFactory;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesMyModuleApiFactory;
import com.lansatec.cardnumberone.repository.CardViewEventRepository;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesDependenciesFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesCmsPlacesApiFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.widget.CmsBannersWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.widget.CmsBannersSetWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget.CmsClosableBannerWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget.CmsComboCarouselWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget.CmsComboGoodsWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget.CmsFavoriteCategoriesWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideCartRecommendationsEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideFavoriteCategoriesGoodsEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideFeaturedEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideGoodsEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvidePurchasedEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideRecommendationFeedEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetEntrypointModule_ProvideSelectionGoodsEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.widget.CmsHeaderWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.widget.CmsLinksWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget.CmsPromocodeWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget.CmsRecipesWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.widget.CmsSearchWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.widget.CmsStatusWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.CmsStatusOfLatestOrdersWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.widget.CmsStoriesWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.widget.CmsTextWidgetEntrypointModule_ProvideEntrypointFactory;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvidesErrorTextFormatterFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyDebugFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaProdFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaTestFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeySemyaFactory;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import org.openapitools.client.apis.LentaPayApi;
import ru.talrolor.ui.lentapay.di.LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory;
import com.lansatec.addpet.repository.AddingPetRepository;
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics;
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics;
import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.di.ClubsModule_ProvidesClubsModuleDependenciesFactory;
import com.lansatec.clubs.di.ClubsModule_ProvidesCouponsApiFactory;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics;
import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvideAppErrorShownFactoryFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesErrorScreenApiFactory;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvidesErrorScreenDependenciesFactory;
import com.torletor.kmp.children.ChildrenFactory;
import com.torletor.kmp.children.repository.ChildrenRepository;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenRepositoryFactory;
import com.torletor.platform.children.repository.CachedChildrenRepository;
import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesLentaPayApiFactory;
import com.torletor.platform.lentapay.di.LentaPayModule_ProvidesLentaPayDependenciesFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvidePushContainerHandlerFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideChildrenFactoryFactory;
import ru.talrolor.ui.addpet.di.AddPetRepositoryModule_ProvideAddingPetRepositoryFactory;
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory;
import ru.talrolor.ui.clubs.di.ClubsAnalyticsModule_ProvideZooClubAnalyticsFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory;
import ru.talrolor.ui.error.di.ErrorAnalyticsModule_ProvideErrorAnalyticsFactory;
import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics;
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics;
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics;
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoAnalytics;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesPersonalPromoApiFactory;
import com.lansatec.personalpromo.di.PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesModuleDependenciesFactory;
import com.lansatec.subscriptions.di.SubscriptionsModule_ProvidesMyModuleApiFactory;
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache;
import com.torletor.platform.children.di.ChildrenDependencies;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenApiFactory;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenApiIntoMapFactory;
import com.torletor.platform.children.di.ChildrenModule_ProvideChildrenDependenciesFactory;
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics;
import com.torletor.platform.coupons.data.CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsDependencies;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesForgottenItemsApiFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory;
import injection.CouponsAnalyticsModule;
import ru.talrolor.ui.coupons.di.CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory;
import ru.talrolor.ui.coupons.di.CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory;
import ru.talrolor.ui.forgottenitems.di.ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory;
import com.torletor.platform.actionpreview.ActionPreviewAnalytics;
import com.torletor.platform.actionpreview.di.ActionPreviewDependencies;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesActionPreviewApiFactory;
import com.torletor.platform.actionpreview.di.ActionPreviewModule_ProvidesActionPreviewDependenciesFactory;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory;
import com.torletor.platform.cart.android.CartPromocodeRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory;
import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.ComboModule_ProvidesComboApiFactory;
import com.torletor.platform.combo.ComboModule_ProvidesComboDependenciesFactory;
import com.torletor.platform.goals.di.GoalsDependencies;
import com.torletor.platform.goals.di.GoalsModule_ProvidesGoalsApiFactory;
import com.torletor.platform.goals.di.GoalsModule_ProvidesGoalsDependenciesFactory;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionApiFactory;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionDependenciesFactory;
import com.torletor.platform.goods_action.legacy.data.GoodsActionDataModule_ProvidePromoActionRepository$dataFactory;
import ru.talrolor.combo.di.ComboAnalyticsModule_ProvideComboAnalyticsFactory;
import ru.talrolor.goods_action_details.di.GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideGoalsFactoryFactory;
import ru.talrolor.ui.actionpreview.di.ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory;
import com.lansatec.addpet.di.AddPetModule_ProvidesModuleDependenciesFactory;
import com.lansatec.addpet.di.AddPetModule_ProvidesMyModuleApiFactory;
import com.torletor.kmp.addpet.AddPetFeature;
import com.torletor.platform.cms.constructor.core.android.di.CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory;
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCase;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory;
import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;
import java.util.LinkedHashMap;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAddPetFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusApiFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesCmsHostApiFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostDependencies;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetDependencies;
import ru.talrolor.ui.core.di.UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsWriterFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_BindCmsWidgetSpecificReloadPolicyEmitterFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvidePaginationInteractorFactory;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetAppModule_ProvidesCmsCouponWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAnalyticsModule_ProvideCmsGoodsWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideGoodsWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAnalyticsModule_ProvideCmsPersonalPromoWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetDependencies;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageRepositoryFactory;
import com.torletor.platform.analytics.image.ImageLoadTrackingService;
import com.torletor.platform.analytics.image.ImageLoadTrackingServiceImpl;
import com.torletor.platform.analytics.image.ImageLoadTrackingServiceImpl_Factory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory;
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker_Factory;
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker_Factory_Impl;
import com.torletor.platform.push.collector.data.PushCollectorWorker_Factory;
import com.torletor.platform.push.collector.data.PushCollectorWorker_Factory_Impl;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideAuthApiFactory;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory;
import com.torletor.platform.receivemethod.region.ReceiveMethodImageRegionProvider_Factory;
import ru.talrolor.config.domains.ApiDomainsGrowthBookSyncer;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandler;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandler_Factory;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker_Factory;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker_Factory_Impl;
import ru.talrolor.ui.core.di.UserModule_ProvideApplyPointsResetOnContextChangeFactory;
import ru.talrolor.ui.core.integration.ApplyPointsResetOnContextChange;
import ru.talrolor.workers.PushTokenDeliveryWorker_Factory;
import ru.talrolor.workers.PushTokenDeliveryWorker_Factory_Impl;
import ru.talrolor.workers.TargetSsidWatchWorker_Factory;
import ru.talrolor.workers.TargetSsidWatchWorker_Factory_Impl;
import com.lansatec.addpet.di.AddPetViewModule_ProvideSubComponentFactoryFactory;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.torletor.platform.analytics.bridgetech.data.BridgetechRestNetInterface;
import com.torletor.platform.analytics.bridgetech.repository.BridgetechRepository;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideBridgetechRepositoryFactory;
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback;
import com.torletor.platform.cart.CompletePurchaseLoggedCache;
import com.torletor.platform.cart.CourierEtaBannerShownCache;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory;
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository;
import com.torletor.platform.mockinterceptor.MockConfigRepository;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.ExperimentsHeaderResolver;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder_Factory;
import com.torletor.platform.push.collector.data.repository.LentaPayPushDataRepository;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory;
import com.torletor.platform.store.navigation.StoriesNavigationImpl;
import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import org.openapitools.client.apis.PushNotificationsApi;
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater;
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase;
import ru.talrolor.config.di.AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory;
import ru.talrolor.config.di.AnalyticsModule_ProvideBridgetechUseCaseFactory;
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier;
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker;
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker_Factory;
import ru.talrolor.notifications.NotificationHealthImpl;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusDependenciesFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory;
import ru.talrolor.ulybka.GalvenorCustomerSync;
import ru.talrolor.ulybka.di.UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory;

/**
 * Holds one field per binding the component exposes. AndroidInjector is used as a raw type, so
 * inject takes a plain Object and the compiler cannot check what is passed to it. The class is
 * final, so new bindings go in as fields here, not in a subclass.
 */
public final class DaggerAppComponent$AppComponentImpl implements AppComponent {

   /**
    * Provider here is dagger.internal.Provider, not javax.inject.Provider. Changing that import
    * changes the type of every Provider field below and every place that assigns them. All fields
    * are public and non-final, so any code can replace a binding. Until a field is assigned it is
    * null, and calling get() on it throws NullPointerException.
    */
   public Provider<AuthErrorTextFormatter> provideErrorTextFormatterProvider;

   /**
    * A suffix after a dollar sign, like $user_android, is part of the field name. Any code that
    * reads or assigns the field must spell it exactly, suffix included.
    */
   public Provider<CoreUserJrpcInterface> provideCoreUserJrpcInterface$user_androidProvider;

   public Provider<CredentialsStore> provideCredentialsStore$lentaonlineProvider;

   /**
    * get() returns the Function0 itself and does not run it. The invalidation request happens only
    * when the returned function is invoked, and each invocation makes a fresh call.
    */
   public Provider<Function0<Unit>> provideConfirmPhoneCallSessionInvalidationRequester$lentaonlineProvider;

    public Provider<ForgottenItemsAndroidNavigation>
            provideForgottenItemsAndroidNavigationProvider;

   public Provider<ComboAndroidNavigation> provideComboAndroidNavigationProvider;

   /**
    * This field and the other ...Factory-typed fields hold a concrete Dagger factory class, not
    * the Provider interface. Only that exact factory type can be assigned, so a plain Provider in
    * its place will not compile.
    */
   public ComboNavigatorModule_ProvideComboNavigatorFactory provideComboNavigatorProvider;

   public Provider<GoodsCommentsRepository> provideCommentsRepositoryProvider;

   public Provider<ComboAnalytics> provideComboAnalyticsProvider;

   public Provider<EnableNotificationsAndroidNavigation> provideEnableNotificationsAndroidNavigationProvider;

   public EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory provideEnableNotificationsNavigatorProvider;

   public Provider<EnableNotificationsAnalytics> provideEnableNotificationsAnalyticsProvider;

   public Provider<CurrentDeliveryIntervalTypeRepository> provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider;

   public Provider<GoodsActionsRepository> provideGoodsActionsRepositoryProvider;

   public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;

   public Provider<DeliveryIntervalEditRepository> provideDeliveryIntervalEditRepositoryProvider;

   public Provider<EditOrderRepository> provideEditOrderRepository$cart_androidProvider;

   public Provider<DeliveryIntervalTextFormatter> provideDeliveryIntervalTextFormatterProvider;

   public Provider<DeliveryStoresRepository> provideDeliveryStoresRepository$receive_method_androidProvider;

   public Provider<CouponsAndroidNavigation> provideCouponsAndroidNavigationProvider;

   public CouponsNavigatorModule_ProvideCouponsNavigatorFactory provideCouponsNavigatorProvider;

   public Provider<GoalsAnalytics> provideGoalsAnalyticsProvider;

   public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;

   public Provider<CmsBannerAnalytics> provideCmsBannerAnalyticsProvider;

   public Provider<CmsPromocodeWidgetAnalytics> provideCmsPromocodeWidgetAnalyticsProvider;

   public Provider<CmsCouponsWidgetAnalytics> provideCmsCouponsWidgetAnalyticsProvider;

   public Provider<CmsStoriesWidgetAnalytics> provideCmsStoriesWidgetAnalyticsProvider;

   public Provider<CmsLinksWidgetAnalytics> provideCmsLinksWidgetAnalyticsProvider;

    public Provider<CmsFavoriteCategoriesWidgetAnalytics>
            provideCmsFavoriteCategoriesWidgetAnalyticsProvider;

   public Provider<CmsPersonalPromoWidgetAnalytics> provideCmsPersonalPromoWidgetAnalyticsProvider;

   public Provider<CmsGoodsWidgetAnalytics> provideCmsGoodsWidgetAnalyticsProvider;

   /**
    * Declared as ProvidersFactory, not as a Provider, so code that expects a Provider with get()
    * cannot read it directly.
    */
   public ProvidersFactory provideDeliveryApi$cart_androidProvider;

   public Provider<CopyOrderStatusRepository> provideCopyOrderStatusRepositoryProvider;

   public Provider<DoYouWantToEditOrderCache> provideDoYouWantToEditOrderCacheProvider;

   public Provider<ClubsNetworkRepository> provideClubsNetworkRepositoryProvider;

   public Provider<ClubsAndroidNavigation> provideClubsAndroidNavigationProvider;

   public ClubsNavigationModule_ProvideClubsNavigatorFactory provideClubsNavigatorProvider;

   public Provider<CourierTimeTrackRepository> provideCourierTimeTrackRepository$cart_androidProvider;

  /**
   * Fields typed as a concrete factory are stored without a DoubleCheck wrapper. Each get() on
   * them runs the module method again.
   */
  public GameModule_ProvideGameAnalyticsFactory provideGameAnalyticsProvider;

   public Provider<CustomerGamesApi> provideGamesApi$gameProvider;

   public GameModule_ProvideGameRepositoryFactory provideGameRepositoryProvider;

   public Provider<ErrorAnalytics> provideErrorAnalyticsProvider;

   public Provider<CrashEventDao> provideCrashEventDaoProvider;

   public Provider<ContactChipsRepository> provideContactChipsRepositoryProvider;

   public Provider<CoreUserNetInterface> provideCoreUserNetInterface$user_androidProvider;

   public Provider<FaqSearchClient> provideFaqSearchClientProvider;

   public Provider<DeferredUpdateApplicationDataSource> provideDeferredUpdateApplicationDataSourceProvider;

    public Provider<DeferredUpdateApplicationResumer>
            provideDeferredUpdateApplicationResumerProvider;

   /**
    * The plain and the Flow-based snackbar notificators are kept in separate fields with separate
    * types. A consumer gets whichever one it asks for, and replacing one binding leaves the other
    * as it was.
    */
   public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

   public Provider<FlowGlobalSnackbarNotificator> provideFlowGlobalSnackbarNotificatorProvider;

   /**
    * The field is named for a deeplink queue but is typed as AuthDeeplinkQueueDataSource.
    * Assignments must match that declared type, whatever the name says.
    */
   public Provider<AuthDeeplinkQueueDataSource> provideDeeplinkQueueDataSourceProvider;

   public Provider<DeeplinkHandler> provideDeeplinkHandlerProvider;

   public Provider<DeferredPushDataSource> provideDeferredPushDataSourceProvider;

   public Provider<DeeplinkRoutingRepository> provideDeeplinkRoutingRepositoryProvider;

   public PushCollectorModule_ProvideCollectorRepositoryFactory provideCollectorRepositoryProvider;

   public Provider<DeeplinkSubmitter> provideDeeplinkSubmitterProvider;

   /**
    * Both the Impl type and the DeeplinkProcessingRepository interface get their own provider.
    * Code can depend on either one. These fields do not decide whether both hand back the same
    * object; that depends on the providers assigned to them.
    */
   public Provider<DeeplinkProcessingRepositoryImpl> provideDeeplinkProcessingRepositoryImplProvider;

   public Provider<DeeplinkProcessingRepository> provideDeeplinkProcessingRepositoryProvider;

   public Provider<GlobalSnackbarAnalyticsHandler> provideGlobalSnackbarAnalyticsHandler$lentaonlineProvider;

   public Provider<CommandBuffer> provideCommandBufferProvider;

   public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

   public Provider<DeeplinkNavigator> provideDeeplinkNavigatorProvider;

   public Provider<ContentDeeplinkHandler> provideContentDeeplinkHandlerProvider;

   /**
    * The handlers arrive as a Set. The Set interface defines no iteration order, so code that
    * walks it must not depend on which handler comes first. Handlers that are equal by equals()
    * end up as a single entry.
    */
   public Provider<Set<DeeplinkFeatureHandler>> provideDeeplinkFeatureHandlersProvider;

   public Provider<ExternalBrowserLauncher> provideExternalBrowserLauncherProvider;

   public Provider<ForgottenItemsAnalytics> provideForgottenItemsAnalyticsProvider;

   public FaqNavigatorModule_ProvideFaqNavigatorFactory provideFaqNavigatorProvider;

   public Provider<FaqAndroidNavigation> provideFaqAndroidNavigationProvider;

   /**
    * Like the Function0<Unit> binding above, this provides a factory, not the feature. get()
    * returns the function, and the FaqFeature exists only once the function is invoked. The
    * wildcard means the caller may receive a subtype of FaqFeature.
    */
   public Provider<Function0<? extends FaqFeature>> provideFaqFeatureProvider;

   public Provider<FullScreenReceiveMethodContextProvider> provideFullScreenReceiveMethodContextProvider;

   public Provider<FullScreenCouponsAnalytics> provideFullScreenCouponsAnalyticsProvider;

   public Provider<DeeplinkSourceCache> provideDeeplinkSourceCacheProvider;

   public Provider<ClipboardTextCopy> provideClipboardProvider;

   public Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider;

   public Provider<ClipboardRepository> provideClipboardRepositoryProvider;

   /**
    * Fully qualified because the user-module ClipboardRepository already uses the simple name in
    * the imports. The "2" suffix keeps the field name apart from
    * provideClipboardRepositoryProvider. The two are separate types and cannot be used in place of
    * each other.
    */
   public Provider<com.torletor.platform.coupons.repository.ClipboardRepository> provideClipboardRepositoryProvider2;

   public Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider;

   /**
    * Holds the Android system ClipboardManager. It is separate from the ClipboardTextCopy and both
    * ClipboardRepository bindings, so replacing one of them does not change the others.
    */
   public Provider<ClipboardManager> provideClipboardManagerProvider;

   public Provider<GoalsRepository> provideGoalsRepositoryProvider;

   public Provider<GoalsAndroidNavigation> provideGoalsAndroidNavigationProvider;

   public Provider<GoalTasksHttpClients> provideGoalTasksHttpClientsProvider;

   public Provider<GoalsFactory> provideGoalsFactoryProvider;

   public Provider<DeeplinkAuthGate> provideDeeplinkAuthGateProvider;

   public Provider<ConnectivitySnapshotProvider> provideConnectivitySnapshotProvider;

   public Provider<FaqLinks> provideFaqLinksProvider;

   public Provider<DeveloperPreferencesProvider> provideDeveloperPreferencesProvider;

   public Provider<DeveloperPreferencesDataSource> provideDeveloperPreferencesDataSourceProvider;

   public Provider<DeveloperFeaturesProvider> provideDeveloperFeatureProvider;

   public Provider<DeveloperFeaturesDataSource> provideDeveloperFeaturesDataSourceProvider;

   public Provider<DeveloperSettingsDataSource> provideDeveloperSettingsDataSourceProvider;

   public Provider<ChooseBankShownByBankPayloadRepository> provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider;

   public Provider<CommentCache> provideCommentCacheProvider;

   public Provider<ChooseBankRequiresLoginRepository> provideChooseBankRequiresLoginRepositoryProvider;

   /**
    * A SharedFlow is hot. A collector receives only the policies emitted after it subscribes, plus
    * whatever the flow replays. Subscribe before the first emission you need, or that policy can
    * be missed.
    */
   public Provider<SharedFlow<CmsReloadPolicy.Auto>> provideCmsConstructorAutoReloadPoliciesProvider;

   public Provider<CmsReloadPolicyPluginResolver> provideCmsReloadPolicyPluginResolverProvider;

   public Provider<CmsConstructorSessionCacheInvalidator> provideCmsConstructorSessionCacheInvalidatorProvider;

   public Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> provideCmsWidgetSpecificReloadPolicyEmitterProvider;

   public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;

   public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;

   public Provider<CmsConstructorWidgetsWriter> provideCmsConstructorWidgetsWriterProvider;

   public Provider<CmsPlacesPageLifecycleController> provideCmsPlacesPageLifecycleControllerProvider;

   public Provider<CmsPlaceLoadGenerationTracker> provideCmsPlaceLoadGenerationTrackerProvider;

   public Provider<CmsPlacesReloadPolicyMatcher> provideCmsPlacesReloadPolicyMatcherProvider;

   public Provider<CmsPlacesReloadMiddlewareFactory> provideCmsPlacesReloadMiddlewareFactoryProvider;

   public Provider<CmsPlacesDependencies> provideCmsPlacesDependenciesProvider;

   /**
    * The "2" belongs to the field name as it stands. Use it exactly as written when wiring or
    * reading this binding.
    */
   public Provider<CoreAddressRepository> provideCoreAddressRepositoryProvider2;

   public Provider<EditAddressEditRepository> provideEditAddressEditRepositoryProvider;

   public Provider<EvaluateOrderHostResolver> provideEvaluateOrderHostResolverProvider;

   public Provider<EvaluateDataStore> provideEvaluateDataStoreProvider;

   /**
    * Provides a Builder, not a built middleware. Every consumer finishes its own build, so
    * configuration on one builder does not carry over to another unless the provider returns a
    * shared instance.
    */
   public Provider<EvaluateMiddleware.Builder> provideEvaluateMiddlewareBuilderProvider;

   /**
    * Although the name has no "Builder" in it, this field provides
    * FetchOrderEvaluateMiddleware.Builder, just like the field above.
    */
   public Provider<FetchOrderEvaluateMiddleware.Builder> provideFetchOrderEvaluateMiddlewareProvider;

   public Provider<ForgottenItemsRepository> provideForgottenItemsRepositoryProvider;

   public Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider;

   /**
    * Named for generating QR code URLs but typed as FetcherQrCodeUrlRepository. Go by the type
    * when assigning it.
    */
   public Provider<FetcherQrCodeUrlRepository> provideGenerateQrCodeUrlRepository$cart_androidProvider;

   /**
    * Named for action details but typed as GoodsActionAndroidNavigation. It is paired with the
    * navigator factory in the next field, which has its own concrete factory type.
    */
   public Provider<GoodsActionAndroidNavigation> provideGoodsActionDetailsAndroidNavigationProvider;

   public GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory provideGoodsActionNavigatorProvider;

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

  /**
   * These three fields hold the bare factory rather than a DoubleCheck wrapper. Every get() on
   * them runs the module method again, and nothing is cached per component.
   */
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

  /**
   * Not assigned in initialize30 but passed into the recipes dependencies there. It must already
   * be set when initialize30 runs, or that factory keeps a null reference.
   */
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

   /**
    * Refers to this same instance. Anything handed this field reaches this component's providers,
    * not a separate graph.
    */
   public final DaggerAppComponent$AppComponentImpl appComponentImpl = this;

   /**
    * Each feature gets its own dependencies object through a provider. Consumers call get() when
    * they need it, so the object is not required to exist while fields are still being assigned.
    */
   public Provider<MainDependencies> providesMainDependenciesProvider;

   public Provider<TabDependencies> providesTabDependenciesProvider;

   public Provider<StartPageDependencies> providesStartPageDependenciesProvider;

   public Provider<RateDependencies> providesRateDependenciesProvider;

   /**
    * The numeric suffixes (2 to 6 below) only keep same-named provider fields apart across
    * modules. The declared type, here OrderDetailsDependencies, is the only reliable clue to which
    * feature a field serves.
    */
   public Provider<OrderDetailsDependencies> providesModuleDependenciesProvider;

   public Provider<ReceiptDependencies> providesReceiptDependenciesProvider;

   public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;

   public Provider<CardNumberOneDependencies> providesModuleDependenciesProvider2;

   public Provider<ProfileDependencies> providesProfileDependenciesProvider;

   public Provider<SubscriptionsDependencies> providesModuleDependenciesProvider3;

   public Provider<PersonalPromoDependencies> providesPersonalPromoDependenciesProvider;

   public Provider<CouponsDependencies> providesModuleDependenciesProvider4;

   public CouponsModule_ProvidesCouponsIntoMapFactory providesCouponsIntoMapProvider;

   public Provider<BonusHistoryDependencies> providesModuleDependenciesProvider5;

   public Provider<SharedOverlayDependencies> providesSharedOverlayDependenciesProvider;

   public Provider<NotificationsDependencies> providesNotificationsDependenciesProvider;

   public Provider<LentaPayDependencies> providesLentaPayDependenciesProvider;

   public Provider<MyChoiceDependencies> providesMyChoiceDependenciesProvider;

   public Provider<StoreAutodetectionDependencies> providesStoreAutodetectionDependenciesProvider;

   public Provider<AddPetDependencies> providesModuleDependenciesProvider6;

   public Provider<RateAppDependencies> providesRateAppDependenciesProvider;

   public Provider<LoyaltyDependencies> providesLoyaltyDependenciesProvider;

   public Provider<RecipesDependencies> providesRecipesDependenciesProvider;

   public Provider<YandexPayLauncherBinder> yandexPayLauncherBinderProvider;

   /**
    * Each of these factories contributes one feature's entry to a multibound map. The number in
    * the field name is a uniqueness suffix, not an order or a priority.
    */
   public CatalogModule_ProvidesIntoMapFactory providesIntoMapProvider2;

   public GoodsModule_ProvidesIntoMapFactory providesIntoMapProvider3;

   public ReceiveMethodModule_ProvidesIntoMapFactory providesIntoMapProvider4;

   public CartModule_ProvidesIntoMapFactory providesIntoMapProvider5;

   public ReceiptModule_ProvidesIntoMapFactory providesIntoMapProvider6;

   public OrderHistoryDependenciesModule_ProvidesIntoMapFactory providesIntoMapProvider7;

   public NotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider8;

   public EnableNotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider9;

   public OrderDetailsModule_ProvidesOrderDetailsApiFactory providesOrderDetailsApiProvider;

   public MyChoiceModule_ProvidesIntoMapFactory providesIntoMapProvider20;

    /**
     * Unscoped, so each get() asks the module for a fresh map contribution built on the shared
     * CardNumberOne dependencies.
     */
    public CardNumberOneModule_ProvidesIntoMapFactory providesIntoMapProvider21;

   public LentaPayModule_ProvidesIntoMapFactory providesIntoMapProvider22;

   public CoreErrorModule_ProvidesIntoMapFactory providesIntoMapProvider23;

   public ClubsModule_ProvidesIntoMapFactory providesIntoMapProvider24;

   public PersonalPromoModule_ProvidesIntoMapFactory providesIntoMapProvider25;

   public ForgottenItemsModule_ProvidesIntoMapFactory providesIntoMapProvider26;

   public SubscriptionsModule_ProvidesIntoMapFactory providesIntoMapProvider27;

   public BonusHistoryModule_ProvidesIntoMapFactory providesIntoMapProvider28;

   public SharedOverlayModule_ProvidesIntoMapFactory providesIntoMapProvider29;

   public StartPageModule_ProvidesIntoMapFactory providesIntoMapProvider30;

   public ActionPreviewModule_ProvidesIntoMapFactory providesIntoMapProvider31;

   public GoalsModule_ProvidesIntoMapFactory providesIntoMapProvider32;

   public GoodsActionsModule_ProvidesIntoMapFactory providesIntoMapProvider33;

   public ComboModule_ProvidesIntoMapFactory providesIntoMapProvider34;

   public AvailableDiscountsModule_ProvidesIntoMapFactory providesIntoMapProvider35;

   public StoreAutodetectionModule_ProvidesIntoMapFactory providesIntoMapProvider36;

   public AddPetModule_ProvidesIntoMapFactory providesIntoMapProvider37;

   public CmsHostAppModule_ProvidesIntoMapFactory providesIntoMapProvider38;

   public CmsSingleWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider39;

   public CmsBannersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider40;

   public CmsLinksWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider41;

   public CmsTextWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider42;

   public CmsHeaderWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider43;

   public CmsStatusWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider44;

   public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider45;

   /**
    * Despite its into-map name, this field is typed as the settings data source factory from
    * ProfileDataSourceModule. Go by the type when wiring or replacing it.
    */
   public ProfileDataSourceModule_ProvideSettingsDataSourceFactory providesIntoMapProvider46;

   public CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider47;

   public CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider48;

   public CmsCouponsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider49;

   public CmsRecipesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider50;

   public CmsSearchWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider51;

   public CmsStoriesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider52;

   /**
    * Typed as the subscriptions analytics factory, not a map contribution, whatever the field name
    * says.
    */
   public SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory providesIntoMapProvider53;

   public CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider54;

   /**
    * Typed as the rate-app show-period repository factory, not a map contribution.
    */
   public RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory providesIntoMapProvider55;

   public CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider56;

   public OrderDetailsModule_ProvidesIntoMapFactory providesIntoMapProvider57;

   public CmsPlacesAppModule_ProvidesPlacesIntoMapFactory providesPlacesIntoMapProvider;

   /**
    * Final fields are fixed once the constructor finishes. Fields without final can still be
    * reassigned afterwards, so do not cache one of those before the component is fully built.
    */
   public Provider<Context> provideApplicationContextProvider;

  /**
   * Final, and passed to the repository, goals, game and MainDependencies factories. It must be
   * set before initialize29 is called.
   */
  public Provider<AppDispatchers> provideAppDispatchersProvider;

   public Provider<RuntimeBrandStartupStateProviderImpl> runtimeBrandStartupStateProviderImplProvider;

   public StartPageModule_ProvidesStartPageApiFactory providesStartPageApiProvider;

   public OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory providesOrderHistoryDependenciesProvider;

   public Provider<Dispatcher> provideNetworkDispatcherProvider;

   /**
    * There are two separate OkHttpClient providers, one below for Snowplow. Injecting by type
    * alone cannot tell them apart, so each needs its own binding.
    */
   public Provider<OkHttpClient> provideBaseOkHttpClientProvider;

   public Provider<CoroutineScope> provideAppScopeProvider;

   public SetFactory setOfAnalyticsTrackerProvider;

   public Provider<KmpAnalyticsUserSource> kmpAnalyticsUserSourceProvider;

   public Provider<KmpAnalyticsCartSource> kmpAnalyticsCartSourceProvider;

   public Provider<KmpAnalyticsFulfillmentSource> kmpAnalyticsFulfillmentSourceProvider;

   public Provider<GrowthBookToggleEvaluator> growthBookToggleEvaluatorProvider;

   public Provider<RoomToggleSnapshotStore> roomToggleSnapshotStoreProvider;

   public Provider<RoomDeprecatedIdsStore> roomDeprecatedIdsStoreProvider;

   public Provider<GrowthBookToggleRefreshTrigger> growthBookToggleRefreshTriggerProvider;

   public Provider<LentaToggleSessionDiagnostics> lentaToggleSessionDiagnosticsProvider;

   public Provider<PreferenceToggleOverrideStore> preferenceToggleOverrideStoreProvider;

   public Provider<SubscriptionOfflinePricesSourceImpl> subscriptionOfflinePricesSourceImplProvider;

   public Provider<AndroidToggleSession> androidToggleSessionProvider;

   public Provider<RuntimeBrandExperimentsRefresherImpl> runtimeBrandExperimentsRefresherImplProvider;

   public Provider<RuntimeBrandSwitcherImpl> runtimeBrandSwitcherImplProvider;

   public Provider<NavigationShellConfigProviderImpl> navigationShellConfigProviderImplProvider;

   /**
    * Four String providers share this type: Snowplow app id, Snowplow endpoint, Adjust API key and
    * Adjust link token. Swapping any two still compiles, so only the field and its factory keep
    * the values straight.
    */
   public Provider<String> provideSnowplowAppIdProvider;

   public LoyaltyModule_ProvidesLoyaltyApiFactory providesLoyaltyApiProvider;

    /**
     * DelegateFactory placeholders can be handed to factories before their real provider exists,
     * which is how providers that depend on each other get wired. Calling get() on one before its
     * delegate is set throws. So none of the factories built in initialize17 may be resolved until
     * the logger, router and navigator delegates are set.
     */
    public DelegateFactory provideLentaLoggerProvider;

  /**
   * Also a DelegateFactory. The KMP factories in initialize30 only keep the reference, so wiring
   * them here is valid even if the delegate is attached later.
   */
  public DelegateFactory provideAppContainerProvider;

   public Provider<Brand> provideBrandProvider;

   public Provider<ApplicationSettings> provideApplicationSettingsProvider;

  /**
   * Kept as the concrete factory with no DoubleCheck. Each get() recomputes the application type.
   */
  public AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;

   public Provider<RuntimeBrandContextDataSource> provideRuntimeBrandContextDataSourceProvider;

   public Provider<RetailBrandProvider> provideRetailBrandProvider;

   public Provider<PreferencesImpl> providePreferencesImplProvider;

  /**
   * This is an unscoped concrete factory. The will-be-soon and leave-at-door repositories each
   * receive it directly.
   */
  public AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

   public Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;

   /**
    * The Snowplow endpoint String feeds the Snowplow-specific HTTP client and tracker declared
    * just below.
    */
   public Provider<String> provideSnowplowEndPointProvider;

   public Provider<QratorInterceptor> provideQratorInterceptorProvider;

   /**
    * The Snowplow client is kept apart from the base client above. A change to one client's setup
    * does not carry over to the other.
    */
   public Provider<OkHttpClient> provideSnowPlowHttpClientProvider;

   public Provider<TrackerController> provideSnowPlowTrackerProvider;

   public TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;

   public Provider<AppVersion> provideAppVersionProvider;

   public Provider<LentaDatabase> provideLentaDatabaseProvider;

   public Provider<GrowthBookDao> provideGrowthBookDaoProvider;

   /**
    * The GrowthBook experiments provider sits next to its DAO and SDK providers, and these three
    * are declared together with the database provider.
    */
   public Provider<GrowthBookExperimentsProvider> provideGrowthBookExperimentsProvider$lentaonlineProvider;

   public Provider<GrowthBookSDK> provideGrowthBookSDKProvider;

   public Provider<BrandConfigProvider> provideBrandConfigProvider;

   /**
    * Two similarly named fields hold different types. This one supplies ToggleProvider, while
    * provideToggleProvider below supplies Toggle. Check the type before using either.
    */
   public Provider<ToggleProvider> provideToggleProvider$lentaonlineProvider;

   public Provider<MonolitServers> provideMonolitServersProvider;

   public Provider<ServerManager> provideServerManagerProvider;

   public Provider<AdjustNetworkAttributeRepository> provideAdjustNetworkAttributeRepositoryProvider;

   public Provider<StoreType> provideStoreTypeProvider;

   /**
    * This supplies the Toggle type. It is separate from TogglesRepository on the next line and
    * from ToggleProvider above.
    */
   public Provider<Toggle> provideToggleProvider;

  /**
   * Read by the goods mappers and both dependency bundles in initialize30, so it must be set
   * before that method runs.
   */
  public Provider<TogglesRepository> provideTogglesRepositoryProvider;

   public Provider<String> provideAdjustApiKeyProvider;

   public Provider<String> provideAdjustLinkTokenProvider;

    /**
     * A DelegateFactory can be handed to other factories before its real provider exists. Its
     * delegate must be set before the first get(), or that call fails with an
     * IllegalStateException.
     */
    public DelegateFactory provideCachedUserRepositoryProvider;

   public Provider<SupportMessagesRepository> provideSupportMessagesRepositoryProvider;

   public Provider<CartModeRepository> provideCartModeRepositoryProvider;

   public Provider<TabBarOnboardRepository> provideTabBarOnboardRepositoryProvider;

   public Provider<SubscriptionStatusRuntimeImpl> subscriptionStatusRuntimeImplProvider;

   public Provider<ReceiveMethodImageRegionProvider> receiveMethodImageRegionProvider;

   /**
    * The module is held as an instance. Any provision that goes through it needs this object,
    * unlike the factories above that are stored with no module reference.
    */
   public RetrofitFactoryModule retrofitFactoryModule;

   /**
    * Wraps the application object supplied when the component was built. get() returns that same
    * instance on every call.
    */
   public InstanceFactory applicationProvider;

   /**
    * Each numbered factory creates the injector subcomponent for one Android type: the main
    * activity, the boot receiver, the two messaging services and three fragments. These are final,
    * so the set of injectable entry types is fixed once the component is constructed.
    */
   public DaggerAppComponent$AppComponentImpl$1 mainActivitySubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$2 pushCollectorBootReceiverSubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$3 notificationMessagingServiceSubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$4 notificationFirebaseMessagingServiceSubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$5 splashScreenFragmentSubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$6 passportGuestTokenErrorFragmentSubcomponentFactoryProvider;

   public DaggerAppComponent$AppComponentImpl$7 defaultWebViewFragmentSubcomponentFactoryProvider;

  public Provider<NavigateSourceToCartRepository> provideNavigateSourceToCartRepositoryProvider;

  public Provider<TabBarStrategy> provideTabBarStrategyProvider;

  public DelegateFactory kmpAppRootHolderProvider;

  public Provider<AppNetworkStack> provideAppNetworkProvider;

  public Provider<NotificationsUnreadClient> provideNotificationsUnreadClientProvider;

  public Provider<NotificationsUnread> provideNotificationsUnreadProvider;

  public Provider<TabBarProvider> provideTabProvider;

  public Provider<ShownCartNotices> provideShownCartNoticesProvider;

  public Provider<CartCache> provideCartCacheProvider;

  public Provider<AddressStorage> provideAddressStorageProvider;

  public Provider<AppAddresses> provideAddressesProvider;

  public Provider<DataStoreApi> provideDataStoreApiProvider;

  /**
   * The non-final providers below stay null until initialize11 runs. Any factory built earlier
   * that captures one of them would hold null.
   */
  public Provider<AppStoreData> provideAppStoreDataProvider;

  public Provider<CatalogDeeplinkHandler> provideCatalogDeeplinkHandlerProvider;

  public Provider<LoyaltyDeeplinkHandler> provideLoyaltyDeeplinkHandlerProvider;

  public Provider<OpenInBrowserDeeplinkHandler> provideOpenInBrowserDeeplinkHandlerProvider;

  public Provider<MutableStateFlow<TabBarVisibilityFlow>> provideTabBarVisibilityFlowHolderProvider;

  public Provider<WebRateDeeplinkHandler> provideWebRateDeeplinkHandlerProvider;

  public Provider<ActionPreviewUTMRepository> provideActionPreviewRepositoryProvider;

  public DelegateFactory provideNetClientConfig$lentaonlineProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;

  public Provider<NavigationStateStore> provideNavigationStateStoreProvider;

  public Provider<TabNavigationCoordinator> provideTabNavigationCoordinatorProvider;

  /**
   * Same placeholder rule. The host and every widget dependency factory below hold this router
   * provider by reference, so they reach its delegate only once it is set.
   */
  public DelegateFactory provideRouterProvider;

  public Provider<DeeplinkLaunchTagRepository> provideDeeplinkLaunchTagRepository$user_androidProvider;

  public Provider<AuthorizedB2BDeeplinkHandler> provideAuthorizedB2BDeeplinkHandlerProvider;

  public Provider<DeeplinkRoutingSupport> provideDeeplinkRoutingSupportProvider;

  public Provider<LentaPayDeeplinkHandler> provideLentaPayDeeplinkHandlerProvider;

  public RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

  public Provider<CartOrdersDeeplinkHandler> provideCartOrdersDeeplinkHandlerProvider;

  public Provider<LegalDocumentDeeplinkDataSource> provideLegalDocumentDeeplinkDataSourceProvider;

  public Provider<ProfileDeeplinkRepository> provideProfileDeeplinkRepositoryProvider;

  public Provider<BonusHistoryOpeningSourceRepository> provideBonusHistoryOpeningSourceRepositoryProvider;

    /**
     * The non-final fields below are filled in by initialize12. Any of them read before its
     * assignment is still null when handed to a factory.
     */
    public Provider<AddressDeeplinkResumer> provideAddressDeeplinkResumerProvider;

    public Provider<AuthAndroidNavigation> provideAuthAndroidNavigationProvider;

    public AuthNavigatorModule_ProvideAuthNavigatorFactory provideAuthNavigatorProvider;

    public Provider<CartAndroidNavigation> provideCartAndroidNavigationProvider;

    public Provider<CatalogAndroidNavigation> provideCatalogAndroidNavigationProvider;

    public CatalogNavigatorModule_ProvideCatalogNavigatorFactory provideCatalogNavigatorProvider;

    public Provider<GoodsAndroidNavigation> provideGoodsAndroidNavigationProvider;

    public Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider;

    public Provider<NavigateWithAuthUseCase> provideLentaPayNavigateWithAuthUseCaseProvider;

    public Provider<MutableSharedFlow<NavigationFlow>> provideNavigationFlowEmitterProvider;

    public Provider<Set<NavigateWithAuthUseCase>> provideNavigationUseCasesProvider;

    /**
     * The numbered fields hold unrelated factories: provideNavigatorProvider2 holds the goods
     * factory, provideNavigatorProvider3 the personal promo factory and provideNavigatorProvider4
     * the forgotten items factory.
     */
    public GoodsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider2;

    public Provider<SubscriptionProgressRepository> provideSubscriptionProgressRepository$lentaonlineProvider;

    public Provider<TipsAnalyticsRepository> provideTipsAnalyticsRepository$cart_androidProvider;

    public Provider<TipsJrpcNetInterface> provideTipsJrpcNetInterface$cart_androidProvider;

    public Provider<TipsLayoutIdApi> provideTipsLayoutIdApiInterface$cart_androidProvider;

    public Provider<TipsRepository> provideTipsRepository$cart_androidProvider;

    public Provider<UserXRecordingRepository> provideUserXRecordingRepositoryProvider;

    public Provider<AddressDeeplinkQueueDataSource> provideAddressDeeplinkQueueDataSourceProvider;

    public Provider<AddressesService> provideAddressesServiceProvider;

    public Provider<PendingFragmentProvider> providePendingFragmentProvider;

    public Provider<StartPageScreenProvider> provideStartPageScreenProvider;

    public Provider<DialogHandlerHolder> provideDialogHandlerHolderProvider;

    public AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;

    /**
     * These DelegateFactory placeholders can be handed to other factories before their real
     * provider exists, which lets the graph contain cycles. Calling get() before setDelegate
     * throws IllegalStateException.
     */
    public DelegateFactory provideNavigatorProvider;

  /**
   * Non-final providers are null until initialize13 assigns them.
   */
  public Provider<AddressChangeDataSource> provideAddressChangeDataSourceProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider;

  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;

  public Provider<BaseCheckoutStateRepository> provideBaseCheckoutStateRepository$cart_androidProvider;

  public Provider<CartJrpcNetInterface> provideCarJrpcNetInterfaceProvider;

  public CoreCartModule_ProvideCartApi$cart_androidFactory provideCartApi$cart_androidProvider;

  public Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider;

  public Provider<CartEditJrpcNetInterface> provideCartEditJrpcNetInterface$cart_androidProvider;

  public Provider<CartEditRestNetInterface> provideCartEditRestNetInterface$cart_androidProvider;

  public Provider<CoreCartNetInterface> provideCartNetInterface$cart_androidProvider;

  public Provider<CheckoutIntervalChangedSignalRepository> provideCheckoutIntervalChangedSignalRepositoryProvider;

  public Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider;

  public Provider<Retrofit> provideJrpcRetrofitProvider;

  /**
   * This field holds the concrete factory type rather than a DoubleCheck wrapper, so each get()
   * creates a new order API object. Every consumer built in initialize14 shares this one factory
   * reference.
   */
  public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;

  public Provider<OrderHistoryRepository> provideOrderHistoryRepositoryProvider;

  public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory provideSupportMethodsAnalyticsProvider;

  /**
   * Same placeholder rule as the logger. The banner and links analytics factories below receive it
   * unresolved, so nothing may call get() on it until its delegate is set.
   */
  public DelegateFactory provideCoreAnalyticsProvider;

  public Provider<DeliveryTypeProvider> provideDeliveryTypeProvider;

  public Provider<TokenProvider> provideTokenProvider;

  /**
   * Supplies an Optional that is always present for the experiments header resolver.
   */
  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfExperimentsHeaderResolverProvider;

  public Provider<SnowPlowHealthMetrics> provideSnowPlowHealthMetricsProvider;

  public Provider<GoodsMapper> provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider;

  public Provider<CartRestNetInterface> provideCarRestNetInterfaceProvider;

  public CoreCartModule_ProvidePaymentsApi$cart_androidFactory providePaymentsApi$cart_androidProvider;

  public Provider<AlcoholScheduleErrorRepository> provideAlcoholScheduleExceptionRepositoryProvider;

  public Provider<AppErrorAnalyticsContext> provideAppErrorAnalyticsContextProvider;

  public Provider<HiddenOrdersDataSource> provideHiddenOrdersDataSourceProvider;

  public Provider<NoProductActionsRepository> provideNoProductActionsRepositoryProvider;

  public Provider<NoProductNetInterface> provideNoProductNetInterface$cart_androidProvider;

  public Provider<NoProductRepository> provideNoProductRepository$cart_androidProvider;

  public Provider<WillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  public Provider<OrderGoodsScreenRepository> provideOrderGoodsScreenRepositoryProvider;

  public Provider<SuccessRateOrderRepository> provideSuccessRateOrderRepository$cart_androidProvider;

  public Provider<SupportMethodsDataSource> provideSupportMethodsDataSourceProvider;

  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;

  /**
   * Despite the name, this field carries UserLeaveOrderAtDoorSettings, while the "2" field below
   * carries UserDoorbellSettings. Consumers take them by position, so keep the two apart.
   */
  public Provider<UserLeaveOrderAtDoorSettings> provideUserDoorbellSettingsProvider;

  public Provider<AddressCopies> provideAddressCopiesProvider;

    public CoreAuthModule_ProvideAuthApiV2Factory provideAuthApiV2Provider;

    public Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider;

    public Provider<HdeAndroidNavigation> provideHdeAndroidNavigationProvider;

    public HdeNavigatorModule_ProvideHdeNavigatorFactory provideHdeNavigatorProvider;

    public Provider<InAppConfigDataSource> provideInAppConfigDataSourceProvider;

    public InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory provideInAppStoryReaderCoordinator$androidProvider;

    public Provider<InAppStoryReaderCoordinatorImpl> provideInAppStoryReaderCoordinatorImpl$androidProvider;

    public Provider<InAppStorySdkInitializer> provideInAppStorySdkInitializer$androidProvider;

    public CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory provideOmniReferralProgramApi$user_androidProvider;

    public Provider<StoriesRepository> provideStoriesRepositoryProvider;

    public Provider<UserRepositoryApiGateway> provideUserApiGatewayRepository$user_androidProvider;

    public Provider<UserDataClient> provideUserDataClientProvider;

    public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;

    public Provider<UserRepositoryFactory> provideUserRepositoryFactory$user_androidProvider;

    public Provider<UsersApi> provideUsersApi$lentaonlineProvider;

    public Provider<UsersAvatarApi> provideUsersAvatarApi$user_androidProvider;

    public CoreUserModule_ProvideUsersEmailApi$user_androidFactory provideUsersEmailApi$user_androidProvider;

    public Provider<UlybkaIntegrations> provideUlybkaIntegrationsProvider;

    public Provider<UserSegmentsDataSource> provideUserSegmentsDataSourceProvider;

    public Provider<CardOneAndroidNavigation> provideCardOneAndroidNavigationProvider;

    public CardOneNavigationModule_ProvideCardOneNavigatorFactory provideCardOneNavigatorProvider;

    public Provider<ChildrenAndroidNavigation> provideChildrenAndroidNavigationProvider;

    public ChildrenNavigationModule_ProvideChildrenNavigatorFactory provideChildrenNavigatorProvider;

    public Provider<MainAndroidNavigation> provideMainAndroidNavigationProvider;

    public MainNavigatorModule_ProvideMainNavigatorFactory provideMainNavigatorProvider;

    public Provider<MyChoiceAndroidNavigation> provideMyChoiceAndroidNavigationProvider;

    public MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory provideMyChoiceNavigatorProvider;

    public PersonalPromoNavigationModule_ProvideNavigatorFactory provideNavigatorProvider3;

    public ForgottenItemsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider4;

    public Provider<OpenStoryUseCase> provideOpenStoryUseCaseProvider;

    public Provider<SubscriptionsAndroidNavigation>
            provideSubscriptionsAndroidNavigationProvider;

    public SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory provideSubscriptionsNavigatorProvider;

    public SupportMethodsModule_ProvideSupportNavigatorFactory provideSupportNavigatorProvider;

    /**
     * Fields typed Provider<...> hold DoubleCheck wrappers assigned in initialize18. Fields typed
     * as factory classes hold unmemoized factories. All of these fields stay null until that step
     * has run.
     */
    public Provider<ActionPreviewAndroidNavigation> provideActionPreviewAndroidNavigationProvider;

    public ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory provideActionPreviewNavigatorProvider;

    public Provider<AddPetAndroidNavigation> provideAddPetAndroidNavigationProvider;

    public AddPetNavigationModule_ProvideAddPetNavigatorFactory provideAddPetNavigatorProvider;

    public GoalsNavigatorModule_ProvideAuthNavigatorFactory provideAuthNavigatorProvider2;

    public Provider<AvailableDiscountsAndroidNavigation> provideAvailableDiscountsAndroidNavigationProvider;

    public AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory provideAvailableDiscountsNavigatorProvider;

    public Provider<BonusHistoryAndroidNavigation> provideBonusHistoryAndroidNavigationProvider;

    public BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory provideBonusHistoryNavigatorProvider;

    public CartNavigatorModule_ProvideCartNavigatorFactory provideCartNavigatorProvider;

    public InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory provideInAppUpdateNavigatorNavigatorProvider;

    public LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory provideLoyaltyNavigatorProvider;

    public NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory provideNotificationsNavigatorProvider;

    public Provider<OrderDetailsAndroidNavigation> provideOrderDetailsAndroidNavigationProvider;

    public ProfileAnalyticsModule_ProvideProfileAnalyticsFactory provideOrderDetailsNavigatorProvider;

    public OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory provideOrderHistoryNavigatorProvider;

  /**
   * Assigned in initialize19 and not at construction, so it is null until that step has run.
   */
  public Provider<FirebaseCrashlyticsHandler> firebaseCrashlyticsHandlerProvider;

  public Provider<AppNetworkCapabilities> provideAppNetworkCapabilities$lentaonlineProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactoryFactory provideAuthRepositoryFactoryProvider;

  public Provider<Function1<Boolean, Unit>> provideAuthorizationPushReconcileProvider;

  public Provider<HealthMetricsRuntime> provideNetworkHealthMetricsProvider;

  public Provider<Function1<RequestSessionEpoch, Unit>> provideOnSessionExpiredCallback$lentaonlineProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<UserCache> provideUserCacheProvider;

  public Provider<UserDao> provideUserDaoProvider;

  public Provider<UsersTokensApi> provideUsersPushtokensApi$pushtoken_androidProvider;

  public Provider<LogcatConfig> provideLogcatConfigProvider;

  public Provider<AdjustDeviceIdRepository> provideAdjustDeviceIdRepositoryProvider;

  public Provider<AppDiagnosticsLogger> provideAppDiagnosticsLoggerProvider;

  public Provider<KmpAppRootBinder> kmpAppRootBinderProvider;

  public Provider<ApiGatewayServerManager> provideApiGatewayServerManagerProvider;

  public Provider<MockInterceptor> provideMockInterceptorProvider;

  public Provider<Qrator> provideSdkQratorProvider;

  public Provider<MonitoringInterceptor> provideMonitoringInterceptorProvider;

  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public Provider<TokenOverrideDataSource> provideTokenOverrideDataSourceProvider;

  public Provider<PassportSession> providePassportSession$lentaonlineProvider;

  public AppModule_ProvidePushTokenDeliveryStorageFactory providePushTokenDeliveryStorageProvider;

  public Provider<PushTokenDeliveryScheduler> providePushTokenDeliverySchedulerProvider;

  public Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;

  public Provider<PushTokenSessionTransitionLock> providePushTokenSessionTransitionLockProvider;

  public Provider<SentryHandler> sentryHandlerProvider;

  public Provider<PushTokenOperationalTelemetry> providePushTokenOperationalTelemetryProvider;

  /**
   * Non-final fields are assigned after construction, for example by initialize20. A factory built
   * before that assignment keeps whatever reference the field held then.
   */
  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  public Provider<Function0<? extends AuthFeature>> provideAuthFeatureProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactory provideAuthRepositoryProvider;

  public Provider<BackendSettingsRepository> provideBackendSettingsRepositoryProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

  public Provider<GoodsAgwMapper> provideGoodsAgwMapper$cart_androidProvider;

  public Provider<GoodsSearchHistoryDataSource> provideGoodsSearchHistoryDataSourceProvider;

  public Provider<FaqDataSource> provideHelpDataSourceProvider;

    /**
     * Assigned after construction, so their order of assignment matters: each must be set before
     * any factory that takes it is built.
     */
    public Provider<Analytics> provideKmpAnalyticsProvider;

  public Provider<AuthDependencies> providesAuthDependenciesProvider;

  public AuthModule_ProvidesIntoMapFactory providesIntoMapProvider;

  public Provider<AdjustAnalyticsImpl> provideAdjustAnalyticProvider;

  public Provider<CartItemAnalytics> provideCartItemAnalyticsProvider;

    public Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider;

    public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

    public Provider<BarcodeAnalyzerFactory> provideBarcodeAnalyzerFactory$camera_bridgeProvider;

    public Provider<CachedGoodsCategoriesRepository> provideCachedGoodsCategoriesRepositoryProvider;

    public Provider<CachedGoodsDetailsRecommendationRepository> provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider;

    public Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider;

    public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;

    public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;

    public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

    public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;

    public Provider<MyChooseGoodsSortTypeLocalRepository> provideMyChooseGoodsSortTypeLocalRepositoryProvider;

    public Provider<OnboardingCustomQtyDataSource> provideOnboardingCustomQtyDataSourceProvider;

    public KmpAddressModule_ProvideSelectedAddressDataSourceFactory provideSelectedAddressDataSourceProvider;

    public Provider<CmsPlacesRegistryReader> provideCmsPlacesRegistryReaderProvider;

    public PersonalPromoNetworkModule_ProvideCatalogApi$diFactory provideCatalogApi$diProvider;

    public Provider<CmsConstructorCoordinatorImpl> provideCoordinatorImplProvider;

    /**
     * Read but not assigned in initialize31, so it must be assigned before initialize31 runs or
     * the CardNumberOne dependencies capture null.
     */
    public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;

  public Provider<AnimatedSearchDataSource> provideAnimatedSearchDataSourceProvider;

  public Provider<Function0<? extends CatalogFiltersFeature>> provideCatalogFiltersFeatureProvider;

  public Provider<GoodsAnalytics> provideGoodsAnalyticsProvider;

  public Provider<LoyaltyProgramStatusCoordinator> provideLoyaltyProgramStatusCoordinatorProvider;

  public Provider<LoyaltyProgramStatusService> provideLoyaltyProgramStatusProvider;

  public Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider;

  /**
   * Non-final providers stay null until an initialize step assigns them. Each is assigned once and
   * never reassigned afterwards.
   */
  public Provider<ApplyReceiveMethodDataSource> provideApplyReceiveMethodDataSourceProvider;

  public Provider<CachedReviewableItemsRepository> provideCachedReviewableItemsRepositoryProvider;

  public Provider<CartChangedRepository> provideCartChangedRepository$cart_androidProvider;

  public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;

  public Provider<GoodsFactory> provideGoodsFactoryProvider;

  public Provider<GoodsReviews> provideGoodsReviewsProvider;

  public Provider<LocationRepository> provideLocationRepository$receive_method_androidProvider;

    /**
     * A bare factory with no caching, so each injection point gets a fresh location service.
     */
    public LocationModule_ProvideLocationServiceFactory provideLocationServiceProvider;

  public Provider<SubscriptionEntryOpener> provideSubscriptionEntryOpenerProvider;

  public Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider;

  public Provider<SuggestionsDataSource> provideSuggestionsDataSourceProvider;

  public Provider<UserDoorbellSettings> provideUserDoorbellSettingsProvider2;

  public Provider<UserPropertyAnalytics> provideUserPropertyAnalyticsProvider;

  public Provider<GoodsDependencies> providesGoodsDependenciesProvider;

    public Provider<ApplyPointsDataSource> provideApplyPointsDataSourceProvider;

    public Provider<CheckoutEntryHandoffRepository> provideCheckoutEntryHandoffRepository$cart_androidProvider;

    public LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory provideLoyaltyRepositoryProvider;

    public Provider<MainAnalytics> provideMainAnalyticsProvider;

    public Provider<NoProductLocalCartRepository> provideNoProductLocalCartRepositoryProvider;

    public Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider;

    public Provider<OnboardEditingOrderStatusRepository> provideOnBoardingOrderStatusRepositoryProvider;

    public Provider<OnBoardingQrCodeRepository> provideOnBoardingQrCodeRepositoryProvider;

    public Provider<OnBoardingStepEditingOrderRepository> provideOnBoardingStepEditingOrderRepositoryProvider;

    public Provider<OnBoardingWillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider2;

    public Provider<OrderEditingResultRepository> provideOrderEditingResultRepositoryProvider;

    public Provider<OrderHistoryTabDataSource> provideOrderHistoryTabDataSourceProvider;

    public Provider<OrderRemainingBuildTimerRepository> provideOrderLimitsRepository$cart_androidProvider;

    public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;

  public Provider<CartNoticesDataSource> provideCartNoticesDataSourceProvider;

  public Provider<MultiAddRepository> provideMultiAddRepository$cart_androidProvider;

    /**
     * This field is not final, and it is stored without DoubleCheck. Each get() may produce a new
     * checker, and it must be assigned before initialize41 reads it.
     */
    public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;

  public OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory provideOnboardEditPaymentRepositoryProvider;

  public EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory provideOnboardEditedCartRepositoryProvider;

    public Provider<CopiedPromocodeCache> provideCopiedPromocodeCacheProvider;

    public Provider<NotificationsFactory> provideNotificationsFactoryProvider;

    public Provider<NotificationsHttpClients> provideNotificationsHttpClientsProvider;

    public Provider<EnableNotificationsDependencies> providesEnableNotificationsDependenciesProvider;

    public Provider<LoyaltyAnalytics> provideLoyaltyAnalyticsProvider;

  /**
   * Read by the loyalty profile factory in initialize30 without being assigned there. An earlier
   * initializer has to set it first.
   */
  public CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory provideUsersLoyaltyApi$dataProvider;

    public Provider<CategoriesRepository> provideCategoriesRepository$dataProvider;

    public Provider<CategoriesDataSource> provideLoyaltyCategoriesSourceProvider;

    public Provider<TutorialDataSource> provideLoyaltyTutorialSourceProvider;

    public Provider<AchievementsRepository> provideAchievementsRepository$dataProvider;

    public Provider<AchievementsDataSource> provideLoyaltyAchievementsSourceProvider;

    public Provider<LoyaltyLimitsRemoteDataSource> provideLoyaltyLimitsRemoteDataSourceProvider;

    public Provider<AchievementsOnboardRepository> provideAchievementsOnboardRepositoryProvider;

    public Provider<CategoriesSelectionResultRepository>
            provideCategoriesSelectionResultRepositoryProvider;

    public Provider<SessionTokenDataSource> provideSessionTokenDataSource$lentaonlineProvider;

    public Provider<AppRateDateManager> provideAppRateDateManagerProvider;

    public Provider<CheckRateOrderShownDataSource> provideCheckRateOrderShownDataSourceProvider;

    public LoyaltyModule_ProvidesIntoMapFactory providesIntoMapProvider10;

    public RateModule_ProvidesIntoMapFactory providesIntoMapProvider11;

    public TabModule_ProvidesIntoMapFactory providesIntoMapProvider12;

    public Provider<UnAuthorizedCache> provideUnAuthorizedCacheProvider;

    public Provider<LoyaltyOnboardRepository> provideLoyaltyOnboardRepository$dataProvider;

  public Provider<InAppUpdateFactory> provideInAppUpdateFactoryProvider;

  public Provider<MockAuthSyncCallback> provideMockAuthSyncCallbackProvider;

  public Provider<MockDataSource> provideMockDataSourceProvider;

  public Provider<NotificationManagerCompat> provideNotificationManagerCompat$lentapay_androidProvider;

  public Provider<UpdaterLenta> provideUpdatedLentaApkProvider;

  public Provider<UserClient> provideUserClientProvider;

  public Provider<FaqDependencies> providesFaqDependenciesProvider;

  public HdeModule_ProvidesHdeApiFactory providesHdeApiProvider;

  public Provider<HdeDependencies> providesHdeDependenciesProvider;

  public Provider<InAppUpdateDependencies> providesInAppUpdateDependenciesProvider;

  /**
   * These map-entry factories are not wrapped in DoubleCheck, so each get() builds a fresh entry.
   * The dependencies objects behind them are memoized, so every entry shares one dependencies
   * instance.
   */
  public ProfileModule_ProvidesIntoMapFactory providesIntoMapProvider13;

  public InAppUpdateModule_ProvidesIntoMapFactory providesIntoMapProvider14;

  public FaqModule_ProvidesIntoMapFactory providesIntoMapProvider15;

  public RateAppModule_ProvidesIntoMapFactory providesIntoMapProvider16;

  public Provider<AppStartAutoImport> provideAppStartAutoImportProvider;

  public Provider<AskPushPermissionRepository> provideAskPushPermissionRepositoryProvider;

  public Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider;

  public Provider<CachedLoyaltyProgramStatusRepository> provideCachedLoyaltyProgramStatusRepositoryProvider;

  public Provider<CheckTestTkDataSource> provideCheckTestTkDataSourceProvider;

  public Provider<HomeOnboardingRepository> provideHomeOnboardingRepositoryProvider;

  public Provider<HomePopupRepository> provideHomePopupRepository$dataProvider;

  public GameModule_ProvideLentoManiaGameApiFactory provideLentoManiaGameApiProvider;

  public Provider<LocalGoodsRepository> provideLocalGoodsRepositoryProvider;

  public Provider<OnBoardingInShopRepository> provideOnBoardingInShopRepositoryProvider;

  public HdeModule_ProvidesIntoMapFactory providesIntoMapProvider17;

  public MainModule_ProvidesIntoMapFactory providesIntoMapProvider18;

  public Provider<CachedClubsRepository> provideCachedClubsRepositoryProvider;

  public ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory provideUserClubsApi$lentaonlineProvider;

  public Provider<LoyaltyProfileRepository> provideLoyaltyProfileRepository$dataProvider;

  public RecipesModule_ProvidesIntoMapFactory providesIntoMapProvider19;

  public Provider<MyChoiceFactory> provideMyChoiceFactoryProvider;

  public Provider<AppliedFilters> provideListingAppliedFiltersProvider;

  public Provider<FiltersOneClickErrors> provideListingFiltersOneClickErrorsProvider;

  public Provider<CachedBonusCardsRepository> provideCachedBonusCardsRepository$dataProvider;

  public Provider<CardNumberOneAnalytics> provideCardNumberOneAnalyticsProvider;

    /**
     * Fields typed as a concrete factory class, such as this one and the others like it below,
     * hold unscoped bindings. They are never passed through DoubleCheck.
     */
    public GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;

    /**
     * Built in initialize31 from 24 fixed entries, so its contents never change at runtime.
     */
    public MapFactory mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

    public Provider<AccountsListRepository> provideAccountsListRepository$lentapay_androidProvider;

    public Provider<BonusCardsRepository> provideBonusCardsRepository$dataProvider;

    public Provider<BonusCardsTimeIntervalRepository> provideBonusCardsTimeIntervalRepository$dataProvider;

    public Provider<CardViewEventRepository> provideCardViewEventRepository$dataProvider;

    public Provider<LentaPayAnalytics> provideLentaPayAnalyticsProvider;

    public Provider<LentaPayApi> provideLentaPayApi$lentapay_androidProvider;

    public Provider<LentaPayRepository> provideLentaPayRepository$lentapay_androidProvider;

    public Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider;

    public CmsPlacesAppModule_ProvidesCmsPlacesApiFactory providesCmsPlacesApiProvider;

    public Provider<LentaPayErrorTextFormatter> providesErrorTextFormatterProvider;

  public Provider<AddingPetRepository> provideAddingPetRepositoryProvider;

  public Provider<AppDiscoveryClubAnalytics> provideAppDiscoveryClubAnalyticsProvider;

  public Provider<AppErrorShownFactory> provideAppErrorShownFactoryProvider;

  public Provider<ApprovementDialogWasClosedRepository> provideApprovementDialogWasClosedRepository$lentapay_androidProvider;

  public Provider<BarClubAnalytics> provideBarClubAnalyticsProvider;

  public Provider<CachedChildrenRepository> provideCachedChildrenRepositoryProvider;

  public Provider<ChildrenFactory> provideChildrenFactoryProvider;

  public Provider<ChildrenRepository> provideChildrenRepositoryProvider;

  public Provider<YandexPayLaunchBridge> provideYandexPayLaunchBridgeProvider;

  public PaymentsModule_ProvideYandexPaymentsRepositoryFactory provideYandexPaymentsRepositoryProvider;

  public Provider<ZooAllCouponsAnalytics> provideZooAllCouponsAnalyticsProvider;

  public Provider<ZooClubAnalytics> provideZooClubAnalyticsProvider;

  public Provider<ClubsDependencies> providesClubsModuleDependenciesProvider;

  public Provider<AllCouponsAnalytics> provideAllCouponsAnalyticsProvider;

  public Provider<BuySubscriptionAnalytics> provideBuySubscriptionAnalyticsProvider;

  public ChildrenModule_ProvideChildrenApiIntoMapFactory provideChildrenApiIntoMapProvider;

  public Provider<ChildrenDependencies> provideChildrenDependenciesProvider;

  public Provider<MySubscriptionsAnalytics> provideMySubscriptionsAnalyticsProvider;

  public Provider<SubscriptionEntrySubscriptionsCache> provideSubscriptionEntrySubscriptionsCacheProvider;

  public Provider<SubscriptionManagementAnalytics> provideSubscriptionManagementAnalyticsProvider;

  public Provider<SubscriptionPaymentMethodAnalytics> provideSubscriptionPaymentMethodAnalyticsProvider;

  public Provider<SubscriptionsAnalytics> provideSubscriptionsAnalyticsProvider;

  public Provider<SubscriptionDetailsAnalytics> provideSubscriptionsDetailsAnalyticsProvider;

  public Provider<SubscriptionsLentaPayInfoAnalytics> provideSubscriptionsLentaPayInfoAnalyticsProvider;

  public Provider<ForgottenItemsDependencies> providesForgottenItemsDependenciesProvider;

    /**
     * Fields wrapped with DoubleCheck give one shared instance per component. Fields typed as a
     * concrete factory class (auth, cart API, notification status, payments, goods action
     * analytics, the IntoMap entries) are not memoized here, so each get() goes straight to that
     * factory.
     */
    public Provider<ActionPreviewAnalytics> provideActionPreviewAnalyticsProvider;

    public Provider<CartPromocodeRepository> provideCartPromocodeRepository$cart_androidProvider;

    public Provider<CmsWidgetReloader> provideWidgetReloaderProvider;

    public Provider<ActionPreviewDependencies> providesActionPreviewDependenciesProvider;

    public CardOneNavigationModule_ProvideCardOneNavigatorFactory providesAvailableDiscountsApiProvider;

    public Provider<AvailableDiscountsDependencies> providesAvailableDiscountsInfoDependenciesProvider;

    public Provider<ComboDependencies> providesComboDependenciesProvider;

    public Provider<GoalsDependencies> providesGoalsDependenciesProvider;

    public GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory providesGoodsActionAnalyticsProvider;

    public Provider<GoodsActionDependencies> providesGoodsActionDependenciesProvider;

  /**
   * Non-final fields are assigned inside initialize methods such as initialize37. Any step that
   * reads one captures null unless the step that assigns it has already run.
   */
  public MapFactory mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider;

    public MapFactory mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider;

    public MapFactory mapOfWidgetTypeAndCmsWidgetPreloadHookProvider;

    public Provider<AddPetFeature> provideAddPetProvider;

    public Provider<LoadFullScreenUseCase> provideLoadFullScreenUseCaseProvider;

    public CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory provideStoriesPreloadHookProvider;

    public Provider<CmsWidgetPayloadSource> provideWidgetPayloadSourceProvider;

    public Provider<CmsStoriesWidgetDependencies> providesCmsStoriesWidgetDependenciesProvider;

    public Provider<CmsConstructorRepository> provideCmsConstructorRepositoryProvider;

  public Provider<SharedFlow<CmsReloadPolicy.Custom>> provideWidgetSpecificReloadPoliciesFlowProvider;

  public Provider<CmsBannersWidgetDependencies> providesCmsBannersWidgetDependenciesProvider;

  public Provider<CmsHostDependencies> providesCmsConstructorHostDependenciesProvider;

  public Provider<CmsHeaderWidgetDependencies> providesCmsHeaderWidgetDependenciesProvider;

  public Provider<CmsLinksWidgetDependencies> providesCmsLinksWidgetDependenciesProvider;

  public Provider<CmsSingleWidgetDependencies> providesCmsSingleWidgetDependenciesProvider;

  public Provider<CmsStatusWidgetDependencies> providesCmsStatusWidgetDependenciesProvider;

  public Provider<CmsTextWidgetDependencies> providesCmsTextWidgetDependenciesProvider;

  public Provider<CmsConstructorStructureStore> provideCmsConstructorStructureStoreProvider;

  public Provider<CmsConstructorWidgetsStore> provideCmsConstructorWidgetsStoreProvider;

  public Provider<CmsConstructorPageWidgetsIndex> provideCmsConstructorPageWidgetsIndexProvider;

  public MapFactory mapOfWidgetTypeAndCmsWidgetDataPluginProvider;

    /**
     * This is the interface-typed binding. The implementation-typed provider it wraps is held in
     * provideCmsWidgetSpecificReloadPolicyEmitterProvider.
     */
    public Provider<CmsWidgetSpecificReloadPolicyEmitter> bindCmsWidgetSpecificReloadPolicyEmitterProvider;

    public Provider<GoodsWidgetDependencies> provideGoodsWidgetDependenciesProvider;

    public CmsGoodsWidgetAppModule_ProvideIntoMapFactory provideIntoMapProvider;

    public CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory provideListingErrorTextFormatterProvider;

    public Provider<CmsBannersSetWidgetDependencies> providesCmsBannersSetWidgetDependenciesProvider;

    public Provider<CmsClosableBannerWidgetDependencies> providesCmsClosableBannerWidgetDependenciesProvider;

    public Provider<CmsCouponsWidgetDependencies> providesCmsCouponWidgetDependenciesProvider;

    public Provider<CmsPersonalPromoWidgetDependencies> providesCmsPersonalPromoWidgetDependenciesProvider;

    public Provider<CmsStatusOfLatestOrdersWidgetDependencies> providesCmsStatusOfLatestOrdersWidgetDependenciesProvider;

    public Provider<CmsRecipesWidgetDependencies> providesCmsRecipesWidgetDependenciesProvider;

    public Provider<CmsComboGoodsWidgetDependencies> providesCmsComboGoodsWidgetDependenciesProvider;

    public Provider<CmsFavoriteCategoriesWidgetDependencies>
            providesCmsFavoriteCategoriesWidgetDependenciesProvider;

    public Provider<CmsSearchWidgetDependencies> providesCmsSearchWidgetDependenciesProvider;

    public Provider<CmsComboCarouselWidgetDependencies>
            providesCmsComboCarouselWidgetDependenciesProvider;

    public Provider<CmsPromocodeWidgetDependencies> providesCmsPromocodeWidgetDependenciesProvider;

  public InstanceFactory factoryProvider;

  public InstanceFactory factoryProvider2;

  public InstanceFactory factoryProvider3;

  public InstanceFactory factoryProvider4;

  public InstanceFactory factoryProvider5;

  public Provider<ImageLoadTrackingServiceImpl> imageLoadTrackingServiceImplProvider;

  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfImageRegionProvider;

  public Provider<OwnCrashlyticsHandler> ownCrashlyticsHandlerProvider;

  public NotificationsModule_ProvideANotificationsAnalyticsFactory provideANotificationsAnalyticsProvider;

  public Provider<ApiDomainsGrowthBookSyncer> provideApiDomainsGrowthBookSyncerProvider;

  public Provider<ApplyPointsResetOnContextChange> provideApplyPointsResetOnContextChangeProvider;

  public PushCollectorModule_ProvideAuthApiFactory provideAuthApiProvider2;

  public Provider<ImageLoadTrackingService> provideImageLoadTrackingServiceProvider;

  public NotificationsModule_ProvideNotificationHealthFactory provideNotificationHealthProvider;

    public Provider<DeviceNotificationsEnabledTracker> deviceNotificationsEnabledTrackerProvider;

    public Provider<AnalyticsUserDataUpdater> provideAnalyticsUserDataUpdaterProvider;

    public Provider<BridgetechRepository> provideBridgetechRepositoryProvider;

    public Provider<BridgetechRestNetInterface> provideBridgetechRestNetInterfaceProvider;

    public Provider<BridgetechUseCase> provideBridgetechUseCaseProvider;

    public Provider<LentaPayPushDataRepository> provideLentaPayPushDataRepositoryProvider;

    public Provider<GalvenorCustomerSync> provideGalvenorCustomerSyncProvider;

    public Provider<UpdateApplicationPromocodeRepository> provideUpdateApplicationPromocodeRepository$diProvider;

    public Provider<CartDependencies> providesCartDependenciesProvider;

    public Provider<MockConfigRepository> provideMockConfigRepositoryProvider;

    public Provider<CourierEtaBannerShownCache> provideCourierEtaBannerShownCacheProvider;

    public Provider<CompletePurchaseLoggedCache> provideCompletePurchaseLoggedCacheProvider;

    public Provider<ServerChangeDataSource> provideServerChangeDataSourceProvider;

    public Provider<PushDataRepository> providePushDataRepositoryProvider;

    public Provider<NotificationsUnreadContextResetCallback> provideNotificationsUnreadContextResetProvider;

    public Provider<AppNetworkEnvironmentNotifier> provideAppNetworkEnvironmentNotifierProvider;

    public DelegateFactory provideAndroidSessionTransitionRunner$lentaonlineProvider;


  public Provider provideAddCardResultDataSource$cart_androidProvider;
  public KmpAddressModule_ProvideAddressFulfillmentFactory provideAddressFulfillmentProvider;
  public KmpAddressModule_ProvideAddressServiceFactory provideAddressServiceProvider;
  public CoreAnalyticsModule_ProvideAdjustAnalyticsFactory provideAdjustAnalyticsProvider;
  public CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory provideAdjustEventNameProvider;
  public Provider provideAndroidSessionTransitionActionFactory$lentaonlineProvider;
  public Provider provideAndroidSessionTransitionCompletionHandler$lentaonlineProvider;
  public Provider provideApiEndpointRegistryProvider;
  public Provider provideApiGetwayServersProvider;
  public CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory provideAppMetricaAnalyticsProvider;
  public Provider provideAppMetricaApiKeyProvider;
  public Provider provideAuthFlowProvider;
  public SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory provideB2BCookieStore$lentaonlineProvider;
  public Provider provideB2BUrlPolicyProvider;
  public CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory provideBonusCardsApi$dataFactory;
  public Provider provideCachedGoodsDetailsCarouselRepository$goods_androidProvider;
  public Provider provideCanCloseCurrentScreenProviderHolderProvider;
  public Provider provideCartAnalyticsProvider;
  public CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory provideCartRecommendationsDataPluginProvider;
  public Provider provideCentrifugoEndpointProvider;
  public Provider provideCentrifugoOptionsProvider;
  public Provider provideCmsConstructorSessionCacheCleanerProvider;
  public Provider provideCmsGatewayProvider;
  public CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory provideComboCarouselDataPluginProvider;
  public CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory provideComboGoodsDataPluginProvider;
  public Provider provideCompletionLoyaltyRegistrationRepositoryProvider;
  public Provider provideCoreStartPageRepositoryProvider;
  public Provider provideCouponsRepositoryProvider;
  public Provider provideCurrentScreenNameProvider;
  public Provider provideDeprecatedIdsSinkProvider;
  public Provider provideDeprecatedTogglesSessionLoaderProvider;
  public Provider provideEmuiDataSourceProvider;
  public Provider provideExperimentsHeaderResolverProvider;
  public CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory provideFavoriteCategoriesGoodsDataPluginProvider;
  public CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory provideFeaturedCarouselDataPluginProvider;
  public CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory provideFirebaseAnalyticsProvider;
  public Provider provideFrontendFeaturesCdnApiProvider;
  public Provider provideFrontendFeaturesRepositoryImplProvider;
  public UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory provideGalvenorAnalyticsTrackerProvider;
  public CoreGoalsModule_ProvideGoalsApiFactory provideGoalsApiProvider;
  public CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory provideGoodsCarouselDataPluginProvider;
  public Provider provideGoodsRepository$goods_androidProvider;
  public Provider provideGrowthBookUserDataUpdaterProvider;
  public Provider provideGuestPassportSessionEnsurerProvider;
  public Provider provideHdeAnalyticsProvider;
  public Provider provideInfrastructureApiProvider;
  public Provider provideInsideDeeplinkRepositoryProvider;
  public Provider provideKmpCoreAnalyticsProvider;
  public Provider provideLentaGameOfferDatabaseRepositoryProvider;
  public Provider provideMockContentLoaderProvider;
  public Provider provideNetworkClockStoreProvider;
  public Provider provideNotificationsUnreadRuntimeProvider;
  public CoreCartModule_ProvideOrderApiV2$cart_androidFactory provideOrderApiV2$cart_androidProvider;
  public Provider provideOrderHistoryAnalyticsProvider;
  public Provider providePagesApiProvider;
  public Provider providePassportGuestTokenErrorDataSourceProvider;
  public Provider providePassportRequestGateProvider;
  public Provider providePaymentBindingAddRepositoryProvider;
  public CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory providePersonalPromoDataPluginProvider;
  public CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory providePersonalPromoDataPluginProvider2;
  public Provider providePersonalPromotionsRepositoryProvider;
  public Provider providePersonalPromotionsStoreProvider;
  public Provider providePreferencesEncryptedProvider;
  public Provider providePromoCodeDatabaseRepositoryProvider;
  public CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory providePurchasedCarouselDataPluginProvider;
  public CoreCartModule_ProvidePurchasesApi$cart_androidFactory providePurchasesApi$cart_androidProvider;
  public Provider providePushApiServicesProvider;
  public Provider providePushTokenBuildContextProvider;
  public Provider provideRealTimeClientProvider;
  public Provider provideReceiptCouponDatabaseRepositoryProvider;
  public CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory provideRecommendationFeedDataPluginProvider;
  public Provider provideRepeatOrderDeeplinkRepositoryProvider;
  public Provider provideRequestOmniReferralRepositoryProvider;
  public Provider provideResponseCacheProvider;
  public Provider provideRestRetrofitProvider;
  public Provider provideRuntimeBrandExperimentsRefresherProvider;
  public Provider provideRuntimeBrandSwitcherProvider;
  public Provider provideSavedAddressSourceProvider;
  public Provider provideSavedLentaGameOfferDaoProvider;
  public Provider provideSavedPromoCodeDaoProvider;
  public Provider provideSavedReceiptCouponDaoProvider;
  public Provider provideSavedScratchCardDaoProvider;
  public Provider provideScratchCardDatabaseRepositoryProvider;
  public CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory provideSelectionGoodsDataPluginProvider;
  public Provider provideServicesApiCheckersProvider;
  public Provider provideSessionCleanupUseCaseProvider;
  public Provider provideSessionInvalidationRequester$lentaonlineProvider;
  public Provider provideShareCartDeeplinkRepositoryProvider;
  public CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory provideSnowplowAnalyticsProvider;
  public Provider provideStartPageShellPolicyProvider;
  public CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory provideStatusOfLatestOrdersDataPluginProvider;
  public Provider provideStructureErrorPolicyProvider;
  public Provider provideSubscriptionEntryOpenerImplProvider;
  public Provider provideSubscriptionOfflinePricesSource$lentaonlineProvider;
  public Provider provideToggleOverrideProvider;
  public Provider provideTogglePortProvider;
  public Provider provideUserCanAcceptEarlySettingsProvider;
  public Provider provideUserStatusDeleteRepository$user_androidProvider;
  public CoreAnalyticsModule_ProvideUserXAnalyticsFactory provideUserXAnalyticsProvider;
  public Provider provideUsersCouponsApiProvider;
  public Provider provideUsersPromotionsApiProvider;
  public Provider provideWebSocketApiProvider;
  public Provider provideWorkManagerProvider;
  public Provider provideWsAnonymousTokenRepositoryProvider;
  public Provider provideWsConnectionTokenProvider;
  public Provider provideZooPromoCodeRepositoryProvider;
  public Provider providesCatalogDependenciesProvider;
  public Provider providesErrorScreenDependenciesProvider;

  public TabNavigatorModule_ProvideTabNavigatorFactory provideTabNavigatorProvider;

  /**
   * Wires every app-wide binding from the module instances and the application. Nothing here calls
   * get() on any provider. Factories and DoubleCheck wrappers only store references, so
   * construction creates no application object. Each object is built on first request, and a
   * missing placeholder delegate surfaces then, not here. Each provider has to be assigned before
   * it is passed as an argument to a later one. When a binding is needed before it can be built, a
   * DelegateFactory stands in for it. Several module arguments are passed to more than one
   * initialize step, and every step receives the same instance.
   */
  @SuppressWarnings("unchecked")
  public DaggerAppComponent$AppComponentImpl(HealthModule healthModule,
      AuthModule authModule,
      AuthNavigatorModule authNavigatorModule,
      AuthAnalyticsModule authAnalyticsModule,
      AuthAndroidNavigationModule authAndroidNavigationModule,
      AuthStatusDataSourceModule authStatusDataSourceModule,
      TokenDataSourceModule tokenDataSourceModule,
      PassportGuestTokenErrorDataSourceModule passportGuestTokenErrorDataSourceModule,
      SocialAuthCallbackDataSourceModule socialAuthCallbackDataSourceModule,
      SessionCoordinatorModule sessionCoordinatorModule,
      CatalogModule catalogModule,
      CatalogNavigatorModule catalogNavigatorModule,
      CatalogAnalyticsModule catalogAnalyticsModule,
      CatalogAndroidNavigationModule catalogAndroidNavigationModule,
      GoodsCategoriesModule goodsCategoriesModule,
      GoodsModule goodsModule,
      GoodsNavigatorModule goodsNavigatorModule,
      GoodsDataSourceModule goodsDataSourceModule,
      GoodsAnalyticsModule goodsAnalyticsModule,
      GoodsAndroidNavigationModule goodsAndroidNavigationModule,
      GoodsCartCacheModule goodsCartCacheModule,
      ShowNavigationHintModule showNavigationHintModule,
      ReportCommentModule reportCommentModule,
      CustomQtyOnboardingModule customQtyOnboardingModule,
      ReceiveMethodModule receiveMethodModule,
      ReceiveMethodNavigatorModule receiveMethodNavigatorModule,
      ReceiveMethodAnalyticsModule receiveMethodAnalyticsModule,
      ReceiveMethodAndroidNavigationModule receiveMethodAndroidNavigationModule,
      SavedAddressesModule savedAddressesModule,
      SavedStoresModule savedStoresModule,
      CoreReceiveMethodModule coreReceiveMethodModule,
      RetrofitFactoryModule retrofitFactoryModule,
      ReceiveMethodSuggestionsModule receiveMethodSuggestionsModule,
      SelectOnMapModule selectOnMapModule,
      SessionTokenModule sessionTokenModule,
      LentaUserPropertyAnalyticsModule userPropertyAnalyticsModule,
      LentaLoggerModule loggerModule,
      CoreCartModule coreCartModule,
      PaymentsModule paymentsModule,
      GoodsRepositoriesModule goodsRepositoriesModule,
      ListingRepositoryModule listingRepositoryModule,
      CartModule cartModule,
      CartNavigatorModule cartNavigatorModule,
      CartAndroidNavigationModule cartAndroidNavigationModule,
      CartAnalyticsModule cartAnalyticsModule,
      CartCommentCacheModule cartCommentCacheModule,
      NoProductRepositoryModule noProductRepositoryModule,
      PaymentMethodRepositoryDataSourceModule paymentMethodRepositoryDataSourceModule,
      CartModeRepositoryModule cartModeRepositoryModule,
      OrderEditModule orderEditModule,
      OrderRepeatRepositoryModule orderRepeatRepositoryModule,
      AlcoholScheduleExceptionRepositoryModule alcoholScheduleExceptionRepositoryModule,
      OnBoardingStepEditingOrderRepositoryModule onBoardingStepEditingOrderRepositoryModule,
      OnBoardingWIllBeSoonRepositoryModule onBoardingWIllBeSoonRepositoryModule,
      WillBeSoonRepositoryModule willBeSoonRepositoryModule,
      OnboardingQrCodeRepositoryModule onboardingQrCodeRepositoryModule,
      OrderStateCodeModule orderStateCodeModule,
      OnboardEditingRepositoryModule onboardEditingRepositoryModule,
      TabBarOnboardingModule tabBarOnboardingModule,
      EditedOnboardCartModule editedOnboardCartModule,
      SbpBannerRepoModule sbpBannerRepoModule,
      CourierEtaBannerShownCacheModule courierEtaBannerShownCacheModule,
      CompletePurchaseLoggedCacheModule completePurchaseLoggedCacheModule,
      UserDoorbellSettingsModule userDoorbellSettingsModule,
      LeaveOrderAtDoorSettingsModule leaveOrderAtDoorSettingsModule,
      UserCanAcceptEarlySettingsModule userCanAcceptEarlySettingsModule,
      OnboardEditPaymentRepositoryModule onboardEditPaymentRepositoryModule,
      CartPromocodeCacheModule cartPromocodeCacheModule,
      CartCopiedPromocodeCacheModule cartCopiedPromocodeCacheModule,
      NavigateSourceToCartRepositoryModule navigateSourceToCartRepositoryModule,
      DoYouWantToEditOrderCacheModule doYouWantToEditOrderCacheModule,
      PickupMyselfSwitchModule pickupMyselfSwitchModule,
      ShareCartOnboardRepositoryModule shareCartOnboardRepositoryModule,
      SharedCartShownCacheModule sharedCartShownCacheModule,
      ShareCartQrCacheModule shareCartQrCacheModule,
      ShareCartDeeplinkRepositoryModule shareCartDeeplinkRepositoryModule,
      ReceiptAndroidNavigationModule receiptAndroidNavigationModule,
      ReceiptModule receiptModule,
      ReceiptNavigatorModule receiptNavigatorModule,
      zze cartItemAnalyticsModule,
      LoyaltyRepoModule loyaltyRepoModule,
      TogglesModule togglesModule,
      NotifyModule notifyModule,
      zzg mlKitModule,
      AnalyticsModule analyticsModule,
      BarcodeBridgeAnalyzerModule barcodeBridgeAnalyzerModule,
      LoyaltyAnalyticsModule loyaltyAnalyticsModule,
      LoyaltyAndroidNavigationModule loyaltyAndroidNavigationModule,
      LoyaltyDataSourceModule loyaltyDataSourceModule,
      AchievementsOnboardRepositoryModule achievementsOnboardRepositoryModule,
      TabModule tabModule,
      TabNavigatorModule tabNavigatorModule,
      TabAndroidNavigationModule tabAndroidNavigationModule,
      InAppUpdateRepositoryModule inAppUpdateRepositoryModule,
      HdeModule hdeModule,
      HdeNavigatorModule hdeNavigatorModule,
      HdeAnalyticsModule hdeAnalyticsModule,
      HdeAndroidNavigationModule hdeAndroidNavigationModule,
      CoreAuthModule coreAuthModule,
      MainAnalyticsModule mainAnalyticsModule,
      MainAndroidNavigationModule mainAndroidNavigationModule,
      InAppConfigDataSourceModule inAppConfigDataSourceModule,
      AskPushPermissionModule askPushPermissionModule,
      CheckTestTkModule checkTestTkModule,
      MainTabBarModule mainTabBarModule,
      AvailableDiscountsModule availableDiscountsModule,
      OnBoardingsMainModule onBoardingsMainModule,
      DeeplinkSourceCacheModule deeplinkSourceCacheModule,
      NetworkModule networkModule,
      NavigationModule navigationModule,
      CoreAnalyticsModule coreAnalyticsModule,
      KmpAnalyticsModule kmpAnalyticsModule,
      DeeplinkModule deeplinkModule,
      CardOneAndroidNavigationModule cardOneAndroidNavigationModule,
      CardNumberOneAnalyticsModule cardNumberOneAnalyticsModule,
      InsideDeeplinkRepositoryModule insideDeeplinkRepositoryModule,
      LentaPayRepositoryModule payRepositoryModule,
      LentaPayAnalyticsModule payAnalyticsModule,
      LentaPayAndroidNavigationModule payAndroidNavigationModule,
      ErrorAnalyticsModule errorAnalyticsModule,
      CoreErrorModule coreErrorModule,
      CurrentScreenNameModule currentScreenNameModule,
      ClubsAndroidNavigationModule clubsAndroidNavigationModule,
      ClubsRepositoryModule clubsRepositoryModule,
      ClubsAnalyticsModule clubsAnalyticsModule,
      ClubsExternalRepositoryModule clubsExternalRepositoryModule,
      ChildrenAndroidNavigationModule childrenAndroidNavigationModule,
      ChildrenRepositoryModule childrenRepositoryModule,
      PersonalPromoAndroidNavigationModule personalPromoAndroidNavigationModule,
      ForgottenItemsModule forgottenItemsModule,
      ForgottenItemsNavigatorModule forgottenItemsNavigatorModule,
      ForgottenItemsRepositoryModule forgottenItemsRepositoryModule,
      SubscriptionsAndroidNavigationModule subscriptionsAndroidNavigationModule,
      LoadClass loadClass,
      SubscriptionEntryModule subscriptionEntryModule,
      SampleRateUtils sampleRateUtils,
      CouponsAnalyticsModule couponsAnalyticsModule,
      CouponsAndroidNavigationModule couponsAndroidNavigationModule,
      ClipboardModule clipboardModule,
      CouponsRepositoryModule couponsRepositoryModule,
      BonusHistoryAndroidNavigationModule bonusHistoryAndroidNavigationModule,
      Object handleImageCache,
      ShortcutsModule shortcutsModule,
      GameModule gameModule,
      EventProcessorUtils eventProcessorUtils,
      StartPageAnalyticsModule startPageAnalyticsModule,
      StartPageNavigationModule startPageNavigationModule,
      StartPageModule startPageModule,
      StartPageNavigatorModule startPageNavigatorModule,
      StartPageRepositoryModule startPageRepositoryModule,
      p integrityModule,
      ActionPreviewNavigationModule actionPreviewNavigationModule,
      ActionPreviewModule actionPreviewModule,
      ActionPreviewNavigatorModule actionPreviewNavigatorModule,
      ActionPreviewRepositoryModule actionPreviewRepositoryModule,
      GoalsAnalyticsModule goalsAnalyticsModule,
      TextFieldValueKt textFieldValueKt,
      GoodsActionDetailsRepositoryModule goodsActionDetailsRepositoryModule,
      AppCompatResources appCompatResources,
      com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule platformAvailableDiscountsModule,
      AddPetAndroidNavigationModule addPetAndroidNavigationModule,
      AddPetRepositoryModule addPetRepositoryModule,
      AddressesServiceModule addressesServiceModule,
      OrderStatusModule orderStatusModule,
      MockInterceptorModule mockInterceptorModule,
      MockAuthModule mockAuthModule,
      GoodsMappersModule goodsMappersModule,
      OrderDetailsModule orderDetailsModule,
      ByteUtil byteUtil,
      OrderDetailsAndroidNavigationModule orderDetailsAndroidNavigationModule,
      AsyncHttpTransportFactory asyncHttpTransportFactory, CommonApplication application) {
    // Stored so that the module remains reachable after construction.
    this.retrofitFactoryModule = retrofitFactoryModule;
    // The seven subcomponent factory providers receive this before any other field is assigned.
    // Their constructors must only keep the reference and must not read component fields, because
    // at this point those fields are still null.
    this.mainActivitySubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$1(this);
    this.pushCollectorBootReceiverSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$2(this);
    this.notificationMessagingServiceSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$3(this);
    this.notificationFirebaseMessagingServiceSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$4(this);
    this.splashScreenFragmentSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$5(this);
    this.passportGuestTokenErrorFragmentSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$6(this);
    this.defaultWebViewFragmentSubcomponentFactoryProvider = new DaggerAppComponent$AppComponentImpl$7(this);
    // The application must not be null: InstanceFactory.create rejects null. Every binding that
    // reads applicationProvider gets this exact instance.
    this.applicationProvider = (InstanceFactory) InstanceFactory.create(application);
    // DoubleCheck memoizes under a lock, so concurrent first requests still yield one instance.
    // The same holds for every DoubleCheck binding below.
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(applicationProvider));
    this.provideAppDispatchersProvider = DoubleCheck.provider(LentaDispatchersModule_ProvideAppDispatchersFactory.create());
    // Bound later, once the logger's own dependencies are available.
    this.provideLentaLoggerProvider = new DelegateFactory<>();
    // One scoped Dispatcher. The base client is built with it, so every client built from the base
    // client shares the same dispatcher.
    this.provideNetworkDispatcherProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkDispatcherFactory.create());
    // The base client feeds the tracker client, the experiments provider and both retrofit
    // factories.
    this.provideBaseOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideBaseOkHttpClientFactory.create(networkModule, provideNetworkDispatcherProvider));
    this.provideAppScopeProvider = DoubleCheck.provider(AppModule_ProvideAppScopeFactory.create());
    this.provideSnowplowAppIdProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideSnowplowAppIdFactory.create());
    // Placeholder for the app container. Brand, toggle, addresses, toggle port, toggle override
    // and the network environment notifier are all derived from it. Each of them fails on its
    // first get() if the placeholder has no delegate by then.
    this.provideAppContainerProvider = new DelegateFactory<>();
    this.provideBrandProvider = DoubleCheck.provider(KmpAppRootModule_ProvideBrandFactory.create(provideAppContainerProvider));
    this.provideApplicationSettingsProvider = DoubleCheck.provider(AppModule_ProvideApplicationSettingsFactory.create());
    // Not wrapped in DoubleCheck, so each consumer gets a freshly computed value, always derived
    // from the single scoped ApplicationSettings instance.
    this.provideApplicationTypeProvider = AppModule_ProvideApplicationTypeFactory.create(provideApplicationSettingsProvider);
    this.provideRuntimeBrandContextDataSourceProvider = DoubleCheck.provider(RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory.create(provideAppScopeProvider, provideBrandProvider, provideApplicationTypeProvider));
    this.provideRetailBrandProvider = DoubleCheck.provider(RuntimeBrandModule_ProvideRetailBrandProviderFactory.create(provideRuntimeBrandContextDataSourceProvider));
    this.providePreferencesImplProvider = DoubleCheck.provider(AppModule_ProvidePreferencesImplFactory.create(provideApplicationContextProvider, provideRetailBrandProvider));
    // Unscoped view over the one scoped PreferencesImpl. Every consumer of the preferences API
    // reaches the same underlying preferences instance.
    this.providePreferencesApiProvider = AppModule_ProvidePreferencesApiFactory.create(providePreferencesImplProvider);
    this.provideApiDomainsConfigStoreProvider = DoubleCheck.provider(AppModule_ProvideApiDomainsConfigStoreFactory.create(providePreferencesApiProvider));
    this.provideSnowplowEndPointProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideSnowplowEndPointFactory.create(provideApiDomainsConfigStoreProvider));
    // This interceptor is built over the logger placeholder. Creating it is fine, but it cannot
    // log until the logger delegate is set.
    this.provideQratorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideQratorInterceptorFactory.create(networkModule, provideLentaLoggerProvider));
    this.provideSnowPlowHttpClientProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideSnowPlowHttpClientFactory.create(provideBaseOkHttpClientProvider, provideQratorInterceptorProvider));
    // The app id and the endpoint are both Provider<String>. Swapping them at this call compiles
    // but would send the wrong values to the tracker. Keep the argument order of the factory.
    this.provideSnowPlowTrackerProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideSnowPlowTrackerFactory.create(coreAnalyticsModule, provideApplicationContextProvider, provideSnowplowAppIdProvider, provideSnowplowEndPointProvider, provideSnowPlowHttpClientProvider));
    // Unscoped. Each get() builds a new preference toggle API. The override store wraps it in
    // DoubleCheck, so that consumer holds a single instance.
    this.providePreferenceToggleApiProvider = TogglesModule_ProvidePreferenceToggleApiFactory.create(togglesModule, provideApplicationContextProvider, provideLentaLoggerProvider, providePreferencesApiProvider);
    this.provideAppVersionProvider = DoubleCheck.provider(AppModule_ProvideAppVersionFactory.create());
    // One scoped database. The GrowthBook DAO and the saved receipt coupon, scratch card, promo
    // code and game offer DAOs are all taken from it.
    this.provideLentaDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideLentaDatabaseFactory.create(applicationProvider));
    this.provideGrowthBookDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideGrowthBookDaoFactory.create(provideLentaDatabaseProvider));
    // One scoped experiments instance is shared by the GrowthBook SDK, both toggle bindings, the
    // toggles repository, core analytics, the Sentry handler, the toggle evaluator and refresh
    // trigger, the user-data updater and the toggle session. It takes eleven providers, and their
    // order must match the factory.
    this.provideGrowthBookExperimentsProvider$lentaonlineProvider = DoubleCheck.provider(AppModule_ProvideGrowthBookExperimentsProvider$lentaonlineFactory.create(provideBaseOkHttpClientProvider, provideAppScopeProvider, provideLentaLoggerProvider, provideSnowPlowTrackerProvider, providePreferencesApiProvider, providePreferenceToggleApiProvider, provideRetailBrandProvider, provideAppVersionProvider, applicationProvider, provideGrowthBookDaoProvider, provideApiDomainsConfigStoreProvider));
    // The SDK is read from the experiments provider, so it is the one held by that shared
    // instance's chain and not a second, separately configured one.
    this.provideGrowthBookSDKProvider = DoubleCheck.provider(AppModule_ProvideGrowthBookSDKFactory.create(provideGrowthBookExperimentsProvider$lentaonlineProvider));
    this.provideBrandConfigProvider = DoubleCheck.provider(RuntimeBrandModule_ProvideBrandConfigProviderFactory.create(provideRetailBrandProvider));
    this.provideToggleProvider$lentaonlineProvider = DoubleCheck.provider(AppModule_ProvideToggleProvider$lentaonlineFactory.create(provideLentaLoggerProvider, provideGrowthBookSDKProvider, provideBrandConfigProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, providePreferenceToggleApiProvider));
    this.provideMonolitServersProvider = DoubleCheck.provider(NetworkModule_ProvideMonolitServersFactory.create(networkModule, provideApiDomainsConfigStoreProvider));
    this.provideServerManagerProvider = DoubleCheck.provider(AppModule_ProvideServerManagerFactory.create(providePreferencesApiProvider, provideMonolitServersProvider));
    this.provideAdjustNetworkAttributeRepositoryProvider = DoubleCheck.provider(UserModule_ProvideAdjustNetworkAttributeRepositoryFactory.create());
    this.provideStoreTypeProvider = DoubleCheck.provider(NetworkModule_ProvideStoreTypeFactory.create());
    // This is the toggle taken from the app container. It is a different binding from
    // provideToggleProvider$lentaonlineProvider, which is built from the GrowthBook SDK and the
    // experiments provider. The toggles repository takes both of them, as separate arguments.
    this.provideToggleProvider = DoubleCheck.provider(KmpAppRootModule_ProvideToggleFactory.create(provideAppContainerProvider));
    // Most feature bindings below read this one scoped repository. It takes both toggle bindings,
    // server manager, attribute repository, brand config, store type and app version.
    this.provideTogglesRepositoryProvider = DoubleCheck.provider(TogglesModule_ProvideTogglesRepositoryFactory.create(togglesModule, provideToggleProvider$lentaonlineProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideServerManagerProvider, provideAdjustNetworkAttributeRepositoryProvider, provideBrandConfigProvider, provideStoreTypeProvider, provideAppVersionProvider, provideToggleProvider));
    // The API key and the link token below are both String providers, so mixing them up is not
    // caught by the compiler. The analytic that uses both takes the key first and the token
    // second.
    this.provideAdjustApiKeyProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideAdjustApiKeyFactory.create());
    this.provideAdjustLinkTokenProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideAdjustLinkTokenFactory.create());
    // Placeholder for the cached user repository. It is passed to the tab provider, analytics,
    // Sentry handler, push telemetry, session token data source, GrowthBook user-data updater and
    // the brand switcher. None of them may call get() on it before its delegate is set.
    this.provideCachedUserRepositoryProvider = new DelegateFactory<>();
    this.provideSupportMessagesRepositoryProvider = DoubleCheck.provider(UserModule_ProvideSupportMessagesRepositoryFactory.create(providePreferencesApiProvider));
    this.provideCartModeRepositoryProvider = DoubleCheck.provider(CartModeRepositoryModule_ProvideCartModeRepositoryFactory.create());
    this.provideTabBarOnboardRepositoryProvider = DoubleCheck.provider(TabBarOnboardingModule_ProvideTabBarOnboardRepositoryFactory.create());
    this.provideNavigateSourceToCartRepositoryProvider = DoubleCheck.provider(NavigateSourceToCartRepositoryModule_ProvideNavigateSourceToCartRepositoryFactory.create());
    this.provideTabBarStrategyProvider = DoubleCheck.provider(NavigationModule_ProvideTabBarStrategyFactory.create(navigationModule, provideBrandConfigProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideNavigateSourceToCartRepositoryProvider));
    // Placeholder for the root holder. The app network stack comes from it, and the
    // unread-notifications client and the passport session come from that network stack. All of
    // them depend on the delegate being set before their first use.
    this.kmpAppRootHolderProvider = new DelegateFactory<>();
    this.provideAppNetworkProvider = DoubleCheck.provider(KmpAppRootModule_ProvideAppNetworkFactory.create(kmpAppRootHolderProvider));
    this.provideNotificationsUnreadClientProvider = DoubleCheck.provider(NotificationsModule_ProvideNotificationsUnreadClientFactory.create(provideAppNetworkProvider));
    this.provideNotificationsUnreadProvider = DoubleCheck.provider(NotificationsModule_ProvideNotificationsUnreadFactory.create(provideNotificationsUnreadClientProvider, provideAppScopeProvider));
    // The tab provider depends on the cached user placeholder and on unread notifications, which
    // in turn sit on the root holder placeholder. Its first get() needs both delegates to be set.
    this.provideTabProvider = DoubleCheck.provider(AppModule_ProvideTabProviderFactory.create(provideApplicationContextProvider, provideCachedUserRepositoryProvider, provideTogglesRepositoryProvider, provideSupportMessagesRepositoryProvider, provideAppScopeProvider, provideCartModeRepositoryProvider, provideTabBarOnboardRepositoryProvider, provideTabBarStrategyProvider, provideRetailBrandProvider, provideBrandConfigProvider, provideNotificationsUnreadProvider));
    this.provideShownCartNoticesProvider = DoubleCheck.provider(GoodsCartCacheModule_ProvideShownCartNoticesFactory.create());
    // The cart cache sits on the tab provider, so the first cart cache request also builds the tab
    // provider and everything beneath it.
    this.provideCartCacheProvider = DoubleCheck.provider(GoodsCartCacheModule_ProvideCartCacheFactory.create(goodsCartCacheModule, provideTabProvider, provideShownCartNoticesProvider, provideTogglesRepositoryProvider));
    this.provideAddressStorageProvider = DoubleCheck.provider(AddressesServiceModule_ProvideAddressStorageFactory.create(addressesServiceModule, providePreferencesApiProvider));
    this.provideAddressesProvider = DoubleCheck.provider(KmpAddressModule_ProvideAddressesFactory.create(provideAppContainerProvider, provideAddressStorageProvider));
    // Unscoped: every get() asks the factory again. Note the one-letter difference:
    // provideAddressServiceProvider is this binding over the addresses, while
    // provideAddressesServiceProvider further down combines it with the address copies. Analytics
    // and session cleanup use the latter.
    this.provideAddressServiceProvider = KmpAddressModule_ProvideAddressServiceFactory.create(provideAddressesProvider);
    this.provideActionPreviewRepositoryProvider = DoubleCheck.provider(ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory.create(actionPreviewRepositoryModule, providePreferencesApiProvider));
    this.provideDataStoreApiProvider = DoubleCheck.provider(AppModule_ProvideDataStoreApiFactory.create(provideApplicationContextProvider));
    this.provideCoreStartPageRepositoryProvider = DoubleCheck.provider(StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory.create(startPageRepositoryModule, provideAppDispatchersProvider, provideAppScopeProvider, provideDataStoreApiProvider));
    // Address copies combine action preview, the start page repository and toggles. The start page
    // repository uses the DataStore API, not the preferences API.
    this.provideAddressCopiesProvider = DoubleCheck.provider(AddressesServiceModule_ProvideAddressCopiesFactory.create(addressesServiceModule, provideActionPreviewRepositoryProvider, provideCoreStartPageRepositoryProvider, provideTogglesRepositoryProvider));
    this.provideAddressesServiceProvider = DoubleCheck.provider(AddressesServiceModule_ProvideAddressesServiceFactory.create(addressesServiceModule, provideAddressServiceProvider, provideAddressCopiesProvider));
    this.provideAdjustEventNameProvider = CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory.create(coreAnalyticsModule, provideApplicationTypeProvider, provideStoreTypeProvider, provideTogglesRepositoryProvider, provideAdjustApiKeyProvider);
    this.provideLogcatConfigProvider = DoubleCheck.provider(AppModule_ProvideLogcatConfigFactory.create());
    this.provideAdjustAnalyticProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideAdjustAnalyticFactory.create(coreAnalyticsModule, provideTogglesRepositoryProvider, provideLentaLoggerProvider, applicationProvider, provideAdjustApiKeyProvider, provideAdjustLinkTokenProvider, provideCartCacheProvider, provideCachedUserRepositoryProvider, provideAddressesServiceProvider, provideAdjustNetworkAttributeRepositoryProvider, provideAdjustEventNameProvider, provideLogcatConfigProvider, provideStoreTypeProvider, provideApplicationTypeProvider));
    this.provideAdjustAnalyticsProvider = CoreAnalyticsModule_ProvideAdjustAnalyticsFactory.create(coreAnalyticsModule, provideAdjustAnalyticProvider);
    this.provideFirebaseAnalyticsProvider = CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory.create(coreAnalyticsModule, provideTogglesRepositoryProvider, provideLentaLoggerProvider, applicationProvider, provideAddressesServiceProvider, provideLogcatConfigProvider);
    this.provideSnowplowAnalyticsProvider = CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory.create(coreAnalyticsModule, provideTogglesRepositoryProvider, provideLentaLoggerProvider, provideAddressesServiceProvider, provideLogcatConfigProvider, provideSnowPlowTrackerProvider);
    this.provideAppMetricaApiKeyProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory.create());
    this.provideAppMetricaAnalyticsProvider = CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory.create(coreAnalyticsModule, provideTogglesRepositoryProvider, provideLentaLoggerProvider, applicationProvider, provideAppMetricaApiKeyProvider, provideAddressesServiceProvider, provideLogcatConfigProvider);
    this.provideUserXAnalyticsProvider = CoreAnalyticsModule_ProvideUserXAnalyticsFactory.create();
    // Created empty so that the hde analytics on the next line can be wired before core analytics
    // can be built. The delegate is set once its inputs exist, further down in this constructor.
    this.provideCoreAnalyticsProvider = new DelegateFactory<>();
    this.provideHdeAnalyticsProvider = DoubleCheck.provider(HdeAnalyticsModule_ProvideHdeAnalyticsFactory.create(hdeAnalyticsModule, provideCoreAnalyticsProvider));
    this.provideUlybkaIntegrationsProvider = DoubleCheck.provider(UlybkaIntegrationsModule_ProvideUlybkaIntegrationsFactory.create(provideApplicationTypeProvider, applicationProvider, provideHdeAnalyticsProvider, provideCachedUserRepositoryProvider, providePreferencesApiProvider));
    // This tracker is the sixth and last member of the tracker set built on the next line. The
    // first argument of SetFactory.builder(6, 0) is the count of single providers added with
    // addProvider, and the second is the count of collection contributions. When a tracker is
    // added or removed, keep the first number equal to the number of addProvider calls. The set is
    // not memoized, so each get() asks every member again. Members not wrapped in DoubleCheck can
    // therefore yield new objects on each call. In practice the set is read only by the scoped
    // core analytics, so it is built once. A member that returns null makes the set fail, and two
    // members that are equal collapse into one element.
    this.provideGalvenorAnalyticsTrackerProvider = UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory.create(provideApplicationTypeProvider, provideUlybkaIntegrationsProvider);
    // Every analytics tracker is collected into one set for the core analytics.
    this.setOfAnalyticsTrackerProvider = SetFactory.builder(6, 0).addProvider(provideAdjustAnalyticsProvider).addProvider(provideFirebaseAnalyticsProvider).addProvider(provideSnowplowAnalyticsProvider).addProvider(provideAppMetricaAnalyticsProvider).addProvider(provideUserXAnalyticsProvider).addProvider(provideGalvenorAnalyticsTrackerProvider).build();
    this.provideAddressFulfillmentProvider = KmpAddressModule_ProvideAddressFulfillmentFactory.create(provideAddressesProvider);
    this.provideAdjustDeviceIdRepositoryProvider = DoubleCheck.provider(CoreAnalyticsModule_ProvideAdjustDeviceIdRepositoryFactory.create());
    this.provideAppDiagnosticsLoggerProvider = DoubleCheck.provider(AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory.create());
    // Binds the core analytics placeholder that was created, empty, before the hde analytics. The
    // bindings form a loop. Core analytics needs the tracker set. The last tracker in that set is
    // built from the integrations provider. The integrations provider needs the hde analytics, and
    // the hde analytics was built on this same placeholder. The placeholder lets the loop be wired
    // at all. At run time the loop resolves only if some link waits to call get() until after it
    // has been constructed. A scoped provider that is asked for itself while it is still building
    // fails instead of returning. The delegate may be set only once, because a second setDelegate
    // on the same DelegateFactory throws IllegalStateException. It must be set before anything
    // calls get() on the placeholder, so this line has to stay after all of its own inputs are
    // assigned: the tracker set, address fulfillment, device id and diagnostics logger. The inner
    // DoubleCheck makes every holder of the placeholder share one core analytics instance.
    DelegateFactory.setDelegate(provideCoreAnalyticsProvider, DoubleCheck.provider(CoreAnalyticsModule_ProvideCoreAnalyticsFactory.create(coreAnalyticsModule, setOfAnalyticsTrackerProvider, provideLentaLoggerProvider, provideCartCacheProvider, provideAddressFulfillmentProvider, provideAdjustDeviceIdRepositoryProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideAppScopeProvider, provideAppDiagnosticsLoggerProvider, provideLogcatConfigProvider)));
    // By this point the core analytics placeholder already has its delegate, so this binding
    // reaches a real instance on first use.
    this.provideKmpCoreAnalyticsProvider = DoubleCheck.provider(KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory.create(kmpAnalyticsModule, provideCoreAnalyticsProvider, provideAdjustAnalyticProvider));
    this.kmpAnalyticsUserSourceProvider = DoubleCheck.provider(KmpAnalyticsUserSource_Factory.create(provideCachedUserRepositoryProvider));
    this.kmpAnalyticsCartSourceProvider = DoubleCheck.provider(KmpAnalyticsCartSource_Factory.create(provideCartCacheProvider));
    this.kmpAnalyticsFulfillmentSourceProvider = DoubleCheck.provider(KmpAnalyticsFulfillmentSource_Factory.create(provideCartCacheProvider, provideAddressFulfillmentProvider));
    this.growthBookToggleEvaluatorProvider = DoubleCheck.provider(GrowthBookToggleEvaluator_Factory.create(provideGrowthBookExperimentsProvider$lentaonlineProvider));
    // The snapshot store and the deprecated-id store share one scoped GrowthBook DAO from the
    // single database.
    this.roomToggleSnapshotStoreProvider = DoubleCheck.provider(RoomToggleSnapshotStore_Factory.create(provideGrowthBookDaoProvider));
    this.provideDeprecatedIdsSinkProvider = DoubleCheck.provider(TogglesModule_ProvideDeprecatedIdsSinkFactory.create(togglesModule, provideGrowthBookExperimentsProvider$lentaonlineProvider));
    this.roomDeprecatedIdsStoreProvider = DoubleCheck.provider(RoomDeprecatedIdsStore_Factory.create(provideGrowthBookDaoProvider, provideDeprecatedIdsSinkProvider));
    this.growthBookToggleRefreshTriggerProvider = DoubleCheck.provider(GrowthBookToggleRefreshTrigger_Factory.create(provideGrowthBookExperimentsProvider$lentaonlineProvider));
    this.lentaToggleSessionDiagnosticsProvider = DoubleCheck.provider(LentaToggleSessionDiagnostics_Factory.create(provideLentaLoggerProvider));
    this.preferenceToggleOverrideStoreProvider = DoubleCheck.provider(PreferenceToggleOverrideStore_Factory.create(providePreferenceToggleApiProvider));
    this.provideCartItemAnalyticsProvider = DoubleCheck.provider(CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory.create(cartItemAnalyticsModule, provideCoreAnalyticsProvider));
    // The binder gathers the analytics sources, the toggle evaluator, snapshot and deprecated-id
    // stores, refresh trigger, diagnostics and override store. Its thirteen providers must follow
    // the factory's order.
    this.kmpAppRootBinderProvider = DoubleCheck.provider(KmpAppRootBinder_Factory.create(provideLentaLoggerProvider, provideKmpCoreAnalyticsProvider, kmpAnalyticsUserSourceProvider, kmpAnalyticsCartSourceProvider, kmpAnalyticsFulfillmentSourceProvider, growthBookToggleEvaluatorProvider, roomToggleSnapshotStoreProvider, roomDeprecatedIdsStoreProvider, growthBookToggleRefreshTriggerProvider, lentaToggleSessionDiagnosticsProvider, preferenceToggleOverrideStoreProvider, provideCartItemAnalyticsProvider, provideTogglesRepositoryProvider));
    this.provideApiGetwayServersProvider = DoubleCheck.provider(NetworkModule_ProvideApiGetwayServersFactory.create(networkModule, provideApiDomainsConfigStoreProvider));
    this.provideApiGatewayServerManagerProvider = DoubleCheck.provider(AppModule_ProvideApiGatewayServerManagerFactory.create(providePreferencesApiProvider, provideApiGetwayServersProvider));
    this.provideApiEndpointRegistryProvider = DoubleCheck.provider(MockInterceptorModule_ProvideApiEndpointRegistryFactory.create());
    this.provideMockConfigRepositoryProvider = DoubleCheck.provider(MockInterceptorModule_ProvideMockConfigRepositoryFactory.create(mockInterceptorModule, provideApplicationContextProvider, provideApiEndpointRegistryProvider));
    this.provideMockContentLoaderProvider = DoubleCheck.provider(MockInterceptorModule_ProvideMockContentLoaderFactory.create());
    this.provideResponseCacheProvider = DoubleCheck.provider(MockInterceptorModule_ProvideResponseCacheFactory.create());
    this.provideMockInterceptorProvider = DoubleCheck.provider(MockInterceptorModule_ProvideMockInterceptorFactory.create(mockInterceptorModule, provideMockConfigRepositoryProvider, provideMockContentLoaderProvider, provideResponseCacheProvider));
    this.provideNetworkClockStoreProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkClockStoreFactory.create(networkModule, provideApplicationContextProvider));
    this.provideSdkQratorProvider = DoubleCheck.provider(NetworkModule_ProvideSdkQratorFactory.create(networkModule, provideNetworkClockStoreProvider));
    this.provideMonitoringInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideMonitoringInterceptorFactory.create());
    this.provideDeliveryTypeProvider = DoubleCheck.provider(KmpAddressModule_ProvideDeliveryTypeProviderFactory.create(provideAddressesProvider));
    // Encrypted preferences are a separate store from PreferencesImpl. Network data storage is
    // built on the encrypted one and also reads the retail brand.
    this.providePreferencesEncryptedProvider = DoubleCheck.provider(AppModule_ProvidePreferencesEncryptedFactory.create(provideApplicationContextProvider));
    this.provideNetworkDataStorageProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkDataStorageFactory.create(networkModule, providePreferencesEncryptedProvider, provideLentaLoggerProvider, provideRetailBrandProvider));
    this.provideTokenOverrideDataSourceProvider = DoubleCheck.provider(MockInterceptorModule_ProvideTokenOverrideDataSourceFactory.create(mockInterceptorModule, provideApplicationContextProvider));
    // The token provider reads network data storage and the token override source from the mock
    // interceptor module. Both are wired in every build of this component.
    this.provideTokenProvider = DoubleCheck.provider(NetworkModule_ProvideTokenProviderFactory.create(networkModule, provideNetworkDataStorageProvider, provideTokenOverrideDataSourceProvider));
    // The passport session comes from the app network stack, so it also needs the root holder
    // placeholder to be set first.
    this.providePassportSession$lentaonlineProvider = DoubleCheck.provider(SessionCoordinatorModule_ProvidePassportSession$lentaonlineFactory.create(sessionCoordinatorModule, provideAppNetworkProvider));
    this.provideUserStatusDeleteRepository$user_androidProvider = DoubleCheck.provider(CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory.create());
    this.provideAddressDeeplinkQueueDataSourceProvider = DoubleCheck.provider(DeeplinkModule_ProvideAddressDeeplinkQueueDataSourceFactory.create());
    this.providePushTokenDeliveryStorageProvider = AppModule_ProvidePushTokenDeliveryStorageFactory.create(providePreferencesImplProvider);
    this.provideWorkManagerProvider = DoubleCheck.provider(AppModule_ProvideWorkManagerFactory.create(provideApplicationContextProvider));
    this.providePushTokenDeliverySchedulerProvider = DoubleCheck.provider(AppModule_ProvidePushTokenDeliverySchedulerFactory.create(provideWorkManagerProvider));
    this.provideEmuiDataSourceProvider = DoubleCheck.provider(LentaServicesApiAvailabilityModule_ProvideEmuiDataSourceFactory.create(provideLentaLoggerProvider));
    this.provideServicesApiCheckersProvider = DoubleCheck.provider(LentaServicesApiAvailabilityModule_ProvideServicesApiCheckersFactory.create(applicationProvider, provideEmuiDataSourceProvider));
    this.providePushApiServicesProvider = DoubleCheck.provider(AppModule_ProvidePushApiServicesFactory.create());
    this.provideServicesApiAvailabilityProvider = DoubleCheck.provider(LentaServicesApiAvailabilityModule_ProvideServicesApiAvailabilityFactory.create(provideServicesApiCheckersProvider, providePushApiServicesProvider));
    this.providePushTokenSessionTransitionLockProvider = DoubleCheck.provider(AppModule_ProvidePushTokenSessionTransitionLockFactory.create());
    this.sentryHandlerProvider = DoubleCheck.provider(SentryHandler_Factory.create(provideCachedUserRepositoryProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideAppScopeProvider, provideApplicationContextProvider, provideApiDomainsConfigStoreProvider));
    this.providePushTokenBuildContextProvider = DoubleCheck.provider(AppModule_ProvidePushTokenBuildContextFactory.create());
    this.providePushTokenOperationalTelemetryProvider = DoubleCheck.provider(AppModule_ProvidePushTokenOperationalTelemetryFactory.create(provideTogglesRepositoryProvider, sentryHandlerProvider, providePushTokenBuildContextProvider, provideCachedUserRepositoryProvider, providePreferencesApiProvider));
    // Not wrapped in DoubleCheck. Whether the session token data source and other readers share
    // one cookie store is up to the factory and is not enforced here.
    this.provideB2BCookieStore$lentaonlineProvider = SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory.create();
    this.provideB2BUrlPolicyProvider = DoubleCheck.provider(DeeplinkModule_ProvideB2BUrlPolicyFactory.create(deeplinkModule, provideApiGetwayServersProvider, provideMonolitServersProvider));
    // Takes thirteen providers, including the push token delivery storage, scheduler, lock and
    // telemetry. The push token storage is built on PreferencesImpl directly, not on the
    // preferences API.
    this.provideSessionTokenDataSource$lentaonlineProvider = DoubleCheck.provider(SessionTokenModule_ProvideSessionTokenDataSource$lentaonlineFactory.create(sessionTokenModule, providePreferencesApiProvider, provideNetworkDataStorageProvider, provideAppScopeProvider, provideCachedUserRepositoryProvider, provideAddressDeeplinkQueueDataSourceProvider, providePushTokenDeliveryStorageProvider, providePushTokenDeliverySchedulerProvider, provideServicesApiAvailabilityProvider, providePushTokenSessionTransitionLockProvider, providePushTokenOperationalTelemetryProvider, provideB2BCookieStore$lentaonlineProvider, provideB2BUrlPolicyProvider));
    this.provideSavedAddressSourceProvider = DoubleCheck.provider(SavedAddressesModule_ProvideSavedAddressSourceFactory.create());
    this.provideSelectedAddressDataSourceProvider = KmpAddressModule_ProvideSelectedAddressDataSourceFactory.create(provideAddressesProvider);
    this.provideUserSegmentsDataSourceProvider = DoubleCheck.provider(SavedStoresModule_ProvideUserSegmentsDataSourceFactory.create());
    this.provideCopiedPromocodeCacheProvider = DoubleCheck.provider(CartCopiedPromocodeCacheModule_ProvideCopiedPromocodeCacheFactory.create());
    this.provideCourierEtaBannerShownCacheProvider = DoubleCheck.provider(CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory.create(courierEtaBannerShownCacheModule, providePreferencesApiProvider));
    this.provideCompletePurchaseLoggedCacheProvider = DoubleCheck.provider(CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory.create(completePurchaseLoggedCacheModule, providePreferencesApiProvider));
    // Session cleanup holds every store it clears: the user status, session token, saved and
    // selected addresses, segments, copied promocode, courier banner, purchase log cache, cart
    // cache and the combined addresses service.
    this.provideSessionCleanupUseCaseProvider = DoubleCheck.provider(CoreSessionModule_ProvideSessionCleanupUseCaseFactory.create(provideUserStatusDeleteRepository$user_androidProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSavedAddressSourceProvider, provideSelectedAddressDataSourceProvider, provideUserSegmentsDataSourceProvider, provideCopiedPromocodeCacheProvider, provideCourierEtaBannerShownCacheProvider, provideCompletePurchaseLoggedCacheProvider, provideCartCacheProvider, provideAddressesServiceProvider));
    // Placeholder for the net client config. It is shared by the gateway and REST retrofit
    // factories, the real-time client, the payment binding repository and the session transition
    // action factory, so all of them see the same config once the delegate is set.
    this.provideNetClientConfig$lentaonlineProvider = new DelegateFactory<>();
    this.providePassportRequestGateProvider = DoubleCheck.provider(NetworkModule_ProvidePassportRequestGateFactory.create());
    this.provideServerChangeDataSourceProvider = DoubleCheck.provider((Provider) ProfileDataSourceModule_ProvideServerChangeDataSourceFactory.create(provideServerManagerProvider, provideApiGatewayServerManagerProvider, providePreferencesApiProvider));
    this.provideRequestOmniReferralRepositoryProvider = DoubleCheck.provider(ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory.create());
    this.provideCompletionLoyaltyRegistrationRepositoryProvider = DoubleCheck.provider(ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory.create());
    this.providePushDataRepositoryProvider = DoubleCheck.provider(PushCollectorModule_ProvidePushDataRepositoryFactory.create());
    this.provideAuthFlowProvider = DoubleCheck.provider(AuthStatusDataSourceModule_ProvideAuthFlowFactory.create(authStatusDataSourceModule, providePreferencesApiProvider));
    this.provideAuthStatusRepositoryProvider = AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory.create(authStatusDataSourceModule, provideAuthFlowProvider);
    this.provideNotificationsUnreadRuntimeProvider = DoubleCheck.provider(UserModule_ProvideNotificationsUnreadRuntimeFactory.create(provideNotificationsUnreadProvider, provideAppScopeProvider, providePushDataRepositoryProvider, provideAuthStatusRepositoryProvider, providePassportSession$lentaonlineProvider, provideLentaLoggerProvider));
    this.provideNotificationsUnreadContextResetProvider = DoubleCheck.provider(SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory.create(sessionCoordinatorModule, provideNotificationsUnreadRuntimeProvider));
    this.provideAppNetworkEnvironmentNotifierProvider = DoubleCheck.provider(KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory.create(provideAppContainerProvider, provideApiGatewayServerManagerProvider, provideServerManagerProvider));
    // The action factory depends on the net client config placeholder and, through brand, on the
    // app container placeholder. Both must be set before it builds an action.
    this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider = DoubleCheck.provider(SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory.create(sessionCoordinatorModule, provideSessionCleanupUseCaseProvider, provideNetClientConfig$lentaonlineProvider, provideNetworkDataStorageProvider, providePreferencesApiProvider, providePassportRequestGateProvider, provideRuntimeBrandContextDataSourceProvider, provideServerChangeDataSourceProvider, provideRequestOmniReferralRepositoryProvider, provideCompletionLoyaltyRegistrationRepositoryProvider, provideCachedUserRepositoryProvider, provideNotificationsUnreadContextResetProvider, provideAppScopeProvider, provideAppNetworkEnvironmentNotifierProvider, provideBrandProvider));
    // Placeholder for the session transition runner. The runtime brand switcher and the session
    // invalidation requester both receive it here. Either one fails if it calls get() before the
    // runner has a delegate.
    this.provideAndroidSessionTransitionRunner$lentaonlineProvider = new DelegateFactory<>();
    this.providePassportGuestTokenErrorDataSourceProvider = DoubleCheck.provider(PassportGuestTokenErrorDataSourceModule_ProvidePassportGuestTokenErrorDataSourceFactory.create());
    this.subscriptionOfflinePricesSourceImplProvider = DoubleCheck.provider(new SubscriptionOfflinePricesSourceImpl_Factory(provideTogglesRepositoryProvider, provideToggleProvider$lentaonlineProvider, 0));
    this.provideSubscriptionOfflinePricesSource$lentaonlineProvider = DoubleCheck.provider(SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory.create(loadClass, subscriptionOfflinePricesSourceImplProvider));
    this.provideExperimentsHeaderResolverProvider = DoubleCheck.provider(SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory.create(loadClass, provideAddressesServiceProvider, provideSubscriptionOfflinePricesSource$lentaonlineProvider));
    this.optionalOfExperimentsHeaderResolverProvider = new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(provideExperimentsHeaderResolverProvider);
    this.provideSnowPlowHealthMetricsProvider = DoubleCheck.provider((Provider) HealthModule_ProvideSnowPlowHealthMetricsFactory.create(healthModule, provideTogglesRepositoryProvider, provideSnowPlowTrackerProvider));
    // Unscoped. Each consumer that asks for it gets a fresh factory result. The pages, users
    // promotions, coupons, web socket, infrastructure and CDN APIs wrap their results in
    // DoubleCheck, while the catalog, goals, payments and articles APIs do not.
    this.provideApiGatewayRetrofitFactoryProvider = RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory.create(retrofitFactoryModule, provideNetClientConfig$lentaonlineProvider, provideDeliveryTypeProvider, provideTokenProvider, provideTogglesRepositoryProvider, optionalOfExperimentsHeaderResolverProvider, provideSnowPlowHealthMetricsProvider, provideLentaLoggerProvider, provideBaseOkHttpClientProvider);
    this.providePagesApiProvider = DoubleCheck.provider(CmsConstructorDataModule_ProvidePagesApiFactory.create(provideApiGatewayRetrofitFactoryProvider));
    this.provideCmsConstructorRepositoryProvider = DoubleCheck.provider(CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory.create(provideAppDispatchersProvider, provideBrandConfigProvider, providePagesApiProvider, provideTogglesRepositoryProvider, provideCartCacheProvider, provideLentaLoggerProvider));
    this.provideCmsGatewayProvider = DoubleCheck.provider(CmsGatewayModule_ProvideCmsGatewayFactory.create(provideCmsConstructorRepositoryProvider));
    this.provideCmsConstructorStructureStoreProvider = DoubleCheck.provider(CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory.create());
    this.provideCmsConstructorWidgetsStoreProvider = DoubleCheck.provider(CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory.create());
    this.provideCmsConstructorPageWidgetsIndexProvider = DoubleCheck.provider(CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory.create());
    this.provideCmsPlacesRegistryReaderProvider = DoubleCheck.provider(CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory.create());
    // The data plugins are unscoped, so each request of the plugin map below builds new plugin
    // objects over the shared scoped repositories.
    this.provideStatusOfLatestOrdersDataPluginProvider = CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory.create(provideTogglesRepositoryProvider, provideCmsGatewayProvider);
    this.provideCatalogApi$diProvider = PersonalPromoNetworkModule_ProvideCatalogApi$diFactory.create(provideApiGatewayRetrofitFactoryProvider);
    this.provideGoalsApiProvider = CoreGoalsModule_ProvideGoalsApiFactory.create(provideApiGatewayRetrofitFactoryProvider);
    this.provideCachedGoodsDetailsCarouselRepository$goods_androidProvider = DoubleCheck.provider(GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory.create());
    this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider = DoubleCheck.provider(GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory.create(goodsRepositoriesModule, provideTogglesRepositoryProvider, provideCartCacheProvider));
    this.provideGoodsRepository$goods_androidProvider = DoubleCheck.provider(GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory.create(goodsRepositoriesModule, provideAppDispatchersProvider, provideCatalogApi$diProvider, provideGoalsApiProvider, provideTogglesRepositoryProvider, provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, provideLentaLoggerProvider, provideCartCacheProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider));
    this.provideGoodsCarouselDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory.create(provideLentaLoggerProvider, provideCmsGatewayProvider, provideTogglesRepositoryProvider, provideGoodsRepository$goods_androidProvider);
    this.provideFeaturedCarouselDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory.create(provideCmsGatewayProvider);
    this.providePurchasedCarouselDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory.create(provideCmsGatewayProvider);
    this.provideFavoriteCategoriesGoodsDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory.create(provideLentaLoggerProvider, provideGoodsRepository$goods_androidProvider);
    this.provideRecommendationFeedDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory.create(provideLentaLoggerProvider, provideGoodsRepository$goods_androidProvider);
    this.provideSelectionGoodsDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory.create(provideLentaLoggerProvider, provideGoodsRepository$goods_androidProvider);
    this.provideCartRecommendationsDataPluginProvider = CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory.create(provideCmsGatewayProvider);
    this.provideUsersPromotionsApiProvider = DoubleCheck.provider(PersonalPromoDataModule_ProvideUsersPromotionsApiFactory.create(provideApiGatewayRetrofitFactoryProvider));
    this.providePersonalPromotionsStoreProvider = DoubleCheck.provider(PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory.create());
    this.providePersonalPromotionsRepositoryProvider = DoubleCheck.provider(PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory.create(provideAppDispatchersProvider, provideAuthStatusRepositoryProvider, provideUsersPromotionsApiProvider, providePersonalPromotionsStoreProvider, provideLentaLoggerProvider));
    this.providePersonalPromoDataPluginProvider = CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory.create(providePersonalPromotionsRepositoryProvider, provideAuthStatusRepositoryProvider, provideCmsGatewayProvider, provideLentaLoggerProvider);
    this.provideUsersCouponsApiProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvideUsersCouponsApiFactory.create(couponsRepositoryModule, provideApiGatewayRetrofitFactoryProvider));
    this.provideCouponsRepositoryProvider = DoubleCheck.provider(CouponsDataModule_ProvideCouponsRepositoryFactory.create(provideLentaLoggerProvider, provideUsersCouponsApiProvider, provideTogglesRepositoryProvider));
    this.provideSavedReceiptCouponDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSavedReceiptCouponDaoFactory.create(provideLentaDatabaseProvider));
    this.provideReceiptCouponDatabaseRepositoryProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory.create(provideLentaLoggerProvider, provideSavedReceiptCouponDaoProvider, provideAppDispatchersProvider, provideLentaDatabaseProvider, couponsRepositoryModule));
    this.provideSavedScratchCardDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSavedScratchCardDaoFactory.create(provideLentaDatabaseProvider));
    this.provideScratchCardDatabaseRepositoryProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory.create(provideLentaLoggerProvider, provideLentaDatabaseProvider, provideSavedScratchCardDaoProvider, provideAppDispatchersProvider, couponsRepositoryModule));
    this.provideSavedPromoCodeDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSavedPromoCodeDaoFactory.create(provideLentaDatabaseProvider));
    this.providePromoCodeDatabaseRepositoryProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory.create(provideLentaLoggerProvider, provideSavedPromoCodeDaoProvider, provideAppDispatchersProvider, provideLentaDatabaseProvider, couponsRepositoryModule));
    this.provideSavedLentaGameOfferDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSavedLentaGameOfferDaoFactory.create(provideLentaDatabaseProvider));
    this.provideLentaGameOfferDatabaseRepositoryProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory.create(provideLentaLoggerProvider, provideSavedLentaGameOfferDaoProvider, provideAppDispatchersProvider, provideLentaDatabaseProvider, couponsRepositoryModule));
    this.provideZooPromoCodeRepositoryProvider = DoubleCheck.provider(CouponsRepositoryModule_ProvideZooPromoCodeRepositoryFactory.create());
    this.providePersonalPromoDataPluginProvider2 = CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory.create(provideCouponsRepositoryProvider, provideReceiptCouponDatabaseRepositoryProvider, provideScratchCardDatabaseRepositoryProvider, providePromoCodeDatabaseRepositoryProvider, provideLentaGameOfferDatabaseRepositoryProvider, provideZooPromoCodeRepositoryProvider, provideTogglesRepositoryProvider, provideAuthStatusRepositoryProvider, provideLentaLoggerProvider);
    this.provideComboGoodsDataPluginProvider = CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory.create(provideGoodsRepository$goods_androidProvider);
    this.provideComboCarouselDataPluginProvider = CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory.create(provideGoodsRepository$goods_androidProvider);
    // One data plugin per CMS widget type.
    MapFactory.Builder builder = MapFactory.builder(12);
    // MapFactory.builder(12) is sized for the twelve put calls that follow. Adding a widget type
    // means raising this count with it. Keys are WidgetType constants. A second put with the same
    // key replaces the earlier plugin without any error, so each constant must appear once. A null
    // key or null provider is rejected by the builder.
    builder.put(WidgetType.STATUS_OF_LATEST_ORDERS, provideStatusOfLatestOrdersDataPluginProvider);
    builder.put(WidgetType.GOODS, provideGoodsCarouselDataPluginProvider);
    builder.put(WidgetType.FEATURED_PRODUCTS, provideFeaturedCarouselDataPluginProvider);
    builder.put(WidgetType.PURCHASED_PRODUCTS, providePurchasedCarouselDataPluginProvider);
    builder.put(WidgetType.FAVORITE_CATEGORIES_GOODS, provideFavoriteCategoriesGoodsDataPluginProvider);
    builder.put(WidgetType.RECOMMENDATION_FEED, provideRecommendationFeedDataPluginProvider);
    builder.put(WidgetType.SELECTION_GOODS, provideSelectionGoodsDataPluginProvider);
    builder.put(WidgetType.CART_RECOMMENDATIONS_LIST, provideCartRecommendationsDataPluginProvider);
    builder.put(WidgetType.PERSONAL_PROMO, providePersonalPromoDataPluginProvider);
    // COUPONS gets the plugin from the coupons widget module, which is held in the field ending in
    // 2. PERSONAL_PROMO gets the personal promo widget plugin. The two fields have nearly the same
    // name but are built from different factories and inputs, so they must not be swapped.
    builder.put(WidgetType.COUPONS, providePersonalPromoDataPluginProvider2);
    builder.put(WidgetType.COMBO_GOODS, provideComboGoodsDataPluginProvider);
    builder.put(WidgetType.COMBO_CAROUSEL, provideComboCarouselDataPluginProvider);
    // The resulting map provider calls get() on every plugin when the map itself is requested.
    // Requesting the map therefore builds all twelve plugins, not only the one that is needed. It
    // is read by the scoped coordinator, so this happens once per component.
    this.mapOfWidgetTypeAndCmsWidgetDataPluginProvider = builder.build();
    // The error policy receives a set with one override. The 1 in SetFactory.builder(1, 0) has to
    // follow the number of overrides added.
    this.provideStructureErrorPolicyProvider = DoubleCheck.provider(CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory.create(SetFactory.builder(1, 0).addProvider(GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory.create()).build()));
    // The coordinator holds the plugin map, the three data stores, the places registry reader and
    // the error policy. As a scoped binding it builds the map only once.
    this.provideCoordinatorImplProvider = DoubleCheck.provider(CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory.create(provideCmsGatewayProvider, provideCmsConstructorStructureStoreProvider, provideCmsConstructorWidgetsStoreProvider, provideCmsConstructorPageWidgetsIndexProvider, provideCmsPlacesRegistryReaderProvider, mapOfWidgetTypeAndCmsWidgetDataPluginProvider, provideStructureErrorPolicyProvider, provideLentaLoggerProvider));
    // The cleaner wraps the scoped coordinator, so clearing the session cache acts on the same
    // coordinator that the CMS gateway consumers use.
    this.provideCmsConstructorSessionCacheCleanerProvider = DoubleCheck.provider(CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory.create(provideCoordinatorImplProvider));
    this.provideCentrifugoEndpointProvider = DoubleCheck.provider(WsEndpointModule_ProvideCentrifugoEndpointFactory.create(provideApiGatewayServerManagerProvider, provideApiDomainsConfigStoreProvider));
    this.provideWebSocketApiProvider = DoubleCheck.provider(CoreWebSocketModule_ProvideWebSocketApiFactory.create(provideApiGatewayRetrofitFactoryProvider));
    // Kept as a local because only the scoped token repository on the next line uses it. It is
    // unscoped by itself.
    WsAnonymousTokenRepositoryImpl_Factory anonymousTokenRepositoryImplFactory = WsAnonymousTokenRepositoryImpl_Factory.create(provideLentaLoggerProvider, provideWebSocketApiProvider, provideAppDispatchersProvider);
    this.provideWsAnonymousTokenRepositoryProvider = DoubleCheck.provider(CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory.create(anonymousTokenRepositoryImplFactory));
    this.provideWsConnectionTokenProvider = DoubleCheck.provider(CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory.create());
    this.provideCentrifugoOptionsProvider = DoubleCheck.provider(CoreWebSocketModule_ProvideCentrifugoOptionsFactory.create(provideWsAnonymousTokenRepositoryProvider, provideAppDispatchersProvider, provideWsConnectionTokenProvider, provideAppVersionProvider, provideAppScopeProvider));
    // The real-time client takes the net client config placeholder, the endpoint derived from the
    // gateway server manager and the options built on the anonymous token repository.
    this.provideRealTimeClientProvider = DoubleCheck.provider(CoreWebSocketModule_ProvideRealTimeClientFactory.create(provideNetClientConfig$lentaonlineProvider, provideCentrifugoEndpointProvider, provideCentrifugoOptionsProvider));
    this.provideGrowthBookUserDataUpdaterProvider = DoubleCheck.provider(TogglesModule_ProvideGrowthBookUserDataUpdaterFactory.create(togglesModule, provideCachedUserRepositoryProvider, provideAppVersionProvider, provideRetailBrandProvider, providePreferencesApiProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider));
    this.provideTogglePortProvider = DoubleCheck.provider(KmpAppRootModule_ProvideTogglePortFactory.create(provideAppContainerProvider));
    this.provideToggleOverrideProvider = DoubleCheck.provider(KmpAppRootModule_ProvideToggleOverrideFactory.create(provideAppContainerProvider));
    this.provideInfrastructureApiProvider = DoubleCheck.provider(AppModule_ProvideInfrastructureApiFactory.create(provideApiGatewayRetrofitFactoryProvider));
    this.provideFrontendFeaturesCdnApiProvider = DoubleCheck.provider(AppModule_ProvideFrontendFeaturesCdnApiFactory.create(provideApiGatewayRetrofitFactoryProvider));
    this.provideFrontendFeaturesRepositoryImplProvider = DoubleCheck.provider(TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory.create(togglesModule, provideInfrastructureApiProvider, provideFrontendFeaturesCdnApiProvider, provideApiDomainsConfigStoreProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    this.provideDeprecatedTogglesSessionLoaderProvider = DoubleCheck.provider(TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory.create(togglesModule, provideFrontendFeaturesRepositoryImplProvider));
    this.androidToggleSessionProvider = DoubleCheck.provider(AndroidToggleSession_Factory.create(provideTogglePortProvider, provideToggleOverrideProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideDeprecatedTogglesSessionLoaderProvider, provideAppScopeProvider));
    // The implementation and the module-provided refresher on the next line are both scoped, so
    // the refresher handed out is built over this single implementation.
    this.runtimeBrandExperimentsRefresherImplProvider = DoubleCheck.provider(RuntimeBrandExperimentsRefresherImpl_Factory.create(provideGrowthBookUserDataUpdaterProvider, provideToggleProvider$lentaonlineProvider, androidToggleSessionProvider));
    this.provideRuntimeBrandExperimentsRefresherProvider = DoubleCheck.provider(TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory.create(togglesModule, runtimeBrandExperimentsRefresherImplProvider));
    this.provideGuestPassportSessionEnsurerProvider = DoubleCheck.provider(NetworkModule_ProvideGuestPassportSessionEnsurerFactory.create(networkModule, providePassportSession$lentaonlineProvider, provideTokenProvider, provideLentaLoggerProvider, providePassportGuestTokenErrorDataSourceProvider));
    // The brand switcher needs the session transition runner placeholder, the CMS cache cleaner,
    // the real-time client, the refresher and the guest session ensurer. It must not be used
    // before the runner delegate is set.
    this.runtimeBrandSwitcherImplProvider = DoubleCheck
        .provider(RuntimeBrandSwitcherImpl_Factory.create(provideRuntimeBrandContextDataSourceProvider, provideCachedUserRepositoryProvider, provideAndroidSessionTransitionRunner$lentaonlineProvider, providePassportGuestTokenErrorDataSourceProvider, provideCmsConstructorSessionCacheCleanerProvider, provideRealTimeClientProvider, provideRuntimeBrandExperimentsRefresherProvider, provideGuestPassportSessionEnsurerProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideAppScopeProvider));
    this.provideAndroidSessionTransitionCompletionHandler$lentaonlineProvider = DoubleCheck.provider(new LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory(sessionCoordinatorModule, runtimeBrandSwitcherImplProvider));
    this.provideStartPageShellPolicyProvider = DoubleCheck.provider(RuntimeBrandModule_ProvideStartPageShellPolicyFactory.create(provideRetailBrandProvider));
    this.provideStartPageScreenProvider = DoubleCheck.provider(NavigationModule_ProvideStartPageScreenProviderFactory.create(navigationModule, provideStartPageShellPolicyProvider));
    this.navigationShellConfigProviderImplProvider = DoubleCheck.provider(NavigationShellConfigProviderImpl_Factory.create(provideTabBarStrategyProvider, provideStartPageScreenProvider, provideRetailBrandProvider, provideApplicationTypeProvider));
    // Wraps the scoped switcher implementation, so the navigation state store and the completion
    // handler act on one switcher.
    this.provideRuntimeBrandSwitcherProvider = DoubleCheck.provider(RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory.create(runtimeBrandSwitcherImplProvider));
    this.provideNavigationStateStoreProvider = DoubleCheck.provider(NavigationModule_ProvideNavigationStateStoreFactory.create(navigationModule, navigationShellConfigProviderImplProvider, provideAppScopeProvider, provideStartPageScreenProvider, provideRuntimeBrandSwitcherProvider));
    this.providePendingFragmentProvider = DoubleCheck.provider(NavigationModule_ProvidePendingFragmentProviderFactory.create());
    this.provideCanCloseCurrentScreenProviderHolderProvider = DoubleCheck.provider(NavigationModule_ProvideCanCloseCurrentScreenProviderHolderFactory.create());
    this.provideTabNavigationCoordinatorProvider = DoubleCheck.provider(NavigationModule_ProvideTabNavigationCoordinatorFactory.create(navigationModule, provideNavigationStateStoreProvider, providePendingFragmentProvider, provideTabBarStrategyProvider, provideCanCloseCurrentScreenProviderHolderProvider));
    this.provideDialogHandlerHolderProvider = DoubleCheck.provider(NavigationModule_ProvideDialogHandlerHolderFactory.create());
    // Placeholder for the router. Like the navigator below, it is handed out before the navigation
    // bindings it needs can be built.
    this.provideRouterProvider = new DelegateFactory<>();
    this.provideDeeplinkLaunchTagRepository$user_androidProvider = DoubleCheck.provider(CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory.create());
    // Placeholder for the navigator. The current screen name provider below reads the screen
    // through it, so it cannot answer until the navigator delegate is set.
    this.provideNavigatorProvider = new DelegateFactory<>();
    this.provideCurrentScreenNameProvider = DoubleCheck.provider(CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory.create(currentScreenNameModule, provideNavigatorProvider));
    this.provideAuthorizedB2BDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideAuthorizedB2BDeeplinkHandlerFactory.create(deeplinkModule, provideCurrentScreenNameProvider, provideB2BUrlPolicyProvider));
    this.provideCartAnalyticsProvider = DoubleCheck.provider(CartAnalyticsModule_ProvideCartAnalyticsFactory.create(cartAnalyticsModule, provideCoreAnalyticsProvider, provideAdjustAnalyticProvider));
    this.provideInsideDeeplinkRepositoryProvider = DoubleCheck.provider(InsideDeeplinkRepositoryModule_ProvideInsideDeeplinkRepositoryFactory.create());
    this.provideDeeplinkRoutingSupportProvider = DoubleCheck.provider(DeeplinkModule_ProvideDeeplinkRoutingSupportFactory.create(deeplinkModule, provideBrandConfigProvider, provideInsideDeeplinkRepositoryProvider));
    this.provideAddCardResultDataSource$cart_androidProvider = DoubleCheck.provider(CoreCartModule_ProvideAddCardResultDataSource$cart_androidFactory.create());
    this.provideLentaPayDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideLentaPayDeeplinkHandlerFactory.create(deeplinkModule, provideCartAnalyticsProvider, provideCartCacheProvider, provideDeeplinkRoutingSupportProvider, provideAddCardResultDataSource$cart_androidProvider));
    this.provideSessionInvalidationRequester$lentaonlineProvider = DoubleCheck.provider(NetworkModule_ProvideSessionInvalidationRequester$lentaonlineFactory.create(networkModule, provideAndroidSessionTransitionRunner$lentaonlineProvider, provideAppScopeProvider));
    // The REST retrofit factory is a separate binding from the gateway factory. It carries the
    // session invalidation requester and does not carry the experiments header resolver or health
    // metrics.
    this.provideRetrofitFactoryProvider = RetrofitFactoryModule_ProvideRetrofitFactoryFactory.create(retrofitFactoryModule, provideNetClientConfig$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideTogglesRepositoryProvider, provideBaseOkHttpClientProvider);
    this.provideRestRetrofitProvider = DoubleCheck.provider(DeeplinkModule_ProvideRestRetrofitFactory.create(deeplinkModule, provideRetrofitFactoryProvider));
    this.provideCarRestNetInterfaceProvider = DoubleCheck.provider(new CoreCartModule_ProvideCarRestNetInterfaceFactory(coreCartModule, provideRestRetrofitProvider));
    this.providePaymentsApi$cart_androidProvider = CoreCartModule_ProvidePaymentsApi$cart_androidFactory.create(coreCartModule, provideApiGatewayRetrofitFactoryProvider);
    this.providePaymentBindingAddRepositoryProvider = DoubleCheck.provider(CoreCartModule_ProvidePaymentBindingAddRepositoryFactory.create(coreCartModule, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideCarRestNetInterfaceProvider, providePaymentsApi$cart_androidProvider, provideTogglesRepositoryProvider, provideLentaLoggerProvider));
    this.provideShareCartDeeplinkRepositoryProvider = DoubleCheck.provider(ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory.create());
    this.provideRepeatOrderDeeplinkRepositoryProvider = DoubleCheck.provider(ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory.create());
    this.provideCartOrdersDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory.create(deeplinkModule, provideBrandConfigProvider, provideTogglesRepositoryProvider, providePaymentBindingAddRepositoryProvider, provideShareCartDeeplinkRepositoryProvider, provideRepeatOrderDeeplinkRepositoryProvider, provideDeeplinkRoutingSupportProvider));
    // Unscoped and kept local, because only the legal document data source uses it.
    CoreFaqModule_ProvideArticlesApiFactory articlesApiFactory = CoreFaqModule_ProvideArticlesApiFactory.create(provideApiGatewayRetrofitFactoryProvider);
    this.provideLegalDocumentDeeplinkDataSourceProvider = DoubleCheck.provider(DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory.create(deeplinkModule, provideAppDispatchersProvider, articlesApiFactory, provideLentaLoggerProvider));
    this.provideProfileDeeplinkRepositoryProvider = DoubleCheck.provider((Provider) ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory.create());
    this.provideBonusHistoryOpeningSourceRepositoryProvider = DoubleCheck.provider(BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory.create());
    // The remaining bindings are wired step by step.
    initialize11(goodsRepositoriesModule, deeplinkSourceCacheModule, navigationModule, deeplinkModule);
    // The steps run in the order written, after every provider above has been assigned. Any
    // provider field a step reads must already be assigned when the step runs, so a step must not
    // be moved above the assignments it uses or ahead of the step that assigns them.
    initialize12(authNavigatorModule, authAndroidNavigationModule, catalogNavigatorModule, catalogAndroidNavigationModule, goodsCategoriesModule,
        goodsNavigatorModule, goodsAndroidNavigationModule, receiveMethodNavigatorModule,
        receiveMethodAndroidNavigationModule, coreCartModule, cartAndroidNavigationModule, navigationModule,
        deeplinkModule, payRepositoryModule);
    initialize13(retrofitFactoryModule, coreCartModule, cartModule, paymentMethodRepositoryDataSourceModule,
        availableDiscountsModule, asyncHttpTransportFactory);
    initialize14(coreCartModule, paymentsModule, noProductRepositoryModule, cartModeRepositoryModule,
        orderRepeatRepositoryModule, alcoholScheduleExceptionRepositoryModule, willBeSoonRepositoryModule,
        leaveOrderAtDoorSettingsModule, notifyModule, mainTabBarModule, coreErrorModule, addressesServiceModule,
        asyncHttpTransportFactory);
    initialize15(cartNavigatorModule, orderEditModule, receiptAndroidNavigationModule, receiptNavigatorModule,
        loyaltyAndroidNavigationModule, tabNavigatorModule, tabAndroidNavigationModule, orderDetailsModule,
        asyncHttpTransportFactory);
    initialize16(mlKitModule, analyticsModule, hdeNavigatorModule, hdeAndroidNavigationModule, coreAuthModule,
        inAppConfigDataSourceModule, eventProcessorUtils);
    initialize17(mainAndroidNavigationModule, navigationModule, cardOneAndroidNavigationModule,
        payAndroidNavigationModule, clubsAndroidNavigationModule, childrenAndroidNavigationModule,
        personalPromoAndroidNavigationModule, forgottenItemsNavigatorModule, subscriptionsAndroidNavigationModule,
        couponsAndroidNavigationModule);
    initialize18(availableDiscountsModule, navigationModule, bonusHistoryAndroidNavigationModule,
        startPageNavigationModule, startPageNavigatorModule, actionPreviewNavigationModule,
        actionPreviewNavigatorModule, textFieldValueKt, appCompatResources, addPetAndroidNavigationModule, byteUtil,
        orderDetailsAndroidNavigationModule);
    initialize19(tokenDataSourceModule, sessionCoordinatorModule, loggerModule, coreAuthModule, networkModule,
        navigationModule);
    initialize20(authModule, authAnalyticsModule, tokenDataSourceModule, socialAuthCallbackDataSourceModule,
        catalogAnalyticsModule, goodsCategoriesModule, coreCartModule, coreAuthModule, networkModule,
        goalsAnalyticsModule);
    initialize21(goodsCategoriesModule, goodsDataSourceModule, customQtyOnboardingModule, coreCartModule,
        goodsRepositoriesModule, listingRepositoryModule, barcodeBridgeAnalyzerModule, couponsRepositoryModule);
    initialize22(catalogModule, goodsCategoriesModule, goodsAnalyticsModule, loadClass, subscriptionEntryModule);
    initialize23(goodsModule, showNavigationHintModule, reportCommentModule, receiveMethodAnalyticsModule,
        savedStoresModule, coreReceiveMethodModule, receiveMethodSuggestionsModule, selectOnMapModule,
        userPropertyAnalyticsModule, coreCartModule, goodsRepositoriesModule, userDoorbellSettingsModule,
        addressesServiceModule);
    initialize24(receiveMethodModule, savedStoresModule, coreCartModule, cartCommentCacheModule,
        noProductRepositoryModule, orderEditModule, onBoardingStepEditingOrderRepositoryModule,
        onBoardingWIllBeSoonRepositoryModule, onboardingQrCodeRepositoryModule, orderStateCodeModule,
        onboardEditingRepositoryModule, pickupMyselfSwitchModule, loyaltyRepoModule, mainAnalyticsModule,
        mainTabBarModule, forgottenItemsRepositoryModule, startPageRepositoryModule);
    initialize25(coreCartModule, cartModule, editedOnboardCartModule, sbpBannerRepoModule,
        userCanAcceptEarlySettingsModule, onboardEditPaymentRepositoryModule, cartPromocodeCacheModule,
        shareCartOnboardRepositoryModule, sharedCartShownCacheModule, shareCartQrCacheModule, receiptModule);
    initialize26(loyaltyAnalyticsModule, loyaltyDataSourceModule, achievementsOnboardRepositoryModule);
    initialize27(sessionCoordinatorModule, tabModule);
    initialize28(hdeModule, mockInterceptorModule, mockAuthModule);
    initialize29(goodsCartCacheModule, coreReceiveMethodModule, coreCartModule, doYouWantToEditOrderCacheModule,
        hdeModule, askPushPermissionModule, checkTestTkModule, availableDiscountsModule, onBoardingsMainModule,
        gameModule, orderStatusModule);
    initialize30(cardNumberOneAnalyticsModule, clubsRepositoryModule, clubsExternalRepositoryModule,
        clipboardModule, couponsRepositoryModule, goodsMappersModule);
    initialize31(paymentsModule, payAnalyticsModule);
    initialize32(paymentsModule, errorAnalyticsModule, coreErrorModule, clubsAnalyticsModule,
        childrenRepositoryModule, couponsRepositoryModule, addPetRepositoryModule);
    initialize33(personalPromoAndroidNavigationModule, forgottenItemsModule, forgottenItemsRepositoryModule,
        sampleRateUtils, couponsAnalyticsModule);
    initialize34(coreAnalyticsModule, couponsAnalyticsModule, couponsRepositoryModule, startPageAnalyticsModule,
        startPageModule, startPageRepositoryModule);
    initialize35(coreCartModule, startPageModule, integrityModule, actionPreviewModule,
        goodsActionDetailsRepositoryModule, platformAvailableDiscountsModule);
    initialize36(platformAvailableDiscountsModule, orderStatusModule);
    initialize37();
    initialize38();
    initialize39(orderDetailsModule);
    initialize40(coreAnalyticsModule);
    // Last step. It runs after every earlier step has assigned its providers.
    initialize41(coreCartModule, analyticsModule, inAppUpdateRepositoryModule, coreAnalyticsModule);
  }


  // Wires the deeplink handlers and the navigation providers built on top of them.
  public final void initialize11(GoodsRepositoriesModule goodsRepositoriesModuleParam,
      DeeplinkSourceCacheModule deeplinkSourceCacheModuleParam,
      NavigationModule navigationModuleParam, DeeplinkModule deeplinkModuleParam) {
    // Order matters throughout this method. Each factory keeps the provider references it is given
    // at construction, so a field must be assigned before a later line passes it on. The queue
    // data source needs this one, and the auth gate needs the queue. DoubleCheck makes each
    // provider build its value once, on the first get(), and return that instance afterwards.
    this.provideDeferredPushDataSourceProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeferredPushDataSourceFactory());
    this.provideDeeplinkQueueDataSourceProvider = DoubleCheck.provider((Provider) new DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory(deeplinkModuleParam, provideDeferredPushDataSourceProvider));
    // The profile, loyalty and content handlers and the feature-handler set all capture this gate,
    // so it must be assigned before them.
    this.provideDeeplinkAuthGateProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkAuthGateFactory(deeplinkModuleParam, this.providePreferencesApiProvider, provideDeeplinkQueueDataSourceProvider));
    // The final fields read here and below must already be assigned when this method runs, or the
    // factories capture null.
    this.provideProfileDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideProfileDeeplinkHandlerFactory(deeplinkModuleParam, providePreferencesApiProvider, provideLegalDocumentDeeplinkDataSourceProvider, provideProfileDeeplinkRepositoryProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideDeeplinkAuthGateProvider, provideDeeplinkRoutingSupportProvider));
    this.provideCatalogDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory(deeplinkModuleParam, provideDeeplinkRoutingSupportProvider));
    this.provideLoyaltyDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory(deeplinkModuleParam, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideDeeplinkAuthGateProvider, provideDeeplinkRoutingSupportProvider));
    // The recipes API comes from the shared Retrofit factory. The recipes repository on the next
    // line must come after it.
    this.provideRecipesRestApi$dataProvider = DoubleCheck.provider(new RecipesDataModule_ProvideRecipesRestApi$dataFactory(provideRetrofitFactoryProvider));
    this.provideRecipesRepository$dataProvider = DoubleCheck.provider(new RecipesDataModule_ProvideRecipesRepository$dataFactory(provideNetClientConfig$lentaonlineProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideRecipesRestApi$dataProvider, provideTogglesRepositoryProvider));
    this.provideContentDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideContentDeeplinkHandlerFactory(deeplinkModuleParam, provideBrandConfigProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideRecipesRepository$dataProvider, provideDeeplinkAuthGateProvider, provideActionPreviewRepositoryProvider, provideDeeplinkRoutingSupportProvider));
    // This Retrofit instance comes from the goods module. The rate network interface uses it,
    // while the feedback API uses the API gateway Retrofit factory, so the two rate endpoints can
    // use different network clients.
    this.provideRetrofitProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideRetrofitFactory(goodsRepositoriesModuleParam, provideRetrofitFactoryProvider));
    // The rate factories are not wrapped in DoubleCheck, so each get() builds a new instance. They
    // appear only as dependencies of the cached web-rate handler below.
    RateDependenciesModule_ProvideRateNetInterfaceFactory rateNetInterfaceFactory = new RateDependenciesModule_ProvideRateNetInterfaceFactory(provideRetrofitProvider);
    RateDependenciesModule_ProvideFeedbackApiFactory feedbackApiFactory = new RateDependenciesModule_ProvideFeedbackApiFactory(provideApiGatewayRetrofitFactoryProvider);
    this.provideRateRepositoryProvider = new RateDependenciesModule_ProvideRateRepositoryFactory(rateNetInterfaceFactory, feedbackApiFactory, provideLentaLoggerProvider, provideApplicationContextProvider);
    // Store data is cached. The stories navigation factory after it is unscoped and creates a new
    // object on every get().
    this.provideAppStoreDataProvider = DoubleCheck.provider(new StoreNavigationModule_ProvideAppStoreDataFactory(provideStoreTypeProvider, provideApplicationSettingsProvider));
    this.provideStoriesNavigationProvider = new StoreNavigationModule_ProvideStoriesNavigationFactory(provideLentaLoggerProvider, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideAppStoreDataProvider);
    this.provideWebRateDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory(deeplinkModuleParam, provideApplicationContextProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideRateRepositoryProvider, provideLentaLoggerProvider, provideStoriesNavigationProvider, provideDeeplinkRoutingSupportProvider));
    // Collects every feature handler into one cached set. A new handler must be assigned above
    // this line and passed here, or the deeplink handler never sees it. Because the set is cached,
    // the handlers it holds are fixed after the first get().
    this.provideDeeplinkFeatureHandlersProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory(deeplinkModuleParam, provideAuthorizedB2BDeeplinkHandlerProvider, provideLentaPayDeeplinkHandlerProvider, provideCartOrdersDeeplinkHandlerProvider, provideProfileDeeplinkHandlerProvider, provideCatalogDeeplinkHandlerProvider, provideLoyaltyDeeplinkHandlerProvider, provideContentDeeplinkHandlerProvider, provideWebRateDeeplinkHandlerProvider));
    // The top-level deeplink handler takes the launch-tag repository and the handler set. It must
    // come after the set.
    this.provideDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkHandlerFactory(deeplinkModuleParam, provideDeeplinkLaunchTagRepository$user_androidProvider, provideDeeplinkFeatureHandlersProvider));
    // Processing runs in the application scope, so work started here can outlive a single screen.
    this.provideDeeplinkProcessingRepositoryImplProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory(deeplinkModuleParam, provideDeeplinkHandlerProvider, provideAppScopeProvider));
    // Exposes the same cached implementation under its interface type. Both providers return one
    // shared instance.
    this.provideDeeplinkProcessingRepositoryProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory(deeplinkModuleParam, provideDeeplinkProcessingRepositoryImplProvider));
    // Has no dependencies, so its position only needs to come before the navigator.
    this.provideDeeplinkSourceCacheProvider = DoubleCheck.provider(new DeeplinkSourceCacheModule_ProvideDeeplinkSourceCacheFactory());
    this.provideExternalBrowserLauncherProvider = DoubleCheck.provider(new DeeplinkModule_ProvideExternalBrowserLauncherFactory(deeplinkModuleParam, provideApplicationContextProvider, provideLentaLoggerProvider));
    // Uses the external browser launcher assigned on the previous line, which must stay before it.
    this.provideOpenInBrowserDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory(deeplinkModuleParam, provideExternalBrowserLauncherProvider, provideNavigationStateStoreProvider));
    // Built last because it captures the processing repository, source cache and open-in-browser
    // handler assigned above. It also captures the router DelegateFactory, so the router must have
    // its delegate set before the navigator's first get().
    this.provideDeeplinkNavigatorProvider = DoubleCheck.provider(new NavigationModule_ProvideDeeplinkNavigatorFactory(navigationModuleParam, provideNavigationStateStoreProvider, provideRouterProvider, provideAppScopeProvider, provideDeeplinkProcessingRepositoryProvider, provideDeeplinkSourceCacheProvider, provideTabNavigationCoordinatorProvider, provideOpenInBrowserDeeplinkHandlerProvider, provideLentaLoggerProvider));
    // Independent of the rest. The cached MutableStateFlow is one shared holder, so every consumer
    // observes the same tab-bar visibility state.
    this.provideTabBarVisibilityFlowHolderProvider = DoubleCheck.provider(new NavigationModule_ProvideTabBarVisibilityFlowHolderFactory());
  }


    // Wires the navigation, deeplink, in-app update, auth, catalog, goods, receive method and cart providers.
    public final void initialize12(AuthNavigatorModule authNavigatorModule,
            AuthAndroidNavigationModule authAndroidNavigationModule, CatalogNavigatorModule catalogNavigatorModule,
            CatalogAndroidNavigationModule catalogAndroidNavigationModule, GoodsCategoriesModule goodsCategoriesModule, GoodsNavigatorModule goodsNavigatorModule,
            GoodsAndroidNavigationModule goodsAndroidNavigationModule,
            ReceiveMethodNavigatorModule receiveMethodNavigatorModule,
            ReceiveMethodAndroidNavigationModule receiveMethodAndroidNavigationModule, CoreCartModule coreCartModule,
            CartAndroidNavigationModule cartAndroidNavigationModule, NavigationModule navigationModule,
            DeeplinkModule deeplinkModule, LentaPayRepositoryModule lentaPayRepositoryModule) {
        // The chained assignment stores the scoped emitter in the field and keeps a local for the
        // navigator factory. Both share one cached instance.
        Provider navigationFlowEmitter = provideNavigationFlowEmitterProvider = DoubleCheck.provider((Provider) new NavigationModule_ProvideNavigationFlowEmitterFactory());
        // The navigator factory takes provideDeeplinkNavigatorProvider and
        // provideTabBarVisibilityFlowHolderProvider without assigning them here. They must already
        // be set when this method is called.
        Provider navigator = DoubleCheck.provider(new NavigationModule_ProvideNavigatorFactory(navigationModule,
                provideNavigationStateStoreProvider, providePendingFragmentProvider,
                provideTabNavigationCoordinatorProvider, provideDialogHandlerHolderProvider,
                provideApplicationContextProvider, provideAppScopeProvider, provideDeeplinkNavigatorProvider,
                provideTabBarVisibilityFlowHolderProvider, navigationFlowEmitter, provideRouterProvider,
                provideStartPageScreenProvider));
        // Every factory holding provideNavigatorProvider, including ones built earlier, now
        // resolves to this single scoped navigator. setDelegate can succeed only once per
        // DelegateFactory, so this method must not run twice.
        DelegateFactory.setDelegate(provideNavigatorProvider, navigator);
        // Depends only on the preferences API, and is needed first because the LentaPay use case
        // below takes it.
        Provider subscriptionProgressRepository = provideSubscriptionProgressRepository$lentaonlineProvider = DoubleCheck.provider(new LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory(lentaPayRepositoryModule,
                providePreferencesApiProvider));
        // provideDeeplinkQueueDataSourceProvider and provideDeferredPushDataSourceProvider are
        // read but not assigned in this method, so they must be set beforehand.
        // provideRouterProvider is a DelegateFactory and is resolved only on get().
        Provider lentaPayNavigateWithAuthUseCase = provideLentaPayNavigateWithAuthUseCaseProvider = DoubleCheck.provider(new DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory(deeplinkModule,
                provideAuthStatusRepositoryProvider, provideRouterProvider, provideNavigatorProvider,
                provideDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                subscriptionProgressRepository));
        // Depends only on the LentaPay use case provider above, so this line must come after it.
        Provider navigationUseCases = provideNavigationUseCasesProvider = DoubleCheck.provider(new DeeplinkModule_ProvideNavigationUseCasesFactory(deeplinkModule,
                lentaPayNavigateWithAuthUseCase));
        // The logger arrives through a DelegateFactory and is resolved lazily.
        // provideOpenInBrowserDeeplinkHandlerProvider must be set before this call.
        Provider deeplinkRoutingRepository = provideDeeplinkRoutingRepositoryProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory(deeplinkModule,
                provideNavigatorProvider, provideOpenInBrowserDeeplinkHandlerProvider,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeeplinkQueueDataSourceProvider,
                provideDeferredPushDataSourceProvider, navigationUseCases, provideLentaLoggerProvider,
                provideAppScopeProvider));
        // Must be assigned before the auth navigation and address resumer factories below, which
        // read this field. If they ran first they would capture null.
        provideDeeplinkSubmitterProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkSubmitterFactory(deeplinkModule,
                deeplinkRoutingRepository));
        // The shared stateless factory instance is wrapped in DoubleCheck, so the data source
        // itself is still created only once.
        Provider deferredUpdateApplicationDataSource = provideDeferredUpdateApplicationDataSourceProvider = DoubleCheck.provider(InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory.InstanceHolder.INSTANCE);
        // Assigned here because receive method navigation reads this field further down.
        Provider deferredUpdateApplicationResumer = provideDeferredUpdateApplicationResumerProvider = DoubleCheck.provider(new InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory(deferredUpdateApplicationDataSource,
                provideNavigatorProvider, provideRouterProvider));
        // Consumes the deeplink submitter and update resumer created above. Reordering these lines
        // would pass a null provider.
        Provider authAndroidNavigation = provideAuthAndroidNavigationProvider = DoubleCheck.provider(new AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory(authAndroidNavigationModule,
                provideNavigatorProvider, providePreferencesApiProvider, provideBrandConfigProvider,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                provideDeeplinkSubmitterProvider, deferredUpdateApplicationResumer));
        // This is not wrapped in DoubleCheck, so each get() produces a new auth navigator around
        // the same scoped auth navigation.
        provideAuthNavigatorProvider = new AuthNavigatorModule_ProvideAuthNavigatorFactory(authNavigatorModule,
                authAndroidNavigation, provideTogglesRepositoryProvider);
        // This one cached instance is shared by catalog navigation and receive method navigation.
        Provider goodsCategoryDataSource = provideGoodsCategoryDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory(goodsCategoriesModule,
                provideAppScopeProvider, provideAddressesServiceProvider));
        Provider catalogAndroidNavigation = provideCatalogAndroidNavigationProvider = DoubleCheck.provider(new CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(catalogAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider, goodsCategoryDataSource));
        // This is unscoped, so a new catalog navigator is built per get().
        provideCatalogNavigatorProvider = new CatalogNavigatorModule_ProvideCatalogNavigatorFactory(catalogNavigatorModule,
                catalogAndroidNavigation);
        Provider goodsAndroidNavigation = provideGoodsAndroidNavigationProvider = DoubleCheck.provider(new GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory(goodsAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider));
        // This is unscoped, so a new goods navigator is built per get(). The "2" suffix keeps it
        // apart from provideNavigatorProvider.
        provideNavigatorProvider2 = new GoodsNavigatorModule_ProvideNavigatorFactory(goodsNavigatorModule,
                goodsAndroidNavigation);
        // Needs the deeplink submitter field assigned earlier in this method.
        Provider addressDeeplinkResumer = provideAddressDeeplinkResumerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideAddressDeeplinkResumerFactory(deeplinkModule,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                provideNavigatorProvider, provideDeeplinkSubmitterProvider));
        // Reads the fields for the category data source and update resumer. These are the same
        // providers as the locals above, so it gets the same cached instances.
        Provider receiveMethodAndroidNavigation = provideReceiveMethodAndroidNavigationProvider = DoubleCheck.provider(new ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory(receiveMethodAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider, providePreferencesApiProvider,
                provideGoodsCategoryDataSourceProvider, addressDeeplinkResumer,
                provideDeferredUpdateApplicationResumerProvider));
        // This is unscoped, so a new receive method navigator wraps the scoped navigation on every
        // get().
        provideReceiveMethodNavigatorProvider = new ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory(receiveMethodNavigatorModule,
                receiveMethodAndroidNavigation);
        provideCartAndroidNavigationProvider = DoubleCheck.provider(new CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory(cartAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider, provideAppScopeProvider,
                provideAddressesServiceProvider));
        // Has no inputs, so its position relative to the other cart providers does not matter.
        provideTipsAnalyticsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsAnalyticsRepository$cart_androidFactory());
        // Must precede the tips repository, which reads this field.
        provideTipsJrpcNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory(coreCartModule,
                provideRetrofitFactoryProvider));
        // Uses the API gateway Retrofit factory, while the JRPC interface above uses the plain
        // Retrofit factory.
        Provider tipsLayoutIdApi = provideTipsLayoutIdApiInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory(coreCartModule,
                provideApiGatewayRetrofitFactoryProvider));
        // Combines both network interfaces with dispatchers and the lazily resolved logger. Both
        // interface providers must be assigned first.
        provideTipsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsRepository$cart_androidFactory(coreCartModule,
                provideAppDispatchersProvider, provideTipsJrpcNetInterface$cart_androidProvider,
                provideLentaLoggerProvider, tipsLayoutIdApi));
        // The shared stateless factory instance is wrapped in DoubleCheck, so one repository is
        // cached for the component.
        provideUserXRecordingRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserXRecordingRepositoryFactory.InstanceHolder.INSTANCE);
    }


  /**
   * Each factory built here keeps the provider fields it is given at construction, so a field has
   * to be assigned before any later statement passes it on; passing one that is still null leaves
   * that factory holding null. The final fields read here are only valid once they have been
   * assigned before this call.
   */
  public final void initialize13(
      final RetrofitFactoryModule retrofitFactoryModuleParam, final CoreCartModule coreCartModuleParam,
      final CartModule cartModuleParam,
      final PaymentMethodRepositoryDataSourceModule paymentMethodRepositoryDataSourceModuleParam,
      final AvailableDiscountsModule availableDiscountsModuleParam,
      final AsyncHttpTransportFactory asyncHttpTransportFactoryParam) {
    // Not wrapped in DoubleCheck, so every get() builds a fresh instance. It reads analytics
    // through a DelegateFactory, so the first get() must happen after that delegate is set.
    this.provideSupportMethodsAnalyticsProvider = new SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory(provideCoreAnalyticsProvider);
    // DoubleCheck keeps one instance per component and creates it on the first get(), even when
    // several threads ask at once.
    this.provideDeliveryIntervalEditRepositoryProvider = DoubleCheck.provider(new CartModule_ProvideDeliveryIntervalEditRepositoryFactory());
    this.provideEditAddressEditRepositoryProvider = DoubleCheck.provider(new CartModule_ProvideEditAddressEditRepositoryFactory());
    // The shared stateless factory instance is reused, and DoubleCheck still makes the data source
    // itself a single instance.
    this.provideAddressChangeDataSourceProvider = DoubleCheck.provider(OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory.InstanceHolder.INSTANCE);
    // Assigned before 168, which captures this field for the cart JRPC interface.
    this.provideJrpcRetrofitProvider = DoubleCheck.provider(new ProfileRetrofitModule_ProvideJrpcRetrofitFactory(provideRetrofitFactoryProvider));
    this.provideCarJrpcNetInterfaceProvider = DoubleCheck.provider(new CoreCartModule_ProvideCarJrpcNetInterfaceFactory(coreCartModuleParam, provideJrpcRetrofitProvider));
    // Not memoized and assigned before 173, which passes this field as the delivery API argument.
    this.provideDeliveryApi$cart_androidProvider = new ProvidersFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    // Cart and order API factories are unscoped, so each get() creates a new API instance; both
    // are shared with 176 and 179.
    this.provideCartApi$cart_androidProvider = new CoreCartModule_ProvideCartApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.provideOrderApi$cart_androidProvider = new CoreCartModule_ProvideOrderApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.provideAvailableDiscountsRepositoryProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsRepositoryFactory());
    // Every argument must already be set: the JRPC interface, the delivery, cart and order APIs,
    // and the discounts repository are assigned just above, and the rest are final fields.
    // DoubleCheck makes the repository a single instance per component, created on the first
    // get().
    this.provideCartCheckoutRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartCheckoutRepositoryFactory(coreCartModuleParam, provideCarRestNetInterfaceProvider, provideCarJrpcNetInterfaceProvider, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideDeliveryApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider, provideCartApi$cart_androidProvider, provideOrderApi$cart_androidProvider, providePaymentsApi$cart_androidProvider, provideAvailableDiscountsRepositoryProvider));
    this.provideCartEditRestNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartEditRestNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    this.provideCartEditJrpcNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    // Depends on the two edit interfaces from 174 and 175, so it must stay below them.
    this.provideEditOrderRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideEditOrderRepository$cart_androidFactory(coreCartModuleParam, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideCartEditRestNetInterface$cart_androidProvider, provideCartEditJrpcNetInterface$cart_androidProvider, provideCartApi$cart_androidProvider, provideOrderApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    this.provideCartNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    // Kept local because no other provider in this component uses it.
    CoreCartModule_ProvidePurchasesApi$cart_androidFactory providePurchasesApi$cart_androidProvider = new CoreCartModule_ProvidePurchasesApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    // Reads the cart net interface from 177 and the local purchases factory from 178, which is
    // used only here.
    this.provideOrderRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideOrderRepositoryFactory(coreCartModuleParam, provideCartNetInterface$cart_androidProvider, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideOrderApi$cart_androidProvider, providePurchasesApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    // Unscoped, so every get() builds a new gateway instance from the current config, token and
    // toggle providers.
    this.provideApiGatewayRetrofitFactoryV2Provider = new RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory(retrofitFactoryModuleParam, provideNetClientConfig$lentaonlineProvider, provideDeliveryTypeProvider, provideTokenProvider, provideTogglesRepositoryProvider, optionalOfExperimentsHeaderResolverProvider, provideSnowPlowHealthMetricsProvider, provideLentaLoggerProvider, provideBaseOkHttpClientProvider);
    // Needs both the order repository from 179 and the V2 gateway factory from 180, so it must
    // come after them.
    this.provideOrderHistoryRepositoryProvider = DoubleCheck.provider(new OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory(provideBrandConfigProvider, provideOrderRepositoryProvider, provideTogglesRepositoryProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideApiGatewayRetrofitFactoryV2Provider));
    this.provideBaseCheckoutStateRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideBaseCheckoutStateRepository$cart_androidFactory());
    this.provideCheckoutIntervalChangedSignalRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCheckoutIntervalChangedSignalRepositoryFactory());
    // The base checkout state and interval signal repositories from 182 and 183 must exist first.
    this.provideCheckoutStateRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory(asyncHttpTransportFactoryParam, provideBaseCheckoutStateRepository$cart_androidProvider, provideCheckoutIntervalChangedSignalRepositoryProvider));
    this.providePaymentMethodsDataSourceProvider = DoubleCheck.provider(new PaymentMethodRepositoryDataSourceModule_ProvidePaymentMethodsDataSourceFactory());
    // Built after its data source on 185.
    this.providePaymentMethodsRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentMethodsRepositoryFactory(coreCartModuleParam, providePaymentMethodsDataSourceProvider));
    // Built from the application context rather than an activity, and held once per component by
    // DoubleCheck.
    this.provideClipboardManagerProvider = DoubleCheck.provider(new AppModule_ProvideClipboardManagerFactory(provideApplicationContextProvider));
  }


  // Wires the cart, order, address, support, error and notification providers.
  public final void initialize14(CoreCartModule coreCartModule, PaymentsModule paymentsModule,
      NoProductRepositoryModule noProductRepositoryModule, CartModeRepositoryModule cartModeRepositoryModule,
      OrderRepeatRepositoryModule orderRepeatRepositoryModule,
      AlcoholScheduleExceptionRepositoryModule alcoholScheduleExceptionRepositoryModule,
      WillBeSoonRepositoryModule willBeSoonRepositoryModule,
      LeaveOrderAtDoorSettingsModule leaveOrderAtDoorSettingsModule, NotifyModule notifyModule,
      MainTabBarModule mainTabBarModule, CoreErrorModule coreErrorModule,
      AddressesServiceModule addressesServiceModule, AsyncHttpTransportFactory orderDetailsRepositoryModule) {
    // Assignment order in this method matters. A factory captures each provider reference at the
    // moment it is constructed, so any field read here must already hold its final value. The
    // DelegateFactory fields are the exception: they may still be empty now, as long as their
    // delegate is set before the first get().
    provideCopyOrderStatusRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory(orderDetailsRepositoryModule, provideClipboardManagerProvider));
    provideOrderGoodsScreenRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideOrderGoodsScreenRepositoryFactory());
    provideOrderRepeatRepositoryProvider = DoubleCheck.provider(new OrderRepeatRepositoryModule_ProvideOrderRepeatRepositoryFactory());
    // This one is left unscoped, so each get() calls the payments module again and consumers do
    // not share a single repository instance.
    providePaymentAvailableRepositoryProvider = new PaymentsModule_ProvidePaymentAvailableRepositoryFactory(paymentsModule, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideBrandConfigProvider);
    provideOrderPickupTakeRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory(orderDetailsRepositoryModule, provideAppDispatchersProvider, provideCarJrpcNetInterfaceProvider));
    provideAlcoholScheduleExceptionRepositoryProvider = DoubleCheck.provider(new AlcoholScheduleExceptionRepositoryModule_ProvideAlcoholScheduleExceptionRepositoryFactory());
    provideOnBoardingWillBeSoonRepositoryProvider = DoubleCheck.provider(new WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(willBeSoonRepositoryModule, providePreferencesApiProvider));
    // This must stay above the next line, which passes this field into the no-product repository
    // factory. Moved below it, that factory would capture the field's previous value instead.
    provideNoProductNetInterface$cart_androidProvider = DoubleCheck.provider((Provider) new GameModule_ProvideLentoManiaGameApiFactory(coreCartModule, provideRetrofitFactoryProvider, 1));
    // provideOrderApi$cart_androidProvider is not assigned in this method, so it has to be set
    // before initialize14 runs. The QR code repository below depends on it in the same way.
    provideNoProductRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideNoProductRepository$cart_androidFactory(coreCartModule, provideAppDispatchersProvider, provideNoProductNetInterface$cart_androidProvider, provideOrderApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    provideNoProductActionsRepositoryProvider = DoubleCheck.provider(new NoProductRepositoryModule_ProvideNoProductActionsRepositoryFactory());
    // This is also unscoped, so each get() builds a fresh data source from the addresses provider.
    provideSelectedAddressesDataSourceProvider = new KmpAddressModule_ProvideSelectedAddressesDataSourceFactory(provideAddressesProvider);
    provideRateAnalyticsProvider = DoubleCheck.provider((Provider) new RateAnalyticsModule_ProvideRateAnalyticsFactory(provideCoreAnalyticsProvider));
    provideSupportMethodsDataSourceProvider = DoubleCheck.provider(new SupportSettingsModule_ProvideSupportMethodsDataSourceFactory(provideAddressesServiceProvider, provideSupportMessagesRepositoryProvider, provideTogglesRepositoryProvider));
    provideGenerateQrCodeUrlRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory(coreCartModule, provideApplicationContextProvider, provideOrderApi$cart_androidProvider));
    provideSuccessRateOrderRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideSuccessRateOrderRepository$cart_androidFactory());
    // This factory is kept in a local and is never stored in a field. It is reached only through
    // the scoped repository built on the next line.
    KmpAddressModule_ProvideCoreAddressRepositoryFactory kmpCoreAddressRepositoryFactory = new KmpAddressModule_ProvideCoreAddressRepositoryFactory(provideAddressesProvider);
    provideCoreAddressRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvideCoreAddressRepositoryFactory(addressesServiceModule, kmpCoreAddressRepositoryFactory, provideAddressCopiesProvider));
    provideTabBarElevationManagementRepositoryProvider = DoubleCheck.provider(new MainTabBarModule_ProvideTabBarElevationManagementRepositoryFactory());
    provideUserDoorbellSettingsProvider = DoubleCheck.provider(new LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory(leaveOrderAtDoorSettingsModule, providePreferencesApiProvider));
    provideAppErrorAnalyticsContextProvider = DoubleCheck.provider(new CoreErrorModule_ProvideAppErrorAnalyticsContextFactory());
    // This must come after the error analytics context above and before the plain snackbar
    // notificator on the next line, which is built from this provider. Navigator and router are
    // DelegateFactory instances, so they are resolved only when the notificator is first created.
    provideFlowGlobalSnackbarNotificatorProvider = DoubleCheck.provider(new NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory(notifyModule, provideNavigatorProvider, provideRouterProvider, provideApplicationContextProvider, provideAppErrorAnalyticsContextProvider));
    provideGlobalSnackbarNotificatorProvider = DoubleCheck.provider(new NotifyModule_ProvideGlobalSnackbarNotificatorFactory(notifyModule, provideFlowGlobalSnackbarNotificatorProvider));
    // This reuses the shared static factory instance instead of allocating a new one. DoubleCheck
    // still keeps the single data source it returns.
    provideHiddenOrdersDataSourceProvider = DoubleCheck.provider(OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory.InstanceHolder.INSTANCE);
    provideOnesAddedToCartRepositoryProvider = DoubleCheck.provider(new CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory());
    provideDeliveryIntervalTextFormatterProvider = DoubleCheck.provider(new IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory(provideApplicationContextProvider, provideRetailBrandProvider));
  }


  @SuppressWarnings("unchecked")
  public final void initialize15(CartNavigatorModule cartNavigatorModule, OrderEditModule orderEditModule,
      ReceiptAndroidNavigationModule receiptAndroidNavigationModule, ReceiptNavigatorModule receiptNavigatorModule,
      LoyaltyAndroidNavigationModule loyaltyAndroidNavigationModule, TabNavigatorModule tabNavigatorModule,
      TabAndroidNavigationModule tabAndroidNavigationModule, OrderDetailsModule orderDetailsModule,
      AsyncHttpTransportFactory orderDetailsRepositoryModule) {
    this.providesModuleDependenciesProvider = new DelegateFactory<>();
    this.providesOrderDetailsApiProvider = new OrderDetailsModule_ProvidesOrderDetailsApiFactory(orderDetailsModule,
        providesModuleDependenciesProvider, 0);
    Provider orderDetailsScreenProvider = new OrderDetailsRepositoryModule_ProvideOrderDetailsScreenFactory(
        orderDetailsRepositoryModule, (Provider) providesOrderDetailsApiProvider);
    Provider openOrderEditCaseProvider = new OrderEditModule_ProvideOpenOrderEditCaseFactory(orderEditModule,
        provideCartModeRepositoryProvider, provideOnesAddedToCartRepositoryProvider, provideRouterProvider);
    this.provideCartNavigatorProvider = new CartNavigatorModule_ProvideCartNavigatorFactory(cartNavigatorModule,
        provideCartAndroidNavigationProvider, provideRouterProvider, orderDetailsScreenProvider,
        openOrderEditCaseProvider, provideAppScopeProvider);
    this.provideReceiptAndroidNavigationProvider = DoubleCheck.provider(
        new ReceiptAndroidNavigationModule_ProvideReceiptAndroidNavigationFactory(receiptAndroidNavigationModule,
            provideNavigatorProvider));
    this.provideReceiptNavigatorProvider = new ReceiptNavigatorModule_ProvideReceiptNavigatorFactory(
        receiptNavigatorModule, provideReceiptAndroidNavigationProvider);
    this.provideOrderHistoryNavigatorProvider = new OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory(
        DoubleCheck.provider(new OrderHistoryAndroidNavigationModule_ProvideOrderHistoryAndroidNavigationFactory(
            provideNavigatorProvider)));
    this.provideNotificationsNavigatorProvider = new NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory(
        DoubleCheck.provider(new NotificationsAndroidNavigationModule_ProvideNotificationsAndroidNavigationFactory(
            provideNavigatorProvider, provideRouterProvider)), provideTogglesRepositoryProvider);
    this.provideEnableNotificationsAndroidNavigationProvider = DoubleCheck.provider(
        new EnableNotificationsAndroidNavigationModule_ProvideEnableNotificationsAndroidNavigationFactory(
            provideNavigatorProvider));
    this.provideEnableNotificationsNavigatorProvider =
        new EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory(
            provideEnableNotificationsAndroidNavigationProvider);
    this.provideLoyaltyNavigatorProvider = new LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory(
        DoubleCheck.provider(new LoyaltyAndroidNavigationModule_ProvideLoyaltyAndroidNavigationFactory(
            loyaltyAndroidNavigationModule, provideNavigatorProvider, provideRouterProvider)));
    this.provideRateAndroidNavigationProvider = DoubleCheck.provider(
        new RateAndroidNavigationModule_ProvideRateAndroidNavigationFactory(provideNavigatorProvider,
            provideRouterProvider));
    this.provideRateNavigatorProvider = new RateNavigatorModule_ProvideRateNavigatorFactory(
        provideRateAndroidNavigationProvider);
    this.provideTabNavigatorProvider = new TabNavigatorModule_ProvideTabNavigatorFactory(tabNavigatorModule,
        DoubleCheck.provider(new TabAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(
            tabAndroidNavigationModule, provideNavigatorProvider)));
    this.provideProfileAndroidNavigationProvider = DoubleCheck.provider(
        new ProfileAndroidNavigationModule_ProvideProfileAndroidNavigationFactory(provideNavigatorProvider,
            provideRouterProvider, provideTogglesRepositoryProvider, provideBrandConfigProvider,
            provideAppScopeProvider, provideTabBarStrategyProvider, provideGlobalSnackbarNotificatorProvider,
            provideDeferredUpdateApplicationResumerProvider));
    this.provideProfileNavigatorProvider = new ProfileNavigationModule_ProvideProfileNavigatorFactory(
        provideProfileAndroidNavigationProvider);
    this.provideInAppUpdateNavigatorNavigatorProvider =
        new InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory(DoubleCheck.provider(
            new InAppUpdateAndroidNavigationModule_ProvideInAppUpdateAndroidNavigationFactory(
                provideNavigatorProvider, provideStoriesNavigationProvider,
                provideDeferredUpdateApplicationDataSourceProvider)));
    this.provideFaqAndroidNavigationProvider = DoubleCheck.provider(
        new FaqAndroidNavigationModule_ProvideFaqAndroidNavigationFactory(provideNavigatorProvider,
            provideApplicationContextProvider, provideUlybkaIntegrationsProvider));
  }


    // Wires navigation, user, analytics cache and in-app stories providers.
    public final void initialize16(zzg cachedAnalyticsModule, AnalyticsModule analyticsModule, HdeNavigatorModule hdeNavigatorModule,
            HdeAndroidNavigationModule hdeAndroidNavigationModule, CoreAuthModule coreAuthModule, InAppConfigDataSourceModule inAppConfigDataSourceModule,
            EventProcessorUtils storiesRepositoryModule) {
        // Must already be assigned when this runs; the factory keeps whatever reference it gets
        // here, including null.
        Provider<FaqAndroidNavigation> provideFaqAndroidNavigationProvider = this.provideFaqAndroidNavigationProvider;
        // Plain factory, not memoized: each get() asks the module again.
        provideFaqNavigatorProvider = new FaqNavigatorModule_ProvideFaqNavigatorFactory(provideFaqAndroidNavigationProvider);
        DelegateFactory provideNavigatorProvider = this.provideNavigatorProvider;
        // DoubleCheck caches the first result, so this component shares one
        // RateAppAndroidNavigation. The navigator and router are passed as DelegateFactory
        // placeholders, so they are not resolved here.
        Provider rateAppAndroidNavigationProvider = provideRateAppAndroidNavigationProvider = DoubleCheck.provider((Provider) new RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(provideNavigatorProvider,
                provideRouterProvider));
        StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider = this.provideStoriesNavigationProvider;
        provideRateAppNavigatorProvider = new RateAppNavigatorModule_ProvideRateAppNavigatorFactory(rateAppAndroidNavigationProvider,
                provideStoriesNavigationProvider);
        Provider<Context> provideApplicationContextProvider = this.provideApplicationContextProvider;
        // Memoized like the rate-app navigation; the HDE navigator built below wraps this single
        // instance.
        Provider hdeAndroidNavigationProvider = provideHdeAndroidNavigationProvider = DoubleCheck.provider(new HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory(hdeAndroidNavigationModule,
                provideNavigatorProvider, provideApplicationContextProvider,
                provideUlybkaIntegrationsProvider));
        provideHdeNavigatorProvider = new HdeNavigatorModule_ProvideHdeNavigatorFactory(hdeNavigatorModule, hdeAndroidNavigationProvider);
        RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider = this.provideRetrofitFactoryProvider;
        // Both user interfaces come from the same Retrofit factory provider and are memoized, so
        // each is built at most once.
        provideCoreUserNetInterface$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory(provideRetrofitFactoryProvider));
        provideCoreUserJrpcInterface$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory(provideRetrofitFactoryProvider,
                0));
        RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider = this.provideApiGatewayRetrofitFactoryProvider;
        // Assigned before the gateway repository, user repository factory and stories repository
        // read it below. Moving this line after them would hand those factories a null provider.
        provideUsersApi$lentaonlineProvider = DoubleCheck.provider(new AnalyticsModule_ProvideUsersApi$lentaonlineFactory(analyticsModule,
                provideApiGatewayRetrofitFactoryProvider));
        // Left unscoped, unlike UsersApi: every injection of the email and referral APIs builds a
        // fresh instance.
        provideUsersEmailApi$user_androidProvider = new CoreUserModule_ProvideUsersEmailApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider);
        provideOmniReferralProgramApi$user_androidProvider = new CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider);
        // Takes the shared network stack; memoized so the gateway repository and any other
        // consumer get the same client.
        Provider userDataClientProvider = provideUserDataClientProvider = DoubleCheck.provider(new UserModule_ProvideUserDataClientFactory(provideAppNetworkProvider));
        Provider<UsersApi> usersApiProvider = provideUsersApi$lentaonlineProvider;
        CoreUserModule_ProvideUsersEmailApi$user_androidFactory usersEmailApiFactory = provideUsersEmailApi$user_androidProvider;
        CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory omniReferralProgramApiFactory = provideOmniReferralProgramApi$user_androidProvider;
        // Receives the logger and cached-user placeholders unresolved; the repository is only
        // built on the first get(), after those delegates are set.
        provideUserApiGatewayRepository$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserApiGatewayRepository$user_androidFactory(provideLentaLoggerProvider,
                usersApiProvider, usersEmailApiFactory, omniReferralProgramApiFactory, provideCachedUserRepositoryProvider, provideBrandConfigProvider,
                userDataClientProvider));
        this.provideCachedAnalyticsDataRepositoryProvider = DoubleCheck.provider(new SessionModule_Companion_ProvideEnvironmentFactory(cachedAnalyticsModule,
                providePreferencesApiProvider));
        // Avatar API is memoized here although the email and referral APIs above are not.
        Provider usersAvatarApiProvider = provideUsersAvatarApi$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUsersAvatarApi$user_androidFactory(provideApiGatewayRetrofitFactoryProvider));
        RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider = this.provideApiGatewayRetrofitFactoryV2Provider;
        // Auth and users-v2 APIs use the V2 gateway Retrofit factory, not the one the other user
        // APIs use. The auth factory is stored in a field, while the users-v2 factory exists only
        // as a local passed to the repository factory.
        CoreAuthModule_ProvideAuthApiV2Factory authApiV2Factory = provideAuthApiV2Provider = new CoreAuthModule_ProvideAuthApiV2Factory(coreAuthModule,
                provideApiGatewayRetrofitFactoryV2Provider);
        CoreUserModule_ProvideUsersApiV2$user_androidFactory usersApiV2Factory = new CoreUserModule_ProvideUsersApiV2$user_androidFactory(provideApiGatewayRetrofitFactoryV2Provider);
        Provider<CoreUserNetInterface> coreUserNetInterfaceProvider = provideCoreUserNetInterface$user_androidProvider;
        Provider<CoreUserJrpcInterface> coreUserJrpcInterfaceProvider = provideCoreUserJrpcInterface$user_androidProvider;
        Provider<UserRepositoryApiGateway> userApiGatewayRepositoryProvider = provideUserApiGatewayRepository$user_androidProvider;
        Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider = this.provideCachedAnalyticsDataRepositoryProvider;
        Provider<UsersApi> userRepositoryUsersApiProvider = provideUsersApi$lentaonlineProvider;
        // Every argument must already be assigned above; this is the last consumer of most
        // user-side providers. Memoized, so one UserRepositoryFactory backs all user repositories.
        Provider userRepositoryFactoryProvider = provideUserRepositoryFactory$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory(provideAppDispatchersProvider,
                provideNetClientConfig$lentaonlineProvider, coreUserNetInterfaceProvider, coreUserJrpcInterfaceProvider, provideCachedUserRepositoryProvider,
                userApiGatewayRepositoryProvider, provideLentaLoggerProvider, provideCachedAnalyticsDataRepositoryProvider, userRepositoryUsersApiProvider,
                usersAvatarApiProvider, authApiV2Factory, usersApiV2Factory, provideTogglesRepositoryProvider));
        provideUserModifyRepository$user_androidProvider = DoubleCheck.provider(new CoreUserModule_ProvideUserModifyRepository$user_androidFactory(userRepositoryFactoryProvider));
        // Takes no dependencies, so it could be built anywhere, but the SDK initializer below
        // needs the field already set.
        this.provideInAppConfigDataSourceProvider = DoubleCheck.provider(new InAppConfigDataSourceModule_ProvideInAppConfigDataSourceFactory());
        // The JRPC Retrofit provider must already be assigned; it is captured as-is.
        Provider<Retrofit> provideJrpcRetrofitProvider = this.provideJrpcRetrofitProvider;
        // Built before the stories repository because that factory takes this provider.
        Provider storiesNetInterfaceProvider = provideStoriesGrpcNetInterfaceProvider = DoubleCheck.provider(new StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory(storiesRepositoryModule,
                provideJrpcRetrofitProvider));
        Provider<UsersApi> storiesUsersApiProvider = provideUsersApi$lentaonlineProvider;
        // The stories repository shares the same memoized UsersApi as the user side, not a
        // separate instance.
        this.provideStoriesRepositoryProvider = DoubleCheck.provider(new StoriesRepositoryModule_ProvideStoriesRepositoryFactory(storiesRepositoryModule,
                storiesNetInterfaceProvider, provideAppDispatchersProvider, storiesUsersApiProvider));
        // Memoized so the reader binder and the reader coordinator both build on one instance. It
        // uses the application context and app scope, not anything tied to an activity.
        Provider readerCoordinatorImplProvider = provideInAppStoryReaderCoordinatorImpl$androidProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideInAppStoryReaderCoordinatorImpl$androidFactory(provideLentaLoggerProvider,
                provideApplicationContextProvider, provideAppScopeProvider));
        // Unscoped binder, but every instance it yields is built from the single memoized
        // coordinator implementation above.
        InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory readerManagerBinderFactory = new InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory(readerCoordinatorImplProvider);
        Provider<InAppConfigDataSource> provideInAppConfigDataSourceProvider = this.provideInAppConfigDataSourceProvider;
        Provider<StoriesRepository> provideStoriesRepositoryProvider = this.provideStoriesRepositoryProvider;
        // Last use of the in-app config, stories repository and binder providers; all three must
        // be assigned before this line.
        provideInAppStorySdkInitializer$androidProvider = DoubleCheck.provider((Provider) new InAppStoriesModule_ProvideInAppStorySdkInitializer$androidFactory(provideInAppConfigDataSourceProvider,
                provideLentaLoggerProvider, provideStoriesRepositoryProvider, provideUserSegmentsDataSourceProvider,
                readerManagerBinderFactory));
        Provider<InAppStoryReaderCoordinatorImpl> coordinatorImplProvider = provideInAppStoryReaderCoordinatorImpl$androidProvider;
        provideInAppStoryReaderCoordinator$androidProvider = new InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory(coordinatorImplProvider);
    }


    /**
     * Wires up the feature navigation providers and the navigators built on top of them.
     */
    public final void initialize17(
            final MainAndroidNavigationModule mainAndroidNavigationModuleParam,
            final NavigationModule navigationModuleParam,
            final CardOneAndroidNavigationModule cardOneAndroidNavigationModuleParam,
            final LentaPayAndroidNavigationModule lentaPayAndroidNavigationModuleParam,
            final ClubsAndroidNavigationModule clubsAndroidNavigationModuleParam,
            final ChildrenAndroidNavigationModule childrenAndroidNavigationModuleParam,
            final PersonalPromoAndroidNavigationModule personalPromoAndroidNavigationModuleParam,
            final ForgottenItemsNavigatorModule forgottenItemsNavigatorModuleParam,
            final SubscriptionsAndroidNavigationModule subscriptionsAndroidNavigationModuleParam,
            final CouponsAndroidNavigationModule couponsAndroidNavigationModuleParam) {
        // Precondition: provideUserModifyRepository$user_androidProvider,
        // provideInAppStorySdkInitializer$androidProvider,
        // provideInAppStoryReaderCoordinator$androidProvider and provideDeeplinkNavigatorProvider
        // are not assigned here. They must already hold their providers when this runs, because
        // their current values are copied into the factory.
        this.provideOpenStoryUseCaseProvider =
                DoubleCheck.provider(new NavigationModule_ProvideOpenStoryUseCaseFactory(
                        navigationModuleParam,
                        provideAppScopeProvider,
                        provideUserModifyRepository$user_androidProvider,
                        provideInAppStorySdkInitializer$androidProvider,
                        provideInAppStoryReaderCoordinator$androidProvider,
                        provideDeeplinkNavigatorProvider,
                        provideLentaLoggerProvider));
        // Must stay after the open story use case assignment. Moving it earlier would pass a null
        // provider into main navigation, and that would only fail once main navigation is first
        // requested.
        this.provideMainAndroidNavigationProvider =
                DoubleCheck.provider(new MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory(
                        mainAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideOpenStoryUseCaseProvider));
        // The feature navigator factories are not wrapped in DoubleCheck, so each get() builds a
        // new navigator. All of them wrap the one Android navigation instance that DoubleCheck
        // memoizes per component. The same order repeats for every feature below: the Android
        // navigation provider is assigned first, then the navigator that takes it.
        this.provideMainNavigatorProvider =
                new MainNavigatorModule_ProvideMainNavigatorFactory(provideMainAndroidNavigationProvider);
        this.provideRecipesAndroidNavigationProvider =
                DoubleCheck.provider(new RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideRecipesNavigatorProvider =
                new RecipesNavigatorModule_ProvideRecipesNavigatorFactory(provideRecipesAndroidNavigationProvider);
        this.provideMyChoiceAndroidNavigationProvider =
                DoubleCheck.provider(new MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideMyChoiceNavigatorProvider =
                new MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory(provideMyChoiceAndroidNavigationProvider);
        this.provideCardOneAndroidNavigationProvider =
                DoubleCheck.provider(new CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory(
                        cardOneAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideDeferredUpdateApplicationResumerProvider));
        this.provideCardOneNavigatorProvider =
                new CardOneNavigationModule_ProvideCardOneNavigatorFactory(provideCardOneAndroidNavigationProvider);
        // Both support factories are unscoped, so every get() creates a new Android navigator and
        // a new support navigator. Nothing is shared between calls.
        this.provideSupportNavigatorProvider =
                new SupportMethodsModule_ProvideSupportNavigatorFactory(
                        new SupportSettingsModule_ProvideSupportAndroidNavigatorFactory(
                                provideNavigatorProvider,
                                provideApplicationContextProvider,
                                provideUlybkaIntegrationsProvider));
        // DoubleCheck calls the underlying factory at most once per component. The navigator and
        // router placeholders are therefore read only when this navigation is first requested, and
        // that instance is reused after that.
        this.provideRateAppAndroidNavigationProvider2 =
                DoubleCheck.provider(new LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(
                        lentaPayAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // The router is given to both the Android navigation and the navigator that wraps it. Both
        // receive the same DelegateFactory, so they see whichever router its delegate is set to.
        // The clubs, personal promo and subscriptions navigators below follow the same pattern.
        this.provideRateAppNavigatorProvider2 =
                new LentaPayNavigatorModule_ProvideRateAppNavigatorFactory(
                        provideRouterProvider, provideRateAppAndroidNavigationProvider2);
        this.provideClubsAndroidNavigationProvider =
                DoubleCheck.provider(new ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory(
                        clubsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        this.provideClubsNavigatorProvider =
                new ClubsNavigationModule_ProvideClubsNavigatorFactory(
                        provideRouterProvider, provideClubsAndroidNavigationProvider);
        this.provideChildrenAndroidNavigationProvider =
                DoubleCheck.provider(new ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory(
                        childrenAndroidNavigationModuleParam,
                        provideNavigatorProvider));
        this.provideChildrenNavigatorProvider =
                new ChildrenNavigationModule_ProvideChildrenNavigatorFactory(
                        provideChildrenAndroidNavigationProvider, 0);
        this.providePersonalPromoAndroidNavigationProvider =
                DoubleCheck.provider(new PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory(
                        personalPromoAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // This is the only navigator here that also takes the application context. Like the
        // others, it is unscoped.
        this.provideNavigatorProvider3 =
                new PersonalPromoNavigationModule_ProvideNavigatorFactory(
                        provideRouterProvider,
                        providePersonalPromoAndroidNavigationProvider,
                        provideApplicationContextProvider);
        this.provideForgottenItemsAndroidNavigationProvider =
                DoubleCheck.provider(new ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory(
                        provideNavigatorProvider));
        this.provideNavigatorProvider4 =
                new ForgottenItemsNavigatorModule_ProvideNavigatorFactory(
                        forgottenItemsNavigatorModuleParam, provideForgottenItemsAndroidNavigationProvider);
        this.provideSubscriptionsAndroidNavigationProvider =
                DoubleCheck.provider(new SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory(
                        subscriptionsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        this.provideSubscriptionsNavigatorProvider =
                new SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory(
                        provideRouterProvider, provideSubscriptionsAndroidNavigationProvider);
        this.provideCouponsAndroidNavigationProvider =
                DoubleCheck.provider(new CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory(
                        couponsAndroidNavigationModuleParam,
                        provideNavigatorProvider,
                        provideRouterProvider));
        // The coupons navigator takes only its Android navigation, not the router. The router
        // still reaches coupons through the scoped Android navigation above.
        this.provideCouponsNavigatorProvider =
                new CouponsNavigatorModule_ProvideCouponsNavigatorFactory(provideCouponsAndroidNavigationProvider);
    }


    /**
     * Every field read but not assigned here must already hold its provider when this method runs,
     * because each factory captures the current value, and a null captured now stays null. These
     * fields include provideNavigatorProvider, provideRouterProvider,
     * provideApplicationContextProvider, provideUlybkaIntegrationsProvider,
     * provideTogglesRepositoryProvider, provideLentaLoggerProvider and the navigator providers
     * added to the set.
     */
    public final void initialize18(AvailableDiscountsModule availableDiscountsModule, NavigationModule navigationModule,
            BonusHistoryAndroidNavigationModule bonusHistoryAndroidNavigationModule, StartPageNavigationModule startPageNavigationModule,
            StartPageNavigatorModule startPageNavigatorModule, ActionPreviewNavigationModule actionPreviewNavigationModule,
            ActionPreviewNavigatorModule actionPreviewNavigatorModule, TextFieldValueKt textFieldValueKt, AppCompatResources resources,
            AddPetAndroidNavigationModule addPetAndroidNavigationModule, ByteUtil byteUtil, OrderDetailsAndroidNavigationModule orderDetailsAndroidNavigationModule) {
        // This DelegateFactory is a placeholder that lets factories depend on the navigator before
        // it exists. It is only passed along here and never called. Calling get() on it before its
        // delegate is set would throw.
        DelegateFactory provideNavigatorProvider;
        // Each Android navigation is wrapped in DoubleCheck, so one instance is shared for the
        // component's lifetime. It is stored both in the field and in a local, and the local feeds
        // the matching navigator factory on the next line. The navigator factories themselves get
        // no DoubleCheck wrapper in this method.
        Provider bonusHistoryAndroidNavigationProvider = provideBonusHistoryAndroidNavigationProvider = DoubleCheck.provider(new BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory(bonusHistoryAndroidNavigationModule,
                provideNavigatorProvider = this.provideNavigatorProvider));
        provideBonusHistoryNavigatorProvider = new BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory(bonusHistoryAndroidNavigationProvider);
        // Unlike the other Android navigations in this method, the shared overlay one is not
        // wrapped in DoubleCheck and is kept only as a local. Nothing here caches it.
        SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory sharedOverlayAndroidNavigationFactory = new SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory(provideNavigatorProvider);
        provideSharedOverlayNavigatorProvider = new SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory(sharedOverlayAndroidNavigationFactory);
        // The start page navigation needs the application context and
        // provideUlybkaIntegrationsProvider in addition to the navigator, so both fields must be
        // set before this step.
        Provider startPageAndroidNavigationProvider = provideStartPageAndroidNavigationProvider = DoubleCheck.provider(new StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory(startPageNavigationModule,
                provideNavigatorProvider, provideApplicationContextProvider, provideUlybkaIntegrationsProvider));
        provideStartPageNavigatorProvider = new StartPageNavigatorModule_ProvideStartPageNavigatorFactory(startPageNavigatorModule,
                startPageAndroidNavigationProvider);
        // This is the same placeholder rule as for the navigator. The router is handed to the
        // action preview, goals and goods action factories without get() being called during
        // wiring.
        DelegateFactory provideRouterProvider;
        Provider actionPreviewAndroidNavigationProvider = provideActionPreviewAndroidNavigationProvider = DoubleCheck.provider(new ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory(actionPreviewNavigationModule,
                provideNavigatorProvider, provideRouterProvider = this.provideRouterProvider));
        provideActionPreviewNavigatorProvider = new ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory(actionPreviewNavigatorModule,
                actionPreviewAndroidNavigationProvider);
        Provider goalsAndroidNavigationProvider = provideGoalsAndroidNavigationProvider = DoubleCheck.provider(new GoalsAndroidNavigationModule_ProvideGoalsAndroidNavigationFactory(textFieldValueKt,
                provideNavigatorProvider));
        // provideAuthNavigatorProvider2 holds the goals navigator factory. It is separate from
        // provideAuthNavigatorProvider, and both are added to the navigator set below.
        provideAuthNavigatorProvider2 = new GoalsNavigatorModule_ProvideAuthNavigatorFactory(provideRouterProvider,
                goalsAndroidNavigationProvider);
        Provider goodsActionDetailsAndroidNavigationProvider = provideGoodsActionDetailsAndroidNavigationProvider = DoubleCheck.provider(new GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory(resources,
                provideNavigatorProvider, provideRouterProvider));
        // Besides the goods action navigation, this navigator also receives the toggles repository
        // provider.
        provideGoodsActionNavigatorProvider = new GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory(goodsActionDetailsAndroidNavigationProvider,
                provideTogglesRepositoryProvider);
        Provider comboAndroidNavigationProvider = provideComboAndroidNavigationProvider = DoubleCheck.provider(new ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory(provideNavigatorProvider));
        provideComboNavigatorProvider = new ComboNavigatorModule_ProvideComboNavigatorFactory(comboAndroidNavigationProvider);
        Provider availableDiscountsAndroidNavigationProvider = provideAvailableDiscountsAndroidNavigationProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory(availableDiscountsModule,
                provideNavigatorProvider));
        provideAvailableDiscountsNavigatorProvider = new AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory(availableDiscountsAndroidNavigationProvider);
        Provider addPetAndroidNavigationProvider = provideAddPetAndroidNavigationProvider = DoubleCheck.provider(new AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory(addPetAndroidNavigationModule,
                provideNavigatorProvider));
        provideAddPetNavigatorProvider = new AddPetNavigationModule_ProvideAddPetNavigatorFactory(addPetAndroidNavigationProvider);
        Provider orderStatusAndroidNavigationProvider = provideOrderStatusAndroidNavigationProvider = DoubleCheck.provider(new OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory(provideNavigatorProvider));
        provideOrderStatusNavigatorProvider = new OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory(orderStatusAndroidNavigationProvider);
        Provider orderDetailsAndroidNavigationProvider = provideOrderDetailsAndroidNavigationProvider = DoubleCheck.provider(new OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory(orderDetailsAndroidNavigationModule,
                provideNavigatorProvider));
        // The order-details entry of the set is built by this factory from byteUtil and the
        // memoized order-details navigation. The field keeps the name
        // provideOrderDetailsNavigatorProvider.
        provideOrderDetailsNavigatorProvider = new ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(byteUtil,
                orderDetailsAndroidNavigationProvider);
        // Reading a static field of SetFactory forces its class to be initialized before the
        // builder below is created. The local that receives the value is not read again.
        // The capacity must match the 40 addProvider calls that follow: 29 providers assigned
        // before this method runs, plus the 11 built in this method. Update the number whenever a
        // navigator is added to or removed from the set. This builder gets no collection
        // providers.
        SetFactory.Builder builder = SetFactory.builder(40, 0);
        // Each Android navigation must be created before its navigator factory, since the factory
        // takes it as an argument. That is why all 11 providers built above come after the earlier
        // 29 in this list.
        builder.addProvider(provideAuthNavigatorProvider);
        builder.addProvider(provideCatalogNavigatorProvider);
        builder.addProvider(provideNavigatorProvider2);
        builder.addProvider(provideReceiveMethodNavigatorProvider);
        builder.addProvider(provideCartNavigatorProvider);
        builder.addProvider(provideReceiptNavigatorProvider);
        builder.addProvider(provideOrderHistoryNavigatorProvider);
        builder.addProvider(provideNotificationsNavigatorProvider);
        builder.addProvider(provideEnableNotificationsNavigatorProvider);
        builder.addProvider(provideLoyaltyNavigatorProvider);
        builder.addProvider(provideRateNavigatorProvider);
        builder.addProvider(provideTabNavigatorProvider);
        builder.addProvider(provideProfileNavigatorProvider);
        builder.addProvider(provideInAppUpdateNavigatorNavigatorProvider);
        builder.addProvider(provideFaqNavigatorProvider);
        builder.addProvider(provideRateAppNavigatorProvider);
        builder.addProvider(provideHdeNavigatorProvider);
        builder.addProvider(provideMainNavigatorProvider);
        builder.addProvider(provideRecipesNavigatorProvider);
        builder.addProvider(provideMyChoiceNavigatorProvider);
        builder.addProvider(provideCardOneNavigatorProvider);
        builder.addProvider(provideSupportNavigatorProvider);
        // provideRateAppNavigatorProvider2 holds the LentaPay navigator factory, which is distinct
        // from provideRateAppNavigatorProvider.
        builder.addProvider(provideRateAppNavigatorProvider2);
        builder.addProvider(provideClubsNavigatorProvider);
        builder.addProvider(provideChildrenNavigatorProvider);
        builder.addProvider(provideNavigatorProvider3);
        builder.addProvider(provideNavigatorProvider4);
        builder.addProvider(provideSubscriptionsNavigatorProvider);
        builder.addProvider(provideCouponsNavigatorProvider);
        // From here on, the entries are the providers assigned earlier in this method. The chain
        // is bonus history, shared overlay, start page, action preview, goals, goods action,
        // combo, available discounts, add pet, order status and order details.
        builder.addProvider(provideBonusHistoryNavigatorProvider);
        builder.addProvider(provideSharedOverlayNavigatorProvider);
        builder.addProvider(provideStartPageNavigatorProvider);
        builder.addProvider(provideActionPreviewNavigatorProvider);
        builder.addProvider(provideAuthNavigatorProvider2);
        builder.addProvider(provideGoodsActionNavigatorProvider);
        builder.addProvider(provideComboNavigatorProvider);
        builder.addProvider(provideAvailableDiscountsNavigatorProvider);
        builder.addProvider(provideAddPetNavigatorProvider);
        builder.addProvider(provideOrderStatusNavigatorProvider);
        builder.addProvider(provideOrderDetailsNavigatorProvider);
        // Each get() on this set asks every provider for its navigator. A navigator that comes
        // back null makes the set throw rather than hold a null.
        SetFactory setFactory = builder.build();
        // The composite navigator factory is not memoized and is not stored in a field. Other code
        // reaches it only through the command buffer below.
        NavigationModule_ProvideCompositeNavigatorFactory compositeNavigatorFactory = new NavigationModule_ProvideCompositeNavigatorFactory(navigationModule,
                setFactory);
        // The command buffer is the one result of this method wrapped in DoubleCheck and kept in a
        // field. Its factory, and the composite navigator it is given, run on the first get()
        // rather than during wiring.
        provideCommandBufferProvider = DoubleCheck.provider(new NavigationModule_ProvideCommandBufferFactory(navigationModule,
                compositeNavigatorFactory, provideLentaLoggerProvider));
    }


  /**
   * Every plain field read here must already be assigned, and every DelegateFactory filled here
   * must already exist. A factory keeps the Provider reference it receives at construction, so a
   * field that is still null at that moment stays null inside that factory.
   */
  public final void initialize19(TokenDataSourceModule tokenDataSourceModule,
      SessionCoordinatorModule sessionCoordinatorModule, LentaLoggerModule lentaLoggerModule, CoreAuthModule coreAuthModule,
      NetworkModule networkModule, NavigationModule navigationModule) {
    // DoubleCheck memoizes the result, so the router is built on the first get() and that same
    // instance is shared afterwards.
    DelegateFactory.setDelegate(this.provideRouterProvider, DoubleCheck.provider(new NavigationModule_ProvideRouterFactory(navigationModule, this.provideCommandBufferProvider)));
    DelegateFactory.setDelegate(this.provideAndroidSessionTransitionRunner$lentaonlineProvider, DoubleCheck.provider(new SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory(sessionCoordinatorModule, this.providePassportSession$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideAndroidSessionTransitionCompletionHandler$lentaonlineProvider, this.provideAppScopeProvider, this.provideRouterProvider, this.provideProfileAndroidNavigationProvider, this.provideReceiveMethodAndroidNavigationProvider, this.providePassportRequestGateProvider)));
    // This is a plain field, and the net client config on the next line captures it. If the two
    // lines are swapped, that factory receives null.
    this.provideOnSessionExpiredCallback$lentaonlineProvider = DoubleCheck.provider(new NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory(networkModule, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.provideAppScopeProvider));
    // The config depends on the session-expired callback, and through it on the session transition
    // runner. The cycle is closed by the DelegateFactory, not by the order of these lines.
    DelegateFactory.setDelegate(this.provideNetClientConfig$lentaonlineProvider, DoubleCheck.provider(new NetworkModule_ProvideNetClientConfig$lentaonlineFactory(networkModule, this.providePreferencesApiProvider, this.provideServerManagerProvider, this.provideApiGatewayServerManagerProvider, this.provideApiDomainsConfigStoreProvider, this.provideMonitoringInterceptorProvider, this.provideDeliveryTypeProvider, this.provideTogglesRepositoryProvider, this.provideAppVersionProvider, this.provideStoreTypeProvider, this.provideQratorInterceptorProvider, this.provideLogcatConfigProvider, this.provideAdjustDeviceIdRepositoryProvider, this.provideTokenProvider, this.provideApplicationContextProvider, this.provideOnSessionExpiredCallback$lentaonlineProvider, this.provideProfileAndroidNavigationProvider, this.providePassportSession$lentaonlineProvider, this.providePassportRequestGateProvider, this.provideAppDispatchersProvider, this.provideMockInterceptorProvider, this.provideAppDiagnosticsLoggerProvider, this.provideGuestPassportSessionEnsurerProvider, this.provideNetworkDispatcherProvider)));
    this.provideCredentialsStore$lentaonlineProvider = DoubleCheck.provider(new SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory(sessionCoordinatorModule, this.provideTokenProvider, this.provideAuthStatusRepositoryProvider, this.providePreferencesApiProvider, this.provideNetworkDataStorageProvider));
    this.provideNetworkHealthMetricsProvider = DoubleCheck.provider(new NetworkModule_ProvideNetworkHealthMetricsFactory(networkModule, this.applicationProvider));
    this.provideAppNetworkCapabilities$lentaonlineProvider = DoubleCheck.provider(new NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory(networkModule, this.providePreferencesApiProvider, this.provideServerManagerProvider, this.provideApiGatewayServerManagerProvider, this.provideBaseOkHttpClientProvider, this.provideMockInterceptorProvider, this.provideSdkQratorProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideDeliveryTypeProvider, this.provideCredentialsStore$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideTogglesRepositoryProvider, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.provideNetworkDispatcherProvider, this.provideNetworkHealthMetricsProvider, this.provideAppDiagnosticsLoggerProvider, this.provideStoreTypeProvider, this.provideLogcatConfigProvider));
    // The brand feature resolver factory is created inline and not memoized. A new resolver is
    // built each time the holder is constructed, which happens only once because of DoubleCheck.
    DelegateFactory.setDelegate(this.kmpAppRootHolderProvider, DoubleCheck.provider(new KmpAppRootHolder_Factory(this.kmpAppRootBinderProvider, this.provideAppNetworkCapabilities$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideApplicationTypeProvider, new AndroidBrandFeatureResolver_Factory(this.provideTogglesRepositoryProvider))));
    // The app container comes from the holder set on the line above, so the two share one holder
    // instance.
    DelegateFactory.setDelegate(this.provideAppContainerProvider, DoubleCheck.provider(new KmpAppRootModule_ProvideAppContainerFactory(this.kmpAppRootHolderProvider)));
    // The user cache comes from the memoized app container, so every user of this provider sees
    // the same cache.
    this.provideUserCacheProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideUserCacheFactory(this.provideAppContainerProvider));
    this.provideUserDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideUserDaoFactory(this.provideLentaDatabaseProvider));
    // This reads the user cache and DAO providers assigned on the two lines above, and they must
    // stay ahead of it.
    DelegateFactory.setDelegate(this.provideCachedUserRepositoryProvider, DoubleCheck.provider(new UserModule_ProvideCachedUserRepositoryFactory(this.provideUserCacheProvider, this.providePreferencesApiProvider, this.providePersonalPromotionsStoreProvider, this.provideAppScopeProvider, this.provideUserDaoProvider, this.provideRetailBrandProvider)));
    this.firebaseCrashlyticsHandlerProvider = DoubleCheck.provider(new FirebaseCrashlyticsHandler_Factory(this.provideCachedUserRepositoryProvider, this.provideAppScopeProvider));
    // The logger is set only after the crashlytics handler field exists. Before this line, earlier
    // holders of the logger DelegateFactory would throw if they called get().
    DelegateFactory.setDelegate(this.provideLentaLoggerProvider, DoubleCheck.provider(new LentaLoggerModule_ProvideLentaLoggerFactory(lentaLoggerModule, this.firebaseCrashlyticsHandlerProvider, this.sentryHandlerProvider, this.provideCartAnalyticsProvider, this.provideSnowPlowHealthMetricsProvider, this.provideTogglesRepositoryProvider)));
    // The store interceptor factory is created inline and not memoized, so the single memoized API
    // gets its own interceptor instance.
    this.provideUsersPushtokensApi$pushtoken_androidProvider = DoubleCheck.provider(new PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory(this.provideApiGatewayRetrofitFactoryV2Provider, new AppStoreInterceptor_Factory(this.provideStoreTypeProvider)));
    // Both NotificationsModule factories are created inline and not memoized. They are resolved
    // only when this memoized repository is first built.
    this.providePushTokenRepositoryImpl$pushtoken_androidProvider = DoubleCheck.provider(new PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory(this.provideAppDispatchersProvider, this.provideUsersPushtokensApi$pushtoken_androidProvider, new NotificationsModule_ProvideTokenServicesFactory(this.provideLentaLoggerProvider, this.provideApplicationContextProvider), this.provideServicesApiAvailabilityProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.providePreferencesApiProvider, this.providePushTokenDeliveryStorageProvider, this.providePushTokenDeliverySchedulerProvider, this.providePushTokenSessionTransitionLockProvider, this.providePushTokenOperationalTelemetryProvider, new NotificationsModule_ProvidePushTokenProductAnalyticsFactory(this.provideCoreAnalyticsProvider)));
    // This binding is not wrapped in DoubleCheck, but it draws from the memoized impl provider on
    // the line above.
    this.providePushTokenRepository$pushtoken_androidProvider = new PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory(this.providePushTokenRepositoryImpl$pushtoken_androidProvider);
    this.provideAuthorizationPushReconcileProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory(tokenDataSourceModule, this.provideAppScopeProvider, this.providePushTokenRepository$pushtoken_androidProvider, this.provideLentaLoggerProvider));
    this.provideTokenDataSourceProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideTokenDataSourceFactory(tokenDataSourceModule, this.provideNetworkDataStorageProvider, this.providePreferencesApiProvider, this.provideTokenOverrideDataSourceProvider, this.provideAuthorizationPushReconcileProvider));
    // This is a local, unscoped factory, so the auth API is built again whenever the auth
    // repository factory is resolved.
    CoreAuthModule_ProvideAuthApiFactory authApiFactory = new CoreAuthModule_ProvideAuthApiFactory(coreAuthModule, this.provideApiGatewayRetrofitFactoryProvider);
    this.provideAuthRepositoryFactoryProvider = new CoreAuthModule_ProvideAuthRepositoryFactoryFactory(coreAuthModule, this.provideAppDispatchersProvider, authApiFactory, this.provideAuthApiV2Provider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider);
  }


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


    /**
     * Only wires providers here; nothing is built yet. Each DoubleCheck provider creates its
     * object on the first get() and then returns that same instance for the life of this
     * component. Each factory keeps the provider it is given at construction, so every field read
     * here must already be assigned when this runs. A field still null at that point stays null
     * inside the factory.
     */
    public final void initialize21(GoodsCategoriesModule goodsCategoriesModule, GoodsDataSourceModule goodsDataSourceModule,
            CustomQtyOnboardingModule customQtyOnboardingModule, CoreCartModule coreCartModule, GoodsRepositoriesModule goodsRepositoriesModule,
            ListingRepositoryModule listingRepositoryModule, BarcodeBridgeAnalyzerModule barcodeBridgeAnalyzerModule, CouponsRepositoryModule couponsRepositoryModule) {
        // These local repositories take no module instance and no dependencies, so their factories
        // are created with no arguments. DoubleCheck turns each into a single instance shared
        // across the component. Screens that inject the same sort or filter repository therefore
        // see the same state.
        this.provideAppliedFiltersLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory());
        this.provideCatalogGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory());
        this.provideSeenBeforeGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideSeenBeforeGoodsSortTypeLocalRepositoryFactory());
        this.provideSearchGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory());
        this.provideMyChooseGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideMyChooseGoodsSortTypeLocalRepositoryFactory());
        // provideAppContainerProvider is a DelegateFactory. Passing it here is valid even if its
        // delegate is set later, as long as no one calls get() first.
        this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new KmpFavoritesModule_ProvideFavoritesRepositoryFactory(this.provideAppContainerProvider));
        this.provideBarcodeAnalyzerFactory$camera_bridgeProvider = DoubleCheck.provider(new BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory(barcodeBridgeAnalyzerModule, this.provideServicesApiAvailabilityProvider));
        this.provideLastGoodCountChecker$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory(coreCartModule, this.provideCartCacheProvider, this.provideCartModeRepositoryProvider));
        // provideOnesAddedToCartRepositoryProvider is read but not assigned in this method. It
        // must already hold its provider before initialize21 is called, or this checker's factory
        // keeps null.
        this.provideShouldShowGoodsToOrderChecker$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory(coreCartModule, this.provideOnesAddedToCartRepositoryProvider, this.provideCartModeRepositoryProvider));
        // Built from the Retrofit factory provider on first request. Because it is cached, the
        // listing repository and any other consumer share one net interface.
        this.provideGoodsCatalogNetInterfaceProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(listingRepositoryModule, this.provideRetrofitFactoryProvider));
        this.provideCachedGoodsCategoriesRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideCachedGoodsCategoriesRepositoryFactory());
        // This factory keeps the net interface and cached categories providers assigned just
        // above. Moving this assignment ahead of them would pass null into the factory. The logger
        // and net client config arguments are DelegateFactory instances, so they may be passed
        // before their delegate is set. Calling get() on one before that throws.
        this.provideGoodsListingRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideGoodsListingRepositoryFactory(listingRepositoryModule, this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideGoodsCatalogNetInterfaceProvider, this.provideCatalogApi$diProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.provideCachedGoodsCategoriesRepositoryProvider, this.provideCartCacheProvider, this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider));
        // InstanceHolder.INSTANCE is a shared factory for a binding with no inputs. Wrapping it in
        // DoubleCheck still caches one repository per component.
        this.provideCachedRecentOrdersRepositoryProvider = DoubleCheck.provider(UserModule_ProvideCachedRecentOrdersRepositoryFactory.InstanceHolder.INSTANCE);
        this.provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider = DoubleCheck.provider((Provider) new GoodsRepositoriesModule_ProvideCachedGoodsDetailsRecommendationRepository$goods_androidFactory());
        this.provideActionSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideActionSortTypeLocalRepositoryFactory());
        this.provideScratchCardScanRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideScratchCardScanRepositoryFactory());
        this.provideStartedScreenTransferFlowRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideStartedScreenTransferFlowRepositoryFactory());
        this.provideFiltersOneClickErrorRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideFiltersOneClickErrorRepositoryFactory());
        this.provideCustomQtyDataSourceProvider = DoubleCheck.provider(new GoodsDataSourceModule_ProvideCustomQtyDataSourceFactory());
        this.provideOnboardingCustomQtyDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory(goodsCategoriesModule, this.provideDataStoreApiProvider, this.provideAppDispatchersProvider));
        // Keeps the onboarding data source provider assigned just above, so this line must stay
        // after it.
        this.provideCustomQtyOnboardingRepositoryProvider = DoubleCheck.provider(new CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory(customQtyOnboardingModule, this.provideOnboardingCustomQtyDataSourceProvider, this.provideTogglesRepositoryProvider));
        // Consumers ask for the CmsConstructorCoordinator interface, and this binding forwards to
        // the impl provider. DoubleCheck caches the first result, so the places executor and every
        // other consumer share one coordinator per component.
        this.provideCoordinatorProvider = DoubleCheck.provider(new CmsConstructorCoordinatorModule_ProvideCoordinatorFactory(this.provideCoordinatorImplProvider));
        // The tracker also takes no inputs. Because it is cached, the executor below and any other
        // consumer see one shared tracker.
        this.provideCmsPlaceLoadGenerationTrackerProvider = DoubleCheck.provider(CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory.InstanceHolder.INSTANCE);
        // Keeps the coordinator and generation tracker providers, so both of those assignments
        // must stay ahead of this one.
        this.providePlacesLoadExecutorProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory(this.provideCoordinatorProvider, this.provideCmsPlacesRegistryReaderProvider, this.provideCmsPlaceLoadGenerationTrackerProvider));
        // Cached so that every consumer receives the same SharedFlow, created once on first
        // request, rather than a new flow per injection. It keeps the app scope, addresses, auth
        // status and selected address providers, all assigned before this method.
        this.provideCmsConstructorAutoReloadPoliciesProvider = DoubleCheck.provider(new CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory(this.provideAppScopeProvider, this.provideAddressesServiceProvider, this.provideAuthStatusRepositoryProvider, this.provideSelectedAddressDataSourceProvider));
    }


  // Wires the providers for CMS reload policies, subscriptions, catalog and goods analytics.
  public final void initialize22(CatalogModule module, GoodsCategoriesModule goodsCategoriesModule, GoodsAnalyticsModule goodsAnalyticsModule, LoadClass subscriptionOfflinePricesModule, SubscriptionEntryModule subscriptionEntryModuleParam) {
    // Every provider passed to a factory below must already be assigned. The factory keeps the
    // reference it is given, so passing a field that is still null fails only later, on get().
    // That is why the emitter is set up before the flow that reads it.
    this.provideCmsWidgetSpecificReloadPolicyEmitterProvider = DoubleCheck.provider(CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory.InstanceHolder.INSTANCE);
    this.provideWidgetSpecificReloadPoliciesFlowProvider = DoubleCheck.provider(CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory.create(provideCmsWidgetSpecificReloadPolicyEmitterProvider));
    this.provideCmsPlacesPageLifecycleControllerProvider = DoubleCheck.provider(CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory.InstanceHolder.INSTANCE);
    // The 2 is a size hint matching the two entries put below. Keep it in step when a reload
    // policy plugin is added or removed.
    MapFactory.Builder reloadPolicyPlugins = MapFactory.builder(2);
    // Entries are keyed by the policy class itself, so each policy type has exactly one plugin
    // entry in this map.
    reloadPolicyPlugins.put(CmsClosableBannerHiddenPolicy.class, CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory.InstanceHolder.INSTANCE);
    reloadPolicyPlugins.put(CmsFavoriteCategoriesSelfRefreshPolicy.class, CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory.InstanceHolder.INSTANCE);
    MapFactory reloadPolicyPluginsFactory = reloadPolicyPlugins.build();

    // MapFactory asks each plugin provider for its value whenever the map is requested. Caching
    // the resolver means the map is built only once, when the resolver is first needed.
    this.provideCmsReloadPolicyPluginResolverProvider = DoubleCheck.provider(new CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory(reloadPolicyPluginsFactory));
    // provideCmsConstructorPageWidgetsIndexProvider is read here but not assigned in this method,
    // so it must be set before initialize22 runs.
    this.provideCmsPlacesReloadPolicyMatcherProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory(provideCmsConstructorPageWidgetsIndexProvider, provideCmsReloadPolicyPluginResolverProvider));
    this.provideCmsPlacesReloadMiddlewareFactoryProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory(providePlacesLoadExecutorProvider, provideCoordinatorProvider, provideCmsConstructorAutoReloadPoliciesProvider, provideWidgetSpecificReloadPoliciesFlowProvider, provideCmsPlacesPageLifecycleControllerProvider, provideCmsPlacesReloadPolicyMatcherProvider));
    this.optionalOfCmsPlacesReloadMiddlewareFactoryProvider = new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(provideCmsPlacesReloadMiddlewareFactoryProvider);
    this.provideAnimatedSearchDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory(goodsCategoriesModule, provideAppScopeProvider, provideTogglesRepositoryProvider, provideAddressesServiceProvider));
    this.provideSeenBeforeDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory(goodsCategoriesModule, provideDataStoreApiProvider, provideAppDispatchersProvider));
    this.provideLoyaltyProgramStatusProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideLoyaltyProgramStatusFactory(provideAppContainerProvider, provideAppNetworkProvider));
    this.provideLoyaltyProgramStatusCoordinatorProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory(provideLoyaltyProgramStatusProvider));
    this.subscriptionStatusRuntimeImplProvider = DoubleCheck.provider(new SubscriptionStatusRuntimeImpl_Factory(provideAppScopeProvider, provideAppDispatchersProvider, provideAuthStatusRepositoryProvider, provideAddressesServiceProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideSubscriptionOfflinePricesSource$lentaonlineProvider));
    this.provideSubscriptionStatusRuntimeProvider = DoubleCheck.provider(new SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory(subscriptionOfflinePricesModule, subscriptionStatusRuntimeImplProvider));
    // The users-subscriptions API factory is not cached on its own. Because the repository is
    // cached, it is asked for the API only when the repository is first built.
    this.provideSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory.create(new SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory(provideApiGatewayRetrofitFactoryProvider), providePaymentsApi$cart_androidProvider, provideLentaLoggerProvider));
    this.provideSubscriptionEntrySubscriptionsCacheProvider = DoubleCheck.provider(SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory.create());
    this.provideSubscriptionEntryAnalyticsProvider = DoubleCheck.provider(new SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory(subscriptionEntryModuleParam, provideCoreAnalyticsProvider));
    this.provideSubscriptionEntryOpenerImplProvider = DoubleCheck.provider(new SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory(subscriptionEntryModuleParam, provideAppDispatchersProvider, provideAppScopeProvider, provideRouterProvider, provideAuthStatusRepositoryProvider, provideSubscriptionsRepositoryProvider, provideSubscriptionEntrySubscriptionsCacheProvider, provideSubscriptionStatusRuntimeProvider, provideTogglesRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideSubscriptionEntryAnalyticsProvider));
    this.provideSubscriptionEntryOpenerProvider = DoubleCheck.provider((Provider) new SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory(subscriptionEntryModuleParam, provideSubscriptionEntryOpenerImplProvider));
    this.provideCatalogFiltersFeatureProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideCatalogFiltersFeatureFactory(provideAppContainerProvider));
    this.providesCatalogDependenciesProvider = DoubleCheck.provider(new CatalogModule_ProvidesCatalogDependenciesFactory(module, provideApplicationContextProvider, provideCatalogAnalyticsProvider, provideCartItemAnalyticsProvider, provideGoalsAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideBaseOkHttpClientProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideGoodsCategoryDataSourceProvider, provideGoodsSearchHistoryDataSourceProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideGoodsRepository$goods_androidProvider, provideAppliedFiltersLocalRepositoryProvider, provideCatalogGoodsSortTypeLocalRepositoryProvider, provideSeenBeforeGoodsSortTypeLocalRepositoryProvider, provideSearchGoodsSortTypeLocalRepositoryProvider, provideMyChooseGoodsSortTypeLocalRepositoryProvider, provideAuthStatusRepositoryProvider, provideStampsRepository$cart_androidProvider, provideFavoritesRepositoryProvider, provideBarcodeAnalyzerFactory$camera_bridgeProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideGoodsListingRepositoryProvider, provideCachedGoodsCategoriesRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideCachedRecentOrdersRepositoryProvider, provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideActionSortTypeLocalRepositoryProvider, provideCouponsRepositoryProvider, provideScratchCardDatabaseRepositoryProvider, provideScratchCardScanRepositoryProvider, provideStartedScreenTransferFlowRepositoryProvider, provideAddressesServiceProvider, provideBrandConfigProvider, provideSnowPlowHealthMetricsProvider, provideTabBarElevationManagementRepositoryProvider, provideFiltersOneClickErrorRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, provideCachedAnalyticsDataRepositoryProvider, provideCustomQtyDataSourceProvider, provideCustomQtyOnboardingRepositoryProvider, provideDeeplinkSourceCacheProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideGlobalSnackbarNotificatorProvider, provideAnimatedSearchDataSourceProvider, provideSeenBeforeDataSourceProvider, provideSubscriptionStatusRuntimeProvider, provideSubscriptionEntryOpenerProvider, provideCatalogFiltersFeatureProvider));
    // This is not wrapped in DoubleCheck, so each get() calls the module methods again. Only
    // providesCatalogDependenciesProvider underneath it is cached.
    this.providesIntoMapProvider2 = CatalogModule_ProvidesIntoMapFactory.create(module, CatalogModule_ProvidesCatalogApiFactory.create(module, providesCatalogDependenciesProvider));
    this.provideGoodsAnalyticsProvider = DoubleCheck.provider(new GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory(goodsAnalyticsModule, provideCoreAnalyticsProvider));
  }


  // Wires the goods, receive-method, address and cart lookup providers.
  public final void initialize23(GoodsModule goodsModule, ShowNavigationHintModule showNavigationHintModule, ReportCommentModule reportCommentModule,
      ReceiveMethodAnalyticsModule receiveMethodAnalyticsModule, SavedStoresModule savedStoresModule, CoreReceiveMethodModule coreReceiveMethodModule,
      ReceiveMethodSuggestionsModule receiveMethodSuggestionsModule, SelectOnMapModule selectOnMapModule, LentaUserPropertyAnalyticsModule lentaUserPropertyAnalyticsModule,
      CoreCartModule coreCartModule, GoodsRepositoriesModule goodsRepositoriesModule, UserDoorbellSettingsModule userDoorbellSettingsModule,
      AddressesServiceModule addressesServiceModule) {
    // DoubleCheck.provider memoizes: the first get() builds the instance, with thread-safe
    // double-checked locking, and every later get() returns that same object for the life of this
    // component.
    this.provideCachedReviewableItemsRepositoryProvider = DoubleCheck.provider((Provider) new GoodsRepositoriesModule_ProvideCachedReviewableItemsRepositoryFactory());
    // Shares the same preferences provider as the doorbell settings further down.
    this.provideShowNavigationHintRepositoryProvider = DoubleCheck.provider(new ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory(showNavigationHintModule, this.providePreferencesApiProvider));
    // Must be assigned before the comments repository line, which captures this field.
    this.provideReviewsApiProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideReviewsApiFactory(goodsRepositoriesModule, this.provideApiGatewayRetrofitFactoryProvider));
    // Captures the reviews API, dispatchers and logger providers. The logger is resolved only when
    // the repository is first built.
    this.provideCommentsRepositoryProvider = DoubleCheck.provider((Provider) new GoodsRepositoriesModule_ProvideCommentsRepositoryFactory(goodsRepositoriesModule, this.provideAppDispatchersProvider, this.provideReviewsApiProvider, this.provideLentaLoggerProvider));
    // Nothing from the container is touched here. The container is only asked for on the first
    // get().
    this.provideGoodsReviewsProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoodsReviewsFactory(this.provideAppContainerProvider));
    this.provideGoodsFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoodsFactoryFactory(this.provideAppContainerProvider));
    this.provideReportCommentSnackbarRepositoryProvider = DoubleCheck.provider(new ReportCommentModule_ProvideReportCommentSnackbarRepositoryFactory());
    // This single scoped object bundles every goods-feature dependency. Each provider listed must
    // already be assigned, because a later assignment is not seen by this factory. The argument
    // order must match the factory's constructor, since many of the types are interfaces.
    this.providesGoodsDependenciesProvider = DoubleCheck.provider(new GoodsModule_ProvidesGoodsDependenciesFactory(goodsModule, this.provideGoodsAnalyticsProvider,
        this.provideCartItemAnalyticsProvider, this.provideCartAnalyticsProvider, this.provideRouterProvider,
        this.provideApplicationContextProvider, this.provideAppDispatchersProvider,
        this.provideLentaLoggerProvider, this.provideCatalogApi$diProvider,
        this.provideSessionTokenDataSource$lentaonlineProvider, this.provideNetClientConfig$lentaonlineProvider,
        this.provideTokenProvider, this.provideAuthStatusRepositoryProvider, this.provideFavoritesRepositoryProvider,
        this.provideCartRepository$cart_androidProvider, this.provideCartCacheProvider, this.provideCartCleanedRepository$cart_androidProvider, this.provideStampsRepository$cart_androidProvider,
        this.provideCachedReviewableItemsRepositoryProvider, this.provideGoodsRepository$goods_androidProvider, this.provideLastGoodCountChecker$cart_androidProvider,
        this.provideShouldShowGoodsToOrderChecker$cart_androidProvider, this.provideTogglesRepositoryProvider, this.provideCachedUserRepositoryProvider,
        this.provideCachedRecentOrdersRepositoryProvider,
        this.provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, this.provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider,
        this.provideGoodsSearchHistoryDataSourceProvider, this.provideAddressesServiceProvider,
        this.provideShowNavigationHintRepositoryProvider, this.provideCommentsRepositoryProvider,
        this.provideGoodsReviewsProvider, this.provideGoodsFactoryProvider,
        this.provideTabBarElevationManagementRepositoryProvider, this.provideReportCommentSnackbarRepositoryProvider, this.provideApplicationTypeProvider,
        this.provideBrandConfigProvider, this.provideNavigateSourceToCartRepositoryProvider,
        this.provideCustomQtyDataSourceProvider, this.provideCustomQtyOnboardingRepositoryProvider,
        this.provideGlobalSnackbarNotificatorProvider,
        this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, this.provideGoodsListingRepositoryProvider,
        this.provideSeenBeforeDataSourceProvider, this.provideSubscriptionStatusRuntimeProvider,
        this.provideSubscriptionEntryOpenerProvider));
    // Not wrapped in DoubleCheck, so each get() runs the map-entry and goods-API module methods
    // again. Only the goods dependencies object inside is shared.
    this.providesIntoMapProvider3 = new GoodsModule_ProvidesIntoMapFactory(goodsModule, new GoodsModule_ProvidesGoodsApiFactory(goodsModule, this.providesGoodsDependenciesProvider));
    this.provideUserPropertyAnalyticsProvider = DoubleCheck.provider(new LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory(lentaUserPropertyAnalyticsModule, this.provideLentaLoggerProvider));
    // Unlike the other analytics provider in this step, this one uses the core analytics provider
    // rather than the logger.
    this.provideReceiveMethodAnalyticsProvider = DoubleCheck.provider(new ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory(receiveMethodAnalyticsModule, this.provideCoreAnalyticsProvider));
    // An unscoped factory that calls its module method on every get(). The repository below is
    // scoped, so through that path it runs once per component.
    this.provideLocationServiceProvider = new LocationModule_ProvideLocationServiceFactory(this.provideServicesApiAvailabilityProvider, this.provideApplicationContextProvider);
    // Must come after the location service assignment, which it captures.
    this.provideLocationRepository$receive_method_androidProvider = DoubleCheck.provider(new CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory(coreReceiveMethodModule, this.provideAppDispatchersProvider, this.provideLocationServiceProvider));
    // The inner address factory is unscoped, but the outer provider is memoized. The
    // receive-method repository is therefore built once, on the first request.
    this.provideReceiveMethodRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvideReceiveMethodRepositoryFactory(addressesServiceModule, new KmpAddressModule_ProvideReceiveMethodRepositoryFactory(this.provideAddressesProvider)));
    // Same pattern as the receive-method repository, with address copies added as an extra
    // dependency.
    this.providePickupMethodsRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvidePickupMethodsRepositoryFactory(addressesServiceModule, new KmpAddressModule_ProvidePickupMethodsRepositoryFactory(this.provideAddressesProvider), this.provideAddressCopiesProvider));
    this.provideStoresLegendDataSourceProvider = DoubleCheck.provider(new SelectOnMapModule_ProvideStoresLegendDataSourceFactory(selectOnMapModule, this.provideApplicationContextProvider, this.provideLentaLoggerProvider, this.provideBrandConfigProvider));
    // Reads the addresses service and action preview providers. Both must already be assigned when
    // this line runs.
    this.provideSelectOnMapDataSourceProvider = DoubleCheck.provider(new SelectOnMapModule_ProvideSelectOnMapDataSourceFactory(selectOnMapModule, this.provideLentaLoggerProvider, this.provideCatalogApi$diProvider, this.provideAppDispatchersProvider, this.provideActionPreviewRepositoryProvider, this.provideAddressesServiceProvider));
    // These factories take no dependencies, so their only ordering rule is to come before their
    // consumers.
    this.provideSuggestionsDataSourceProvider = DoubleCheck.provider(new ReceiveMethodSuggestionsModule_ProvideSuggestionsDataSourceFactory());
    this.provideApplyReceiveMethodDataSourceProvider = DoubleCheck.provider(new SavedStoresModule_ProvideApplyReceiveMethodDataSourceFactory());
    // Must come before the cart lookup line, which passes this field as its last argument.
    this.provideUserDoorbellSettingsProvider2 = DoubleCheck.provider(new UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory(userDoorbellSettingsModule, this.providePreferencesApiProvider));
    // Assigned just before the cart lookup repository, which takes it as a dependency.
    this.provideCartChangedRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartChangedRepository$cart_androidFactory());
    // Every provider passed here must already hold a value. In particular, the cart-changed and
    // doorbell providers come from the two lines above. The last two arguments are the
    // leave-at-door settings followed by the doorbell settings, in that order.
    this.provideCartLookupRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartLookupRepository$cart_androidFactory(coreCartModule,
        this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider,
        this.provideCartModeRepositoryProvider, this.provideCartChangedRepository$cart_androidProvider, this.provideCartNetInterface$cart_androidProvider,
        this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, this.provideGoodsAgwMapper$cart_androidProvider,
        this.provideLentaLoggerProvider, this.provideCartApi$cart_androidProvider, this.provideTogglesRepositoryProvider,
        this.provideAvailableDiscountsRepositoryProvider, this.provideCachedAnalyticsDataRepositoryProvider,
        this.provideUserDoorbellSettingsProvider, this.provideUserDoorbellSettingsProvider2));
  }


    /**
     * Wires the receive-method, cart, onboarding, analytics and start-page bindings into this
     * component. Order matters within the method: a provider has to be assigned before any later
     * factory that takes it, as with the notification basket and pickup switch providers feeding
     * the receive-method dependencies.
     */
    public final void initialize24(final ReceiveMethodModule receiveMethodModule, final SavedStoresModule savedStoresModule, final CoreCartModule coreCartModule, final CartCommentCacheModule cartCommentCacheModule, final NoProductRepositoryModule noProductRepositoryModule, final OrderEditModule orderEditModule, final OnBoardingStepEditingOrderRepositoryModule onBoardingStepEditingOrderRepositoryModule, final OnBoardingWIllBeSoonRepositoryModule onBoardingWIllBeSoonRepositoryModule, final OnboardingQrCodeRepositoryModule onboardingQrCodeRepositoryModule, final OrderStateCodeModule orderStateCodeModule, final OnboardEditingRepositoryModule onboardEditingRepositoryModule, final PickupMyselfSwitchModule pickupMyselfSwitchModule, final LoyaltyRepoModule loyaltyRepoModule, final MainAnalyticsModule mainAnalyticsModule, final MainTabBarModule mainTabBarModule, final ForgottenItemsRepositoryModule forgottenItemsRepositoryModule, final StartPageRepositoryModule startPageRepositoryModule)
    {
        // Assigned first because the receive-method dependencies below take this provider. Moving
        // it after them would hand that factory a null.
        this.provideNotificationBasketRepositoryProvider = DoubleCheck.provider(new StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory(startPageRepositoryModule, this.providePreferencesApiProvider));
        // A raw local is kept so the same cached provider can be stored in the field and passed
        // into the dependencies factory below. Both refer to one instance.
        final Provider provideProvider = DoubleCheck.provider(new PickupMyselfSwitchModule_ProvidePickupMyselfSwitchFactory());
        this.providePickupMyselfSwitchProvider = provideProvider;
        // The arguments are positional and must follow the factory constructor's parameter order
        // exactly. Several are raw or share a generic type, so a swap may still compile but wire
        // the wrong dependency. Every field passed here must already be assigned, because the
        // factory keeps the reference it receives now, and a field set to null at this point stays
        // null inside it.
        this.providesReceiveMethodDependenciesProvider = DoubleCheck.provider(new ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory(receiveMethodModule, this.provideApplicationContextProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideSavedAddressSourceProvider, this.provideSelectedAddressDataSourceProvider, this.provideUserPropertyAnalyticsProvider, this.provideReceiveMethodAnalyticsProvider, this.provideRouterProvider, this.provideLocationServiceProvider, this.provideLocationRepository$receive_method_androidProvider, this.provideAuthStatusRepositoryProvider, this.provideReceiveMethodRepositoryProvider2, this.providePickupMethodsRepositoryProvider2, this.provideStoresLegendDataSourceProvider, this.provideSelectOnMapDataSourceProvider, this.provideSuggestionsDataSourceProvider, this.provideTogglesRepositoryProvider, this.provideUserStatusDeleteRepository$user_androidProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideSessionInvalidationRequester$lentaonlineProvider, this.provideSelectedAddressesDataSourceProvider, this.provideApplyReceiveMethodDataSourceProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideCartCacheProvider, this.provideCachedUserRepositoryProvider, this.provideUserDoorbellSettingsProvider2, this.provideStampsRepository$cart_androidProvider, this.provideCartLookupRepository$cart_androidProvider, this.provideNotificationBasketRepositoryProvider, this.provideActionPreviewRepositoryProvider, this.provideGlobalSnackbarNotificatorProvider, this.provideCoreStartPageRepositoryProvider, provideProvider, this.provideAddressesServiceProvider));
        // Left unscoped, so each get() builds a new API object, but all of them share the single
        // cached ReceiveMethodDependencies instance.
        ReceiveMethodModule_ProvidesReceiveMethodApiFactory create = new ReceiveMethodModule_ProvidesReceiveMethodApiFactory(receiveMethodModule, this.providesReceiveMethodDependenciesProvider);
        // Must come after the dependencies provider is assigned, because the chain above reads it
        // when constructed. This map entry is not wrapped in DoubleCheck, so each lookup runs the
        // module method again.
        this.providesIntoMapProvider4 = new ReceiveMethodModule_ProvidesIntoMapFactory(receiveMethodModule, create);
        // The analytics wrapper is cached, and it captures the core analytics provider as it
        // stands at this moment.
        this.provideMainAnalyticsProvider = DoubleCheck.provider(new MainAnalyticsModule_ProvideMainAnalyticsFactory(mainAnalyticsModule, this.provideCoreAnalyticsProvider));
        // Cached so all cart screens read and write the same comment cache, backed by the
        // preferences API.
        this.provideCommentCacheProvider = DoubleCheck.provider(new CartCommentCacheModule_ProvideCommentCacheFactory(cartCommentCacheModule, this.providePreferencesApiProvider));
        // One shared instance for the component, so whatever it holds is visible to every consumer
        // until the process ends.
        this.provideNoProductLocalCartRepositoryProvider = DoubleCheck.provider(new NoProductRepositoryModule_ProvideNoProductLocalCartRepositoryFactory());
        this.provideForgottenItemsSessionRepositoryProvider = DoubleCheck.provider(new ForgottenItemsRepositoryModule_ProvideForgottenItemsSessionRepositoryFactory());
        // Unlike its neighbours, not wrapped in DoubleCheck, so every request returns a new
        // loyalty repository. Caching it would change that lifetime.
        this.provideLoyaltyRepositoryProvider = new LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory();
        this.provideOrderEditingResultRepositoryProvider = DoubleCheck.provider(new OrderEditModule_ProvideOrderEditingResultRepositoryFactory());
        // Stored under the order-limits name, but the field's type is
        // OrderRemainingBuildTimerRepository, and consumers receive that type.
        this.provideOrderLimitsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideOrderLimitsRepository$cart_androidFactory());
        this.provideOnBoardingStepEditingOrderRepositoryProvider = DoubleCheck.provider(new OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory(onBoardingStepEditingOrderRepositoryModule, this.providePreferencesApiProvider));
        this.provideApplyPointsDataSourceProvider = DoubleCheck.provider((Provider) new CreateRedirectIdUseCase_Factory(this.providePreferencesApiProvider, 1));
        this.provideOnBoardingWillBeSoonRepositoryProvider2 = DoubleCheck.provider(new OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(onBoardingWIllBeSoonRepositoryModule, this.providePreferencesApiProvider));
        this.providePaymentMethodResultDataSource$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentMethodResultDataSource$cart_androidFactory());
        // Reads the order API and the network interface providers when constructed, so those
        // fields must be assigned before this line runs.
        this.providePaymentRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentRepositoryFactory(coreCartModule, this.provideCarRestNetInterfaceProvider, this.provideCarJrpcNetInterfaceProvider, this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.provideOrderApi$cart_androidProvider));
        // Needs the payments API and JRPC interface providers already set. The cached instance is
        // shared by every caller that binds or checks the payment method.
        this.providePaymentBindingTaldavelRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory(coreCartModule, this.provideAppDispatchersProvider, this.provideCarJrpcNetInterfaceProvider, this.provideTogglesRepositoryProvider, this.providePaymentsApi$cart_androidProvider, this.provideLentaLoggerProvider));
        this.provideOrderHistoryTabDataSourceProvider = DoubleCheck.provider(new SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory(savedStoresModule, this.providePreferencesApiProvider));
        this.provideOnBoardingQrCodeRepositoryProvider = DoubleCheck.provider(new OnboardingQrCodeRepositoryModule_ProvideOnBoardingQrCodeRepositoryFactory(onboardingQrCodeRepositoryModule, this.providePreferencesApiProvider));
        this.provideOrderStateCodeDataSourceProvider = DoubleCheck.provider(new OrderStateCodeModule_ProvideOrderStateCodeDataSourceFactory());
        this.provideCheckoutEntryHandoffRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCheckoutEntryHandoffRepository$cart_androidFactory());
        // Built on the checkout state provider, which has to be assigned before this point, or the
        // factory captures null.
        this.provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory(coreCartModule, this.provideBaseCheckoutStateRepository$cart_androidProvider));
        this.provideTabBarFadeManagementRepositoryProvider = DoubleCheck.provider(new MainTabBarModule_ProvideTabBarFadeManagementRepositoryFactory());
        this.provideOnBoardingOrderStatusRepositoryProvider = DoubleCheck.provider(new OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory(onboardEditingRepositoryModule, this.providePreferencesApiProvider));
    }


  // Wires the cart, receipt and order history feature providers.
  public final void initialize25(final CoreCartModule coreCartModule, final CartModule cartModule,
      final EditedOnboardCartModule editedOnboardCartModule,
      final SbpBannerRepoModule sbpBannerRepoModule,
      final UserCanAcceptEarlySettingsModule userCanAcceptEarlySettingsModule,
      final OnboardEditPaymentRepositoryModule onboardEditPaymentRepositoryModule,
      final CartPromocodeCacheModule cartPromocodeCacheModule,
      final ShareCartOnboardRepositoryModule shareCartOnboardRepositoryModule,
      final SharedCartShownCacheModule sharedCartShownCacheModule,
      final ShareCartQrCacheModule shareCartQrCacheModule, final ReceiptModule receiptModule) {
    // Java passes each provider field's value at the moment the factory is constructed, so every
    // field read in this method must already be assigned. Fields this method does not set, such as
    // the preferences, application context, logger and dispatcher providers, have to be filled
    // before initialize25 runs, or the factories here will hold null. Fields set further down this
    // method must stay below the lines that read them.
    this.provideOnboardEditedCartRepositoryProvider = new EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory(editedOnboardCartModule, providePreferencesApiProvider);
    // DoubleCheck memoizes the first result, so one error message provider, built from the
    // application context, is shared for the life of this component.
    this.providePaymentBindingErrorMessageProvider$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory(coreCartModule, provideApplicationContextProvider));
    this.provideOrderApiV2$cart_androidProvider = new CoreCartModule_ProvideOrderApiV2$cart_androidFactory(coreCartModule, provideApiGatewayRetrofitFactoryV2Provider);
    // Only the application context provider is passed here; no module instance is involved.
    this.provideNotificationStatusCheckerProvider = new NotificationsModule_ProvideNotificationStatusCheckerFactory(provideApplicationContextProvider);
    this.provideSbpBannerRepositoryProvider = DoubleCheck.provider(new SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory(sbpBannerRepoModule, providePreferencesApiProvider));
    this.provideOnboardEditPaymentRepositoryProvider = new OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory(onboardEditPaymentRepositoryModule, providePreferencesApiProvider);
    this.provideCartNoticesDataSourceProvider = DoubleCheck.provider(new UserModule_ProvideCartNoticesDataSourceFactory(providePreferencesApiProvider));
    this.providePromocodeCacheProvider = DoubleCheck.provider(new CartPromocodeCacheModule_ProvidePromocodeCacheFactory(cartPromocodeCacheModule, providePreferencesApiProvider));
    this.provideUserCanAcceptEarlySettingsProvider = DoubleCheck.provider(new UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory(userCanAcceptEarlySettingsModule, providePreferencesApiProvider));
    this.provideShareCartOnboardRepositoryProvider = new ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory(shareCartOnboardRepositoryModule, providePreferencesApiProvider);
    // This singleton API is passed into the share cart repository on the next line, so it must be
    // assigned first.
    this.provideShareCartApi$cart_androidProvider = DoubleCheck.provider(new GoalsModule_ProvideGoalTasksHttpClientsFactory(coreCartModule, provideApiGatewayRetrofitFactoryProvider));
    // Scoped, so every consumer of the share cart repository sees the same instance and therefore
    // the same API, logger and net client config.
    this.provideShareCartRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideShareCartRepository$cart_androidFactory(coreCartModule, provideAppDispatchersProvider, provideLentaLoggerProvider, provideShareCartApi$cart_androidProvider, provideNetClientConfig$lentaonlineProvider));
    // No module instance or dependency is passed, so the cache is built from the factory alone and
    // then held as a singleton by DoubleCheck.
    this.provideShareCartQrCacheProvider = DoubleCheck.provider(new ShareCartQrCacheModule_ProvideShareCartQrCacheFactory());
    // This reads provideCarJrpcNetInterfaceProvider and the goods mapping use case. Both must
    // already be set when this line runs, because this method assigns neither of them.
    this.provideMultiAddRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideMultiAddRepository$cart_androidFactory(coreCartModule, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideCarJrpcNetInterfaceProvider, provideTogglesRepositoryProvider));
    this.provideSharedCartShownCacheProvider = DoubleCheck.provider(new SharedCartShownCacheModule_ProvideSharedCartShownCacheFactory());
    // The factory is a shared stateless instance. Wrapping it in DoubleCheck still makes sure the
    // launch bridge itself is created only once.
    this.provideYandexPayLaunchBridgeProvider = DoubleCheck.provider(YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory.InstanceHolder.INSTANCE);
    this.providesCartDependenciesProvider = DoubleCheck.provider(new CartModule_ProvidesCartDependenciesFactory(cartModule, provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideCartAnalyticsProvider, provideMainAnalyticsProvider, provideReceiveMethodAnalyticsProvider, provideRouterProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideCartCleanedRepository$cart_androidProvider, provideCommentCacheProvider, provideTogglesRepositoryProvider, provideCartRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideSelectedAddressDataSourceProvider, provideAuthStatusRepositoryProvider, provideFavoritesRepositoryProvider, provideNoProductActionsRepositoryProvider, provideNoProductLocalCartRepositoryProvider, providePaymentMethodsDataSourceProvider, provideCartItemAnalyticsProvider, provideCoreAddressRepositoryProvider2, provideStampsRepository$cart_androidProvider, provideUserModifyRepository$user_androidProvider, provideCachedUserRepositoryProvider, provideForgottenItemsSessionRepositoryProvider, provideLoyaltyRepositoryProvider, provideCartModeRepositoryProvider, provideOrderRepositoryProvider, provideOrderEditingResultRepositoryProvider, provideSuccessRateOrderRepository$cart_androidProvider, provideGlobalSnackbarNotificatorProvider, provideTipsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideSavedAddressSourceProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideOnesAddedToCartRepositoryProvider, provideOrderLimitsRepository$cart_androidProvider, provideNoProductRepository$cart_androidProvider, provideOrderGoodsScreenRepositoryProvider, provideOrderRepeatRepositoryProvider, provideTipsAnalyticsRepository$cart_androidProvider, provideEditOrderRepository$cart_androidProvider, provideOnBoardingStepEditingOrderRepositoryProvider, provideApplyPointsDataSourceProvider, provideOnBoardingWillBeSoonRepositoryProvider2, provideOnBoardingWillBeSoonRepositoryProvider, providePickupMethodsRepositoryProvider2, provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, provideGoodsRepository$goods_androidProvider, provideGoodsListingRepositoryProvider, provideCarRestNetInterfaceProvider, provideCarJrpcNetInterfaceProvider, provideCartCheckoutRepositoryProvider, providePaymentMethodsRepositoryProvider, providePaymentMethodResultDataSource$cart_androidProvider, providePaymentRepositoryProvider, provideAddCardResultDataSource$cart_androidProvider, providePaymentBindingTaldavelRepositoryProvider, providePaymentBindingAddRepositoryProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideUserXRecordingRepositoryProvider, providePushTokenRepository$pushtoken_androidProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideOrderHistoryTabDataSourceProvider, provideSelectedAddressesDataSourceProvider, provideStoresLegendDataSourceProvider, provideApplyReceiveMethodDataSourceProvider, provideApplicationTypeProvider, provideBrandConfigProvider, provideBrandProvider, provideOnBoardingQrCodeRepositoryProvider, provideGenerateQrCodeUrlRepository$cart_androidProvider, provideSelectedAddressDataSourceProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideOrderStateCodeDataSourceProvider, provideTabBarElevationManagementRepositoryProvider, provideBaseCheckoutStateRepository$cart_androidProvider, provideCheckoutEntryHandoffRepository$cart_androidProvider, provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider, provideTabBarFadeManagementRepositoryProvider, provideOnBoardingOrderStatusRepositoryProvider, provideTabBarOnboardRepositoryProvider, provideOnboardEditedCartRepositoryProvider, providePaymentBindingErrorMessageProvider$cart_androidProvider, provideRateAnalyticsProvider, provideRateRepositoryProvider, provideOrderApi$cart_androidProvider, provideOrderApiV2$cart_androidProvider, provideAlcoholScheduleExceptionRepositoryProvider, provideUserApiGatewayRepository$user_androidProvider, provideNotificationStatusCheckerProvider, provideSbpBannerRepositoryProvider, providePaymentsApi$cart_androidProvider, provideUserDoorbellSettingsProvider2, provideOnboardEditPaymentRepositoryProvider, provideCartNoticesDataSourceProvider, providePromocodeCacheProvider, provideCopiedPromocodeCacheProvider, provideAvailableDiscountsRepositoryProvider, provideCachedAnalyticsDataRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, provideUserDoorbellSettingsProvider, provideUserCanAcceptEarlySettingsProvider, provideShareCartOnboardRepositoryProvider, provideShareCartRepository$cart_androidProvider, provideShareCartQrCacheProvider, provideMultiAddRepository$cart_androidProvider, provideSharedCartShownCacheProvider, provideShareCartDeeplinkRepositoryProvider, provideRepeatOrderDeeplinkRepositoryProvider, provideCustomQtyDataSourceProvider, providePickupMyselfSwitchProvider, provideHiddenOrdersDataSourceProvider, provideAddressChangeDataSourceProvider, provideEditAddressEditRepositoryProvider, provideDeliveryIntervalEditRepositoryProvider, provideAddressesServiceProvider, provideReceiveMethodRepositoryProvider2, provideYandexPayLaunchBridgeProvider, provideDeliveryIntervalTextFormatterProvider));
    this.providesIntoMapProvider5 = new CartModule_ProvidesIntoMapFactory(cartModule, new CartModule_ProvidesCartApiFactory(cartModule, providesCartDependenciesProvider));
    this.provideReceiptFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideReceiptFactoryFactory(provideAppContainerProvider));
    // This reuses the same router, logger, dispatcher and snackbar providers as the cart wiring,
    // so the receipt feature shares those singletons with the cart.
    this.providesReceiptDependenciesProvider = DoubleCheck.provider(new ReceiptModule_ProvidesReceiptDependenciesFactory(receiptModule, provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider, provideGlobalSnackbarNotificatorProvider, provideReceiptFactoryProvider));
    this.providesIntoMapProvider6 = new ReceiptModule_ProvidesIntoMapFactory(receiptModule, new ReceiptModule_ProvidesReceiptApiFactory(receiptModule, providesReceiptDependenciesProvider));
    this.provideOrderHistoryAnalyticsProvider = DoubleCheck.provider(new OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory(provideCoreAnalyticsProvider));
    // This is not wrapped in DoubleCheck, so each get() builds a new order history dependencies
    // object. The repositories it receives are still the shared instances held by the providers
    // passed in.
    this.providesOrderHistoryDependenciesProvider = new OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory(provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider, provideOrderHistoryAnalyticsProvider, provideTogglesRepositoryProvider, provideOrderRepositoryProvider, provideOrderHistoryRepositoryProvider, provideAuthStatusRepositoryProvider, provideCartCacheProvider, provideCartAnalyticsProvider, provideCartModeRepositoryProvider, provideSuccessRateOrderRepository$cart_androidProvider, provideGlobalSnackbarNotificatorProvider, provideOnesAddedToCartRepositoryProvider, provideNoProductRepository$cart_androidProvider, provideNoProductActionsRepositoryProvider, provideSavedAddressSourceProvider, provideSelectedAddressesDataSourceProvider, provideOrderHistoryTabDataSourceProvider, provideOnBoardingWillBeSoonRepositoryProvider, provideApplicationTypeProvider, provideBrandConfigProvider, provideCachedUserRepositoryProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideRateAnalyticsProvider, provideRateRepositoryProvider, provideCoreAddressRepositoryProvider2, provideAddressesServiceProvider, provideStoresLegendDataSourceProvider, provideGenerateQrCodeUrlRepository$cart_androidProvider, provideOnboardEditPaymentRepositoryProvider, provideCartCheckoutRepositoryProvider, provideCartItemAnalyticsProvider, provideUserDoorbellSettingsProvider, provideOrderRepeatRepositoryProvider, provideAlcoholScheduleExceptionRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, providePickupMethodsRepositoryProvider2, provideEditOrderRepository$cart_androidProvider, provideNetClientConfig$lentaonlineProvider, provideSessionTokenDataSource$lentaonlineProvider, provideTokenProvider, providePaymentMethodsDataSourceProvider, providePaymentMethodResultDataSource$cart_androidProvider, providePaymentMethodsRepositoryProvider, providePaymentAvailableRepositoryProvider, provideCarJrpcNetInterfaceProvider, provideHiddenOrdersDataSourceProvider, provideEditAddressEditRepositoryProvider, provideDeliveryIntervalEditRepositoryProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideSubscriptionStatusRuntimeProvider);
  }


    // Wires the order history, notifications, enable-notifications and loyalty providers.
    public final void initialize26(LoyaltyAnalyticsModule loyaltyAnalyticsModule, LoyaltyDataSourceModule loyaltyDataSourceModule,
            AchievementsOnboardRepositoryModule achievementsOnboardRepositoryModule) {
        // Needs providesOrderHistoryDependenciesProvider to be assigned already. This API factory
        // is not wrapped in DoubleCheck, so each get() on the map entry builds the API again.
        OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory orderHistoryApiFactory =
                new OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory(providesOrderHistoryDependenciesProvider);
        providesIntoMapProvider7 = new OrderHistoryDependenciesModule_ProvidesIntoMapFactory(orderHistoryApiFactory);

        // Built before the notifications dependencies below, which take this field; moving it
        // later would pass null into that factory.
        provideNotificationsFactoryProvider = DoubleCheck.provider(
                new KmpAppRootModule_ProvideNotificationsFactoryFactory(provideAppContainerProvider));
        provideNotificationsHttpClientsProvider = DoubleCheck.provider(
                new NotificationsModule_ProvideNotificationsHttpClientsFactory(provideAppNetworkProvider));
        // DoubleCheck keeps one NotificationsDependencies per component.
        // providePromocodeCacheProvider and provideGlobalSnackbarNotificatorProvider are read here
        // but not set in this method, so they must already be assigned.
        providesNotificationsDependenciesProvider = DoubleCheck.provider(new NotificationsModule_ProvidesNotificationsDependenciesFactory(
                provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider,
                provideAuthStatusRepositoryProvider, provideApplicationContextProvider, provideTogglesRepositoryProvider,
                provideAddressesServiceProvider, provideSnowPlowHealthMetricsProvider, provideCopiedPromocodeCacheProvider,
                providePromocodeCacheProvider, provideGlobalSnackbarNotificatorProvider,
                provideNotificationsUnreadProvider, provideNotificationsFactoryProvider,
                provideNotificationsHttpClientsProvider));
        // Unscoped: every get() asks the dependencies provider, which returns the same cached
        // instance, and builds the API from it again.
        NotificationsModule_ProvidesNotificationsApiFactory notificationsApiFactory =
                new NotificationsModule_ProvidesNotificationsApiFactory(providesNotificationsDependenciesProvider);
        providesIntoMapProvider8 = new NotificationsModule_ProvidesIntoMapFactory(notificationsApiFactory);

        // Must come before the enable-notifications dependencies, which take this field.
        provideEnableNotificationsAnalyticsProvider = DoubleCheck.provider(
                new EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory(provideCoreAnalyticsProvider));
        // provideNotificationStatusCheckerProvider is not set in this method and must already be
        // assigned. It shares provideNotificationsFactoryProvider with the notifications
        // dependencies above, so both use one NotificationsFactory.
        providesEnableNotificationsDependenciesProvider = DoubleCheck.provider(new EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory(
                provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider,
                provideEnableNotificationsAnalyticsProvider, provideNotificationStatusCheckerProvider,
                provideNotificationsFactoryProvider));
        // provideKmpAnalyticsProvider must already be assigned; it is read here but not set in
        // this method.
        EnableNotificationsModule_ProvidesEnableNotificationsApiFactory enableNotificationsApiFactory =
                new EnableNotificationsModule_ProvidesEnableNotificationsApiFactory(providesEnableNotificationsDependenciesProvider,
                        provideApplicationContextProvider, provideKmpAnalyticsProvider);
        providesIntoMapProvider9 = new EnableNotificationsModule_ProvidesIntoMapFactory(enableNotificationsApiFactory, 0);

        // DoubleCheck makes one LoyaltyAnalytics per component, built on first get() from the
        // shared core analytics delegate.
        provideLoyaltyAnalyticsProvider = DoubleCheck.provider(
                new LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory(loyaltyAnalyticsModule, provideCoreAnalyticsProvider));
        // Not wrapped in DoubleCheck, so the categories, achievements and limits repositories
        // below may each get their own API instance from the same Retrofit factory.
        provideUsersLoyaltyApi$dataProvider =
                new CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory(provideApiGatewayRetrofitFactoryProvider);
        // Must be built before the categories source that wraps it; the source gets this field's
        // current value.
        provideCategoriesRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider));
        provideLoyaltyCategoriesSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory(loyaltyDataSourceModule,
                        provideCategoriesRepository$dataProvider));
        // Takes no inputs, so it can sit anywhere before the loyalty dependencies; DoubleCheck
        // still limits it to one instance per component.
        provideLoyaltyTutorialSourceProvider = DoubleCheck.provider(new LoyaltyDataSourceModule_ProvideLoyaltyTutorialSourceFactory());
        provideAchievementsRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider));
        provideLoyaltyAchievementsSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory(loyaltyDataSourceModule,
                        provideAchievementsRepository$dataProvider));
        provideShowFaqToggleProvider = DoubleCheck.provider(new LoyaltyDataSourceModule_ProvideShowFaqToggleFactory());
        // Left unscoped on purpose of this wiring: only the DoubleCheck around the limits data
        // source caches it, so the repository is built once, when that source is first requested.
        CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory loyaltyLimitsRepositoryFactory =
                new CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider);
        provideLoyaltyLimitsRemoteDataSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory(loyaltyDataSourceModule,
                        loyaltyLimitsRepositoryFactory));
        // Reads providePreferencesApiProvider, which is final and so is set during construction.
        provideAchievementsOnboardRepositoryProvider = DoubleCheck.provider(
                new AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory(achievementsOnboardRepositoryModule,
                        providePreferencesApiProvider));
        // The factory is a shared stateless instance; DoubleCheck around it makes the repository
        // one per component instead of one per get().
        provideCategoriesSelectionResultRepositoryProvider = DoubleCheck.provider(
                LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory.InstanceHolder.INSTANCE);
        // Every provider listed must be assigned before this line. The loyalty ones come from the
        // steps above, while provideTabBarFadeManagementRepositoryProvider,
        // provideSubscriptionEntryOpenerProvider, provideSubscriptionStatusRuntimeProvider,
        // provideSubscriptionEntryAnalyticsProvider and
        // optionalOfCmsPlacesReloadMiddlewareFactoryProvider are not set in this method.
        providesLoyaltyDependenciesProvider = DoubleCheck.provider(new LoyaltyModule_ProvidesLoyaltyDependenciesFactory(
                provideLoyaltyAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider,
                provideLentaLoggerProvider, provideApplicationContextProvider, provideLoyaltyCategoriesSourceProvider,
                provideLoyaltyTutorialSourceProvider, provideLoyaltyAchievementsSourceProvider,
                provideAppVersionProvider, provideShowFaqToggleProvider, provideTogglesRepositoryProvider,
                provideLoyaltyLimitsRemoteDataSourceProvider, provideAchievementsOnboardRepositoryProvider,
                provideTabBarFadeManagementRepositoryProvider, provideApplicationTypeProvider,
                provideBrandConfigProvider, provideCategoriesSelectionResultRepositoryProvider,
                provideGlobalSnackbarNotificatorProvider, provideAddressesServiceProvider,
                provideSubscriptionEntryOpenerProvider, provideSubscriptionStatusRuntimeProvider,
                optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideSubscriptionEntryAnalyticsProvider));
        // Assigned last because it takes the loyalty dependencies provider; it is unscoped, so
        // each get() builds the API from the one cached LoyaltyDependencies.
        providesLoyaltyApiProvider = new LoyaltyModule_ProvidesLoyaltyApiFactory(providesLoyaltyDependenciesProvider);
    }


    /**
     * Builds the rate, tab, loyalty, profile and developer-settings providers. Every field read
     * here is passed by its current value, so each one must already be non-null when this runs.
     * Assigning a field afterwards does not reach a factory already built here. The two module
     * instances are kept by the factories that take them, so their provides methods run on these
     * exact objects.
     */
    public final void initialize27(SessionCoordinatorModule sessionCoordinatorModule, TabModule tabModule) {
        // providesLoyaltyApiProvider is read but not assigned in this method, so it must be set
        // before initialize27 is called.
        this.providesIntoMapProvider10 = new LoyaltyModule_ProvidesIntoMapFactory(this.providesLoyaltyApiProvider);
        // DoubleCheck.provider caches the first result with double-checked locking. Every get() on
        // this component then returns the same instance, created lazily on first use.
        Provider<AppRateDateManager> appRateDateManagerProvider = DoubleCheck.provider((Provider) new AppRateDateManagerModule_ProvideAppRateDateManagerFactory(this.providePreferencesApiProvider));
        this.provideAppRateDateManagerProvider = appRateDateManagerProvider;
        Provider<RateAppAgainShowPeriodRepository> againShowPeriodProvider = DoubleCheck.provider(new RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory(this.provideTogglesRepositoryProvider, 0));
        this.provideRateAppAgainShowPeriodRepositoryProvider = againShowPeriodProvider;
        // Uses the two locals rather than fresh factories, so this repository shares the same
        // cached date manager and show-period repository as every other consumer.
        this.provideRateAppGetLastShowDateRepository$rateapp_androidProvider = DoubleCheck.provider(new RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory(appRateDateManagerProvider, againShowPeriodProvider));
        this.provideCheckRateOrderShownDataSourceProvider = DoubleCheck.provider(new UserModule_ProvideCheckRateOrderShownDataSourceFactory(this.providePreferencesApiProvider));
        // The factory has no dependencies, so one shared factory instance is enough. DoubleCheck
        // still makes the object it returns a single cached instance.
        this.provideRateOrderBottomSheetVisibilityProvider = DoubleCheck.provider(UserModule_ProvideRateOrderBottomSheetVisibilityFactory.InstanceHolder.INSTANCE);
        // Read once and passed at the first argument position of the RateDependencies factory
        // below.
        DelegateFactory routerProvider = this.provideRouterProvider;
        Provider<DeeplinkProcessingRepository> deeplinkProcessingProvider = this.provideDeeplinkProcessingRepositoryProvider;
        this.provideEvaluateOrderHostResolverProvider = DoubleCheck.provider((Provider) new EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory(this.provideNavigationStateStoreProvider, deeplinkProcessingProvider));
        this.provideRateFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRateFactoryFactory(this.provideAppContainerProvider));
        this.provideRateFeedbackHttpClientProvider = DoubleCheck.provider(new RateModule_ProvideRateFeedbackHttpClientFactory(this.provideAppContainerProvider));
        // Local copies of fields, taken only to keep the long call below readable. Each copy holds
        // whatever the field held at this point, so a field still null here passes null into the
        // factory.
        Provider<AppDispatchers> dispatchersProvider = this.provideAppDispatchersProvider;
        DelegateFactory loggerProvider = this.provideLentaLoggerProvider;
        Provider<SuccessRateOrderRepository> successRateOrderProvider = this.provideSuccessRateOrderRepository$cart_androidProvider;
        DelegateFactory netClientConfigProvider = this.provideNetClientConfig$lentaonlineProvider;
        PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableProvider = this.providePaymentAvailableRepositoryProvider;
        Provider<OrderRepository> orderRepositoryProvider = this.provideOrderRepositoryProvider;
        Provider<TipsRepository> tipsProvider = this.provideTipsRepository$cart_androidProvider;
        Provider<SessionTokenDataSource> sessionTokenProvider = this.provideSessionTokenDataSource$lentaonlineProvider;
        Provider<TokenProvider> tokenProvider = this.provideTokenProvider;
        Provider<Context> contextProvider = this.provideApplicationContextProvider;
        Provider<TipsAnalyticsRepository> tipsAnalyticsProvider = this.provideTipsAnalyticsRepository$cart_androidProvider;
        // This and the next read only see the providers because they were assigned a few lines
        // above. Moving those assignments below this point would pass null into RateDependencies.
        Provider<RateAppIsNeedShowRepository> rateAppIsNeedShowProvider = this.provideRateAppGetLastShowDateRepository$rateapp_androidProvider;
        Provider<CheckRateOrderShownDataSource> checkRateOrderShownProvider = this.provideCheckRateOrderShownDataSourceProvider;
        Provider<SupportMethodsDataSource> supportMethodsProvider = this.provideSupportMethodsDataSourceProvider;
        Provider<TogglesRepository> togglesRepositoryProvider = this.provideTogglesRepositoryProvider;
        SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider = this.provideSupportMethodsAnalyticsProvider;
        Provider<OrderStateCodeDataSource> orderStateCodeProvider = this.provideOrderStateCodeDataSourceProvider;
        Provider<UserXRecordingRepository> userXRecordingProvider = this.provideUserXRecordingRepositoryProvider;
        RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider = this.provideRateRepositoryProvider;
        Provider<GlobalSnackbarNotificator> snackbarProvider = this.provideGlobalSnackbarNotificatorProvider;
        Provider<CoroutineScope> appScopeProvider = this.provideAppScopeProvider;
        Provider<BrandConfigProvider> brandConfigProvider = this.provideBrandConfigProvider;
        Provider<RateOrderBottomSheetVisibility> bottomSheetVisibilityProvider = this.provideRateOrderBottomSheetVisibilityProvider;
        Provider<EvaluateOrderHostResolver> evaluateOrderHostResolverProvider = this.provideEvaluateOrderHostResolverProvider;
        Provider<RateFactory> rateFactoryProvider = this.provideRateFactoryProvider;
        Provider<RateFeedbackHttpClient> rateFeedbackHttpClientProvider = this.provideRateFeedbackHttpClientProvider;
        Provider<Toggle> toggleProvider = this.provideToggleProvider;
        // Arguments must follow the factory constructor's parameter order exactly. The generic
        // Provider arguments are type-checked, but routerProvider, loggerProvider and
        // netClientConfigProvider are raw DelegateFactory values, so swapping two of them still
        // compiles and wires the wrong dependency. If their delegates are still unset when
        // RateDependencies is first requested, get() throws.
        Provider<RateDependencies> rateDependenciesProvider = DoubleCheck.provider(new RateModule_ProvidesRateDependenciesFactory(routerProvider, dispatchersProvider, loggerProvider, successRateOrderProvider, netClientConfigProvider, paymentAvailableProvider, orderRepositoryProvider, tipsProvider, sessionTokenProvider, this.provideSessionInvalidationRequester$lentaonlineProvider, tokenProvider, contextProvider, tipsAnalyticsProvider, rateAppIsNeedShowProvider, checkRateOrderShownProvider, supportMethodsProvider, togglesRepositoryProvider, supportMethodsAnalyticsProvider, orderStateCodeProvider, userXRecordingProvider, rateRepositoryProvider, snackbarProvider, this.provideAuthStatusRepositoryProvider, appScopeProvider, brandConfigProvider, bottomSheetVisibilityProvider, evaluateOrderHostResolverProvider, rateFactoryProvider, rateFeedbackHttpClientProvider, toggleProvider));
        this.providesRateDependenciesProvider = rateDependenciesProvider;
        // This factory is not wrapped in DoubleCheck, so each get() runs the provides method
        // again. Only the RateDependencies it draws on is cached.
        RateModule_ProvidesRateApiFactory rateApiFactory = new RateModule_ProvidesRateApiFactory(rateDependenciesProvider);
        this.providesIntoMapProvider11 = new RateModule_ProvidesIntoMapFactory(rateApiFactory);
        // Reads provideRouterProvider directly, the same field captured into routerProvider above,
        // so both consumers receive the same router provider.
        Provider<TabDependencies> tabDependenciesProvider = DoubleCheck.provider(new TabModule_ProvidesTabDependenciesFactory(tabModule, this.provideRouterProvider));
        this.providesTabDependenciesProvider = tabDependenciesProvider;
        // Unscoped, like the rate API factory: each get() builds the API again on top of the
        // single cached TabDependencies.
        TabModule_ProvidesTabApiFactory tabApiFactory = new TabModule_ProvidesTabApiFactory(tabModule, tabDependenciesProvider);
        this.providesIntoMapProvider12 = new TabModule_ProvidesIntoMapFactory(tabModule, tabApiFactory);
        // provideCoreAnalyticsProvider is a DelegateFactory, so ProfileAnalytics can only be
        // created after its delegate has been set.
        this.provideProfileAnalyticsProvider = DoubleCheck.provider(new ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(this.provideCoreAnalyticsProvider));
        this.provideProfileSessionTransitionFacade$lentaonlineProvider = DoubleCheck.provider(new SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory(sessionCoordinatorModule, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.providePassportGuestTokenErrorDataSourceProvider));
        // Uses the same preferences factory as the rate-app date manager and the rate-order check.
        // How far they share one preferences object depends on that factory, which is not scoped
        // here.
        Provider<DeveloperSettingsDataSource> developerSettingsProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory(this.provideNetworkDataStorageProvider, this.provideServicesApiAvailabilityProvider, this.providePreferencesApiProvider));
        this.provideDeveloperSettingsDataSourceProvider = developerSettingsProvider;
        // The provider is kept in a local so the data source on the next line wraps this exact
        // cached instance, not a second one.
        Provider<DeveloperFeaturesProvider> developerFeaturesProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory(this.providePreferenceToggleApiProvider, this.provideToggleProvider$lentaonlineProvider, this.provideApiDomainsConfigStoreProvider, this.androidToggleSessionProvider));
        this.provideDeveloperFeatureProvider = developerFeaturesProvider;
        this.provideDeveloperFeaturesDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory(developerFeaturesProvider));
        // Same pattern as the features provider: one cached preferences provider is shared by the
        // field and by the data source built on it.
        Provider<DeveloperPreferencesProvider> developerPreferencesProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory(this.provideDataStoreApiProvider, this.provideAppDispatchersProvider, this.providePreferencesApiProvider));
        this.provideDeveloperPreferencesProvider = developerPreferencesProvider;
        this.provideDeveloperPreferencesDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory(developerPreferencesProvider));
        this.provideSettingsDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideSettingsDataSourceFactory(this.providePreferencesApiProvider, 0));
        // A dependency-free factory taken from its shared holder. DoubleCheck makes the cache
        // object a single instance for the whole component.
        this.provideUnAuthorizedCacheProvider = DoubleCheck.provider(CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory.InstanceHolder.INSTANCE);
        // Cached once per component, combining the shared preferences source with the brand
        // configuration provider.
        this.provideLoyaltyOnboardRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory(this.providePreferencesApiProvider, this.provideBrandConfigProvider));
    }


  /**
   * Wires the providers for user, profile, FAQ, rate-app, in-app update and HDE dependencies.
   */
  public final void initialize28(HdeModule hdeModuleParam, MockInterceptorModule mockInterceptorModuleParam,
      MockAuthModule mockAuthModuleParam) {
    // Factory constructors capture the provider reference they are given at this moment. Each
    // field must be assigned above every line that passes it on, or the dependent factory keeps a
    // null.
    this.provideClipboardRepositoryProvider = DoubleCheck.provider(new UserModule_ProvideClipboardRepositoryFactory(provideClipboardManagerProvider));
    this.provideNotificationManagerCompat$lentapay_androidProvider = DoubleCheck.provider(new CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory(provideApplicationContextProvider));
    // This is assigned before the mock data source on the next line, because that factory takes it
    // as an argument.
    this.provideMockAuthSyncCallbackProvider = DoubleCheck.provider(new MockAuthModule_ProvideMockAuthSyncCallbackFactory());
    // The mock data source is built before the profile dependencies, which receive it as an
    // argument.
    this.provideMockDataSourceProvider = DoubleCheck.provider(new MockInterceptorModule_ProvideMockDataSourceFactory(mockInterceptorModuleParam, provideAppScopeProvider, providePassportSession$lentaonlineProvider, provideMockConfigRepositoryProvider, provideTokenOverrideDataSourceProvider, provideResponseCacheProvider, provideMockContentLoaderProvider, provideMockAuthSyncCallbackProvider, provideNotificationsUnreadContextResetProvider));
    // The profile factory and user client are created first because the profile dependencies
    // factory below takes both as its last two arguments.
    this.provideProfileFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideProfileFactoryFactory(provideAppContainerProvider));
    this.provideUserClientProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideUserClientFactory(provideAppNetworkProvider));
    // The arguments are positional and must follow the factory constructor's parameter order. The
    // typed Provider fields are checked by the compiler, but the raw DelegateFactory ones (router,
    // logger) are not. DoubleCheck makes this a lazy, thread-safe single instance, so the many
    // providers here are only resolved on the first get().
    this.providesProfileDependenciesProvider = DoubleCheck.provider(new ProfileModule_ProvidesProfileDependenciesFactory(provideProfileAnalyticsProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideAppVersionProvider, provideAuthStatusRepositoryProvider, provideApplicationContextProvider, provideNetClientConfig$lentaonlineProvider, provideProfileSessionTransitionFacade$lentaonlineProvider, provideUserModifyRepository$user_androidProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideCategoriesSelectionResultRepositoryProvider, provideCompletionLoyaltyRegistrationRepositoryProvider, provideTogglesRepositoryProvider, provideFaqLinksProvider, provideSupportMessagesRepositoryProvider, provideDeveloperSettingsDataSourceProvider, provideDeveloperFeaturesDataSourceProvider, provideDeveloperPreferencesDataSourceProvider, provideServerChangeDataSourceProvider, provideCachedUserRepositoryProvider, provideSettingsDataSourceProvider, provideUnAuthorizedCacheProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideUserApiGatewayRepository$user_androidProvider, provideBrandConfigProvider, provideLoyaltyOnboardRepository$dataProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideTabBarFadeManagementRepositoryProvider, provideClipboardRepositoryProvider, provideNotificationManagerCompat$lentapay_androidProvider, provideNotificationStatusCheckerProvider, provideRequestOmniReferralRepositoryProvider, provideProfileDeeplinkRepositoryProvider, provideCartCacheProvider, provideInsideDeeplinkRepositoryProvider, providePreferencesApiProvider, provideCartModeRepositoryProvider, provideAddressesServiceProvider, provideMockDataSourceProvider, provideRealTimeClientProvider, provideCentrifugoEndpointProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideGlobalSnackbarNotificatorProvider, provideSubscriptionStatusRuntimeProvider, provideNotificationsUnreadProvider, provideDeeplinkQueueDataSourceProvider, provideProfileFactoryProvider, provideUserClientProvider));
    // The profile API is produced per call from the single ProfileDependencies above. It then
    // feeds the multibinding map entry.
    this.providesIntoMapProvider13 = new ProfileModule_ProvidesIntoMapFactory(new ProfileModule_ProvidesProfileApiFactory(providesProfileDependenciesProvider));
    // Like the profile, FAQ and rate-app factories, this reads from the app container
    // DelegateFactory, so it relies on that delegate being bound before the first get().
    this.provideInAppUpdateFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideInAppUpdateFactoryFactory(provideAppContainerProvider));
    // The stories navigation argument is a bare factory field, so it must already be assigned when
    // this line runs, and it is not memoized inside the updater.
    this.provideUpdatedLentaApkProvider = DoubleCheck.provider(new SoftUpdateModule_ProvideUpdatedLentaApkFactory(provideApplicationContextProvider, provideAppScopeProvider, providePreferencesApiProvider, provideStoreTypeProvider, provideStoriesNavigationProvider));
    // The in-app update factory and updater APK provider must be assigned above this line, because
    // both are passed as arguments here.
    this.providesInAppUpdateDependenciesProvider = DoubleCheck.provider(new InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory(provideInAppUpdateFactoryProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideUpdatedLentaApkProvider, provideStoreTypeProvider, provideAppVersionProvider, provideTogglesRepositoryProvider, provideRouterProvider, provideClipboardManagerProvider, provideGlobalSnackbarNotificatorProvider));
    // The map entry for in-app update is not memoized. It relies on the dependencies provider
    // being a DoubleCheck to avoid rebuilding them.
    this.providesIntoMapProvider14 = new InAppUpdateModule_ProvidesIntoMapFactory(new InAppUpdateModule_ProvidesInAppUpdateApiFactory(providesInAppUpdateDependenciesProvider));
    this.provideFaqFeatureProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideFaqFeatureFactory(provideAppContainerProvider));
    // The FAQ feature provider from the previous line is passed here, so the two lines cannot be
    // swapped.
    this.providesFaqDependenciesProvider = DoubleCheck.provider(new FaqModule_ProvidesFaqDependenciesFactory(provideRouterProvider, provideAppDispatchersProvider, provideFaqFeatureProvider, provideKmpAnalyticsProvider, provideApplicationContextProvider, provideAuthStatusRepositoryProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideApplicationTypeProvider));
    this.providesIntoMapProvider15 = new FaqModule_ProvidesIntoMapFactory(new FaqModule_ProvidesFaqApiFactory(providesFaqDependenciesProvider));
    this.provideRateAppScreensProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRateAppScreensFactory(provideAppContainerProvider));
    // Rate-app screens must already be assigned, because this factory takes them as its last
    // argument.
    this.providesRateAppDependenciesProvider = DoubleCheck.provider(new RateAppModule_ProvidesRateAppDependenciesFactory(provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideRateAppAgainShowPeriodRepositoryProvider, provideAppRateDateManagerProvider, provideKmpAnalyticsProvider, provideRateAppScreensProvider));
    this.providesIntoMapProvider16 = new RateAppModule_ProvidesIntoMapFactory(new RateAppModule_ProvidesRateAppApiFactory(providesRateAppDependenciesProvider));
    // The helpdesk API factory stays local because only the HDE dependencies factory uses it. It
    // is unscoped, so it is invoked whenever that factory asks for it. Because the dependencies
    // provider is a DoubleCheck, that happens once per component.
    HdeModule_ProvideHelpdeskApiFactory helpdeskApiFactory = new HdeModule_ProvideHelpdeskApiFactory(hdeModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.providesHdeDependenciesProvider = DoubleCheck.provider(new HdeModule_ProvidesHdeDependenciesFactory(hdeModuleParam, provideHdeAnalyticsProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideSupportMessagesRepositoryProvider, helpdeskApiFactory));
    // The HDE API is exposed as a bare factory, so each get() derives a new API object from the
    // single memoized HdeDependencies.
    this.providesHdeApiProvider = new HdeModule_ProvidesHdeApiFactory(hdeModuleParam, providesHdeDependenciesProvider);
  }


  /**
   * This method only assigns provider fields. Nothing here calls get(), so no repository, API or
   * analytics object is created yet. Each one is built on its first request. The module parameters
   * are held by the factories and used at that later time.
   */
  public final void initialize29(GoodsCartCacheModule goodsCartCacheModuleParam,
      CoreReceiveMethodModule coreReceiveMethodModuleParam,
      CoreCartModule coreCartModuleParam,
      DoYouWantToEditOrderCacheModule doYouWantToEditOrderCacheModuleParam,
      HdeModule hdeModuleParam,
      AskPushPermissionModule askPushPermissionModuleParam,
      CheckTestTkModule checkTestTkModuleParam,
      AvailableDiscountsModule availableDiscountsModuleParam,
      OnBoardingsMainModule onBoardingsMainModuleParam, GameModule gameModuleParam,
      OrderStatusModule orderStatusModuleParam) {
    // The factory keeps the provider reference it is given, so providesHdeApiProvider must already
    // be assigned here. Without a DoubleCheck wrapper, every get() calls the module method again.
    this.providesIntoMapProvider17 = new HdeModule_ProvidesIntoMapFactory(hdeModuleParam, providesHdeApiProvider);
    // This is passed to the MainDependencies factory below, so it must stay above that line. It is
    // unscoped, so each get() produces a new analytics object.
    this.provideOrderStatusEntryAnalyticsProvider = new OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory(orderStatusModuleParam, provideCoreAnalyticsProvider);
    this.provideAvailableDiscountsAnalyticsProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory(availableDiscountsModuleParam, provideCoreAnalyticsProvider));
    // The cart cache, cart item analytics and addresses service providers are captured now. The
    // shared instance is built on first use.
    this.provideAppStartAutoImportProvider = DoubleCheck.provider(new GoodsCartCacheModule_ProvideAppStartAutoImportFactory(goodsCartCacheModuleParam, provideCartCacheProvider, provideCartItemAnalyticsProvider, provideAddressesServiceProvider));
    // This reads the final dispatchers field and the retrofit factory and logger providers. All
    // must be assigned before this method runs.
    this.provideHomePopupRepository$dataProvider = DoubleCheck.provider(new MainDataModule_ProvideHomePopupRepository$dataFactory(provideAppDispatchersProvider, provideApiGatewayRetrofitFactoryProvider, provideLentaLoggerProvider));
    // This passes the final dispatchers field, so that field must be assigned before this method
    // is called. It also reads provideUsersApi$lentaonlineProvider, which must already be set.
    this.provideDeliveryStoresRepository$receive_method_androidProvider = DoubleCheck.provider(new CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory(coreReceiveMethodModuleParam, provideAppDispatchersProvider, provideUsersApi$lentaonlineProvider, provideLentaLoggerProvider));
    // The factory takes no arguments, but it is still wrapped. Every consumer therefore gets the
    // same repository instead of a new one per get().
    this.provideLocalGoodsRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideLocalGoodsRepositoryFactory());
    // Both the preferences and toggles providers must be set here. The check-test data source and
    // the onboarding repositories below read the same preferences provider.
    this.provideAskPushPermissionRepositoryProvider = DoubleCheck.provider(new AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory(askPushPermissionModuleParam, providePreferencesApiProvider, provideTogglesRepositoryProvider));
    this.provideCheckTestTkDataSourceProvider = DoubleCheck.provider(new CheckTestTkModule_ProvideCheckTestTkDataSourceFactory(checkTestTkModuleParam, providePreferencesApiProvider));
    // The goals API, dispatchers and logger providers are read here and must already be set. This
    // field goes into MainDependencies below.
    this.provideGoalsRepositoryProvider = DoubleCheck.provider((Provider) new CoreGoalsModule_ProvideGoalsRepositoryFactory(provideGoalsApiProvider, provideAppDispatchersProvider, provideLentaLoggerProvider));
    this.provideLentoManiaGameApiProvider = new GameModule_ProvideLentoManiaGameApiFactory(gameModuleParam, provideApiGatewayRetrofitFactoryProvider, 0);
    // The game repository factory on the next line takes this field, so this assignment must stay
    // above it. The DoubleCheck wrapper makes the games API object shared rather than rebuilt per
    // request.
    this.provideGamesApi$gameProvider = DoubleCheck.provider(new GameModule_ProvideGamesApiFactory(gameModuleParam, provideApiGatewayRetrofitFactoryProvider));
    // This reads the fields set on the two lines above, so they must be assigned first. The
    // factory is stored unwrapped, so each get() builds a new game repository.
    this.provideGameRepositoryProvider = new GameModule_ProvideGameRepositoryFactory(gameModuleParam, provideLentoManiaGameApiProvider, provideGamesApi$gameProvider, provideLentaLoggerProvider, provideAppDispatchersProvider);
    this.provideGameAnalyticsProvider = new GameModule_ProvideGameAnalyticsFactory(gameModuleParam, provideCoreAnalyticsProvider);
    // This reads provideLoyaltyProgramStatusProvider at this point, so that field must be assigned
    // before this line. The wrapper keeps a single cached repository.
    this.provideCachedLoyaltyProgramStatusRepositoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory(provideLoyaltyProgramStatusProvider));
    this.provideHomeOnboardingRepositoryProvider = DoubleCheck.provider(new MainModule_ProvideHomeOnboardingRepositoryFactory(providePreferencesApiProvider, provideCachedUserRepositoryProvider));
    this.provideOnBoardingInShopRepositoryProvider = DoubleCheck.provider(new OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory(onBoardingsMainModuleParam, providePreferencesApiProvider));
    // Both middleware builders below take this field, so it must be assigned before them. Because
    // it is wrapped, both share one data store. It also reads providesRateDependenciesProvider,
    // which must be set when this runs.
    this.provideEvaluateDataStoreProvider = DoubleCheck.provider(new RateModule_ProvideEvaluateDataStoreFactory(providesRateDependenciesProvider));
    // The factory is a static shared instance. DoubleCheck still caches the first object it
    // returns, so this component always hands out the same bridge.
    this.provideScreenOverlayBridgeProvider = DoubleCheck.provider((Provider) InAppStoriesModule_ProvideScreenOverlayBridgeFactory.InstanceHolder.INSTANCE);
    this.provideEvaluateMiddlewareBuilderProvider = DoubleCheck.provider(new RateModule_ProvideEvaluateMiddlewareBuilderFactory(provideTogglesRepositoryProvider, provideEvaluateDataStoreProvider, providesRateDependenciesProvider));
    // As with the local goods repository, wrapping a no-argument factory keeps one cache per
    // component.
    this.provideDoYouWantToEditOrderCacheProvider = DoubleCheck.provider(new DoYouWantToEditOrderCacheModule_ProvideDoYouWantToEditOrderCacheFactory());
    this.provideFetchOrderEvaluateMiddlewareProvider = DoubleCheck.provider(new RateModule_ProvideFetchOrderEvaluateMiddlewareFactory(provideEvaluateDataStoreProvider));
    // Each provider passed here is read when this line runs, not on first use. So every field in
    // this list must already hold its provider by now. A field assigned after this line would be
    // captured as null in its place. That is why the analytics, cart, game, rate and onboarding
    // providers above are built first. DoubleCheck builds one MainDependencies on the first get()
    // and hands that same object to every consumer.
    this.providesMainDependenciesProvider = DoubleCheck.provider(new MainModule_ProvidesMainDependenciesFactory(provideMainAnalyticsProvider, provideOrderStatusEntryAnalyticsProvider, provideCatalogAnalyticsProvider, provideAvailableDiscountsAnalyticsProvider, provideEnableNotificationsAnalyticsProvider, provideCartAnalyticsProvider, provideAppStartAutoImportProvider, provideGoalsAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideHomePopupRepository$dataProvider, provideDeliveryStoresRepository$receive_method_androidProvider, provideApiGetwayServersProvider, provideMonolitServersProvider, provideTokenProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideApplicationContextProvider, provideStampsRepository$cart_androidProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideLocalGoodsRepositoryProvider, provideAuthStatusRepositoryProvider, provideTokenDataSourceProvider, providePassportSession$lentaonlineProvider, provideAuthorizationPushReconcileProvider, provideGoodsAnalyticsProvider, provideCartModeRepositoryProvider, provideSelectedAddressDataSourceProvider, provideUserModifyRepository$user_androidProvider, provideGoodsListingRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideSelectedAddressesDataSourceProvider, provideAskPushPermissionRepositoryProvider, provideBrandConfigProvider, provideCheckTestTkDataSourceProvider, provideTabBarFadeManagementRepositoryProvider, provideTabBarElevationManagementRepositoryProvider, provideTabBarOnboardRepositoryProvider, provideGoodsRepository$goods_androidProvider, provideGoalsRepositoryProvider, provideGoodsReviewsProvider, provideOrderRepositoryProvider, provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider, provideGameRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideGameAnalyticsProvider, provideCachedLoyaltyProgramStatusRepositoryProvider, provideHomeOnboardingRepositoryProvider, provideOnBoardingInShopRepositoryProvider, provideCachedReviewableItemsRepositoryProvider, providePushDataRepositoryProvider, provideEvaluateDataStoreProvider, provideScreenOverlayBridgeProvider, provideActionPreviewRepositoryProvider, provideEvaluateMiddlewareBuilderProvider, provideDoYouWantToEditOrderCacheProvider, provideCoreStartPageRepositoryProvider, provideNotificationBasketRepositoryProvider, provideAvailableDiscountsRepositoryProvider, provideFetchOrderEvaluateMiddlewareProvider, provideAddressesServiceProvider, providePreferencesApiProvider, provideAnimatedSearchDataSourceProvider, provideNotificationsUnreadProvider));
    // This wraps a main API factory around the field from the previous line, so it must come after
    // it. Neither factory is wrapped, so each get() calls both module methods again. They still
    // receive the one shared MainDependencies.
    this.providesIntoMapProvider18 = new MainModule_ProvidesIntoMapFactory(new MainModule_ProvidesMainApiFactory(providesMainDependenciesProvider));
  }


  /**
   * Wires the recipes, my-choice, clubs, loyalty, clipboard and stamps providers.
   */
  public final void initialize30(final CardNumberOneAnalyticsModule cardNumberOneAnalyticsModule,
      final ClubsRepositoryModule clubsRepositoryModule,
      final ClubsExternalRepositoryModule clubsExternalRepositoryModule,
      final ClipboardModule clipboardModule, final CouponsRepositoryModule couponsRepositoryModule,
      final GoodsMappersModule goodsMappersModule) {
    this.provideRecipesAnalyticsProvider = DoubleCheck.provider(new RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory(provideCoreAnalyticsProvider));
    this.provideRecipesFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRecipesFactoryFactory(provideAppContainerProvider));
    this.provideRecipesClientProvider = DoubleCheck.provider(new RecipesModule_ProvideRecipesClientFactory(provideAppContainerProvider));
    // Kept local and unscoped. It is reachable only through the preview mapper, and each get() on
    // it runs the module method again.
    GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory provideGoodsCountToBatteryStateMapperProvider = new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(goodsMappersModule, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideBrandConfigProvider);
    // Unscoped: every get() builds a new prices mapper. The field is needed by the preview mapper
    // on the next line, so this assignment must stay above it.
    this.providePricesStateMapperProvider = new GoodsMappersModule_ProvidePricesStateMapperFactory(goodsMappersModule, provideApplicationContextProvider);
    // Unscoped as well, so the recipes and my-choice bundles each get their own mapper instance
    // rather than a shared one.
    GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider = new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(goodsMappersModule, provideApplicationContextProvider, provideGoodsCountToBatteryStateMapperProvider, providePricesStateMapperProvider, provideTogglesRepositoryProvider);
    this.provideGoodsToVerticalProductPreviewMapperProvider = provideGoodsToVerticalProductPreviewMapperProvider;
    // Every provider passed here is captured by reference right now. Any field listed that is
    // still null at this point stays null inside the cached bundle even if it is assigned later.
    this.providesRecipesDependenciesProvider = DoubleCheck.provider(new RecipesModule_ProvidesRecipesDependenciesFactory(provideApplicationContextProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMainAnalyticsProvider, provideRecipesAnalyticsProvider, provideRecipesRepository$dataProvider, provideRecipesFactoryProvider, provideRecipesClientProvider, provideGlobalSnackbarNotificatorProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideCartCacheProvider, provideCartRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideNavigateSourceToCartRepositoryProvider, provideStampsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideTogglesRepositoryProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideGoodsListingRepositoryProvider, provideFavoritesRepositoryProvider, provideCustomQtyDataSourceProvider, provideCatalogAnalyticsProvider, provideCachedUserRepositoryProvider, provideBrandConfigProvider, provideAuthStatusRepositoryProvider, provideAppliedFiltersLocalRepositoryProvider, provideAddressesServiceProvider));
    this.providesIntoMapProvider19 = new RecipesModule_ProvidesIntoMapFactory(new RecipesModule_ProvidesRecipesApiFactory(providesRecipesDependenciesProvider));
    this.provideMyChoiceFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideMyChoiceFactoryFactory(provideAppContainerProvider));
    this.provideListingAppliedFiltersProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideListingAppliedFiltersFactory(provideAppContainerProvider));
    this.provideListingFiltersOneClickErrorsProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideListingFiltersOneClickErrorsFactory(provideAppContainerProvider));
    // Same rule as the recipes bundle: all listed providers must be non-null now. The tab bar,
    // sort type and one-click error repositories are not set in this method, so an earlier
    // initializer owns them.
    this.providesMyChoiceDependenciesProvider = DoubleCheck.provider(new MyChoiceModule_ProvidesMyChoiceDependenciesFactory(provideApplicationContextProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMainAnalyticsProvider, provideMyChoiceFactoryProvider, provideListingAppliedFiltersProvider, provideListingFiltersOneClickErrorsProvider, provideTabBarElevationManagementRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideGoodsToVerticalProductPreviewMapperProvider, provideCartCacheProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideNavigateSourceToCartRepositoryProvider, provideStampsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideTogglesRepositoryProvider, provideCustomQtyDataSourceProvider, provideCustomQtyOnboardingRepositoryProvider, provideMyChooseGoodsSortTypeLocalRepositoryProvider, provideAppliedFiltersLocalRepositoryProvider, provideFiltersOneClickErrorRepositoryProvider, provideCachedUserRepositoryProvider, provideBrandConfigProvider, provideAddressesServiceProvider));
    this.providesIntoMapProvider20 = new MyChoiceModule_ProvidesIntoMapFactory(new MyChoiceModule_ProvidesMyChoiceApiFactory(providesMyChoiceDependenciesProvider));
    // Shares the preferences factory with the clubs network repository below, which is unscoped,
    // but the cached repository is created only once.
    this.provideCachedBonusCardsRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory(providePreferencesApiProvider, provideLentaLoggerProvider));
    this.provideCardNumberOneAnalyticsProvider = DoubleCheck.provider(new CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory(cardNumberOneAnalyticsModule, provideCoreAnalyticsProvider));
    this.provideUserClubsApi$lentaonlineProvider = new ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory(clubsExternalRepositoryModule, provideApiGatewayRetrofitFactoryProvider);
    this.provideSavedClubsStatusDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideSavedClubsStatusDaoFactory(provideLentaDatabaseProvider));
    this.provideCachedClubsRepositoryProvider = DoubleCheck.provider(new ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory(clubsRepositoryModule, provideSavedClubsStatusDaoProvider, provideLentaDatabaseProvider, provideAppDispatchersProvider));
    this.provideClubsNetworkRepositoryProvider = DoubleCheck.provider(new ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory(clubsExternalRepositoryModule, provideLentaLoggerProvider, provideUserClubsApi$lentaonlineProvider, provideUsersApi$lentaonlineProvider, provideCachedClubsRepositoryProvider, provideTogglesRepositoryProvider, providePreferencesApiProvider));
    // provideLoyaltyProgramStatusCoordinatorProvider is captured here without being assigned in
    // this method.
    this.provideLoyaltyProfileRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory(provideUsersLoyaltyApi$dataProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideBrandConfigProvider));
    this.provideClipboardProvider = DoubleCheck.provider(new ClipboardModule_ProvideClipboardFactory(clipboardModule, provideApplicationContextProvider));
    this.provideClipboardRepositoryProvider2 = DoubleCheck.provider(new CouponsRepositoryModule_ProvideClipboardRepositoryFactory(couponsRepositoryModule, provideClipboardProvider));
    // Unscoped and not read anywhere in this method, so later initializers that use it must run
    // after this one.
    this.provideStampsApi$dataProvider = new CardNumberOneDataModule_ProvideStampsApi$dataFactory(provideApiGatewayRetrofitFactoryProvider);
  }


    /**
     * Order matters: every factory copies the provider references it is given at construction, so
     * a field read here that is still null stays null in that factory. Each field must be assigned
     * before the line that reads it, both within this method and across the earlier initialize
     * calls.
     */
    public final void initialize31(PaymentsModule paymentsModule, LentaPayAnalyticsModule lentaPayAnalyticsModule) {
        // Unscoped: every get() builds a new stamps product repository. Its stamps API provider
        // and goods mapping provider must already be assigned.
        this.provideProductForStampsRepository$dataProvider =
                new CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory(
                        this.provideStampsApi$dataProvider,
                        this.provideLentaLoggerProvider,
                        this.provideCartCacheProvider,
                        this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider);
        // Kept local and unscoped; the only consumer is the memoized repository below, so the API
        // is built at most once through this path.
        CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory provideBonusCardsApi$dataFactory =
                new CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory(
                        this.provideApiGatewayRetrofitFactoryProvider);
        // DoubleCheck memoizes the first get() for the component's lifetime, so every consumer
        // shares one bonus cards repository.
        this.provideBonusCardsRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideBonusCardsRepository$dataFactory(
                        provideBonusCardsApi$dataFactory,
                        this.provideLentaLoggerProvider,
                        this.provideAppDispatchersProvider));
        // Needs the auth status provider assigned before this point.
        this.provideBonusCardsTimeIntervalRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideBonusCardsTimeIntervalRepository$dataFactory(
                        this.provideAuthStatusRepositoryProvider));
        // The factory needs no inputs and is a shared constant; DoubleCheck still gives one
        // repository instance per component.
        this.provideCardViewEventRepository$dataProvider = DoubleCheck.provider(
                CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory.InstanceHolder.INSTANCE);
        // Entrypoint of each CMS widget type
        MapFactory.Builder builder = MapFactory.builder(24);
        // Exactly 24 puts follow, matching the expected size given to the builder. A widget type
        // with no entry here gets no entrypoint from this map. Keep each type to one put and
        // update the size when adding or removing one.
        builder.put(WidgetType.BANNERS,
                CmsBannersWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.BANNER_SET,
                CmsBannersSetWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.CLOSABLE_BANNER,
                CmsClosableBannerWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.LINKS,
                CmsLinksWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.TEXT,
                CmsTextWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.HEADER,
                CmsHeaderWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.STATUS,
                CmsStatusWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.STATUS_OF_LATEST_ORDERS,
                CmsStatusOfLatestOrdersWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.GOODS,
                CmsGoodsWidgetEntrypointModule_ProvideGoodsEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.FEATURED_PRODUCTS,
                CmsGoodsWidgetEntrypointModule_ProvideFeaturedEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.PURCHASED_PRODUCTS,
                CmsGoodsWidgetEntrypointModule_ProvidePurchasedEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.FAVORITE_CATEGORIES_GOODS,
                CmsGoodsWidgetEntrypointModule_ProvideFavoriteCategoriesGoodsEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.RECOMMENDATION_FEED,
                CmsGoodsWidgetEntrypointModule_ProvideRecommendationFeedEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.SELECTION_GOODS,
                CmsGoodsWidgetEntrypointModule_ProvideSelectionGoodsEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.CART_RECOMMENDATIONS_LIST,
                CmsGoodsWidgetEntrypointModule_ProvideCartRecommendationsEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.PERSONAL_PROMO,
                CmsPersonalPromoWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.COUPONS,
                CmsCouponsWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.RECIPES,
                CmsRecipesWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.SEARCH,
                CmsSearchWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.STORIES,
                CmsStoriesWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.FAVORITE_CATEGORIES,
                CmsFavoriteCategoriesWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.COMBO_GOODS,
                CmsComboGoodsWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.COMBO_CAROUSEL,
                CmsComboCarouselWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        builder.put(WidgetType.PROMOCODE_CAROUSEL,
                CmsPromocodeWidgetEntrypointModule_ProvideEntrypointFactory.InstanceHolder.INSTANCE);
        MapFactory mapFactoryOf = builder.build();
        this.mapOfWidgetTypeAndCmsWidgetEntrypointProvider = mapFactoryOf;
        // Receives the finished map, so the map must be built first. The coordinator, widgets
        // store, lifecycle controller and load tracker providers must already be assigned.
        // Memoized, so all CMS places consumers share one dependencies object.
        this.provideCmsPlacesDependenciesProvider = DoubleCheck.provider(
                new CmsPlacesAppModule_ProvideCmsPlacesDependenciesFactory(
                        this.provideCoordinatorProvider,
                        this.provideCmsConstructorWidgetsStoreProvider,
                        this.provideCmsPlacesPageLifecycleControllerProvider,
                        this.provideCmsPlaceLoadGenerationTrackerProvider,
                        mapFactoryOf));
        // Unscoped: each get() asks the module for a new API object over the shared dependencies.
        // Must follow the dependencies provider, which it captures.
        this.providesCmsPlacesApiProvider =
                new CmsPlacesAppModule_ProvidesCmsPlacesApiFactory(this.provideCmsPlacesDependenciesProvider);
        // Always yields a present Optional wrapping the CMS places API provider. It must come
        // after that provider is assigned; assigned after it, this wrapper would hold null.
        DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesApiProvider =
                new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(this.providesCmsPlacesApiProvider);
        // Memoized, so the large argument list is resolved at most once. All of these providers
        // must be assigned before this line; the ones not set in this method come from earlier
        // initialize calls. The reload middleware optional is read from a field, while the places
        // API optional is the local built just above.
        this.providesModuleDependenciesProvider2 = DoubleCheck.provider(
                new CardNumberOneModule_ProvidesModuleDependenciesFactory(
                        this.provideApplicationContextProvider,
                        this.provideAppDispatchersProvider,
                        this.provideLentaLoggerProvider,
                        this.provideAuthStatusRepositoryProvider,
                        this.provideCachedBonusCardsRepository$dataProvider,
                        this.provideRouterProvider,
                        this.provideGlobalSnackbarNotificatorProvider,
                        this.provideCardNumberOneAnalyticsProvider,
                        this.provideTogglesRepositoryProvider,
                        this.provideAchievementsRepository$dataProvider,
                        this.provideCompletionLoyaltyRegistrationRepositoryProvider,
                        this.provideClubsNetworkRepositoryProvider,
                        this.provideCachedClubsRepositoryProvider,
                        this.providePersonalPromotionsRepositoryProvider,
                        this.providePersonalPromotionsStoreProvider,
                        this.provideInsideDeeplinkRepositoryProvider,
                        this.provideLoyaltyProfileRepository$dataProvider,
                        this.provideSubscriptionsRepositoryProvider,
                        this.provideClipboardRepositoryProvider2,
                        this.provideLoyaltyOnboardRepository$dataProvider,
                        this.provideBonusHistoryOpeningSourceRepositoryProvider,
                        this.provideApplicationTypeProvider,
                        this.provideBrandConfigProvider,
                        this.provideCartCacheProvider,
                        this.provideCartRepository$cart_androidProvider,
                        this.provideCartCleanedRepository$cart_androidProvider,
                        this.provideFavoritesRepositoryProvider,
                        this.provideStampsRepository$cart_androidProvider,
                        this.provideLastGoodCountChecker$cart_androidProvider,
                        this.provideShouldShowGoodsToOrderChecker$cart_androidProvider,
                        this.provideCachedUserRepositoryProvider,
                        this.provideProductForStampsRepository$dataProvider,
                        this.provideBonusCardsRepository$dataProvider,
                        this.provideBonusCardsTimeIntervalRepository$dataProvider,
                        this.provideCardViewEventRepository$dataProvider,
                        this.provideAddressesServiceProvider,
                        this.provideTabBarElevationManagementRepositoryProvider,
                        this.provideNavigateSourceToCartRepositoryProvider,
                        this.optionalOfCmsPlacesReloadMiddlewareFactoryProvider,
                        optionalOfCmsPlacesApiProvider));
        // Depends on the memoized module dependencies above, so it has to follow them. The inner
        // API factory is unscoped, so each map contribution gets a new API object over those
        // shared dependencies.
        this.providesIntoMapProvider21 = new CardNumberOneModule_ProvidesIntoMapFactory(
                new CardNumberOneModule_ProvidesMyModuleApiFactory(
                        this.providesModuleDependenciesProvider2));
        // Uses the module instance passed to this method, so that module object determines how the
        // analytics are built.
        LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory
                lentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory =
                new LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory(
                        lentaPayAnalyticsModule,
                        this.provideCoreAnalyticsProvider,
                        this.provideCartCacheProvider);
        // One LentaPay analytics instance per component.
        this.provideLentaPayAnalyticsProvider = DoubleCheck.provider(lentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory);
        // Memoized, so the formatter binds the application context once.
        this.providesErrorTextFormatterProvider = DoubleCheck.provider(
                new CoreLentaPayModule_ProvidesErrorTextFormatterFactory(
                        this.provideApplicationContextProvider));
        // Uses the same API gateway Retrofit factory provider as the bonus cards API.
        CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory
                coreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory =
                new CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory(
                        this.provideApiGatewayRetrofitFactoryProvider);
        // Memoized, so the repository and any other consumer share one LentaPay API object.
        this.provideLentaPayApi$lentapay_androidProvider = DoubleCheck.provider(coreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory);
        // Must follow the memoized API provider above. It captures that field, and if the field
        // were still null the repository factory would hold null.
        CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory
                coreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory =
                new CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory(
                        this.provideLentaLoggerProvider,
                        this.provideLentaPayApi$lentapay_androidProvider,
                        this.provideAppDispatchersProvider);
        this.provideLentaPayRepository$lentapay_androidProvider = DoubleCheck.provider(coreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory);
        // These three factories take no inputs. DoubleCheck makes each resulting repository a
        // single shared instance per component.
        this.provideAccountsListRepository$lentapay_androidProvider = DoubleCheck.provider(
                CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory.InstanceHolder.INSTANCE);
        this.provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider = DoubleCheck.provider(
                CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory.InstanceHolder.INSTANCE);
        this.providePayApprovementRepository$lentapay_androidProvider = DoubleCheck.provider(
                CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory.InstanceHolder.INSTANCE);
        // All five key factories are bound to the same paymentsModule instance passed to this
        // method, and they stay unscoped, so each get() asks the module again.
        PaymentsModule_ProvideApiKeyDebugFactory paymentsModule_ProvideApiKeyDebugFactory =
                new PaymentsModule_ProvideApiKeyDebugFactory(paymentsModule);
        PaymentsModule_ProvideApiKeySemyaFactory paymentsModule_ProvideApiKeySemyaFactory =
                new PaymentsModule_ProvideApiKeySemyaFactory(paymentsModule);
        PaymentsModule_ProvideApiKeyMonetkaProdFactory paymentsModule_ProvideApiKeyMonetkaProdFactory =
                new PaymentsModule_ProvideApiKeyMonetkaProdFactory(paymentsModule);
        PaymentsModule_ProvideApiKeyMonetkaTestFactory paymentsModule_ProvideApiKeyMonetkaTestFactory =
                new PaymentsModule_ProvideApiKeyMonetkaTestFactory(paymentsModule);
        PaymentsModule_ProvideApiKeyFactory paymentsModule_ProvideApiKeyFactory =
                new PaymentsModule_ProvideApiKeyFactory(paymentsModule);
        // Unscoped, so each get() builds a new payments repository. It receives all five key
        // providers along with the brand config and the net client config delegate, which must be
        // set before the first get().
        this.provideSberbankPaymentsRepositoryProvider =
                new PaymentsModule_ProvideSberbankPaymentsRepositoryFactory(
                        paymentsModule,
                        paymentsModule_ProvideApiKeyDebugFactory,
                        paymentsModule_ProvideApiKeySemyaFactory,
                        paymentsModule_ProvideApiKeyMonetkaProdFactory,
                        paymentsModule_ProvideApiKeyMonetkaTestFactory,
                        paymentsModule_ProvideApiKeyFactory,
                        this.provideBrandConfigProvider,
                        this.provideNetClientConfig$lentaonlineProvider);
    }


  // Wires the payment, LentaPay, error screen, clubs and children providers.
  public final void initialize32(
      final PaymentsModule paymentsModule,
      final ErrorAnalyticsModule errorAnalyticsModule,
      final CoreErrorModule coreErrorModule,
      final ClubsAnalyticsModule clubsAnalyticsModule,
      final ChildrenRepositoryModule childrenRepositoryModule,
      final CouponsRepositoryModule couponsRepositoryModule,
      final AddPetRepositoryModule addPetRepositoryModule
  ) {
    this.provideYandexPaymentsRepositoryProvider = new PaymentsModule_ProvideYandexPaymentsRepositoryFactory(paymentsModule,
        this.provideApplicationContextProvider, this.provideBrandConfigProvider, this.provideLentaLoggerProvider,
        this.provideYandexPayLaunchBridgeProvider);
    this.providePushContainerHandlerProvider = DoubleCheck.provider(PushCollectorModule_ProvidePushContainerHandlerFactory.InstanceHolder.INSTANCE);
    this.provideApprovementDialogWasClosedRepository$lentapay_androidProvider = DoubleCheck.provider(CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory.InstanceHolder.INSTANCE);

    // DoubleCheck memoizes the result. The dependencies object is built on the first get() from
    // what the 41 captured providers return at that moment, and the same object is reused
    // afterwards. Any provider field that is still unassigned at this line reaches the factory as
    // null, even if it is set later.
    this.providesLentaPayDependenciesProvider = DoubleCheck.provider(new LentaPayModule_ProvidesLentaPayDependenciesFactory(this.provideLentaPayAnalyticsProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideApplicationContextProvider, this.provideTokenProvider, this.provideNetClientConfig$lentaonlineProvider, this.providesErrorTextFormatterProvider, this.provideGlobalSnackbarNotificatorProvider, this.provideTogglesRepositoryProvider, this.provideLentaPayRepository$lentapay_androidProvider, this.provideAccountsListRepository$lentapay_androidProvider, this.provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider, this.provideSubscriptionProgressRepository$lentaonlineProvider, this.provideAuthStatusRepositoryProvider, this.provideNotificationManagerCompat$lentapay_androidProvider, this.providePayApprovementRepository$lentapay_androidProvider, this.provideUserPropertyAnalyticsProvider, this.provideCartCheckoutRepositoryProvider, this.providePaymentMethodsRepositoryProvider, this.provideAddressesServiceProvider, this.providePaymentAvailableRepositoryProvider, this.provideUserXRecordingRepositoryProvider, this.providePaymentMethodsDataSourceProvider, this.providePaymentRepositoryProvider, this.providePaymentMethodResultDataSource$cart_androidProvider, this.providePaymentBindingTaldavelRepositoryProvider, this.providePaymentBindingAddRepositoryProvider, this.provideAddCardResultDataSource$cart_androidProvider, this.provideSberbankPaymentsRepositoryProvider, this.provideYandexPaymentsRepositoryProvider, this.provideOrderRepositoryProvider, this.provideCartAnalyticsProvider, this.providePushContainerHandlerProvider, this.provideChooseBankRequiresLoginRepositoryProvider, this.provideCartCacheProvider, this.providePaymentBindingErrorMessageProvider$cart_androidProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideCachedUserRepositoryProvider, this.provideApprovementDialogWasClosedRepository$lentapay_androidProvider));
    this.providesIntoMapProvider22 = new LentaPayModule_ProvidesIntoMapFactory(new LentaPayModule_ProvidesLentaPayApiFactory(this.providesLentaPayDependenciesProvider));

    this.provideErrorAnalyticsProvider = DoubleCheck.provider(new ErrorAnalyticsModule_ProvideErrorAnalyticsFactory(errorAnalyticsModule, this.provideCoreAnalyticsProvider));

    provideConnectivitySnapshotProvider = DoubleCheck.provider(
            new RateNavigatorModule_ProvideRateNavigatorFactory(coreErrorModule, provideApplicationContextProvider)
    );
    provideAppErrorShownFactoryProvider = DoubleCheck.provider(
            new CoreErrorModule_ProvideAppErrorShownFactoryFactory(
                    coreErrorModule,
                    provideConnectivitySnapshotProvider,
                    provideCartCacheProvider,
                    provideCachedUserRepositoryProvider,
                    providePreferencesApiProvider
            )
    );

    // One error screen dependencies object per component, built lazily on the first get() and kept
    // afterwards.
    this.providesErrorScreenDependenciesProvider = DoubleCheck.provider(new CoreErrorModule_ProvidesErrorScreenDependenciesFactory(coreErrorModule, this.provideErrorAnalyticsProvider, this.provideCurrentScreenNameProvider, this.provideLentaLoggerProvider, this.provideAppDispatchersProvider, this.provideCartCacheProvider, this.provideCachedUserRepositoryProvider, this.providePreferencesApiProvider, this.provideTogglesRepositoryProvider, this.provideStoriesNavigationProvider, this.provideAppVersionProvider, provideAppErrorShownFactoryProvider));
    // Like the LentaPay entry, this map entry is not cached itself. Only the dependencies it is
    // built on are shared.
    this.providesIntoMapProvider23 = new CoreErrorModule_ProvidesIntoMapFactory(coreErrorModule, new CoreErrorModule_ProvidesErrorScreenApiFactory(coreErrorModule, this.providesErrorScreenDependenciesProvider));
    this.provideBarClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory(clubsAnalyticsModule, this.provideCoreAnalyticsProvider));
    this.provideAppDiscoveryClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory(clubsAnalyticsModule,this.provideCoreAnalyticsProvider));
    this.provideZooClubAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideZooClubAnalyticsFactory(clubsAnalyticsModule,this.provideCoreAnalyticsProvider));
    this.provideZooAllCouponsAnalyticsProvider = DoubleCheck.provider(new ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory(clubsAnalyticsModule,provideCoreAnalyticsProvider));
    this.provideAddingPetRepositoryProvider= DoubleCheck.provider(new AddPetRepositoryModule_ProvideAddingPetRepositoryFactory());
    this.provideCouponAndPromoDateMapperRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory(couponsRepositoryModule,this.provideApplicationContextProvider));

    // Memoized like the LentaPay dependencies. It captures about 35 providers at this point, so
    // each of them must already be set by this or an earlier initialize step.
    this.providesClubsModuleDependenciesProvider = DoubleCheck.provider(new ClubsModule_ProvidesClubsModuleDependenciesFactory(this.provideApplicationContextProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideRouterProvider, this.provideTogglesRepositoryProvider, this.provideAuthStatusRepositoryProvider, this.provideClubsNetworkRepositoryProvider, this.provideCachedClubsRepositoryProvider, this.providePersonalPromotionsStoreProvider, this.provideBarClubAnalyticsProvider, this.provideAppDiscoveryClubAnalyticsProvider, this.provideZooClubAnalyticsProvider, this.provideZooAllCouponsAnalyticsProvider, this.provideZooPromoCodeRepositoryProvider, this.providePersonalPromotionsRepositoryProvider, this.provideAddressesServiceProvider, this.provideCmsConstructorRepositoryProvider, this.provideCartCacheProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideStampsRepository$cart_androidProvider, this.provideCartRepository$cart_androidProvider, this.provideCartCleanedRepository$cart_androidProvider, this.provideFavoritesRepositoryProvider, this.provideLastGoodCountChecker$cart_androidProvider, this.provideShouldShowGoodsToOrderChecker$cart_androidProvider, this.provideCachedUserRepositoryProvider, this.provideCachedLoyaltyProgramStatusRepositoryProvider, this.provideCompletionLoyaltyRegistrationRepositoryProvider, this.provideLoyaltyProfileRepository$dataProvider, this.provideNavigateSourceToCartRepositoryProvider, this.provideAddingPetRepositoryProvider, this.provideCouponAndPromoDateMapperRepositoryProvider, this.provideGoodsRepository$goods_androidProvider, this.provideGlobalSnackbarNotificatorProvider));
    this.providesIntoMapProvider24 = new ClubsModule_ProvidesIntoMapFactory(new ClubsModule_ProvidesCouponsApiFactory(this.providesClubsModuleDependenciesProvider));

    // Memoized, so one ChildrenFactory is shared per component.
    this.provideChildrenFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideChildrenFactoryFactory(this.provideAppContainerProvider));
    this.provideChildrenRepositoryProvider= DoubleCheck.provider(new ChildrenModule_ProvideChildrenRepositoryFactory(this.provideAppNetworkProvider, 0));
    this.provideSavedChildrenDaoProvider= DoubleCheck.provider(new DatabaseModule_ProvideSavedChildrenDaoFactory(this.provideLentaDatabaseProvider));
    this.provideCachedChildrenRepositoryProvider= DoubleCheck.provider(new ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory(childrenRepositoryModule,this.provideSavedChildrenDaoProvider, this.provideAppDispatchersProvider));
  }


  /**
   * Wires the children, personal promo, forgotten items, subscriptions and coupons bindings. Every
   * field it reads, such as the cart, favorites, snackbar and checkout providers, must already be
   * assigned when it runs. Each is passed by value into a factory constructor, so a later
   * reassignment of the field never reaches that factory.
   */
  public final void initialize33(PersonalPromoAndroidNavigationModule personalPromoAndroidNavigationModule,
      ForgottenItemsModule forgottenItemsModule,
      ForgottenItemsRepositoryModule forgottenItemsRepositoryModule, SampleRateUtils sampleRateUtils,
      CouponsAnalyticsModule couponsAnalyticsModule) {
    // These locals copy the fields once. The factory below keeps these exact provider objects.
    Provider<ChildrenFactory> provideChildrenFactoryProvider = this.provideChildrenFactoryProvider;
    Provider<ChildrenRepository> provideChildrenRepositoryProvider = this.provideChildrenRepositoryProvider;
    Provider<CachedChildrenRepository> provideCachedChildrenRepositoryProvider = this.provideCachedChildrenRepositoryProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider = this.provideGlobalSnackbarNotificatorProvider;
    // The chained assignment stores the DoubleCheck in the field and in the local. DoubleCheck
    // builds the dependencies object lazily, on the first get(), and returns that same object
    // afterwards.
    Provider childrenDependenciesProvider = provideChildrenDependenciesProvider = DoubleCheck.provider(new ChildrenModule_ProvideChildrenDependenciesFactory(provideLentaLoggerProvider,
        provideRouterProvider, provideApplicationContextProvider, provideAppDispatchersProvider,
        provideChildrenFactoryProvider, provideChildrenRepositoryProvider,
        provideCachedChildrenRepositoryProvider, provideGlobalSnackbarNotificatorProvider));
    // This factory is left unwrapped, so each request calls the module method again. Only the
    // dependencies object it reads is shared.
    ChildrenModule_ProvideChildrenApiFactory childrenApiFactory = new ChildrenModule_ProvideChildrenApiFactory(childrenDependenciesProvider);
    // Adds the children API to a map binding. It must follow the line above because it wraps that
    // factory instance.
    provideChildrenApiIntoMapProvider = new ChildrenModule_ProvideChildrenApiIntoMapFactory(childrenApiFactory);
    // Scoped with DoubleCheck and stored before the personal promo dependencies are built, because
    // those dependencies take this provider as an argument. The trailing 1 goes to the factory as
    // it stands.
    Provider onBoardingDetailsRepositoryProvider = providePersonalPromoOnBoardingDetailsRepositoryImplProvider = DoubleCheck.provider(new OrderDetailsModule_ProvidesOrderDetailsApiFactory(personalPromoAndroidNavigationModule,
        providePreferencesApiProvider, 1));
    Provider<FavoritesRepository> provideFavoritesRepositoryProvider = this.provideFavoritesRepositoryProvider;
    Provider<CartRepository> cartRepositoryProvider = provideCartRepository$cart_androidProvider;
    Provider<CartCleanedRepository> cartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
    Provider<StampsRepository> stampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
    Provider<LastGoodCountChecker> lastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
    Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider = this.provideTabBarElevationManagementRepositoryProvider;
    Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider = this.provideTabBarFadeManagementRepositoryProvider;
    Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider = this.provideGoodsListingRepositoryProvider;
    Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider = this.provideCouponAndPromoDateMapperRepositoryProvider;
    // The snackbar field is read again under a new local name. It is the same provider object
    // passed to the children dependencies above.
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider1 = this.provideGlobalSnackbarNotificatorProvider;
    // Takes the onboarding repository provider assigned just above. If this step moved above that
    // assignment, the field would not yet hold it.
    Provider personalPromoDependenciesProvider = providesPersonalPromoDependenciesProvider = DoubleCheck.provider(new PersonalPromoModule_ProvidesPersonalPromoDependenciesFactory(provideApplicationContextProvider,
        provideLentaLoggerProvider, provideAppDispatchersProvider, provideRouterProvider,
        provideTogglesRepositoryProvider, provideFavoritesRepositoryProvider, this.provideCoreAnalyticsProvider,
        provideAuthStatusRepositoryProvider, providePersonalPromotionsStoreProvider,
        providePersonalPromotionsRepositoryProvider, provideCartCacheProvider, cartRepositoryProvider,
        cartCleanedRepositoryProvider, stampsRepositoryProvider, lastGoodCountCheckerProvider,
        shouldShowGoodsToOrderCheckerProvider, provideCachedUserRepositoryProvider, provideAddressesServiceProvider,
        onBoardingDetailsRepositoryProvider, provideApplicationTypeProvider, provideBrandConfigProvider,
        provideTabBarElevationManagementRepositoryProvider, provideTabBarFadeManagementRepositoryProvider,
        provideNavigateSourceToCartRepositoryProvider, provideGoodsListingRepositoryProvider,
        provideCouponAndPromoDateMapperRepositoryProvider, provideGlobalSnackbarNotificatorProvider1));
    // Unscoped like the children API factory. Only the dependencies provider it wraps is
    // single-instance.
    PersonalPromoModule_ProvidesPersonalPromoApiFactory personalPromoApiFactory = new PersonalPromoModule_ProvidesPersonalPromoApiFactory(personalPromoDependenciesProvider);
    providesIntoMapProvider25 = new PersonalPromoModule_ProvidesIntoMapFactory(personalPromoApiFactory);
    // Assigned to the field first and read back into a local a few lines down. The forgotten items
    // dependencies must be built after this line, or they would capture the value the field held
    // before.
    this.provideForgottenItemsRepositoryProvider = DoubleCheck.provider(new ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory(forgottenItemsRepositoryModule,
        provideCatalogApi$diProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider,
        provideCartCacheProvider, provideLentaLoggerProvider));
    // Kept as a DelegateFactory so it can be passed to factories before its delegate is set.
    // Calling get() on it before the delegate is set fails instead of returning an instance.
    DelegateFactory provideCoreAnalyticsProvider;
    // The core analytics field is read into the DelegateFactory local here. The subscriptions and
    // coupons analytics below reuse that same local instead of reading the field again.
    Provider forgottenItemsAnalyticsProvider = provideForgottenItemsAnalyticsProvider = DoubleCheck.provider(new ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory(provideCoreAnalyticsProvider = this.provideCoreAnalyticsProvider));
    // Reads the value assigned to this field above. This must stay below that assignment.
    Provider<ForgottenItemsRepository> provideForgottenItemsRepositoryProvider = this.provideForgottenItemsRepositoryProvider;
    Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider = this.provideForgottenItemsSessionRepositoryProvider;
    // The cart providers are read again for this module. They are the same objects handed to the
    // personal promo dependencies.
    Provider<CartRepository> itemsCartRepositoryProvider = provideCartRepository$cart_androidProvider;
    Provider<CartCleanedRepository> itemsCartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
    Provider<FavoritesRepository> provideFavoritesRepositoryProvider1 = this.provideFavoritesRepositoryProvider;
    Provider<StampsRepository> itemsStampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
    Provider<LastGoodCountChecker> itemsLastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
    Provider<ShouldShowGoodsToOrderChecker> itemsShouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider = this.provideCartCheckoutRepositoryProvider;
    Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider = this.provideCheckoutStateRepositoryProvider;
    Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider = provideCheckoutEntryHandoffRepository$cart_androidProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider2 = this.provideGlobalSnackbarNotificatorProvider;
    Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider = this.provideCustomQtyDataSourceProvider;
    ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory forgottenItemsDependenciesFactory;
    // The repository, session repository and analytics providers passed here are the scoped ones
    // created earlier in this method. Their order in the argument list must match the factory's
    // constructor.
    forgottenItemsDependenciesFactory = new ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory(forgottenItemsModule,
        provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider,
        provideRouterProvider, provideTogglesRepositoryProvider, provideApplicationTypeProvider,
        provideBrandConfigProvider, provideForgottenItemsRepositoryProvider,
        provideForgottenItemsSessionRepositoryProvider, forgottenItemsAnalyticsProvider,
        provideAuthStatusRepositoryProvider, provideCartCacheProvider, itemsCartRepositoryProvider,
        itemsCartCleanedRepositoryProvider, provideFavoritesRepositoryProvider1, itemsStampsRepositoryProvider,
        itemsLastGoodCountCheckerProvider, itemsShouldShowGoodsToOrderCheckerProvider,
        provideNavigateSourceToCartRepositoryProvider, provideCachedUserRepositoryProvider,
        provideAddressesServiceProvider, provideCartCheckoutRepositoryProvider,
        provideCheckoutStateRepositoryProvider, checkoutEntryHandoffRepositoryProvider,
        provideGlobalSnackbarNotificatorProvider2, provideCustomQtyDataSourceProvider);
    // Scoped, so the forgotten items module gets one dependencies object for the component's
    // lifetime, however many times its API is requested.
    Provider forgottenItemsDependenciesProvider = providesForgottenItemsDependenciesProvider = DoubleCheck.provider(forgottenItemsDependenciesFactory);
    // The module instance is passed along with the dependencies, unlike the children and personal
    // promo API factories, which take only dependencies.
    ForgottenItemsModule_ProvidesForgottenItemsApiFactory forgottenItemsApiFactory = new ForgottenItemsModule_ProvidesForgottenItemsApiFactory(forgottenItemsModule,
        forgottenItemsDependenciesProvider);
    // Third map contribution in this method. It wraps the unscoped API factory from the line
    // above.
    providesIntoMapProvider26 = new ForgottenItemsModule_ProvidesIntoMapFactory(forgottenItemsModule, forgottenItemsApiFactory);
    // Holds the same DelegateFactory as the local declared earlier. Every analytics factory below
    // shares that single core analytics provider.
    DelegateFactory coreAnalyticsProvider;
    // Each subscriptions analytics binding is wrapped in DoubleCheck, so one instance of each is
    // created on first use and then reused.
    this.provideMySubscriptionsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider = provideCoreAnalyticsProvider));
    this.provideSubscriptionsLentaPayInfoAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    this.provideBuySubscriptionAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // The entry analytics field must be assigned before this runs. The details analytics factory
    // captures it here.
    Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider = this.provideSubscriptionEntryAnalyticsProvider;
    this.provideSubscriptionsDetailsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider, provideSubscriptionEntryAnalyticsProvider));
    this.provideSubscriptionsAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    this.provideSubscriptionManagementAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // Also kept in a local because the subscriptions dependencies receive this local directly
    // instead of a re-read of the field.
    Provider paymentMethodAnalyticsProvider = provideSubscriptionPaymentMethodAnalyticsProvider = DoubleCheck.provider(new SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory(sampleRateUtils,
        coreAnalyticsProvider));
    // These read back the fields assigned in the lines above. Moving them above those assignments
    // would hand the subscriptions dependencies the values the fields held before.
    Provider<MySubscriptionsAnalytics> provideMySubscriptionsAnalyticsProvider = this.provideMySubscriptionsAnalyticsProvider;
    Provider<SubscriptionsLentaPayInfoAnalytics> provideSubscriptionsLentaPayInfoAnalyticsProvider = this.provideSubscriptionsLentaPayInfoAnalyticsProvider;
    Provider<BuySubscriptionAnalytics> provideBuySubscriptionAnalyticsProvider = this.provideBuySubscriptionAnalyticsProvider;
    Provider<SubscriptionDetailsAnalytics> provideSubscriptionsDetailsAnalyticsProvider = this.provideSubscriptionsDetailsAnalyticsProvider;
    Provider<SubscriptionsAnalytics> provideSubscriptionsAnalyticsProvider = this.provideSubscriptionsAnalyticsProvider;
    Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider = this.provideSubscriptionsRepositoryProvider;
    Provider<LentaPayRepository> lentaPayRepositoryProvider = provideLentaPayRepository$lentapay_androidProvider;
    Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider = this.providePushContainerHandlerProvider;
    Provider<AccountsListRepository> accountsListRepositoryProvider = provideAccountsListRepository$lentapay_androidProvider;
    Provider<SubscriptionManagementAnalytics> provideSubscriptionManagementAnalyticsProvider = this.provideSubscriptionManagementAnalyticsProvider;
    Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider3 = this.provideGlobalSnackbarNotificatorProvider;
    Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider = this.providePaymentBindingTaldavelRepositoryProvider;
    Provider<PaymentBindingErrorMessageProvider> paymentBindingErrorMessageProvider = providePaymentBindingErrorMessageProvider$cart_androidProvider;
    // The Sberbank payments and payment availability factories are stored as concrete factory
    // types, not as Provider fields. They are passed through as they stand.
    PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider = this.provideSberbankPaymentsRepositoryProvider;
    Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider1 = this.provideCartCheckoutRepositoryProvider;
    Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider = this.providePaymentMethodsRepositoryProvider;
    PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider = this.providePaymentAvailableRepositoryProvider;
    Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider = this.provideSubscriptionStatusRuntimeProvider;
    Provider<SubscriptionEntrySubscriptionsCache> provideSubscriptionEntrySubscriptionsCacheProvider = this.provideSubscriptionEntrySubscriptionsCacheProvider;
    // Scoped, so all subscriptions screens share one dependencies object. Its argument list mixes
    // locals copied above with fields read directly, and every one must already be assigned.
    Provider subscriptionsDependenciesProvider = providesModuleDependenciesProvider3 = DoubleCheck.provider(new SubscriptionsModule_ProvidesModuleDependenciesFactory(provideApplicationContextProvider,
        provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider,
        provideTogglesRepositoryProvider, provideMySubscriptionsAnalyticsProvider,
        provideSubscriptionsLentaPayInfoAnalyticsProvider, provideBuySubscriptionAnalyticsProvider,
        provideSubscriptionsDetailsAnalyticsProvider, provideAuthStatusRepositoryProvider,
        provideSubscriptionsAnalyticsProvider, provideSubscriptionsRepositoryProvider, lentaPayRepositoryProvider,
        providePushContainerHandlerProvider, accountsListRepositoryProvider,
        provideSubscriptionManagementAnalyticsProvider, paymentMethodAnalyticsProvider,
        providePushDataRepositoryProvider, provideGlobalSnackbarNotificatorProvider3,
        provideApplicationTypeProvider, provideCartCacheProvider, provideAddressesServiceProvider,
        provideCartAnalyticsProvider, providePaymentBindingAddRepositoryProvider,
        providePaymentBindingTaldavelRepositoryProvider, paymentBindingErrorMessageProvider,
        provideAddCardResultDataSource$cart_androidProvider, provideSberbankPaymentsRepositoryProvider,
        provideCartCheckoutRepositoryProvider1, providePaymentMethodsRepositoryProvider,
        providePaymentAvailableRepositoryProvider, provideBrandConfigProvider,
        provideSubscriptionStatusRuntimeProvider, provideSubscriptionEntrySubscriptionsCacheProvider));
    // Unscoped. The API is produced anew per request from the shared dependencies.
    SubscriptionsModule_ProvidesMyModuleApiFactory subscriptionsApiFactory = new SubscriptionsModule_ProvidesMyModuleApiFactory(subscriptionsDependenciesProvider);
    // Map contribution for subscriptions. It must come after the API factory it wraps.
    providesIntoMapProvider27 = new SubscriptionsModule_ProvidesIntoMapFactory(subscriptionsApiFactory);
    // Scoped, so the coupons repository and the receipt coupon database repository feed one
    // activation repository instance.
    provideReceiptCouponActivationRepositoryProvider = DoubleCheck.provider(new CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory(provideCouponsRepositoryProvider,
        provideReceiptCouponDatabaseRepositoryProvider));
    // Both coupons analytics bindings take the coupons analytics module and the shared core
    // analytics DelegateFactory. The delegate must be set before either analytics object is first
    // requested.
    provideAllCouponsAnalyticsProvider = DoubleCheck.provider(new CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory(couponsAnalyticsModule,
        coreAnalyticsProvider));
    provideFullScreenCouponsAnalyticsProvider = DoubleCheck.provider(new CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory(couponsAnalyticsModule,
        coreAnalyticsProvider));
  }


  @SuppressWarnings("unchecked")
  public final void initialize34(CoreAnalyticsModule coreAnalyticsModule, CouponsAnalyticsModule couponsAnalyticsModule,
      CouponsRepositoryModule couponsRepositoryModule, StartPageAnalyticsModule startPageAnalyticsModule,
      StartPageModule startPageModule, StartPageRepositoryModule startPageRepositoryModule) {
    this.provideContactChipsRepositoryProvider = DoubleCheck.provider(
        new CouponsRepositoryModule_ProvideContactChipsRepositoryFactory(couponsRepositoryModule,
            provideApplicationContextProvider));
    this.providesModuleDependenciesProvider4 = DoubleCheck.provider(new CouponsModule_ProvidesModuleDependenciesFactory(
        provideCouponsRepositoryProvider, provideApplicationContextProvider, provideAppDispatchersProvider,
        provideReceiptCouponDatabaseRepositoryProvider, provideReceiptCouponActivationRepositoryProvider,
        provideScratchCardDatabaseRepositoryProvider, providePromoCodeDatabaseRepositoryProvider,
        provideLentaGameOfferDatabaseRepositoryProvider, provideLentaLoggerProvider, provideAuthStatusRepositoryProvider,
        provideAllCouponsAnalyticsProvider, provideFullScreenCouponsAnalyticsProvider,
        DoubleCheck.provider(new CouponsAnalyticsModule_ProvideTransferCouponAnalyticsFactory(null,
            provideCoreAnalyticsProvider)),
        provideRouterProvider, provideZooPromoCodeRepositoryProvider, provideScratchCardScanRepositoryProvider,
        provideClipboardRepositoryProvider2,
        new CouponsRepositoryModule_ProvideTimeLeftFormatterFactory(couponsRepositoryModule,
            provideApplicationContextProvider, 0),
        provideContactChipsRepositoryProvider, providePushContainerHandlerProvider,
        provideStartedScreenTransferFlowRepositoryProvider, provideSmsUserConsentDetectorProvider,
        provideTogglesRepositoryProvider, provideCartCacheProvider, provideCartRepository$cart_androidProvider,
        provideCartCleanedRepository$cart_androidProvider, provideStampsRepository$cart_androidProvider,
        provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider,
        provideCachedUserRepositoryProvider, provideFavoritesRepositoryProvider, provideAddressesServiceProvider,
        provideBrandConfigProvider, provideNavigateSourceToCartRepositoryProvider, provideCustomQtyDataSourceProvider,
        provideCouponAndPromoDateMapperRepositoryProvider, provideGoodsRepository$goods_androidProvider,
        provideGlobalSnackbarNotificatorProvider));
    this.provideStartPageRepositoryProvider = DoubleCheck.provider(
        new StartPageRepositoryModule_ProvideStartPageRepositoryFactory(startPageRepositoryModule,
            providePreferencesApiProvider));
    this.provideStartPageLocationPermissionRepositoryProvider = DoubleCheck.provider(
        new StartPageRepositoryModule_ProvideStartPageLocationPermissionRepositoryFactory(startPageRepositoryModule,
            providePreferencesApiProvider));
    this.provideStartPageDeferredDeeplinkRepositoryProvider = DoubleCheck.provider(
        new StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory(startPageRepositoryModule,
            provideAddressDeeplinkQueueDataSourceProvider));
    this.provideStartPageAnalyticsProvider = DoubleCheck.provider(
        new StartPageAnalyticsModule_ProvideStartPageAnalyticsFactory(startPageAnalyticsModule,
            provideCoreAnalyticsProvider));
    this.provideStartPageAddressSelectionRepositoryProvider = DoubleCheck.provider(
        new StartPageRepositoryModule_ProvideStartPageAddressSelectionRepositoryFactory(startPageRepositoryModule,
            providePreferencesApiProvider, provideAddressDeeplinkResumerProvider));
    this.runtimeBrandStartupStateProviderImplProvider = DoubleCheck.provider(
        new RuntimeBrandStartupStateProviderImpl_Factory(providePreferencesApiProvider));
    this.provideRuntimeBrandStartupStateProvider = DoubleCheck.provider(
        new RuntimeBrandModule_ProvideRuntimeBrandStartupStateProviderFactory(
            runtimeBrandStartupStateProviderImplProvider));
    this.providesStartPageDependenciesProvider = DoubleCheck.provider(
        new StartPageModule_ProvidesStartPageDependenciesFactory(startPageModule, provideRouterProvider,
            provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
            provideApplicationTypeProvider, provideBrandConfigProvider, provideStartPageShellPolicyProvider,
            provideRetailBrandProvider, provideRuntimeBrandSwitcherProvider, provideRuntimeBrandStartupStateProvider,
            provideTogglesRepositoryProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider,
            provideCoreStartPageRepositoryProvider,
            new StartPageRepositoryModule_ProvideNearbyStoresClientFactory(startPageRepositoryModule,
                provideAppNetworkProvider),
            provideAuthStatusRepositoryProvider, provideGoalsRepositoryProvider, provideCartCacheProvider,
            provideAppStartAutoImportProvider, provideStampsRepository$cart_androidProvider,
            provideLocationRepository$receive_method_androidProvider, provideUserModifyRepository$user_androidProvider,
            provideUserApiGatewayRepository$user_androidProvider, provideCachedUserRepositoryProvider,
            provideCartAnalyticsProvider, provideOrderRepositoryProvider, provideRateRepositoryProvider,
            provideRateAnalyticsProvider, provideCartLookupRepository$cart_androidProvider,
            provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider,
            provideBonusCardsRepository$dataProvider, provideCachedBonusCardsRepository$dataProvider,
            provideBonusCardsTimeIntervalRepository$dataProvider, provideLoyaltyProfileRepository$dataProvider,
            provideAchievementsRepository$dataProvider, provideSessionTokenDataSource$lentaonlineProvider,
            provideAuthRepositoryProvider, provideSupportMethodsDataSourceProvider, provideStartPageRepositoryProvider,
            provideNotificationBasketRepositoryProvider, provideReceiveMethodAnalyticsProvider,
            provideSupportMethodsAnalyticsProvider, provideStartPageAnalyticsProvider, provideMainAnalyticsProvider,
            provideOrderStatusEntryAnalyticsProvider, provideAvailableDiscountsAnalyticsProvider,
            provideGoalsAnalyticsProvider, new CoreAnalyticsModule_ProvideOneCallAnalyticsRepositoryFactory(),
            provideCachedReviewableItemsRepositoryProvider, provideGoodsReviewsProvider,
            provideGoodsRepository$goods_androidProvider, provideActionPreviewRepositoryProvider,
            provideAvailableDiscountsRepositoryProvider, provideCartModeRepositoryProvider,
            provideNavigateSourceToCartRepositoryProvider, provideCompletionLoyaltyRegistrationRepositoryProvider,
            providePushDataRepositoryProvider, provideAddressesServiceProvider, providePassportRequestGateProvider,
            provideStartPageAddressSelectionRepositoryProvider, provideStartPageDeferredDeeplinkRepositoryProvider,
            provideStartPageLocationPermissionRepositoryProvider, provideGlobalSnackbarNotificatorProvider,
            optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideSubscriptionStatusRuntimeProvider,
            provideSubscriptionEntryOpenerProvider, provideNetClientConfig$lentaonlineProvider,
            provideNotificationsUnreadProvider, InstanceFactory.create(0)));
    this.providesStartPageApiProvider = new StartPageModule_ProvidesStartPageApiFactory(startPageModule,
        providesStartPageDependenciesProvider);
    this.providesModuleDependenciesProvider5 = DoubleCheck.provider(
        new BonusHistoryModule_ProvidesModuleDependenciesFactory(provideRouterProvider,
            provideApplicationContextProvider,
            DoubleCheck.provider(new KmpAppRootModule_ProvideBonusHistoryFactory(provideAppContainerProvider)),
            provideBonusHistoryOpeningSourceRepositoryProvider, provideGlobalSnackbarNotificatorProvider));
    this.providesIntoMapProvider28 = new BonusHistoryModule_ProvidesIntoMapFactory(
        new BonusHistoryModule_ProvidesMyModuleApiFactory(providesModuleDependenciesProvider5));
    this.providesSharedOverlayDependenciesProvider = DoubleCheck.provider(
        new SharedOverlayModule_ProvidesSharedOverlayDependenciesFactory(provideCachedUserRepositoryProvider,
            provideRouterProvider, provideCartRepository$cart_androidProvider,
            provideShouldShowGoodsToOrderChecker$cart_androidProvider));
    this.providesIntoMapProvider29 = new SharedOverlayModule_ProvidesIntoMapFactory(
        new SharedOverlayModule_ProvidesAdultApiFactory(providesSharedOverlayDependenciesProvider));
    DelegateFactory.setDelegate(providesModuleDependenciesProvider, DoubleCheck.provider(
        new OrderDetailsModule_ProvidesModuleDependenciesFactory(null, provideApplicationContextProvider,
            provideTipsAnalyticsRepository$cart_androidProvider, provideAuthStatusRepositoryProvider,
            provideTipsRepository$cart_androidProvider, provideUserXRecordingRepositoryProvider,
            provideAppVersionProvider, provideSupportMethodsAnalyticsProvider, provideTogglesRepositoryProvider,
            provideDeliveryIntervalEditRepositoryProvider, provideEditAddressEditRepositoryProvider,
            provideAddressChangeDataSourceProvider, provideCartCheckoutRepositoryProvider,
            provideEditOrderRepository$cart_androidProvider, provideSelectedAddressDataSourceProvider,
            provideApplicationTypeProvider, provideBrandConfigProvider, provideAppDispatchersProvider,
            provideLentaLoggerProvider, provideCartAnalyticsProvider, provideRouterProvider,
            provideOrderRepositoryProvider, provideOrderHistoryRepositoryProvider, provideCheckoutStateRepositoryProvider,
            providePaymentMethodsRepositoryProvider, provideCopyOrderStatusRepositoryProvider,
            provideOrderGoodsScreenRepositoryProvider, provideOrderRepeatRepositoryProvider,
            providePaymentAvailableRepositoryProvider, provideOrderPickupTakeRepositoryProvider,
            provideAlcoholScheduleExceptionRepositoryProvider, provideOnBoardingWillBeSoonRepositoryProvider,
            provideRateRepositoryProvider, provideNoProductRepository$cart_androidProvider,
            provideNoProductActionsRepositoryProvider, provideSavedAddressSourceProvider,
            provideSelectedAddressesDataSourceProvider, provideRateAnalyticsProvider, provideCartCacheProvider,
            provideSupportMethodsDataSourceProvider, provideNavigateSourceToCartRepositoryProvider,
            provideCartModeRepositoryProvider, provideGenerateQrCodeUrlRepository$cart_androidProvider,
            provideSuccessRateOrderRepository$cart_androidProvider, provideCoreAddressRepositoryProvider2,
            provideTabBarElevationManagementRepositoryProvider, provideBonusHistoryOpeningSourceRepositoryProvider,
            provideUserDoorbellSettingsProvider, provideGlobalSnackbarNotificatorProvider,
            provideHiddenOrdersDataSourceProvider, provideOnesAddedToCartRepositoryProvider,
            provideCartItemAnalyticsProvider, provideAddressesServiceProvider,
            provideDeliveryIntervalTextFormatterProvider)));
  }


    /**
     * Wires the start page, action preview, goals, goods action, combo, cart promocode and
     * available discounts bindings. Every field it reads but does not assign must already be set
     * when it runs. Factory constructors keep the value a field has at that moment, so a field
     * still null here stays null inside the factory even if it is set later.
     */
    public final void initialize35(CoreCartModule coreCartModule, StartPageModule startPageModule, p actionPreviewAnalyticsModule, ActionPreviewModule actionPreviewModule,
            GoodsActionDetailsRepositoryModule goodsActionDetailsRepositoryModule,
            com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule availableDiscountsModule) {
        // Read into a local before the map entry factory is built, so this field has to be set
        // earlier in the component setup.
        StartPageModule_ProvidesStartPageApiFactory providesStartPageApiProvider = this.providesStartPageApiProvider;
        providesIntoMapProvider30 = new StartPageModule_ProvidesIntoMapFactory(startPageModule, providesStartPageApiProvider);
        // The core analytics binding is a DelegateFactory. It can be passed to factories before
        // its real delegate is set, but calling get() on it before setDelegate throws
        // IllegalStateException. Nothing built here may resolve analytics during setup.
        DelegateFactory provideCoreAnalyticsProvider;
        // The chained assignment stores the memoized provider in the field and in a local at once.
        // The local feeds the action preview dependencies below.
        Provider actionPreviewAnalyticsProvider = provideActionPreviewAnalyticsProvider = DoubleCheck.provider(new ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory(actionPreviewAnalyticsModule,
                provideCoreAnalyticsProvider = this.provideCoreAnalyticsProvider));
        // Locals are snapshots of the fields. Reassigning a field after this point does not reach
        // the factories that already captured it.
        Provider<CartLookupRepository> cartLookupRepositoryProvider = provideCartLookupRepository$cart_androidProvider;
        CoreAuthModule_ProvideAuthRepositoryFactory provideAuthRepositoryProvider = this.provideAuthRepositoryProvider;
        Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider = this.provideNotificationBasketRepositoryProvider;
        Provider<StampsRepository> stampsRepositoryProvider = provideStampsRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider = this.provideGlobalSnackbarNotificatorProvider;
        ActionPreviewModule_ProvidesActionPreviewDependenciesFactory actionPreviewDependenciesFactory;
        // Arguments are positional: the module, then 21 providers in the constructor's order.
        // Several of these are raw Provider types, so a swapped pair can still compile and then
        // fail with ClassCastException on first get().
        actionPreviewDependenciesFactory = new ActionPreviewModule_ProvidesActionPreviewDependenciesFactory(actionPreviewModule, provideRouterProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideApplicationTypeProvider, provideBrandConfigProvider, provideStartPageShellPolicyProvider,
                provideTogglesRepositoryProvider, provideAuthStatusRepositoryProvider, cartLookupRepositoryProvider, actionPreviewAnalyticsProvider,
                provideAuthRepositoryProvider, provideCmsConstructorRepositoryProvider, provideCartCacheProvider,
                provideGoodsRepository$goods_androidProvider, provideCachedUserRepositoryProvider,
                provideActionPreviewRepositoryProvider, provideNotificationBasketRepositoryProvider, stampsRepositoryProvider,
                provideGlobalSnackbarNotificatorProvider, provideAddressesServiceProvider);
        // Memoized so every action preview entry point shares one dependencies object.
        Provider actionPreviewDependenciesProvider = providesActionPreviewDependenciesProvider = DoubleCheck.provider(actionPreviewDependenciesFactory);
        // Not memoized: each get() builds a new API object, but all of them use the single
        // dependencies instance above.
        ActionPreviewModule_ProvidesActionPreviewApiFactory actionPreviewApiFactory = new ActionPreviewModule_ProvidesActionPreviewApiFactory(actionPreviewModule,
                actionPreviewDependenciesProvider);
        // Map entry contribution for the action preview feature. It is built from the API factory,
        // so it must come after it.
        providesIntoMapProvider31 = new ActionPreviewModule_ProvidesIntoMapFactory(actionPreviewModule, actionPreviewApiFactory);
        // Must be assigned before it is copied into a local for the goals dependencies below.
        // Moving it lower would pass a null provider.
        this.provideGoalsFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideGoalsFactoryFactory(provideAppContainerProvider));
        // Memoized so the goals HTTP clients are created once and shared.
        Provider goalTasksHttpClientsProvider = provideGoalTasksHttpClientsProvider = DoubleCheck.provider(new GoalsModule_ProvideGoalTasksHttpClientsFactory(provideAppNetworkProvider));
        Provider<ClipboardRepository> provideClipboardRepositoryProvider = this.provideClipboardRepositoryProvider;
        Provider<OrderRepository> provideOrderRepositoryProvider = this.provideOrderRepositoryProvider;
        PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider = this.providePaymentAvailableRepositoryProvider;
        Provider<UserRepositoryApiGateway> userApiGatewayRepositoryProvider = provideUserApiGatewayRepository$user_androidProvider;
        Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider = provideSuccessRateOrderRepository$cart_androidProvider;
        Provider<Analytics> provideKmpAnalyticsProvider = this.provideKmpAnalyticsProvider;
        Provider<GoalsFactory> provideGoalsFactoryProvider = this.provideGoalsFactoryProvider;
        // Same field as the other snackbar locals in this method, so all features get the same
        // notificator provider.
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider1 = this.provideGlobalSnackbarNotificatorProvider;
        NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider = this.provideNotificationStatusCheckerProvider;
        // Unlike action preview, this factory takes no module instance, only 18 providers in
        // constructor order. Goals factory and HTTP clients come from the two providers assigned
        // just above.
        Provider goalsDependenciesProvider = providesGoalsDependenciesProvider = DoubleCheck.provider(new GoalsModule_ProvidesGoalsDependenciesFactory(provideApplicationContextProvider,
                provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider,
                provideSessionInvalidationRequester$lentaonlineProvider, provideTogglesRepositoryProvider,
                provideCachedUserRepositoryProvider, provideClipboardRepositoryProvider, provideOrderRepositoryProvider,
                provideAddressesServiceProvider, providePaymentAvailableRepositoryProvider, userApiGatewayRepositoryProvider, successRateOrderRepositoryProvider,
                provideKmpAnalyticsProvider, provideGoalsFactoryProvider, goalTasksHttpClientsProvider,
                provideGlobalSnackbarNotificatorProvider1, provideNotificationStatusCheckerProvider));
        GoalsModule_ProvidesGoalsApiFactory goalsApiFactory = new GoalsModule_ProvidesGoalsApiFactory(goalsDependenciesProvider);
        // Map entry for goals. It resolves the goals API through the unmemoized API factory on
        // each request.
        providesIntoMapProvider32 = new GoalsModule_ProvidesIntoMapFactory(goalsApiFactory);
        // Assigned here because it is read into a local a few lines below for the goods action
        // dependencies. This line must stay above that read.
        this.provideGoodsActionsRepositoryProvider = DoubleCheck.provider(new GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory(goodsActionDetailsRepositoryModule,
                providePagesApiProvider, provideLentaLoggerProvider, provideAppDispatchersProvider,
                provideCmsConstructorRepositoryProvider));
        DelegateFactory coreAnalyticsFactory;
        // The goods action analytics factory is not memoized, so each get() goes to the factory
        // again. The core analytics delegate is also kept in a local so combo analytics below can
        // reuse it.
        this.providesGoodsActionAnalyticsProvider = new GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory(coreAnalyticsFactory = provideCoreAnalyticsProvider);
        // Memoized and assigned before the promo action local below captures it.
        providePromoActionRepository$dataProvider = DoubleCheck.provider(new GoodsActionDataModule_ProvidePromoActionRepository$dataFactory(provideAppDispatchersProvider,
                provideRetrofitFactoryProvider, provideNetClientConfig$lentaonlineProvider,
                provideTogglesRepositoryProvider));
        // Must stay above both reads of this field, one for goods action and one for combo. The
        // combo read re-reads the same field and gets the same memoized provider.
        this.provideCmsConstructorWidgetsReaderProvider = DoubleCheck.provider(new CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory(provideCmsConstructorWidgetsStoreProvider));
        // The local is passed to the goods action dependencies only. The field keeps it for other
        // users of the component.
        Provider widgetReloaderProvider = provideWidgetReloaderProvider = DoubleCheck.provider(new CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory(provideCoordinatorImplProvider));
        Provider<GoodsActionsRepository> provideGoodsActionsRepositoryProvider = this.provideGoodsActionsRepositoryProvider;
        GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory providesGoodsActionAnalyticsProvider = this.providesGoodsActionAnalyticsProvider;
        Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider = this.provideGoodsListingRepositoryProvider;
        Provider<FavoritesRepository> provideFavoritesRepositoryProvider = this.provideFavoritesRepositoryProvider;
        Provider<CartRepository> cartRepositoryProvider = provideCartRepository$cart_androidProvider;
        Provider<CartCleanedRepository> cartCleanedRepositoryProvider = provideCartCleanedRepository$cart_androidProvider;
        // Stamps, cart and cart-cleaned providers are each copied again per feature. These are
        // repeated reads of the same fields, not separate bindings.
        Provider<StampsRepository> stampsRepositoryProvider1 = provideStampsRepository$cart_androidProvider;
        Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider = this.provideAppliedFiltersLocalRepositoryProvider;
        Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider = this.provideActionSortTypeLocalRepositoryProvider;
        Provider<LastGoodCountChecker> lastGoodCountCheckerProvider = provideLastGoodCountChecker$cart_androidProvider;
        Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider = provideShouldShowGoodsToOrderChecker$cart_androidProvider;
        Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider = this.provideFiltersOneClickErrorRepositoryProvider;
        Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider = this.provideTabBarElevationManagementRepositoryProvider;
        Provider<PromoActionRepository> promoActionRepositoryProvider = providePromoActionRepository$dataProvider;
        Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider = this.provideCustomQtyDataSourceProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider2 = this.provideGlobalSnackbarNotificatorProvider;
        Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider = this.provideCmsConstructorWidgetsReaderProvider;
        Provider<MainAnalytics> provideMainAnalyticsProvider = this.provideMainAnalyticsProvider;
        Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider = this.provideAvailableDiscountsAnalyticsProvider;
        Provider<CatalogAnalytics> provideCatalogAnalyticsProvider = this.provideCatalogAnalyticsProvider;
        Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider = this.provideCachedRecentOrdersRepositoryProvider;
        Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider = this.provideGoodsCategoryDataSourceProvider;
        // Largest dependency set here. Every provider listed must already be assigned, including
        // the ones set just above: goods actions repository, goods action analytics, promo action
        // repository, widgets reader and widget reloader. The order must match the constructor.
        Provider goodsActionDependenciesProvider = providesGoodsActionDependenciesProvider = DoubleCheck.provider(new GoodsActionsModule_ProvidesGoodsActionDependenciesFactory(provideRouterProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideGoodsActionsRepositoryProvider, providesGoodsActionAnalyticsProvider,
                provideTogglesRepositoryProvider, provideAuthStatusRepositoryProvider,
                provideCachedUserRepositoryProvider, provideGoodsListingRepositoryProvider,
                provideFavoritesRepositoryProvider, cartRepositoryProvider, cartCleanedRepositoryProvider, stampsRepositoryProvider1,
                provideAppliedFiltersLocalRepositoryProvider, provideActionSortTypeLocalRepositoryProvider, lastGoodCountCheckerProvider,
                shouldShowGoodsToOrderCheckerProvider, provideCartCacheProvider, provideApplicationTypeProvider, provideBrandConfigProvider,
                provideFiltersOneClickErrorRepositoryProvider, provideTabBarElevationManagementRepositoryProvider,
                promoActionRepositoryProvider, provideActionPreviewRepositoryProvider, provideNavigateSourceToCartRepositoryProvider,
                provideCustomQtyDataSourceProvider, provideGlobalSnackbarNotificatorProvider2,
                provideCmsConstructorWidgetsReaderProvider, widgetReloaderProvider, provideMainAnalyticsProvider,
                provideAvailableDiscountsAnalyticsProvider, provideCatalogAnalyticsProvider,
                provideAddressesServiceProvider, provideCachedRecentOrdersRepositoryProvider,
                provideGoodsCategoryDataSourceProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider));
        // Goods action API is built per get() from the single memoized dependencies object.
        GoodsActionsModule_ProvidesGoodsActionApiFactory goodsActionApiFactory = new GoodsActionsModule_ProvidesGoodsActionApiFactory(goodsActionDependenciesProvider);
        providesIntoMapProvider33 = new GoodsActionsModule_ProvidesIntoMapFactory(goodsActionApiFactory);
        // Combo analytics wraps the same core analytics delegate as goods action analytics. It is
        // memoized, so one combo analytics object exists per component.
        Provider comboAnalyticsProvider = provideComboAnalyticsProvider = DoubleCheck.provider(new ComboAnalyticsModule_ProvideComboAnalyticsFactory(coreAnalyticsFactory));
        Provider<CmsConstructorCoordinator> provideCoordinatorProvider = this.provideCoordinatorProvider;
        Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider1 = this.provideCmsConstructorWidgetsReaderProvider;
        Provider<CartRepository> cartRepositoryProvider1 = provideCartRepository$cart_androidProvider;
        Provider<CartLookupRepository> cartLookupRepositoryProvider1 = provideCartLookupRepository$cart_androidProvider;
        Provider<CartCleanedRepository> cartCleanedRepositoryProvider1 = provideCartCleanedRepository$cart_androidProvider;
        Provider<StampsRepository> stampsRepositoryProvider2 = provideStampsRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider3 = this.provideGlobalSnackbarNotificatorProvider;
        // Memoized so the combo feature's entry points share one dependencies object. The combo
        // analytics provider built just above is passed last.
        Provider comboDependenciesProvider = providesComboDependenciesProvider = DoubleCheck.provider(new ComboModule_ProvidesComboDependenciesFactory(provideRouterProvider,
                provideLentaLoggerProvider, provideCachedUserRepositoryProvider, provideAppDispatchersProvider,
                provideApplicationContextProvider, provideCoordinatorProvider,
                provideCmsConstructorWidgetsReaderProvider1, provideGoodsRepository$goods_androidProvider, cartRepositoryProvider1,
                cartLookupRepositoryProvider1, provideCartCacheProvider, cartCleanedRepositoryProvider1, stampsRepositoryProvider2, provideAddressesServiceProvider,
                provideGlobalSnackbarNotificatorProvider3, comboAnalyticsProvider));
        ComboModule_ProvidesComboApiFactory comboApiFactory = new ComboModule_ProvidesComboApiFactory(comboDependenciesProvider);
        providesIntoMapProvider34 = new ComboModule_ProvidesIntoMapFactory(comboApiFactory);
        // The cart network interface and cart API factory must already be set, because the
        // promocode repository captures them now.
        Provider<CoreCartNetInterface> cartNetInterfaceProvider = provideCartNetInterface$cart_androidProvider;
        CoreCartModule_ProvideCartApi$cart_androidFactory cartApiFactory = provideCartApi$cart_androidProvider;
        // Built here and then read through the local by the available discounts dependencies. Keep
        // this above that use. The field also exposes it to the rest of the component.
        Provider cartPromocodeRepositoryProvider = provideCartPromocodeRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory(coreCartModule,
                provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, cartNetInterfaceProvider,
                provideLentaLoggerProvider, provideTogglesRepositoryProvider, cartApiFactory));
        Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider = this.provideAvailableDiscountsRepositoryProvider;
        Provider<UserRepository> userModifyRepositoryProvider = provideUserModifyRepository$user_androidProvider;
        Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider1 = this.provideAvailableDiscountsAnalyticsProvider;
        Provider<CartLookupRepository> cartLookupRepositoryProvider2 = provideCartLookupRepository$cart_androidProvider;
        Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider4 = this.provideGlobalSnackbarNotificatorProvider;
        // Takes the module instance first, then 18 providers in constructor order. The cart
        // promocode provider is the local just created, not a re-read of the field.
        Provider availableDiscountsInfoDependenciesProvider = providesAvailableDiscountsInfoDependenciesProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory(availableDiscountsModule,
                provideAvailableDiscountsRepositoryProvider, provideTogglesRepositoryProvider,
                provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider,
                provideAddressesServiceProvider, provideAuthStatusRepositoryProvider, userModifyRepositoryProvider,
                provideAvailableDiscountsAnalyticsProvider1, provideCartModeRepositoryProvider, provideRouterProvider,
                provideBrandConfigProvider, provideCartCacheProvider, cartLookupRepositoryProvider2, cartPromocodeRepositoryProvider,
                provideActionPreviewRepositoryProvider, provideGlobalSnackbarNotificatorProvider4,
                provideCachedUserRepositoryProvider));
        // Assigned last because it wraps the memoized available discounts dependencies provider
        // created just above.
        providesAvailableDiscountsApiProvider = new CardOneNavigationModule_ProvideCardOneNavigatorFactory(availableDiscountsModule,
                availableDiscountsInfoDependenciesProvider);
    }


    // Wires the available discounts, store autodetection, add-pet, order status and
    // in-app stories bindings together with the per-widget-type provider maps.
    public final void initialize36(com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule availableDiscountsModule,
          OrderStatusModule orderStatusModule) {
      // This is not wrapped in DoubleCheck, so every get() goes through the factory again.
      this.providesIntoMapProvider35 = new AvailableDiscountsModule_ProvidesIntoMapFactory(availableDiscountsModule, this.providesAvailableDiscountsApiProvider);
      this.provideStoreAutodetectionAnalyticsProvider = DoubleCheck.provider(new StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory(provideCoreAnalyticsProvider));
      this.provideStoreAutodetectionAnalyticsSourceProvider = DoubleCheck.provider(new StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory(provideNavigationStateStoreProvider));
      // The factory is a static stateless singleton. DoubleCheck still makes the repository a
      // single instance for this component.
      this.provideStoreAutodetectionSheetRepositoryProvider = DoubleCheck.provider(StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory.InstanceHolder.INSTANCE);
      // The factory keeps the provider references it is given now, so every field read here must
      // already be assigned when this method runs. Those created in this method (analytics, source
      // provider, sheet repository) are built on the lines above for that reason. Moving this line
      // above them would capture null.
      this.providesStoreAutodetectionDependenciesProvider = DoubleCheck.provider(new StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory(provideCartRepository$cart_androidProvider, provideAddressesServiceProvider, provideRouterProvider, provideGlobalSnackbarNotificatorProvider, provideStoreAutodetectionAnalyticsProvider, provideStoreAutodetectionAnalyticsSourceProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideStoreAutodetectionSheetRepositoryProvider, provideTogglesRepositoryProvider));
      // This is kept local and unmemoized. It is reachable only through the into-map factory, so
      // each map lookup asks the dependencies provider, which itself is memoized.
      StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory storeAutodetectionApiFactory = new StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory(providesStoreAutodetectionDependenciesProvider);
      this.providesIntoMapProvider36 = new StoreAutodetectionModule_ProvidesIntoMapFactory(storeAutodetectionApiFactory);
      // This must be created before the next line, which captures it.
      this.provideAddPetProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideAddPetFactory(provideAppContainerProvider));
      this.providesModuleDependenciesProvider6 = DoubleCheck.provider(new AddPetModule_ProvidesModuleDependenciesFactory(provideRouterProvider, provideApplicationContextProvider, provideAddingPetRepositoryProvider, provideAddPetProvider, provideGlobalSnackbarNotificatorProvider));
      // This is local like the store autodetection API factory. Only the into-map binding keeps a
      // reference to it.
      AddPetModule_ProvidesMyModuleApiFactory myModuleApiFactory = new AddPetModule_ProvidesMyModuleApiFactory(providesModuleDependenciesProvider6);
      this.providesIntoMapProvider37 = new AddPetModule_ProvidesIntoMapFactory(myModuleApiFactory);
      // The subcomponent factory provider receives this component, so order status bindings can
      // reach app-level providers through it.
      OrderStatusModule_ProvidesSubComponentFactoryFactory subComponentFactoryFactory = new OrderStatusModule_ProvidesSubComponentFactoryFactory(orderStatusModule, new DaggerAppComponent$AppComponentImpl$8(this));
      // Memoized, so all consumers share one OrderStatusApi per component. The into-map factory
      // below is left unwrapped and reads through this memoized provider.
      this.provideOrderStatusApiProvider = DoubleCheck.provider(new OrderStatusApiModule_ProvideOrderStatusApiFactory(subComponentFactoryFactory));
      this.provideOrderStatusApiIntoMapProvider = new OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory(provideOrderStatusApiProvider);
      this.provideWidgetPayloadSourceProvider = DoubleCheck.provider(new CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory(provideCmsConstructorRepositoryProvider));
      // Insertion order is kept by LinkedHashMap. The size passed is only a capacity hint. A
      // second put with the same WidgetType silently replaces the first entry rather than failing.
      MapFactory.Builder lazyEntrypoints = MapFactory.builder(1);
      lazyEntrypoints.put(WidgetType.SELECTION_GOODS, (Provider) CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory.InstanceHolder.INSTANCE);
      // Each get() on a MapFactory builds the map by calling get() on every provider it contains.
      // Unscoped entries therefore yield a fresh value per request.
      this.mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider = lazyEntrypoints.build();
      // PERSONAL_PROMO and COUPONS are two distinct keys, matching the expected size of 2.
      MapFactory.Builder ensureRouteFactories = MapFactory.builder(2);
      ensureRouteFactories.put(WidgetType.PERSONAL_PROMO, (Provider) CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory.InstanceHolder.INSTANCE);
      ensureRouteFactories.put(WidgetType.COUPONS, (Provider) CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory.InstanceHolder.INSTANCE);
      this.mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider = ensureRouteFactories.build();
      this.provideStoriesInitialiseMiddlewareBuilderProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory(provideLentaLoggerProvider, provideInAppStorySdkInitializer$androidProvider));
      // This must exist before the load use case on the next line captures it.
      this.provideFullScreenReceiveMethodContextProvider = DoubleCheck.provider((Provider) new InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory(provideAddressesServiceProvider));
      this.provideLoadFullScreenUseCaseProvider = DoubleCheck.provider((Provider) new InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory(provideLentaLoggerProvider, provideStoriesRepositoryProvider, provideFullScreenReceiveMethodContextProvider, provideTogglesRepositoryProvider));
      this.provideCmsStoriesWidgetAnalyticsProvider = DoubleCheck.provider(new CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory(provideCoreAnalyticsProvider));
      // Sixteen providers are captured here, most of them assigned before this method runs. The
      // load use case, analytics and middleware builder come from the preceding lines, so this
      // call must stay after them.
      this.providesCmsStoriesWidgetDependenciesProvider = DoubleCheck.provider(new CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory(provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideCmsConstructorWidgetsReaderProvider, provideStoriesInitialiseMiddlewareBuilderProvider, provideStoriesRepositoryProvider, provideInAppStoryReaderCoordinator$androidProvider, provideInAppStorySdkInitializer$androidProvider, provideLoadFullScreenUseCaseProvider, provideAuthStatusRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideScreenOverlayBridgeProvider, provideBrandConfigProvider, provideCmsStoriesWidgetAnalyticsProvider, provideProfileAnalyticsProvider));
      // This is left unscoped and stored in a field only because the preload hook map below needs
      // the same reference.
      this.provideStoriesPreloadHookProvider = new CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory(providesCmsStoriesWidgetDependenciesProvider);
      MapFactory.Builder preloadHooks = MapFactory.builder(1);
      // Only this entry is checked, because it comes from an instance field. The other map entries
      // are static InstanceHolder singletons. A null here fails with a NullPointerException
      // carrying the message "provider".
      Preconditions.checkNotNull(provideStoriesPreloadHookProvider, "provider");
      preloadHooks.put(WidgetType.STORIES, (Provider) provideStoriesPreloadHookProvider);
      this.mapOfWidgetTypeAndCmsWidgetPreloadHookProvider = preloadHooks.build();
    }


  // Wires the CMS host, places, single-widget and widget providers into their map entries.
  public final void initialize37() {
    // These local aliases, and those further down, copy the field references as they stand now,
    // and the factories keep those copies. Reassigning a field later does not reach them. The
    // coordinator, payload source, reload-policy flows, resolver, widgets reader and entrypoint
    // maps read below must already be assigned when this method runs.
    MapFactory storefrontCmsWidgetEntrypointProvider = mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

    Provider<SharedFlow<CmsReloadPolicy.Custom>> provideStorefrontWidgetSpecificReloadPoliciesFlowProvider = provideWidgetSpecificReloadPoliciesFlowProvider;

    // DoubleCheck makes the host dependencies a lazy single instance per component. The factory
    // runs on the first get(), and every later get() returns that same object, also across
    // threads.
    providesCmsConstructorHostDependenciesProvider =
        DoubleCheck.provider(
            new CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideCoordinatorProvider,
                provideCmsConstructorRepositoryProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorPageWidgetsIndexProvider,
                provideCmsConstructorStructureStoreProvider,
                provideCmsConstructorWidgetsStoreProvider,
                provideCmsConstructorAutoReloadPoliciesProvider,
                provideStorefrontWidgetSpecificReloadPoliciesFlowProvider,
                provideCmsReloadPolicyPluginResolverProvider,
                storefrontCmsWidgetEntrypointProvider,
                mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider,
                mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider,
                mapOfWidgetTypeAndCmsWidgetPreloadHookProvider,
                provideAddressesServiceProvider,
                provideAuthStatusRepositoryProvider));

    // Must come after the assignment above. The API factory captures
    // providesCmsConstructorHostDependenciesProvider at this point and would hold null if this
    // statement moved up.
    providesIntoMapProvider38 =
        new CmsHostAppModule_ProvidesIntoMapFactory(
            new CmsHostAppModule_ProvidesCmsHostApiFactory(
                providesCmsConstructorHostDependenciesProvider));

    // The places API provider is used as assigned before this method and is not wrapped in
    // DoubleCheck here.
    providesPlacesIntoMapProvider =
        new CmsPlacesAppModule_ProvidesPlacesIntoMapFactory(providesCmsPlacesApiProvider);

    Provider<CmsConstructorCoordinator> provideStorefrontCoordinatorProvider = provideCoordinatorProvider;

    // Single-widget dependencies get the same entrypoint map factory instance as the host
    // dependencies, so both resolve widget types against the same entries.
    MapFactory provideStorefrontCmsEntrypointRegistryProvider = mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

    Provider<SharedFlow<CmsReloadPolicy.Auto>> provideStorefrontAutoReloadPoliciesProvider = provideCmsConstructorAutoReloadPoliciesProvider;

    Provider<SharedFlow<CmsReloadPolicy.Custom>> provideStorefrontCustomReloadPoliciesProvider = provideWidgetSpecificReloadPoliciesFlowProvider;

    Provider<CmsReloadPolicyPluginResolver> provideStorefrontPoliciesProvider = provideCmsReloadPolicyPluginResolverProvider;

    // A single instance via DoubleCheck, like the host dependencies. It takes the widgets store,
    // coordinator, data-plugin map, entrypoint map, both reload-policy flows and the resolver, but
    // no context, router or logger.
    providesCmsSingleWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory(
                provideCmsConstructorWidgetsStoreProvider,
                provideStorefrontCoordinatorProvider,
                mapOfWidgetTypeAndCmsWidgetDataPluginProvider,
                provideStorefrontCmsEntrypointRegistryProvider,
                provideStorefrontAutoReloadPoliciesProvider,
                provideStorefrontCustomReloadPoliciesProvider,
                provideStorefrontPoliciesProvider));

    // Placed after the single-widget dependencies for the same capture reason as the host map
    // entry. Each later map entry likewise follows the dependencies it wraps.
    providesIntoMapProvider39 =
        new CmsSingleWidgetAppModule_ProvidesIntoMapFactory(
            new CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory(
                providesCmsSingleWidgetDependenciesProvider));

    // Assigned before the banner dependencies because that factory takes this field's current
    // value. Swapping the two statements would pass null.
    provideCmsBannerAnalyticsProvider =
        DoubleCheck.provider(
            new CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory(provideCoreAnalyticsProvider));

    // Banner and links dependencies take the same eight inputs and differ only in their analytics
    // provider. Only these two read the toggles repository; text, header and status do not.
    providesCmsBannersWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory(
                provideRouterProvider,
                provideLentaLoggerProvider,
                provideApplicationContextProvider,
                provideAppDispatchersProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider,
                provideTogglesRepositoryProvider,
                provideCmsBannerAnalyticsProvider));

    providesIntoMapProvider40 =
        new CmsBannersWidgetAppModule_ProvidesIntoMapFactory(
            new CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory(
                providesCmsBannersWidgetDependenciesProvider));

    // Same ordering rule as the banner analytics: this must be assigned before the links
    // dependencies read it.
    provideCmsLinksWidgetAnalyticsProvider =
        DoubleCheck.provider(
            new CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory(
                provideCoreAnalyticsProvider));

    providesCmsLinksWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory(
                provideRouterProvider,
                provideLentaLoggerProvider,
                provideApplicationContextProvider,
                provideAppDispatchersProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider,
                provideTogglesRepositoryProvider,
                provideCmsLinksWidgetAnalyticsProvider));

    providesIntoMapProvider41 =
        new CmsLinksWidgetAppModule_ProvidesIntoMapFactory(
            new CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory(
                providesCmsLinksWidgetDependenciesProvider));

    // Text, header and status dependencies share one six-input list: context, router, dispatchers,
    // logger, payload source and widgets reader. Each is a single instance via DoubleCheck.
    providesCmsTextWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider42 =
        new CmsTextWidgetAppModule_ProvidesIntoMapFactory(
            new CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory(
                providesCmsTextWidgetDependenciesProvider));

    providesCmsHeaderWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider43 =
        new CmsHeaderWidgetAppModule_ProvidesIntoMapFactory(
            new CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory(
                providesCmsHeaderWidgetDependenciesProvider));

    providesCmsStatusWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider44 =
        new CmsStatusWidgetAppModule_ProvidesIntoMapFactory(
            new CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory(
                providesCmsStatusWidgetDependenciesProvider));

    // A single instance built only from the preferences API. It is not passed to any of the widget
    // dependency factories in this method.
    provideOrderStatusWidgetDismissDataSourceProvider =
        DoubleCheck.provider(
            new UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory(providePreferencesApiProvider));
  }


    /**
     * Builds the providers for the CMS constructor widgets: status of latest orders, closable
     * banner, goods, banners set, personal promo and coupons. No widget object is created here.
     * Everything wrapped in DoubleCheck is built on its first get(), so the only rule is that
     * every field a factory reads must already be assigned when this method reaches it. A field
     * read before its assignment passes null into that factory.
     */
    public final void initialize38() {
        CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory statusOfLatestOrdersDependenciesFactory =
                new CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory(this.provideApplicationContextProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideWidgetPayloadSourceProvider, this.provideCmsConstructorWidgetsReaderProvider, this.provideOrderStatusWidgetDismissDataSourceProvider, this.provideRateOrderBottomSheetVisibilityProvider, this.provideOrderRepositoryProvider, this.provideRateRepositoryProvider, this.provideRateAnalyticsProvider, this.provideCartAnalyticsProvider, this.provideCachedUserRepositoryProvider, this.provideTogglesRepositoryProvider, this.provideCartModeRepositoryProvider, this.provideOrderStatusEntryAnalyticsProvider);
        // The chained assignment stores the same memoized provider in the field and in the local.
        // The API factory below and any later reader of the field therefore get one shared
        // dependencies object.
        Provider statusOfLatestOrdersDependencies = this.providesCmsStatusOfLatestOrdersWidgetDependenciesProvider = DoubleCheck.provider(statusOfLatestOrdersDependenciesFactory);
        // The API factory is not wrapped in DoubleCheck here. Any single-instance behaviour of the
        // map entry comes only from the memoized dependencies provider it wraps.
        this.providesIntoMapProvider45 = new CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory(new CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory(statusOfLatestOrdersDependencies));

        // This must run before the closable banner dependencies below, which take this local. It
        // exposes the provider in provideCmsWidgetSpecificReloadPolicyEmitterProvider under the
        // CmsWidgetSpecificReloadPolicyEmitter type and memoizes it. Every consumer of the
        // interface binding then shares one emitter.
        Provider reloadPolicyEmitter = this.bindCmsWidgetSpecificReloadPolicyEmitterProvider = DoubleCheck.provider(new CmsReloadPoliciesModule_BindCmsWidgetSpecificReloadPolicyEmitterFactory(this.provideCmsWidgetSpecificReloadPolicyEmitterProvider));
        // Uses the reload policy emitter built just above rather than re-reading the field. Both
        // refer to the same DoubleCheck, so either way one emitter instance is shared.
        Provider closableBannerDependencies = this.providesCmsClosableBannerWidgetDependenciesProvider = DoubleCheck.provider(new CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetDependenciesFactory(this.provideApplicationContextProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideWidgetPayloadSourceProvider, this.provideCmsConstructorWidgetsReaderProvider, this.provideCmsGatewayProvider, reloadPolicyEmitter, this.provideTogglesRepositoryProvider, this.provideCmsBannerAnalyticsProvider, this.provideSubscriptionEntryOpenerProvider, this.provideSubscriptionEntryAnalyticsProvider, this.provideAuthStatusRepositoryProvider));
        this.providesIntoMapProvider46 = new ProfileDataSourceModule_ProvideSettingsDataSourceFactory(new CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory(closableBannerDependencies), 1);

        // Memoized so that all widgets writing through this writer share one instance over the
        // same widgets store provider.
        this.provideCmsConstructorWidgetsWriterProvider = DoubleCheck.provider(new CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsWriterFactory(this.provideCmsConstructorWidgetsStoreProvider));
        // The pagination interactor is derived from the coordinator provider and memoized. The
        // goods widget below and any other reader share the same interactor.
        this.providePaginationInteractorProvider = DoubleCheck.provider(new CmsConstructorCoordinatorModule_ProvidePaginationInteractorFactory(this.provideCoordinatorImplProvider));
        // Not wrapped in DoubleCheck, unlike its neighbours. Its caching depends on the factory
        // itself.
        this.provideListingErrorTextFormatterProvider = new CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory(this.provideApplicationContextProvider);
        // Memoized analytics for the goods widget. The local is passed straight into the
        // dependencies factory on the next line.
        Provider goodsWidgetAnalytics = this.provideCmsGoodsWidgetAnalyticsProvider = DoubleCheck.provider(new CmsGoodsWidgetAnalyticsModule_ProvideCmsGoodsWidgetAnalyticsFactory(this.provideCoreAnalyticsProvider));
        // This reads provideCmsConstructorWidgetsWriterProvider,
        // providePaginationInteractorProvider and provideListingErrorTextFormatterProvider. Those
        // are assigned just above. Moving those three lines below this one would hand null
        // providers to the goods widget dependencies.
        Provider goodsWidgetDependencies = DoubleCheck.provider(new CmsGoodsWidgetAppModule_ProvideGoodsWidgetDependenciesFactory(this.provideApplicationContextProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideCmsConstructorWidgetsReaderProvider, this.provideCmsConstructorWidgetsWriterProvider, this.providePaginationInteractorProvider, this.provideWidgetReloaderProvider, this.provideTogglesRepositoryProvider, this.provideCartCacheProvider, this.provideCartCleanedRepository$cart_androidProvider, this.provideCartRepository$cart_androidProvider, this.provideLastGoodCountChecker$cart_androidProvider, this.provideShouldShowGoodsToOrderChecker$cart_androidProvider, this.provideNavigateSourceToCartRepositoryProvider, this.provideGoodsRepository$goods_androidProvider, this.provideLocalGoodsRepositoryProvider, this.provideStampsRepository$cart_androidProvider, this.provideFavoritesRepositoryProvider, this.provideCachedUserRepositoryProvider, this.provideAuthStatusRepositoryProvider, this.provideBrandConfigProvider, this.provideAddressesServiceProvider, this.provideGlobalSnackbarNotificatorProvider, this.provideListingErrorTextFormatterProvider, this.provideCustomQtyDataSourceProvider, this.provideCustomQtyOnboardingRepositoryProvider, goodsWidgetAnalytics, this.providesGoodsActionAnalyticsProvider, this.provideCartAnalyticsProvider));
        // Assigned after the DoubleCheck wrapper is built. The field, the stamps mappers and the
        // API factory below all hold the same memoized provider, so they see one
        // GoodsWidgetDependencies object.
        this.provideGoodsWidgetDependenciesProvider = goodsWidgetDependencies;
        // The stamps tabs creator and the bottom-sheet mapper both read goodsWidgetDependencies.
        // Neither is memoized here, so each get() may build them afresh from the shared
        // dependencies.
        CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory stampsBottomSheetMapperFactory = new CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory(new CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory(goodsWidgetDependencies, this.providePricesStateMapperProvider), goodsWidgetDependencies);
        // Combines the shared dependencies with the product preview mapper and the stamps
        // bottom-sheet mapper. providePricesStateMapperProvider and
        // provideGoodsToVerticalProductPreviewMapperProvider must already be assigned at this
        // point.
        CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory goodsWidgetApiFactory = new CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory(goodsWidgetDependencies, this.provideGoodsToVerticalProductPreviewMapperProvider, stampsBottomSheetMapperFactory);
        // Only the factory for the goods widget map entry is stored. The widget API itself is
        // produced when this factory is asked for a value.
        this.provideIntoMapProvider = new CmsGoodsWidgetAppModule_ProvideIntoMapFactory(goodsWidgetApiFactory);

        // Memoized dependencies for the banners set widget. providesGoodsActionAnalyticsProvider
        // is passed as the raw factory, not wrapped in DoubleCheck.
        Provider bannersSetDependencies = this.providesCmsBannersSetWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetDependenciesFactory(provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider, provideLentaLoggerProvider,
                        provideWidgetPayloadSourceProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideTogglesRepositoryProvider,
                        providesGoodsActionAnalyticsProvider
                ));
        this.providesIntoMapProvider47 = new CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory(new CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory(bannersSetDependencies));
        // Memoized personal promo analytics over the core analytics provider. The dependencies
        // factory on the next statement takes this local.
        Provider personalPromoAnalytics = this.provideCmsPersonalPromoWidgetAnalyticsProvider = DoubleCheck.provider(new CmsPersonalPromoWidgetAnalyticsModule_ProvideCmsPersonalPromoWidgetAnalyticsFactory(this.provideCoreAnalyticsProvider));
        // The chained assignment keeps the field and the local on one DoubleCheck instance. The
        // API factory below therefore shares the same personal promo dependencies object as later
        // readers of the field.
        Provider provideDependenciesProvider = this.providesCmsPersonalPromoWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetDependenciesFactory(
                        provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideWidgetPayloadSourceProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideTogglesRepositoryProvider,
                        providePersonalPromotionsRepositoryProvider,
                        providePersonalPromotionsStoreProvider,
                        provideAddressesServiceProvider,
                        provideGlobalSnackbarNotificatorProvider,
                        provideCouponAndPromoDateMapperRepositoryProvider,
                        personalPromoAnalytics
                ));
        this.providesIntoMapProvider48 = new CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory(new CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory(provideDependenciesProvider));
        Provider couponsWidgetAnalytics = this.provideCmsCouponsWidgetAnalyticsProvider = DoubleCheck.provider(new StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory(this.provideCoreAnalyticsProvider));
        // Takes the memoized couponsWidgetAnalytics local assigned just above. The coupons widget
        // and readers of provideCmsCouponsWidgetAnalyticsProvider therefore share one analytics
        // instance.
        this.providesCmsCouponWidgetDependenciesProvider = DoubleCheck.provider(new CmsCouponsWidgetAppModule_ProvidesCmsCouponWidgetDependenciesFactory(this.provideApplicationContextProvider, this.provideRouterProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideWidgetPayloadSourceProvider, this.provideCmsConstructorWidgetsReaderProvider, this.provideTogglesRepositoryProvider, this.provideReceiptCouponDatabaseRepositoryProvider, this.provideReceiptCouponActivationRepositoryProvider, this.provideCouponsRepositoryProvider, this.provideStartedScreenTransferFlowRepositoryProvider, this.provideGlobalSnackbarNotificatorProvider, couponsWidgetAnalytics));
    }


    /**
     * Order matters here. Each factory copies the field values it receives when it is constructed,
     * so every field passed in must already be assigned. Otherwise a null reference is frozen into
     * the factory and only fails later, on get(). The stories dependencies, the coupons
     * dependencies and the order details api provider are read here but never assigned here, so
     * they must be set before this method runs.
     */
    public final void initialize39(OrderDetailsModule orderDetailsModuleParam) {
        // Wraps the coupons widget dependencies provider. Its only use is to feed the coupons
        // map-entry factory on the next line.
        StartPageRepositoryModule_ProvideStartPageRepositoryFactory
                couponsDependenciesProvider = new StartPageRepositoryModule_ProvideStartPageRepositoryFactory(
                        providesCmsCouponWidgetDependenciesProvider
                );

        this.providesIntoMapProvider49 =
                new CmsCouponsWidgetAppModule_ProvidesIntoMapFactory(couponsDependenciesProvider);

        // DoubleCheck caches the first result, so every recipes widget api built below shares one
        // dependencies instance. This must be assigned before recipesApiProvider is constructed,
        // which captures this field.
        this.providesCmsRecipesWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider
                )
        );

        // Not wrapped in DoubleCheck here. Any reuse of the api object comes from inside the
        // factory, not from this wiring.
        CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory recipesApiProvider =
                new CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory(providesCmsRecipesWidgetDependenciesProvider);

        this.providesIntoMapProvider50 =
                new CmsRecipesWidgetAppModule_ProvidesIntoMapFactory(recipesApiProvider);

        // Cached with DoubleCheck so the eleven collaborators are resolved once. Several of them
        // are DelegateFactory fields, so the first get() must come after their delegates are set.
        this.providesCmsSearchWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideTogglesRepositoryProvider,
                        provideCartRepository$cart_androidProvider,
                        provideLocalGoodsRepositoryProvider,
                        provideAuthStatusRepositoryProvider,
                        provideCatalogAnalyticsProvider,
                        provideAnimatedSearchDataSourceProvider,
                        provideAddressesServiceProvider
                )
        );

        // Reads the field assigned just above. Moving this line earlier would capture null.
        CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory searchApiProvider =
                new CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory(providesCmsSearchWidgetDependenciesProvider);

        this.providesIntoMapProvider51 =
                new CmsSearchWidgetAppModule_ProvidesIntoMapFactory(searchApiProvider);

        // providesCmsStoriesWidgetDependenciesProvider is not assigned in this method, so it has
        // to be set before this call.
        CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory storiesApiProvider =
                new CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory(providesCmsStoriesWidgetDependenciesProvider);

        this.providesIntoMapProvider52 =
                new CmsStoriesWidgetAppModule_ProvidesIntoMapFactory(storiesApiProvider);

        // Must come before the favorite-categories dependencies factory, which takes this field as
        // its last argument. DoubleCheck makes that dependencies object and any other reader share
        // one analytics instance.
        this.provideCmsFavoriteCategoriesWidgetAnalyticsProvider =
                DoubleCheck.provider(new SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory(provideCoreAnalyticsProvider));

        // Cached, so all ten inputs are fetched once, on the first get(), and reused afterwards.
        this.providesCmsFavoriteCategoriesWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory(
                        provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideAuthStatusRepositoryProvider,
                        provideCompletionLoyaltyRegistrationRepositoryProvider,
                        provideCategoriesSelectionResultRepositoryProvider,
                        bindCmsWidgetSpecificReloadPolicyEmitterProvider,
                        provideCmsFavoriteCategoriesWidgetAnalyticsProvider
                ));

        CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory favoriteCategoriesApiProvider =
                new CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory(providesCmsFavoriteCategoriesWidgetDependenciesProvider);

        // Stored as providesIntoMapProvider53 and built from the favorite-categories api provider.
        // Keep this pairing if the fields are renumbered.
        this.providesIntoMapProvider53 =
                new SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(favoriteCategoriesApiProvider);

        // Assigned before comboGoodsApiProvider is built, because that factory reads this field at
        // construction.
        this.providesCmsComboGoodsWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideApplicationContextProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider
                ));

        CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory comboGoodsApiProvider =
                new CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory(providesCmsComboGoodsWidgetDependenciesProvider);

        this.providesIntoMapProvider54 =
                new CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory(comboGoodsApiProvider);

        // The largest dependency set in this method, sixteen inputs.
        // provideCachedUserRepositoryProvider, provideLentaLoggerProvider and
        // provideRouterProvider are DelegateFactory instances, so the cached value cannot be
        // created until their delegates are set.
        this.providesCmsComboCarouselWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideCachedUserRepositoryProvider,
                        provideApplicationContextProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideMultiAddRepository$cart_androidProvider,
                        providePaginationInteractorProvider,
                        provideCartCacheProvider,
                        provideCartRepository$cart_androidProvider,
                        provideCartCleanedRepository$cart_androidProvider,
                        provideStampsRepository$cart_androidProvider,
                        provideAddressesServiceProvider,
                        provideGlobalSnackbarNotificatorProvider,
                        provideComboAnalyticsProvider,
                        provideCartItemAnalyticsProvider
                )
        );

        CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory comboCarouselApiProvider =
                new CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory(providesCmsComboCarouselWidgetDependenciesProvider);

        // The second argument is passed through unchanged to the factory. It has to stay paired
        // with comboCarouselApiProvider as written.
        this.providesIntoMapProvider55 =
                new RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory(comboCarouselApiProvider,
                1);

        // Must be assigned before the promocode dependencies factory below, which takes it as its
        // last argument. DoubleCheck means one analytics object is reused.
        this.provideCmsPromocodeWidgetAnalyticsProvider =
                DoubleCheck.provider(new ChildrenNavigationModule_ProvideChildrenNavigatorFactory(provideCoreAnalyticsProvider,
                1));

        // Uses provideCmsPromocodeWidgetAnalyticsProvider from the previous step. Swapping the two
        // assignments would freeze a stale or null reference into this factory.
        this.providesCmsPromocodeWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory(
                        provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideGlobalSnackbarNotificatorProvider,
                        provideCopiedPromocodeCacheProvider,
                        provideTogglesRepositoryProvider,
                        provideCmsPromocodeWidgetAnalyticsProvider
                ));

        // Reads the promocode dependencies field assigned just above.
        CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory promocodeApiProvider =
                new CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory(providesCmsPromocodeWidgetDependenciesProvider);

        this.providesIntoMapProvider56 =
                new CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory(promocodeApiProvider);

        // Keeps the given module instance. It also captures providesOrderDetailsApiProvider, which
        // must already hold a factory when this method is called.
        this.providesIntoMapProvider57 =
                new OrderDetailsModule_ProvidesIntoMapFactory(orderDetailsModuleParam,
                        providesOrderDetailsApiProvider);
    }


  /**
   * Builds the push-collector, crash-reporting, worker, image and app-scope providers. Every field
   * this reads, including the non-final ones set outside this method, must already be assigned
   * when it runs. Each factory keeps the provider reference it was handed, so assigning a field
   * again later does not reach providers built here.
   */
  public final void initialize40(final CoreAnalyticsModule coreAnalyticsModuleParam) {
    this.provideAuthApiProvider2 = new PushCollectorModule_ProvideAuthApiFactory(provideApiGatewayRetrofitFactoryProvider, provideTogglesRepositoryProvider);
    this.provideNotificationHealthProvider = new NotificationsModule_ProvideNotificationHealthFactory(provideSnowPlowHealthMetricsProvider);
    // DoubleCheck keeps one PushDataDao per component, created on the first get() and reused after
    // that, so every collector repository shares it.
    this.providePushDataDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvidePushDataDaoFactory(provideLentaDatabaseProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new collector repository. The auth API
    // and notification-health factories above are also unscoped and run again for each one.
    this.provideCollectorRepositoryProvider = new PushCollectorModule_ProvideCollectorRepositoryFactory(provideApplicationTypeProvider, provideAuthApiProvider2, provideLentaLoggerProvider, provideNotificationHealthProvider, provideServicesApiAvailabilityProvider, providePushDataDaoProvider);
    // InstanceFactory wraps one prebuilt worker factory, so get() always returns that same object.
    // The worker gets its repository from the provider above each time it needs one.
    this.factoryProvider = (InstanceFactory) InstanceFactory.create(new PushCollectorWorker_Factory_Impl(new PushCollectorWorker_Factory(provideCollectorRepositoryProvider, provideLentaLoggerProvider)));
    // Uses the same repository provider as the one-shot worker above. Since that provider is
    // unscoped, the two workers never share a repository instance.
    this.factoryProvider2 = (InstanceFactory) InstanceFactory.create(new PushCollectorPeriodicWorker_Factory_Impl(new PushCollectorPeriodicWorker_Factory(provideCollectorRepositoryProvider, provideLentaLoggerProvider)));
    // One CrashEventDao per component, shared by the crash worker below and by
    // ownCrashlyticsHandlerProvider. This keeps the code that records crash events and the code
    // that reads them on a single DAO.
    this.provideCrashEventDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideCrashEventDaoFactory(provideLentaDatabaseProvider));
    // The analytics and cached-user providers are DelegateFactory instances. Their targets must be
    // set before this worker's factory first asks them for a value.
    this.factoryProvider3 = (InstanceFactory) InstanceFactory.create(new OwnCrashlyticsWorker_Factory_Impl(new OwnCrashlyticsWorker_Factory(provideCrashEventDaoProvider, provideCoreAnalyticsProvider, provideCartCacheProvider, provideCachedUserRepositoryProvider, providePreferencesApiProvider)));
    this.provideANotificationsAnalyticsProvider = new NotificationsModule_ProvideANotificationsAnalyticsFactory(provideCoreAnalyticsProvider);
    // The notifications-analytics factory is unscoped, so each worker built here gets its own
    // analytics object over the shared analytics provider.
    this.factoryProvider4 = (InstanceFactory) InstanceFactory.create(new TargetSsidWatchWorker_Factory_Impl(new TargetSsidWatchWorker_Factory(provideTogglesRepositoryProvider, providePreferencesApiProvider, provideANotificationsAnalyticsProvider, provideLentaLoggerProvider)));
    // The delivery-processor factory is unscoped, but the repository it wraps is read from
    // providePushTokenRepositoryImpl$pushtoken_androidProvider. That field must be non-null before
    // this line.
    this.factoryProvider5 = (InstanceFactory) InstanceFactory.create(new PushTokenDeliveryWorker_Factory_Impl(new PushTokenDeliveryWorker_Factory(new PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory(providePushTokenRepositoryImpl$pushtoken_androidProvider))));
    // One tracking implementation per component, built lazily on the first get().
    this.imageLoadTrackingServiceImplProvider = DoubleCheck.provider(new ImageLoadTrackingServiceImpl_Factory(provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    this.provideImageLoadTrackingServiceProvider = DoubleCheck.provider(new AddPetNavigationModule_ProvideAddPetNavigatorFactory(coreAnalyticsModuleParam, imageLoadTrackingServiceImplProvider));
    this.receiveMethodImageRegionProvider = DoubleCheck.provider(new ReceiveMethodImageRegionProvider_Factory(provideAppDispatchersProvider, provideSelectedAddressDataSourceProvider, provideAddressesServiceProvider));
    // This optional is always present, because it always wraps receiveMethodImageRegionProvider.
    // Consumers of the optional therefore share that single scoped region provider.
    this.optionalOfImageRegionProvider = new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(receiveMethodImageRegionProvider);
    // Scoped, so only one handler exists per component. It runs its work on the app-wide coroutine
    // scope.
    this.ownCrashlyticsHandlerProvider = DoubleCheck.provider(new OwnCrashlyticsHandler_Factory(provideCrashEventDaoProvider, provideAppScopeProvider));
    // Both provideCmsConstructorAutoReloadPoliciesProvider and provideCoordinatorImplProvider are
    // captured at this point, so they must be assigned before this line.
    this.provideCmsConstructorSessionCacheInvalidatorProvider = DoubleCheck.provider(new CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory(provideAppScopeProvider, provideCmsConstructorAutoReloadPoliciesProvider, provideCoordinatorImplProvider));
    // Scoped, so the domain syncer is created at most once per component, however many times it is
    // requested.
    this.provideApiDomainsGrowthBookSyncerProvider = DoubleCheck.provider(new AppModule_ProvideApiDomainsGrowthBookSyncerFactory(provideLentaLoggerProvider, provideAppScopeProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideApiDomainsConfigStoreProvider, providePreferenceToggleApiProvider));
    // provideApplyPointsDataSourceProvider is not assigned in this method and must already be set.
    // Scoping keeps a single reset handler on the app scope.
    this.provideApplyPointsResetOnContextChangeProvider = DoubleCheck.provider(new UserModule_ProvideApplyPointsResetOnContextChangeFactory(provideAppScopeProvider, provideAddressesServiceProvider, provideAuthStatusRepositoryProvider, provideSelectedAddressDataSourceProvider, provideApplyPointsDataSourceProvider));
  }


    /**
     * Each factory keeps the provider fields exactly as they are when this method runs. Any field
     * read here must already be assigned at that moment, or the factory holds null and fails on
     * its first get(). The order of statements below relies on this.
     */
    public final void initialize41(
            CoreCartModule coreCartModule,
            AnalyticsModule analyticsModule,
            InAppUpdateRepositoryModule inAppUpdateRepositoryModule,
            CoreAnalyticsModule coreAnalyticsModule) {
        // Every DoubleCheck.provider wrapper in this method caches the first object it builds and
        // returns that same object on every later get(). Dependencies are only resolved on that
        // first get(), not here.
        this.provideAnalyticsUserDataUpdaterProvider =
                DoubleCheck.provider(
                        new AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory(
                                analyticsModule,
                                provideApplicationContextProvider,
                                provideCartCacheProvider,
                                providePreferencesApiProvider,
                                provideCoreAnalyticsProvider,
                                provideStoreTypeProvider,
                                provideLentaLoggerProvider,
                                provideCachedUserRepositoryProvider,
                                provideServicesApiAvailabilityProvider,
                                provideNotificationStatusCheckerProvider));
        // The user-modify repository provider passed here is not assigned in this method, so it
        // has to be set before initialize41 is called.
        this.provideGalvenorCustomerSyncProvider =
                DoubleCheck.provider(
                        new UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory(
                                provideAppScopeProvider,
                                applicationProvider,
                                provideAuthStatusRepositoryProvider,
                                provideCachedUserRepositoryProvider,
                                provideUserModifyRepository$user_androidProvider,
                                provideCompletionLoyaltyRegistrationRepositoryProvider,
                                provideUlybkaIntegrationsProvider));
        // The session transition runner is a DelegateFactory, so it can be passed before its
        // delegate is set. The mock auth sync callback is an ordinary field and must already be
        // assigned.
        this.provideServerAndTogglesSetterProvider =
                DoubleCheck.provider(
                        new InitializationModule_ProvideServerAndTogglesSetterFactory(
                                provideAppScopeProvider,
                                providePassportSession$lentaonlineProvider,
                                provideAndroidSessionTransitionRunner$lentaonlineProvider,
                                provideServerChangeDataSourceProvider,
                                providePreferenceToggleApiProvider,
                                provideApiDomainsConfigStoreProvider,
                                provideLentaLoggerProvider,
                                provideTokenOverrideDataSourceProvider,
                                provideMockConfigRepositoryProvider,
                                provideMockAuthSyncCallbackProvider,
                                provideNotificationsUnreadContextResetProvider,
                                androidToggleSessionProvider,
                                provideToggleProvider$lentaonlineProvider,
                                provideAppNetworkEnvironmentNotifierProvider));
        // The push container handler provider must be assigned before this point. This factory
        // keeps the field's current value, and a later assignment would not reach it.
        this.provideLentaPayPushDataRepositoryProvider =
                DoubleCheck.provider(
                        new PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory(
                                providePushDataRepositoryProvider, providePushContainerHandlerProvider));
        this.provideRetrofitBridgetechProvider =
                DoubleCheck.provider(
                        new AddPetViewModule_ProvideSubComponentFactoryFactory(
                                coreAnalyticsModule, provideRetrofitFactoryProvider));
        // Reads provideRetrofitBridgetechProvider, which is assigned in the statement above.
        // Swapping these two statements would pass null.
        this.provideBridgetechRestNetInterfaceProvider =
                DoubleCheck.provider(
                        new AddPetModule_ProvidesIntoMapFactory(
                                coreAnalyticsModule, provideRetrofitBridgetechProvider));
        // Depends on the REST interface provider built just above. The REST interface, repository
        // and use case must be built in this order.
        this.provideBridgetechRepositoryProvider =
                DoubleCheck.provider(
                        new CoreAnalyticsModule_ProvideBridgetechRepositoryFactory(
                                coreAnalyticsModule, provideBridgetechRestNetInterfaceProvider));
        this.provideBridgetechUseCaseProvider =
                DoubleCheck.provider(
                        new AnalyticsModule_ProvideBridgetechUseCaseFactory(
                                analyticsModule,
                                provideBridgetechRepositoryProvider,
                                providePreferencesApiProvider,
                                provideLentaLoggerProvider));
        // The factory singleton takes no dependencies. DoubleCheck still limits it to one tracker
        // per component.
        this.deviceNotificationsEnabledTrackerProvider =
                DoubleCheck.provider(DeviceNotificationsEnabledTracker_Factory.InstanceHolder.INSTANCE);
        // The users-promocodes API factory is not wrapped in DoubleCheck itself. It is reached
        // only through the cached repository provider, so it runs at most once.
        this.provideUpdateApplicationPromocodeRepository$diProvider =
                DoubleCheck.provider(
                        new InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory(
                                inAppUpdateRepositoryModule,
                                new InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory(
                                        inAppUpdateRepositoryModule,
                                        provideApiGatewayRetrofitFactoryProvider),
                                provideAppDispatchersProvider,
                                provideLentaLoggerProvider));
        // The navigator, error-shown factory and error-analytics-context providers must be
        // assigned before this call.
        this.provideGlobalSnackbarAnalyticsHandler$lentaonlineProvider =
                DoubleCheck.provider(
                        new AppModule_ProvideGlobalSnackbarAnalyticsHandler$lentaonlineFactory(
                                provideCoreAnalyticsProvider,
                                provideNavigatorProvider,
                                provideAppErrorShownFactoryProvider,
                                provideAppErrorAnalyticsContextProvider));
        // This one is not wrapped in DoubleCheck, so each get() creates a new initializer.
        this.provideSpecificActionsInitializerProvider =
                new InitializationModule_ProvideSpecificActionsInitializerFactory(provideLentaLoggerProvider);
        // The Yandex Pay launch bridge provider must already be assigned here.
        this.yandexPayLauncherBinderProvider =
                DoubleCheck.provider(
                        new YandexPayLauncherBinder_Factory(provideYandexPayLaunchBridgeProvider));
        // The order API factory field must be set before this runs. The order status dependencies
        // below read this provider, so this statement has to come first.
        this.provideCourierTimeTrackRepository$cart_androidProvider =
                DoubleCheck.provider(
                        new CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory(
                                coreCartModule,
                                provideOrderApi$cart_androidProvider,
                                provideAppDispatchersProvider,
                                provideLentaLoggerProvider));
        this.provideQrSkeletonHintCacheProvider =
                DoubleCheck.provider(
                        OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory.InstanceHolder.INSTANCE);
        // Reads the courier time-track and QR hint providers assigned just above. The cart
        // dependencies and profile analytics providers must be assigned beforehand.
        this.provideOrderStatusDependenciesProvider =
                DoubleCheck.provider(
                        new OrderStatusApiModule_ProvideOrderStatusDependenciesFactory(
                                providesCartDependenciesProvider,
                                provideProfileAnalyticsProvider,
                                provideCourierTimeTrackRepository$cart_androidProvider,
                                provideCourierEtaBannerShownCacheProvider,
                                provideCompletePurchaseLoggedCacheProvider,
                                provideCmsConstructorRepositoryProvider,
                                provideQrSkeletonHintCacheProvider));
    this.providesCouponsIntoMapProvider = new CouponsModule_ProvidesCouponsIntoMapFactory(
        new CouponsModule_ProvidesCouponsApiFactory(providesModuleDependenciesProvider4));
    }


  /**
   * Not cached. Every call builds a new DefineApplicationType and reads the settings provider
   * again.
   */
  public final ApplicationType applicationType() {
    return AppModule_ProvideApplicationTypeFactory.provideApplicationType(new DefineApplicationType(), provideApplicationSettingsProvider.get());
  }


  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void inject(CommonApplication application) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();
    injectorFactories.put(ru.talrolor.main.MainActivity.class, (javax.inject.Provider) mainActivitySubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.notifications.PushCollectorBootReceiver.class, (javax.inject.Provider) pushCollectorBootReceiverSubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.notification.NotificationMessagingService.class, (javax.inject.Provider) notificationMessagingServiceSubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.notification.NotificationFirebaseMessagingService.class, (javax.inject.Provider) notificationFirebaseMessagingServiceSubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.ui.splashscreen.SplashScreenFragment.class, (javax.inject.Provider) splashScreenFragmentSubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.ui.passport.PassportGuestTokenErrorFragment.class, (javax.inject.Provider) passportGuestTokenErrorFragmentSubcomponentFactoryProvider);
    injectorFactories.put(ru.talrolor.ui.webView.DefaultWebViewFragment.class, (javax.inject.Provider) defaultWebViewFragmentSubcomponentFactoryProvider);
    application.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
        Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    Map components = new LinkedHashMap();
    components.put(com.torletor.platform.auth.AuthApi.class, providesIntoMapProvider);
    components.put(com.torletor.platform.catalog.CatalogApi.class, providesIntoMapProvider2);
    components.put(com.torletor.platform.goods.GoodsApi.class, providesIntoMapProvider3);
    components.put(com.torletor.platform.receivemethod.ReceiveMethodApi.class, providesIntoMapProvider4);
    components.put(com.torletor.platform.cart.CartApi.class, providesIntoMapProvider5);
    components.put(com.torletor.platform.receipt.ReceiptApi.class, providesIntoMapProvider6);
    components.put(com.torletor.platform.orderhistory.api.OrderHistoryApi.class, providesIntoMapProvider7);
    components.put(com.torletor.platform.notifications.NotificationsApi.class, providesIntoMapProvider8);
    components.put(com.torletor.platform.enable.notifications.EnableNotificationsApi.class, providesIntoMapProvider9);
    components.put(com.torletor.platform.loyalty.LoyaltyApi.class, providesIntoMapProvider10);
    components.put(com.torletor.platform.rate.RateApi.class, providesIntoMapProvider11);
    components.put(com.torletor.platform.tab.TabApi.class, providesIntoMapProvider12);
    components.put(com.torletor.platform.profile.ProfileApi.class, providesIntoMapProvider13);
    components.put(com.torletor.platform.inappupdate.InAppUpdateApi.class, providesIntoMapProvider14);
    components.put(com.torletor.platform.faq.FaqApi.class, providesIntoMapProvider15);
    components.put(com.torletor.platform.rate.app.RateAppApi.class, providesIntoMapProvider16);
    components.put(com.torletor.platform.hde.HdeApi.class, providesIntoMapProvider17);
    components.put(com.torletor.platform.main.MainApi.class, providesIntoMapProvider18);
    components.put(com.torletor.platform.recipes.RecipesApi.class, providesIntoMapProvider19);
    components.put(com.torletor.platform.mychoice.MyChoiceApi.class, providesIntoMapProvider20);
    components.put(com.lansatec.cardnumberone.CardNumberOneApi.class, providesIntoMapProvider21);
    components.put(com.torletor.platform.lentapay.LentaPayApi.class, providesIntoMapProvider22);
    components.put(com.lansatec.core.error.android.di.ErrorScreenApi.class, providesIntoMapProvider23);
    components.put(com.lansatec.clubs.ClubsApi.class, providesIntoMapProvider24);
    components.put(com.lansatec.personalpromo.PersonalPromoApi.class, providesIntoMapProvider25);
    components.put(com.torletor.platform.coupons.CouponsApi.class, providesCouponsIntoMapProvider);
    components.put(com.torletor.platform.forgottenitems.ForgottenItemsApi.class, providesIntoMapProvider26);
    components.put(lansatec.subscriptions.SubscriptionsApi.class, providesIntoMapProvider27);
    components.put(com.torletor.platform.bonushistory.BonusHistoryApi.class, providesIntoMapProvider28);
    components.put(com.torletor.platform.sharedoverlays.adult.AdultApi.class, providesIntoMapProvider29);
    components.put(com.torletor.platform.startpage.StartPageApi.class, providesIntoMapProvider30);
    components.put(com.torletor.platform.actionpreview.ActionPreviewApi.class, providesIntoMapProvider31);
    components.put(com.torletor.platform.goals.GoalsApi.class, providesIntoMapProvider32);
    components.put(com.torletor.platform.goods_action.GoodsActionApi.class, providesIntoMapProvider33);
    components.put(com.torletor.platform.combo.ComboApi.class, providesIntoMapProvider34);
    components.put(com.torletor.platform.availableDiscounts.AvailableDiscountsApi.class, providesIntoMapProvider35);
    components.put(com.torletor.platform.storeautodetection.StoreAutodetectionApi.class, providesIntoMapProvider36);
    components.put(com.lansatec.addpet.AddPetApi.class, providesIntoMapProvider37);
    components.put(com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi.class, providesIntoMapProvider38);
    components.put(com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetAndroidApi.class, providesIntoMapProvider39);
    components.put(com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetApi.class, providesIntoMapProvider40);
    components.put(com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetApi.class, providesIntoMapProvider41);
    components.put(com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetApi.class, providesIntoMapProvider42);
    components.put(com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi.class, providesIntoMapProvider43);
    components.put(com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetApi.class, providesIntoMapProvider44);
    components.put(com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetApi.class, providesIntoMapProvider45);
    components.put(com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi.class, providesIntoMapProvider46);
    components.put(com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi.class, providesIntoMapProvider47);
    components.put(com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetApi.class, providesIntoMapProvider48);
    components.put(com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetApi.class, providesIntoMapProvider49);
    components.put(com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetApi.class, providesIntoMapProvider50);
    components.put(com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetApi.class, providesIntoMapProvider51);
    components.put(com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetApi.class, providesIntoMapProvider52);
    components.put(com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi.class, providesIntoMapProvider53);
    components.put(com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetApi.class, providesIntoMapProvider54);
    components.put(com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi.class, providesIntoMapProvider55);
    components.put(com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi.class, providesIntoMapProvider56);
    components.put(com.torletor.platform.orderdetails.api.OrderDetailsApi.class, providesIntoMapProvider57);
    components.put(com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi.class, providesPlacesIntoMapProvider);
    components.put(com.torletor.platform.children.ChildrenApi.class, provideChildrenApiIntoMapProvider);
    components.put(com.torletor.platform.orderstatus.api.OrderStatusApi.class, provideOrderStatusApiIntoMapProvider);
    components.put(com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetApi.class, provideIntoMapProvider);
    application.components = components;
    application.lentaLogger = (LentaLogger) provideLentaLoggerProvider.get();
    application.netClientConfig = (NetClientConfig) provideNetClientConfig$lentaonlineProvider.get();
    application.adjustAdidRepository = provideAdjustDeviceIdRepositoryProvider.get();
    application.preferencesApi = (PreferencesApi) providePreferencesApiProvider.get();
    application.sessionTransitionRunner =
        (AndroidSessionTransitionRunner) provideAndroidSessionTransitionRunner$lentaonlineProvider.get();
    application.applicationType = applicationType();
    application.analyticsUserDataUpdater = provideAnalyticsUserDataUpdaterProvider.get();
    application.growthBookExperimentsProvider = provideGrowthBookExperimentsProvider$lentaonlineProvider.get();
    application.snowPlowHealthMetrics = provideSnowPlowHealthMetricsProvider.get();
    application.servicesApiAvailability = provideServicesApiAvailabilityProvider.get();
    application.pushTokenDeliveryProcessor = (PushTokenDeliveryProcessor)
        new PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory(
            providePushTokenRepositoryImpl$pushtoken_androidProvider).get();
    application.pushTokenDeliveryStorage = (PushTokenDeliveryStorage) providePushTokenDeliveryStorageProvider.get();
    application.workersFactory = new WorkersFactory(
        (PushCollectorWorker.Factory) factoryProvider.get(),
        (PushCollectorPeriodicWorker.Factory) factoryProvider2.get(),
        (OwnCrashlyticsWorker.Factory) factoryProvider3.get(),
        (TargetSsidWatchWorker.Factory) factoryProvider4.get(),
        (PushTokenDeliveryWorker.Factory) factoryProvider5.get());
    application.togglesRepository = provideTogglesRepositoryProvider.get();
    application.cachedUserRepository = (CachedUserRepository) provideCachedUserRepositoryProvider.get();
    application.imageRegionProvider = (Optional) optionalOfImageRegionProvider.get();
    application.coroutineScope = provideAppScopeProvider.get();
    application.ioDispatcher = provideAppDispatchersProvider.get().getIo();
    application.kmpAppRootHolder = (KmpAppRootHolder) kmpAppRootHolderProvider.get();
    application.androidToggleSession = androidToggleSessionProvider.get();
    application.ownCrashlyticsHandler = ownCrashlyticsHandlerProvider.get();
    application.subscriptionStatusRuntime = provideSubscriptionStatusRuntimeProvider.get();
    application.galvenorCustomerSync = provideGalvenorCustomerSyncProvider.get();
  }


    /**
     * Nothing here is cached. Every call creates a new repository and a new
     * NotificationHealthImpl, and calls pushNotificationsApi(), which builds a new HTTP client and
     * Retrofit instance.
     */
    public final PushCollectorRepository pushCollectorRepository() {
        ApplicationType applicationType = applicationType();
        PushNotificationsApi api = pushNotificationsApi();
        // The cast is needed because the logger provider is an untyped DelegateFactory.
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        SnowPlowHealthMetrics metrics = provideSnowPlowHealthMetricsProvider.get();
        return PushCollectorModule_ProvideCollectorRepositoryFactory.provideCollectorRepository(
                applicationType, api, logger,
                new NotificationHealthImpl(metrics),
                provideServicesApiAvailabilityProvider.get(),
                providePushDataDaoProvider.get());
    }


    /**
     * Builds a dedicated client for the push API, so its timeouts do not affect the factory's
     * other clients. Each call creates a new OkHttpClient and Retrofit.
     */
    public final PushNotificationsApi pushNotificationsApi() {
        NetClientConfig config = (NetClientConfig) provideNetClientConfig$lentaonlineProvider.get();
        DeliveryTypeProvider deliveryTypeProvider = provideDeliveryTypeProvider.get();
        TokenProvider tokenProvider = provideTokenProvider.get();
        TogglesRepository togglesRepository = provideTogglesRepositoryProvider.get();
        // Optional.of throws NullPointerException if the resolver provider returns null. An empty
        // Optional never reaches the factory.
        Optional<ExperimentsHeaderResolver> experimentsHeaderResolver =
                Optional.of((ExperimentsHeaderResolver) provideExperimentsHeaderResolverProvider.get());
        SnowPlowHealthMetrics metrics = provideSnowPlowHealthMetricsProvider.get();
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        OkHttpClient baseClient = provideBaseOkHttpClientProvider.get();
        ApiGatewayRetrofitFactory factory =
                RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory.provideApiGatewayRetrofitFactory(
                        retrofitFactoryModule, config, deliveryTypeProvider, tokenProvider, togglesRepository,
                        experimentsHeaderResolver, metrics, logger, baseClient);
        // Push statistics calls use the toggle-defined timeout for reads and writes.
        long pushStatisticTimeout = provideTogglesRepositoryProvider.get().pushStatisticTimeout();
        // Starts from the factory's default builder for this API class, so only read and write
        // timeouts change. Interceptors and any other settings carry over.
        OkHttpClient.Builder clientBuilder = factory.defaultClientBuilder(PushNotificationsApi.class);
        // The toggle value is in milliseconds, and the Duration round-trip returns the same
        // number. For example, 5000 gives a 5-second read timeout. OkHttp treats 0 as no timeout
        // and rejects negative values with IllegalArgumentException.
        clientBuilder.readTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
        // The client copies the builder's settings as they are at this point, so changing
        // clientBuilder afterwards has no effect on it.
        OkHttpClient pushClient = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = factory.createRetrofitBuilder();
        // This replaces whatever client the factory's Retrofit builder already holds. Without it,
        // the toggle timeouts would not apply to push calls.
        retrofitBuilder.client(pushClient);
        PushNotificationsApi api = retrofitBuilder.build().create(PushNotificationsApi.class);
        // Throws NullPointerException if create returns null, so callers never receive a null API.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }


    /**
     * A new StoriesNavigationImpl is created on every call. Two callers never share state through
     * it.
     */
    public final StoriesNavigationImpl toStoreNavigation() {
        Context context = provideApplicationContextProvider.get();
        TogglesRepository togglesRepository = provideTogglesRepositoryProvider.get();
        AppStoreData appStoreData = provideAppStoreDataProvider.get();
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        return new StoriesNavigationImpl(context, togglesRepository, appStoreData, logger);
    }
}
