package ru.talrolor.di;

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

/**
 * Holds one field per binding the component exposes. AndroidInjector is used as a raw type, so
 * inject takes a plain Object and the compiler cannot check what is passed to it. The class is
 * final, so new bindings go in as fields here, not in a subclass.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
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
   public Provider<ForgottenItemsAndroidNavigation> provideForgottenItemsAndroidNavigationProvider;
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
   public Provider<CmsFavoriteCategoriesWidgetAnalytics> provideCmsFavoriteCategoriesWidgetAnalyticsProvider;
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
   public GameModule_ProvideGameAnalyticsFactory provideGameAnalyticsProvider;
   public Provider<CustomerGamesApi> provideGamesApi$gameProvider;
   public GameModule_ProvideGameRepositoryFactory provideGameRepositoryProvider;
   public Provider<ErrorAnalytics> provideErrorAnalyticsProvider;
   public Provider<CrashEventDao> provideCrashEventDaoProvider;
   public Provider<ContactChipsRepository> provideContactChipsRepositoryProvider;
   public Provider<CoreUserNetInterface> provideCoreUserNetInterface$user_androidProvider;
   public Provider<FaqSearchClient> provideFaqSearchClientProvider;
   public Provider<DeferredUpdateApplicationDataSource> provideDeferredUpdateApplicationDataSourceProvider;
   public Provider<DeferredUpdateApplicationResumer> provideDeferredUpdateApplicationResumerProvider;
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

}
