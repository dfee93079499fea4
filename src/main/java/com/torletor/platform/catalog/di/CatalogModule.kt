/*
 * Builds the catalog feature's dependency object by taking every collaborator it needs as a
 * parameter and exposing each one through a CatalogDependencies property. Control is one call: a
 * caller gathers the instances, calls providesCatalogDependencies once, and gets back an anonymous
 * object that returns what was passed in. No value is created, wrapped or checked here, with two
 * exceptions: the optional CMS places factory becomes a nullable property, and the filters feature
 * stays a factory function. The object and the caller hold the same instances, so any state inside
 * them is shared too.
 */
package com.torletor.platform.catalog.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardScanRepository
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goods.CachedGoodsCategoriesRepository
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository
import com.torletor.platform.main.repository.DeeplinkSourceCache
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository

import java.util.Optional

import okhttp3.OkHttpClient

/**
 * Holds no fields, so one instance can build any number of dependency objects and calls never
 * affect each other; being internal, it can only be created or called from the same module.
 */
internal class CatalogModule {
    /**
     * Each call returns a new anonymous CatalogDependencies whose vals are fixed at creation. A
     * later reassignment of a caller's variable is not seen, but changes inside the passed objects
     * are, because only references are stored. Every parameter has a distinct type, so swapping
     * two arguments at a call site fails to compile rather than wiring in the wrong repository.
     * Adding an abstract member to CatalogDependencies needs a matching parameter and override
     * here, or this object expression will not compile.
     */
    fun providesCatalogDependencies(
        context: Context,
        analytics: CatalogAnalytics,
        cartItemAnalytics: CartItemAnalytics,
        goalsAnalytics: GoalsAnalytics,
        router: Router,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        netClientConfig: NetClientConfig,
        baseOkHttpClient: OkHttpClient,
        sessionInvalidationRequester: SessionInvalidationRequester,
        goodsCategoriesDataSource: GoodsCategoriesDataSource,
        deeplinkSourceCache: DeeplinkSourceCache,
        goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
        tokenProvider: TokenProvider,
        cartRepository: CartRepository,
        cartCleanedRepository: CartCleanedRepository,
        cartCache: CartCache,
        shownCartNotices: ShownCartNotices,
        goodsRepository: GoodsRepository,
        appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
        catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository,
        seenBeforeGoodsSortTypeLocalRepository: SeenBeforeGoodsSortTypeLocalRepository,
        searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
        myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository,
        authStatusDataSource: AuthStatusDataSource,
        stampsRepository: StampsRepository,
        favoritesRepository: FavoritesRepository,
        barcodeAnalyzerFactory: BarcodeAnalyzerFactory,
        lastGoodCountChecker: LastGoodCountChecker,
        shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
        goodsListingRepository: GoodsListingRepository,
        cachedGoodsCategoriesRepository: CachedGoodsCategoriesRepository,
        togglesRepository: TogglesRepository,
        cachedUserRepository: CachedUserRepository,
        cachedRecentOrdersRepository: CachedRecentOrdersRepository,
        cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
        cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository,
        goodsMapper: GoodsMapper,
        actionSortTypeLocalRepository: ActionSortTypeLocalRepository,
        addressesService: AddressesService,
        couponsRepository: CouponsRepository,
        scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
        scratchCardScanRepository: ScratchCardScanRepository,
        startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository,
        brandConfigProvider: BrandConfigProvider,
        snowPlowHealthMetrics: SnowPlowHealthMetrics,
        tabBarElevationManagementRepository: TabBarElevationManagementRepository,
        filtersOneClickErrorRepository: FiltersOneClickErrorRepository,
        navigateSourceToCartRepository: NavigateSourceToCartRepository,
        cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
        customQtyDataSource: CustomQtyDataSource,
        customQtyOnboardingRepository: CustomQtyOnboardingRepository,
        cmsPlacesReloadMiddlewareFactoryOptional: Optional<CmsPlacesReloadMiddlewareFactory>,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        animatedSearchDataSource: AnimatedSearchDataSource,
        seenBeforeDataSource: SeenBeforeDataSource,
        subscriptionStatusRuntime: SubscriptionStatusRuntime,
        subscriptionEntryOpener: SubscriptionEntryOpener,
        createCatalogFiltersFeature: () -> CatalogFiltersFeature,
    ): CatalogDependencies = object : CatalogDependencies {
        // Inside the object body the right-hand name resolves to the function parameter, because
        // Kotlin looks up local names before members of the implicit receiver; this is what lets
        // each property share its parameter's name. The Context is stored as given, not converted
        // to an application context.
        override val context: Context = context
        // Each override is a backing field read by a plain getter, so repeated reads return the
        // same reference and no work runs on access. Fields are assigned in declaration order when
        // the object is built, which has no visible effect because each initializer only copies a
        // value.
        override val analytics: CatalogAnalytics = analytics
        override val cartItemAnalytics: CartItemAnalytics = cartItemAnalytics
        override val goalsAnalytics: GoalsAnalytics = goalsAnalytics
        override val router: Router = router
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        override val netClientConfig: NetClientConfig = netClientConfig
        // This is the caller's own client instance, so requests made through it share its
        // connection pool, dispatcher and interceptors with every other holder of that same
        // instance.
        override val baseOkHttpClient: OkHttpClient = baseOkHttpClient
        // The session requester and the token provider are passed alongside the network config and
        // client as separate values; this module does not connect them to the client, so any such
        // wiring lives in the supplied objects or in catalog code.
        override val sessionInvalidationRequester: SessionInvalidationRequester = sessionInvalidationRequester
        override val goodsCategoriesDataSource: GoodsCategoriesDataSource = goodsCategoriesDataSource
        override val deeplinkSourceCache: DeeplinkSourceCache = deeplinkSourceCache
        override val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource = goodsSearchHistoryDataSource
        override val tokenProvider: TokenProvider = tokenProvider
        // The cart repository, cleaned repository, cache and shown-notices holder are four
        // separate references shared with the caller, so any state held inside them is the same
        // state the rest of the app sees.
        override val cartRepository: CartRepository = cartRepository
        override val cartCleanedRepository: CartCleanedRepository = cartCleanedRepository
        override val cartCache: CartCache = cartCache
        override val shownCartNotices: ShownCartNotices = shownCartNotices
        override val goodsRepository: GoodsRepository = goodsRepository
        // This repository and the sort-type repositories that follow, including
        // actionSortTypeLocalRepository further down, are separate types, each passed through
        // unchanged; none is derived from another here.
        override val appliedFiltersLocalRepository: AppliedFiltersLocalRepository = appliedFiltersLocalRepository
        override val catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository =
            catalogGoodsSortTypeLocalRepository
        override val seenBeforeGoodsSortTypeLocalRepository: SeenBeforeGoodsSortTypeLocalRepository =
            seenBeforeGoodsSortTypeLocalRepository
        override val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository =
            searchGoodsSortTypeLocalRepository
        override val myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository =
            myChooseGoodsSortTypeLocalRepository
        override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource
        override val stampsRepository: StampsRepository = stampsRepository
        override val favoritesRepository: FavoritesRepository = favoritesRepository
        // The factory itself is passed on, so this module creates no analyzer.
        override val barcodeAnalyzerFactory: BarcodeAnalyzerFactory = barcodeAnalyzerFactory
        override val lastGoodCountChecker: LastGoodCountChecker = lastGoodCountChecker
        override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker = shouldShowGoodsToOrderChecker
        override val goodsListingRepository: GoodsListingRepository = goodsListingRepository
        override val cachedGoodsCategoriesRepository: CachedGoodsCategoriesRepository = cachedGoodsCategoriesRepository
        // TogglesRepository is also the input to selectionCarouselForCatalog, so catalog code
        // holding this dependency object has what that function needs.
        override val togglesRepository: TogglesRepository = togglesRepository
        override val cachedUserRepository: CachedUserRepository = cachedUserRepository
        override val cachedRecentOrdersRepository: CachedRecentOrdersRepository = cachedRecentOrdersRepository
        override val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository =
            cachedGoodsDetailsCarouselRepository
        override val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository =
            cachedGoodsDetailsRecommendationRepository
        override val goodsMapper: GoodsMapper = goodsMapper
        override val actionSortTypeLocalRepository: ActionSortTypeLocalRepository = actionSortTypeLocalRepository
        override val addressesService: AddressesService = addressesService
        override val couponsRepository: CouponsRepository = couponsRepository
        override val scratchCardDatabaseRepository: ScratchCardDatabaseRepository = scratchCardDatabaseRepository
        override val scratchCardScanRepository: ScratchCardScanRepository = scratchCardScanRepository
        override val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository =
            startedScreenTransferCouponFlowRepository
        override val brandConfigProvider: BrandConfigProvider = brandConfigProvider
        override val snowPlowHealthMetrics: SnowPlowHealthMetrics = snowPlowHealthMetrics
        override val tabBarElevationManagementRepository: TabBarElevationManagementRepository =
            tabBarElevationManagementRepository
        override val filtersOneClickErrorRepository: FiltersOneClickErrorRepository = filtersOneClickErrorRepository
        override val navigateSourceToCartRepository: NavigateSourceToCartRepository = navigateSourceToCartRepository
        override val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository = cachedAnalyticsDataRepository
        override val customQtyDataSource: CustomQtyDataSource = customQtyDataSource
        override val customQtyOnboardingRepository: CustomQtyOnboardingRepository = customQtyOnboardingRepository
        // Java's Optional is flattened to a Kotlin nullable: an empty Optional becomes null, and a
        // present one yields its factory. Code reading this property must handle null because the
        // factory may be absent. The conversion runs once at construction, and Optional is
        // immutable, so the property never changes afterwards.
        override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
            cmsPlacesReloadMiddlewareFactoryOptional.orElse(null)
        override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator
        override val animatedSearchDataSource: AnimatedSearchDataSource = animatedSearchDataSource
        override val seenBeforeDataSource: SeenBeforeDataSource = seenBeforeDataSource
        override val subscriptionStatusRuntime: SubscriptionStatusRuntime = subscriptionStatusRuntime
        override val subscriptionEntryOpener: SubscriptionEntryOpener = subscriptionEntryOpener
        // The lambda is stored, not invoked, so no CatalogFiltersFeature exists after this call;
        // one is made only when a consumer calls the function. Whether repeated calls give a new
        // or a shared instance depends entirely on the lambda the caller supplied.
        override val createCatalogFiltersFeature: () -> CatalogFiltersFeature = createCatalogFiltersFeature
    }
}
