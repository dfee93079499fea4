package ru.talrolor.di;
import android.content.Context;
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics;
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository;
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideBonusCardsTimeIntervalRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideStampsApi$dataFactory;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesIntoMapFactory;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesModuleDependenciesFactory;
import com.lansatec.cardnumberone.di.CardNumberOneModule_ProvidesMyModuleApiFactory;
import com.lansatec.cardnumberone.repository.CardViewEventRepository;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesDependenciesFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesCmsPlacesApiFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesDependencies;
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
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.PayApprovementRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvidesErrorTextFormatterFactory;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyDebugFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaProdFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaTestFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeySemyaFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import org.openapitools.client.apis.LentaPayApi;
import ru.talrolor.ui.lentapay.di.LentaPayAnalyticsModule;
import ru.talrolor.ui.lentapay.di.LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory;

/**
 * Dagger component that wires the application graph; each initializeN call fills in one slice of
 * the provider fields, and later slices read fields that earlier ones assigned.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    /**
     * Built in initialize31 from 24 fixed entries, so its contents never change at runtime.
     */
    public MapFactory mapOfWidgetTypeAndCmsWidgetEntrypointProvider;
    /**
     * Read but not assigned in initialize31, so it must be assigned before initialize31 runs or
     * the CardNumberOne dependencies capture null.
     */
    public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;
    public Provider<AccountsListRepository> provideAccountsListRepository$lentapay_androidProvider;
    public Provider<AchievementsRepository> provideAchievementsRepository$dataProvider;
    public Provider<BonusCardsRepository> provideBonusCardsRepository$dataProvider;
    public Provider<BonusCardsTimeIntervalRepository> provideBonusCardsTimeIntervalRepository$dataProvider;
    public Provider<CachedBonusCardsRepository> provideCachedBonusCardsRepository$dataProvider;
    public Provider<CachedClubsRepository> provideCachedClubsRepositoryProvider;
    public Provider<CardNumberOneAnalytics> provideCardNumberOneAnalyticsProvider;
    public Provider<CardViewEventRepository> provideCardViewEventRepository$dataProvider;
    public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;
    public Provider<CartRepository> provideCartRepository$cart_androidProvider;
    public Provider<ChooseBankShownByBankPayloadRepository> provideChooseBankShownByBankPayloadRepository$lentapay_androidProvider;
    public Provider<com.torletor.platform.coupons.repository.ClipboardRepository> provideClipboardRepositoryProvider2;
    public Provider<ClubsNetworkRepository> provideClubsNetworkRepositoryProvider;
    public Provider<CmsPlaceLoadGenerationTracker> provideCmsPlaceLoadGenerationTrackerProvider;
    public Provider<CmsPlacesDependencies> provideCmsPlacesDependenciesProvider;
    public Provider<CmsPlacesPageLifecycleController> provideCmsPlacesPageLifecycleControllerProvider;
    public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;
    public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
    public Provider<LentaPayAnalytics> provideLentaPayAnalyticsProvider;
    public Provider<LentaPayApi> provideLentaPayApi$lentapay_androidProvider;
    public Provider<LentaPayRepository> provideLentaPayRepository$lentapay_androidProvider;
    public Provider<LoyaltyOnboardRepository> provideLoyaltyOnboardRepository$dataProvider;
    public Provider<LoyaltyProfileRepository> provideLoyaltyProfileRepository$dataProvider;
    public Provider<PayApprovementRepository> providePayApprovementRepository$lentapay_androidProvider;
    public CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory provideProductForStampsRepository$dataProvider;
    public PaymentsModule_ProvideSberbankPaymentsRepositoryFactory provideSberbankPaymentsRepositoryProvider;
    public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    public CardNumberOneDataModule_ProvideStampsApi$dataFactory provideStampsApi$dataProvider;
    public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
    public Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider;
    public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;
    public CmsPlacesAppModule_ProvidesCmsPlacesApiFactory providesCmsPlacesApiProvider;
    public Provider<LentaPayErrorTextFormatter> providesErrorTextFormatterProvider;
    /**
     * Unscoped, so each get() asks the module for a fresh map contribution built on the shared
     * CardNumberOne dependencies.
     */
    public CardNumberOneModule_ProvidesIntoMapFactory providesIntoMapProvider21;
    public Provider<CardNumberOneDependencies> providesModuleDependenciesProvider2;
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * DelegateFactory lets a provider be handed out before its real delegate exists; calling get()
     * before setDelegate has run fails, so consumers built here must not resolve it during
     * construction.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final DelegateFactory provideCachedUserRepositoryProvider;
    public final Provider<NavigateSourceToCartRepository> provideNavigateSourceToCartRepositoryProvider;
    public final Provider<CartCache> provideCartCacheProvider;
    public final Provider<AddressesService> provideAddressesServiceProvider;
    public final DelegateFactory provideCoreAnalyticsProvider;
    public final DelegateFactory provideNetClientConfig$lentaonlineProvider;
    public final Provider<CompletionLoyaltyRegistrationRepository> provideCompletionLoyaltyRegistrationRepositoryProvider;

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
}
