package ru.talrolor.di;
import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.foundation.text.selection.HandleImageCache;
import androidx.compose.ui.text.input.TextFieldValueKt;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.di.CoreErrorModule;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.GrowthBookDao;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule;
import com.google.android.play.core.integrity.p;
import com.google.firebase.perf.util.Clock;
import com.google.mlkit.common.internal.zze;
import com.google.mlkit.common.internal.zzg;
import com.huawei.hms.framework.network.grs.h.f.a_2;
import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.torletor.kmp.address.api.platform.AddressStorage;
import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.kmp.notifications.unread.api.platform.NotificationsUnreadClient;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.kmp.root.services.AppAddresses;
import com.torletor.kmp.toggle.api.kmp.Toggle;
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
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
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
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.entity.app.ApplicationSettings;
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
import com.torletor.platform.netclient.MonolitServers;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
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
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.AdjustNetworkAttributeRepository;
import com.torletor.platform.user.SupportMessagesRepository;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory;
import com.torletor.platform.user.android.di.CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideCentrifugoOptionsFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideRealTimeClientFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWebSocketApiFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory;
import com.torletor.platform.websocket.di.CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory;
import com.torletor.platform.websocket.repository.WsAnonymousTokenRepositoryImpl_Factory;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;
import com.sdk.growthbook.GrowthBookSDK;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import app.intent.BankDictionaryJson;
import io.sentry.AsyncHttpTransportFactory;
import io.sentry.util.EventProcessorUtils;
import io.sentry.util.LoadClass;
import io.sentry.util.SampleRateUtils;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import ru.talrolor.CommonApplication;
import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.AnalyticsModule;
import ru.talrolor.config.di.LentaUserPropertyAnalyticsModule;
import ru.talrolor.config.di.TogglesModule;
import ru.talrolor.config.di.TogglesModule_ProvideDeprecatedIdsSinkFactory;
import ru.talrolor.config.di.TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory;
import ru.talrolor.config.di.TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory;
import ru.talrolor.config.di.TogglesModule_ProvideGrowthBookUserDataUpdaterFactory;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.di.TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory;
import ru.talrolor.config.di.TogglesModule_ProvideTogglesRepositoryFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.growthbook.AndroidToggleSession_Factory;
import ru.talrolor.config.growthbook.GrowthBookToggleEvaluator_Factory;
import ru.talrolor.config.growthbook.GrowthBookToggleRefreshTrigger_Factory;
import ru.talrolor.config.growthbook.LentaToggleSessionDiagnostics_Factory;
import ru.talrolor.config.growthbook.PreferenceToggleOverrideStore_Factory;
import ru.talrolor.config.growthbook.RoomDeprecatedIdsStore_Factory;
import ru.talrolor.config.growthbook.RoomToggleSnapshotStore_Factory;
import ru.talrolor.config.growthbook.RuntimeBrandExperimentsRefresherImpl_Factory;
import ru.talrolor.config.preference.PreferencesImpl;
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
import ru.talrolor.monitoring.QratorInterceptor;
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
import ru.talrolor.network.ServerManager;
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource;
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

