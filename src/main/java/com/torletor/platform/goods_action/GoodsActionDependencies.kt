/*
 * Lists every outside service the goods-action module needs, from the Android context and
 * dispatchers to cart, catalog, listing, CMS, analytics and user data. GoodsActionContainer passes
 * an implementation of this interface to the component builder's deps call. The host app therefore
 * has to provide every property declared here.
 */
package com.torletor.platform.goods_action

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository
import com.torletor.platform.goods_action.repository.GoodsActionsRepository
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Для внешнего использования нужно отдать эти зависимости из внешнего модуля
 */
interface GoodsActionDependencies : Dependencies {

    /**
     * Context is the only type in this list imported from the android framework itself.
     */
    val context: Context

    val dispatchers: AppDispatchers

    val router: Router

    val logger: LentaLogger

    val authDataSource: AuthStatusDataSource

    /**
     * The generic name is kept; its type GoodsActionsRepository sets it apart from
     * promoActionRepository, which is imported from the legacy domain package.
     */
    val repository: GoodsActionsRepository

    val goodsMapper: GoodsMapper

    val filtersOneClickErrorRepository: FiltersOneClickErrorRepository

    /**
     * This is the same repository type that GoodsActionNavigator queries for expNewActionPages
     * when it chooses between the new and legacy detail screens.
     */
    val togglesRepository: TogglesRepository

    val stampsRepository: StampsRepository

    val addressesService: AddressesService

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val goodsCategoriesDataSource: GoodsCategoriesDataSource

    val goodsListingRepository: GoodsListingRepository

    val cartCleanedRepository: CartCleanedRepository

    val cartCache: CartCache

    val mainAnalytics: MainAnalytics

    val cartRepository: CartRepository

    val customQtyDataSource: CustomQtyDataSource

    val applicationType: ApplicationType

    val cachedRecentOrdersRepository: CachedRecentOrdersRepository

    val cachedUserRepository: CachedUserRepository

    val catalogAnalytics: CatalogAnalytics

    /**
     * The reader and the reloader both come from the CMS constructor package, one from its stores
     * subpackage and the other from its repository subpackage.
     */
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader

    val cmsWidgetReloader: CmsWidgetReloader

    val availableDiscountsAnalytics: AvailableDiscountsAnalytics

    val promoActionRepository: PromoActionRepository

    /**
     * Although it is named just analytics, its type is GoodsActionAnalytics; mainAnalytics,
     * catalogAnalytics and availableDiscountsAnalytics are separate types from other modules.
     */
    val analytics: GoodsActionAnalytics

    val actionPreviewUTMRepository: ActionPreviewUTMRepository

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    /**
     * This checker and lastGoodCountChecker come from the cart middleware package, while the other
     * cart types are imported from the cart package root.
     */
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val lastGoodCountChecker: LastGoodCountChecker

    val favoritesRepository: FavoritesRepository

    /**
     * The local repositories for action sort type and applied filters sit in the listing module,
     * alongside goodsListingRepository and filtersOneClickErrorRepository.
     */
    val actionSortTypeLocalRepository: ActionSortTypeLocalRepository

    val appliedFiltersLocalRepository: AppliedFiltersLocalRepository

    /**
     * This provider comes from the runtime subpackage of the same application type package that
     * supplies applicationType.
     */
    val brandConfigProvider: BrandConfigProvider

    val tabBarElevationManagementRepository: TabBarElevationManagementRepository
}
