/*
 * Bundles the services, repositories, analytics trackers and helpers that the goods-action code
 * needs into one object that satisfies GoodsActionDependencies. All values come in through the
 * constructor and are exposed unchanged as read-only properties, so the class creates, transforms
 * and shares nothing of its own. Whoever builds it decides which instances are used, and every
 * consumer of the interface then sees those same references for as long as the object lives. The
 * class runs no logic, so calls on it need no particular order.
 */
package com.torletor.platform.goods_action

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
 * Each of the 37 constructor parameters is an override val, so one argument answers one interface
 * property, and the value is fixed when the object is built. No parameter has a default value or a
 * nullable type, so a caller must pass a non-null value for every dependency. Any abstract
 * property later added to GoodsActionDependencies needs a matching override here, or the class
 * will not compile. Being internal, the class can only be built inside its own module, while code
 * outside works with the interface type.
 */
internal class GoodsActionDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val context: Context,
    override val repository: GoodsActionsRepository,
    override val analytics: GoodsActionAnalytics,
    override val togglesRepository: TogglesRepository,
    override val authDataSource: AuthStatusDataSource,
    override val addressesService: AddressesService,
    override val cachedUserRepository: CachedUserRepository,
    override val goodsListingRepository: GoodsListingRepository,
    override val favoritesRepository: FavoritesRepository,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val stampsRepository: StampsRepository,
    override val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    override val actionSortTypeLocalRepository: ActionSortTypeLocalRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val cartCache: CartCache,
    override val applicationType: ApplicationType,
    override val brandConfigProvider: BrandConfigProvider,
    override val filtersOneClickErrorRepository: FiltersOneClickErrorRepository,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val promoActionRepository: PromoActionRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val customQtyDataSource: CustomQtyDataSource,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val cmsWidgetReloader: CmsWidgetReloader,
    override val mainAnalytics: MainAnalytics,
    override val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    override val catalogAnalytics: CatalogAnalytics,
    override val cachedRecentOrdersRepository: CachedRecentOrdersRepository,
    override val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    override val goodsMapper: GoodsMapper
) : GoodsActionDependencies