/**
 * Root app component. Its fields hold providers, not objects. Scoped ones are wrapped in
 * DoubleCheck, and placeholders are DelegateFactory instances that are bound after creation.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {

  public final RetrofitFactoryModule retrofitFactoryModule;
  public final MainActivitySubcomponentFactoryProvider mainActivitySubcomponentFactoryProvider;
  public final PushCollectorBootReceiverSubcomponentFactoryProvider pushCollectorBootReceiverSubcomponentFactoryProvider;
  public final NotificationMessagingServiceSubcomponentFactoryProvider notificationMessagingServiceSubcomponentFactoryProvider;
  public final NotificationFirebaseMessagingServiceSubcomponentFactoryProvider notificationFirebaseMessagingServiceSubcomponentFactoryProvider;
  public final SplashScreenFragmentSubcomponentFactoryProvider splashScreenFragmentSubcomponentFactoryProvider;
  public final PassportGuestTokenErrorFragmentSubcomponentFactoryProvider passportGuestTokenErrorFragmentSubcomponentFactoryProvider;
  public final DefaultWebViewFragmentSubcomponentFactoryProvider defaultWebViewFragmentSubcomponentFactoryProvider;
  /**
   * Held as InstanceFactory so that the application itself can be passed straight into factories
   * that take it.
   */
  public final InstanceFactory applicationProvider;
  public final Provider<Context> provideApplicationContextProvider;
  public final Provider<AppDispatchers> provideAppDispatchersProvider;
  /**
   * Raw DelegateFactory, because its delegate is supplied after the constructor has already passed
   * it to other bindings.
   */
  public final DelegateFactory provideLentaLoggerProvider;
  public final Provider<Dispatcher> provideNetworkDispatcherProvider;
  public final Provider<OkHttpClient> provideBaseOkHttpClientProvider;
  public final Provider<CoroutineScope> provideAppScopeProvider;
  public final Provider<String> provideSnowplowAppIdProvider;
  public final DelegateFactory provideAppContainerProvider;
  public final Provider<Brand> provideBrandProvider;
  public final Provider<ApplicationSettings> provideApplicationSettingsProvider;
  /**
   * Kept as the concrete factory with no DoubleCheck. Each get() recomputes the application type.
   */
  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
  public final Provider<RuntimeBrandContextDataSource> provideRuntimeBrandContextDataSourceProvider;
  public final Provider<RetailBrandProvider> provideRetailBrandProvider;
  public final Provider<PreferencesImpl> providePreferencesImplProvider;
  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
  public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;
  public final Provider<String> provideSnowplowEndPointProvider;
  public final Provider<QratorInterceptor> provideQratorInterceptorProvider;
  public final Provider<OkHttpClient> provideSnowPlowHttpClientProvider;
  public final Provider<TrackerController> provideSnowPlowTrackerProvider;
  public final TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;
  public final Provider<AppVersion> provideAppVersionProvider;
  public final Provider<LentaDatabase> provideLentaDatabaseProvider;
  public final Provider<GrowthBookDao> provideGrowthBookDaoProvider;
  public final Provider<GrowthBookExperimentsProvider> provideGrowthBookExperimentsProvider$lentaonlineProvider;
  public final Provider<GrowthBookSDK> provideGrowthBookSDKProvider;
  public final Provider<BrandConfigProvider> provideBrandConfigProvider;
  public final Provider<ToggleProvider> provideToggleProvider$lentaonlineProvider;
  public final Provider<MonolitServers> provideMonolitServersProvider;
  public final Provider<ServerManager> provideServerManagerProvider;
  public final Provider<AdjustNetworkAttributeRepository> provideAdjustNetworkAttributeRepositoryProvider;
  public final Provider<StoreType> provideStoreTypeProvider;
  public final Provider<Toggle> provideToggleProvider;
  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
  public final Provider<String> provideAdjustApiKeyProvider;
  public final Provider<String> provideAdjustLinkTokenProvider;
  public final DelegateFactory provideCachedUserRepositoryProvider;
  public final Provider<SupportMessagesRepository> provideSupportMessagesRepositoryProvider;
  public final Provider<CartModeRepository> provideCartModeRepositoryProvider;
  public final Provider<TabBarOnboardRepository> provideTabBarOnboardRepositoryProvider;
  public final Provider<NavigateSourceToCartRepository> provideNavigateSourceToCartRepositoryProvider;
  public final Provider<TabBarStrategy> provideTabBarStrategyProvider;
  public final DelegateFactory kmpAppRootHolderProvider;
  public final Provider<AppNetworkStack> provideAppNetworkProvider;
  public final Provider<NotificationsUnreadClient> provideNotificationsUnreadClientProvider;
  public final Provider<NotificationsUnread> provideNotificationsUnreadProvider;
  public final Provider<TabBarProvider> provideTabProvider;
  public final Provider<ShownCartNotices> provideShownCartNoticesProvider;
  public final Provider<CartCache> provideCartCacheProvider;
  public final Provider<AddressStorage> provideAddressStorageProvider;
  public final Provider<AppAddresses> provideAddressesProvider;
  public final Provider<DataStoreApi> provideDataStoreApiProvider;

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
      Clock clock,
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
      a_2 grsModule,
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
      BankDictionaryJson bankDictionaryJson,
      CouponsAndroidNavigationModule couponsAndroidNavigationModule,
      ClipboardModule clipboardModule,
      CouponsRepositoryModule couponsRepositoryModule,
      BonusHistoryAndroidNavigationModule bonusHistoryAndroidNavigationModule,
      HandleImageCache handleImageCache,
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
    this.mainActivitySubcomponentFactoryProvider = new MainActivitySubcomponentFactoryProvider(this);
    this.pushCollectorBootReceiverSubcomponentFactoryProvider = new PushCollectorBootReceiverSubcomponentFactoryProvider(this);
    this.notificationMessagingServiceSubcomponentFactoryProvider = new NotificationMessagingServiceSubcomponentFactoryProvider(this);
    this.notificationFirebaseMessagingServiceSubcomponentFactoryProvider = new NotificationFirebaseMessagingServiceSubcomponentFactoryProvider(this);
    this.splashScreenFragmentSubcomponentFactoryProvider = new SplashScreenFragmentSubcomponentFactoryProvider(this);
    this.passportGuestTokenErrorFragmentSubcomponentFactoryProvider = new PassportGuestTokenErrorFragmentSubcomponentFactoryProvider(this);
    this.defaultWebViewFragmentSubcomponentFactoryProvider = new DefaultWebViewFragmentSubcomponentFactoryProvider(this);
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
    this.provideServerChangeDataSourceProvider = DoubleCheck.provider(ProfileDataSourceModule_ProvideServerChangeDataSourceFactory.create(provideServerManagerProvider, provideApiGatewayServerManagerProvider, providePreferencesApiProvider));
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
    this.provideSnowPlowHealthMetricsProvider = DoubleCheck.provider(HealthModule_ProvideSnowPlowHealthMetricsFactory.create(healthModule, provideTogglesRepositoryProvider, provideSnowPlowTrackerProvider));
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
    this.provideCarRestNetInterfaceProvider = DoubleCheck.provider(CoreCartModule_ProvideCarRestNetInterfaceFactory.create(coreCartModule, provideRestRetrofitProvider));
    this.providePaymentsApi$cart_androidProvider = CoreCartModule_ProvidePaymentsApi$cart_androidFactory.create(coreCartModule, provideApiGatewayRetrofitFactoryProvider);
    this.providePaymentBindingAddRepositoryProvider = DoubleCheck.provider(CoreCartModule_ProvidePaymentBindingAddRepositoryFactory.create(coreCartModule, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideCarRestNetInterfaceProvider, providePaymentsApi$cart_androidProvider, provideTogglesRepositoryProvider, provideLentaLoggerProvider));
    this.provideShareCartDeeplinkRepositoryProvider = DoubleCheck.provider(ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory.create());
    this.provideRepeatOrderDeeplinkRepositoryProvider = DoubleCheck.provider(ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory.create());
    this.provideCartOrdersDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory.create(deeplinkModule, provideBrandConfigProvider, provideTogglesRepositoryProvider, providePaymentBindingAddRepositoryProvider, provideShareCartDeeplinkRepositoryProvider, provideRepeatOrderDeeplinkRepositoryProvider, provideDeeplinkRoutingSupportProvider));
    // Unscoped and kept local, because only the legal document data source uses it.
    CoreFaqModule_ProvideArticlesApiFactory articlesApiFactory = CoreFaqModule_ProvideArticlesApiFactory.create(provideApiGatewayRetrofitFactoryProvider);
    this.provideLegalDocumentDeeplinkDataSourceProvider = DoubleCheck.provider(DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory.create(deeplinkModule, provideAppDispatchersProvider, articlesApiFactory, provideLentaLoggerProvider));
    this.provideProfileDeeplinkRepositoryProvider = DoubleCheck.provider(ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory.create());
    this.provideBonusHistoryOpeningSourceRepositoryProvider = DoubleCheck.provider(BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory.create());
    // The remaining bindings are wired step by step.
    initialize11(goodsRepositoriesModule, deeplinkSourceCacheModule, navigationModule, deeplinkModule);
    // The steps run in the order written, after every provider above has been assigned. Any
    // provider field a step reads must already be assigned when the step runs, so a step must not
    // be moved above the assignments it uses or ahead of the step that assigns them.
    initialize12(authNavigatorModule, authAndroidNavigationModule, catalogNavigatorModule, clock, goodsCategoriesModule,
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
    initialize16(mlKitModule, analyticsModule, hdeNavigatorModule, grsModule, coreAuthModule,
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
        sampleRateUtils, bankDictionaryJson);
    initialize34(coreAnalyticsModule, bankDictionaryJson, couponsRepositoryModule, startPageAnalyticsModule,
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
}
