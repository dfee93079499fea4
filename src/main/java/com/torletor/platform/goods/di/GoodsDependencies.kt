/*
 * Lists the outside objects the goods feature needs, such as repositories, data sources,
 * analytics, navigation, and network and config access. GoodsContainer passes an implementation to
 * the component builder. Because GoodsComponent names this interface as a dependency, Dagger turns
 * each property getter into a binding that the listed modules can inject. The interface only
 * describes what must be supplied; whoever implements it decides how each object is created and
 * how long it lives.
 */
package com.torletor.platform.goods.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.kmp.goods.GoodsFactory
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.goods.repository.GoodsCommentsRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository
import org.openapitools.client.apis.CatalogApi

/**
 * Extends Dependencies so it can serve as the dependency type of GoodsContainer's
 * DoubleCheckContainer. Each property type gives exactly one binding, so a second property of a
 * type already listed here would fail in Dagger with a duplicate binding error.
 */
interface GoodsDependencies : Dependencies {

    /**
     * Dagger binds this under the plain Context type with no qualifier, so any module asking for
     * Context receives this object.
     */
    val context: Context

    val cartRepository: CartRepository

    val goodsFactory: GoodsFactory

    val cartAnalytics: CartAnalytics

    val cartCleanedRepository: CartCleanedRepository

    val dispatchers: AppDispatchers

    val favoritesRepository: FavoritesRepository

    val lastGoodCountChecker: LastGoodCountChecker

    val logger: LentaLogger

    val router: Router
    val cachedUserRepository: CachedUserRepository

    val brandConfigProvider: BrandConfigProvider

    val addressesService: AddressesService

    val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository

    val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository

    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val subscriptionEntryOpener: SubscriptionEntryOpener

    val cartCache: CartCache

    val subscriptionStatusRuntime: SubscriptionStatusRuntime

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    /**
     * The ShowNavigationHintRepository interface is declared inside this feature, yet its
     * implementation comes from outside through this property.
     */
    val showNavigationHintRepository: ShowNavigationHintRepository

    val goodsRepository: GoodsRepository

    val analytics: GoodsAnalytics

    val goodsMapper: GoodsMapper

    val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource

    val seenBeforeDataSource: SeenBeforeDataSource

    /**
     * catalogApi is a generated OpenAPI client, so the modules get direct network access alongside
     * the repositories.
     */
    val catalogApi: CatalogApi

    val authStatusDataSource: AuthStatusDataSource

    val cachedReviewableItemsRepository: CachedReviewableItemsRepository

    val goodsCommentsRepository: GoodsCommentsRepository

    val reportCommentSnackbarRepository: ReportCommentSnackbarRepository

    val goodsReviews: GoodsReviews

    val customQtyDataSource: CustomQtyDataSource

    val customQtyOnboardingRepository: CustomQtyOnboardingRepository

    val stampsRepository: StampsRepository

    val cachedRecentOrdersRepository: CachedRecentOrdersRepository

    val togglesRepository: TogglesRepository

    /**
     * As with every property here, removing it fails compilation of any module binding that still
     * needs GoodsListingRepository.
     */
    val goodsListingRepository: GoodsListingRepository
}
