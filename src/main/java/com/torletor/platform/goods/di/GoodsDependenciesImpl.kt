/*
 * Gathers every service, repository, data source, analytics tracker and helper the goods feature
 * uses into one holder that satisfies the GoodsDependencies contract. The class does no work of
 * its own. Each value arrives through the constructor and is exposed unchanged as a read-only
 * property, so the code that builds this object decides which concrete instances the feature
 * receives. Code typed against GoodsDependencies can reach only the overriding properties, while
 * code holding the concrete type can also read the three properties declared without override.
 * Nothing here is lazy or defaulted, so every collaborator must already exist when the object is
 * created.
 */
package com.torletor.platform.goods.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
import com.torletor.platform.cart.analytics.CartItemAnalytics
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
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository

import org.openapitools.client.apis.CatalogApi

/**
 * Every parameter is a val without a default, so a caller must supply all of them at construction,
 * and the references can never be reassigned afterwards. The objects they point to may still carry
 * their own mutable state. cartItemAnalytics, sessionTokenDataSource and tokenProvider have no
 * override modifier, so they are not members of GoodsDependencies and stay hidden from callers
 * that see only the interface. If a new abstract property is added to GoodsDependencies, a
 * matching override parameter must be added here, or this class stops compiling. When arguments
 * are passed by position, they must follow exactly this order.
 */
class GoodsDependenciesImpl(
    override val analytics: GoodsAnalytics,
    val cartItemAnalytics: CartItemAnalytics,
    override val cartAnalytics: CartAnalytics,
    override val router: Router,
    override val logger: LentaLogger,
    override val catalogApi: CatalogApi,
    val sessionTokenDataSource: SessionTokenDataSource,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    val tokenProvider: TokenProvider,
    override val authStatusDataSource: AuthStatusDataSource,
    override val favoritesRepository: FavoritesRepository,
    override val cartRepository: CartRepository,
    override val cartCache: CartCache,
    override val cartCleanedRepository: CartCleanedRepository,
    override val stampsRepository: StampsRepository,
    override val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    override val goodsRepository: GoodsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val togglesRepository: TogglesRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val cachedRecentOrdersRepository: CachedRecentOrdersRepository,
    override val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
    override val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository,
    override val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
    override val addressesService: AddressesService,
    override val showNavigationHintRepository: ShowNavigationHintRepository,
    override val goodsCommentsRepository: GoodsCommentsRepository,
    override val goodsReviews: GoodsReviews,
    override val goodsFactory: GoodsFactory,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val reportCommentSnackbarRepository: ReportCommentSnackbarRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val customQtyDataSource: CustomQtyDataSource,
    override val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val goodsMapper: GoodsMapper,
    override val goodsListingRepository: GoodsListingRepository,
    override val seenBeforeDataSource: SeenBeforeDataSource,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    override val subscriptionEntryOpener: SubscriptionEntryOpener,
) : GoodsDependencies
