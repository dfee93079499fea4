/*
 * Lists every object the catalog feature takes from the host application: network plumbing, cart,
 * coupon, goods, listing and user stores, analytics, navigation and the Android context.
 * CatalogComponent names this interface as its component dependency, so each property acts as a
 * binding that the catalog modules can inject. CatalogContainer passes one implementation of it to
 * the builder. Adding a property makes the host implement more, and removing one breaks any
 * binding that injects that type.
 */
package com.torletor.platform.catalog.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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
import okhttp3.OkHttpClient

/**
 * Extends the Dependencies type that CatalogContainer's DoubleCheckContainer takes as its second
 * type argument. Every property has a distinct type, because Dagger binds these provisions by type
 * alone, so a second property of an existing type would duplicate that binding.
 */
interface CatalogDependencies : Dependencies {
    val addressesService: AddressesService

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val logger: LentaLogger

    /**
     * The base HTTP client comes from the host together with the token provider, client config and
     * session invalidation requester below.
     */
    val baseOkHttpClient: OkHttpClient

    val tokenProvider: TokenProvider

    val netClientConfig: NetClientConfig

    val sessionInvalidationRequester: SessionInvalidationRequester

    /**
     * Provides the cached category list, the delivery area values and the per-screen navigation
     * sources declared in GoodsCategoriesDataSource.
     */
    val goodsCategoriesDataSource: GoodsCategoriesDataSource

    val couponsRepository: CouponsRepository

    val cartRepository: CartRepository

    val goodsRepository: GoodsRepository

    val cachedUserRepository: CachedUserRepository

    val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository

    val cachedGoodsCategoriesRepository: CachedGoodsCategoriesRepository

    val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository

    val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository

    val goodsMapper: GoodsMapper

    val filtersOneClickErrorRepository: FiltersOneClickErrorRepository

    /**
     * One sort-type store per listing kind (action, catalog, search, seen-before, my-choose), each
     * its own type so they bind without qualifiers.
     */
    val actionSortTypeLocalRepository: ActionSortTypeLocalRepository

    val appliedFiltersLocalRepository: AppliedFiltersLocalRepository

    val catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository

    val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository

    val seenBeforeGoodsSortTypeLocalRepository: SeenBeforeGoodsSortTypeLocalRepository

    val myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository

    val goodsListingRepository: GoodsListingRepository

    /**
     * Holds the search history, with get, add, remove and clear calls.
     */
    val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource

    val router: Router

    /**
     * Coroutine dispatchers, whose io dispatcher GoodsCategoriesRepository uses for its network
     * call.
     */
    val dispatchers: AppDispatchers

    val stampsRepository: StampsRepository

    val togglesRepository: TogglesRepository

    val customQtyOnboardingRepository: CustomQtyOnboardingRepository

    val shownCartNotices: ShownCartNotices

    val favoritesRepository: FavoritesRepository

    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    val snowPlowHealthMetrics: SnowPlowHealthMetrics

    /**
     * Offers a Flow of previously bought item ids and a suspending call that adds one id.
     */
    val seenBeforeDataSource: SeenBeforeDataSource

    val scratchCardDatabaseRepository: ScratchCardDatabaseRepository

    val scratchCardScanRepository: ScratchCardScanRepository

    val deeplinkSourceCache: DeeplinkSourceCache

    /**
     * This property is nullable, so the host may supply no factory, and any binding that injects
     * it must handle null.
     */
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?

    val createCatalogFiltersFeature: () -> CatalogFiltersFeature

    /**
     * Gives catalog bindings access to an Android Context, whose lifetime depends on what the host
     * returns.
     */
    val context: Context

    val brandConfigProvider: BrandConfigProvider

    val barcodeAnalyzerFactory: BarcodeAnalyzerFactory

    val customQtyDataSource: CustomQtyDataSource

    /**
     * Dagger injects this by its type, CatalogAnalytics, so the generic property name has no
     * effect on binding.
     */
    val analytics: CatalogAnalytics

    val cartItemAnalytics: CartItemAnalytics

    val goalsAnalytics: GoalsAnalytics

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val lastGoodCountChecker: LastGoodCountChecker

    val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository

    val cachedRecentOrdersRepository: CachedRecentOrdersRepository

    val cartCache: CartCache

    /**
     * Emits animated search hints as a SharedFlow of nullable strings, driven by its start and
     * pause calls.
     */
    val animatedSearchDataSource: AnimatedSearchDataSource

    val subscriptionEntryOpener: SubscriptionEntryOpener

    /**
     * Gives the feature the host's authorization status.
     */
    val authStatusDataSource: AuthStatusDataSource

    val cartCleanedRepository: CartCleanedRepository

    /**
     * Gives the feature the host's subscription status runtime, the last of the inputs the host
     * implements for the catalog component.
     */
    val subscriptionStatusRuntime: SubscriptionStatusRuntime
}
