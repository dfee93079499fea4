package ru.talrolor.di;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cms.constructor.core.android.di.CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsWriterFactory;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsWriter;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_BindCmsWidgetSpecificReloadPolicyEmitterFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvidePaginationInteractorFactory;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetAppModule_ProvidesCmsCouponWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAnalyticsModule_ProvideCmsGoodsWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideGoodsWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAnalyticsModule_ProvideCmsPersonalPromoWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetDependencies;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideSettingsDataSourceFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageDeferredDeeplinkRepositoryFactory;

/**
 * Holds one provider per binding as a public field so the init methods can pass them to each
 * other. A field typed Provider and filled through DoubleCheck yields one shared instance. A field
 * typed as a concrete factory class is not wrapped, so how often it creates an object depends on
 * that factory.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    /**
     * This is the interface-typed binding. The implementation-typed provider it wraps is held in
     * provideCmsWidgetSpecificReloadPolicyEmitterProvider.
     */
    public Provider<CmsWidgetSpecificReloadPolicyEmitter> bindCmsWidgetSpecificReloadPolicyEmitterProvider;
    public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;
    public Provider<CartRepository> provideCartRepository$cart_androidProvider;
    public Provider<CmsBannerAnalytics> provideCmsBannerAnalyticsProvider;
    public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;
    public Provider<CmsConstructorWidgetsWriter> provideCmsConstructorWidgetsWriterProvider;
    public Provider<CmsCouponsWidgetAnalytics> provideCmsCouponsWidgetAnalyticsProvider;
    public Provider<CmsGoodsWidgetAnalytics> provideCmsGoodsWidgetAnalyticsProvider;
    public Provider<CmsPersonalPromoWidgetAnalytics> provideCmsPersonalPromoWidgetAnalyticsProvider;
    public Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> provideCmsWidgetSpecificReloadPolicyEmitterProvider;
    public Provider<CouponAndPromoDateMapperRepository> provideCouponAndPromoDateMapperRepositoryProvider;
    public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;
    public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;
    public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    /**
     * Fields typed as a concrete factory class, such as this one and the others like it below,
     * hold unscoped bindings. They are never passed through DoubleCheck.
     */
    public GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;
    public Provider<GoodsWidgetDependencies> provideGoodsWidgetDependenciesProvider;
    public CmsGoodsWidgetAppModule_ProvideIntoMapFactory provideIntoMapProvider;
    public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
    public CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory provideListingErrorTextFormatterProvider;
    public Provider<LocalGoodsRepository> provideLocalGoodsRepositoryProvider;
    public Provider<OrderRepository> provideOrderRepositoryProvider;
    public OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory provideOrderStatusEntryAnalyticsProvider;
    public Provider<OrderStatusWidgetDismissDataSource> provideOrderStatusWidgetDismissDataSourceProvider;
    public Provider<CmsConstructorPaginationInteractor> providePaginationInteractorProvider;
    public GoodsMappersModule_ProvidePricesStateMapperFactory providePricesStateMapperProvider;
    public Provider<RateAnalytics> provideRateAnalyticsProvider;
    public Provider<RateOrderBottomSheetVisibility> provideRateOrderBottomSheetVisibilityProvider;
    public RateDependenciesModule_ProvideRateRepositoryFactory provideRateRepositoryProvider;
    public Provider<ReceiptCouponActivationRepository> provideReceiptCouponActivationRepositoryProvider;
    public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
    public Provider<StartedScreenTransferCouponFlowRepository> provideStartedScreenTransferFlowRepositoryProvider;
    public Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider;
    public Provider<SubscriptionEntryOpener> provideSubscriptionEntryOpenerProvider;
    public Provider<CmsWidgetPayloadSource> provideWidgetPayloadSourceProvider;
    public Provider<CmsWidgetReloader> provideWidgetReloaderProvider;
    public Provider<CmsBannersSetWidgetDependencies> providesCmsBannersSetWidgetDependenciesProvider;
    public Provider<CmsClosableBannerWidgetDependencies> providesCmsClosableBannerWidgetDependenciesProvider;
    public Provider<CmsCouponsWidgetDependencies> providesCmsCouponWidgetDependenciesProvider;
    public Provider<CmsPersonalPromoWidgetDependencies> providesCmsPersonalPromoWidgetDependenciesProvider;
    public Provider<CmsStatusOfLatestOrdersWidgetDependencies> providesCmsStatusOfLatestOrdersWidgetDependenciesProvider;
    public GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory providesGoodsActionAnalyticsProvider;
    public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider45;
    public ProfileDataSourceModule_ProvideSettingsDataSourceFactory providesIntoMapProvider46;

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
}
