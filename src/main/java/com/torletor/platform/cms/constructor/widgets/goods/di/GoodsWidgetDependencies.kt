/*
 * Declares what a goods widget needs from its host: Android context, coroutine dispatchers,
 * logging, cart, favorites, stamps, user and auth sources, read and write access to CMS widgets,
 * navigation, toggles, addresses and analytics. Every member is a read-only val, so an
 * implementation only exposes ready-made instances and this interface creates nothing.
 * GoodsWidgetModelProvider reads only dispatchers, logger and addressesService from it. The
 * middleware inputs come instead from the shared middleware builder's own dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsWriter
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Extends the feature API's Dependencies type, so an implementation can be passed wherever that
 * type is expected.
 */
public interface GoodsWidgetDependencies : Dependencies {
    public val context: Context
    /**
     * Handed unchanged to each GoodsWidgetModel that GoodsWidgetModelProvider builds.
     */
    public val dispatchers: AppDispatchers
    /**
     * Also handed to each built GoodsWidgetModel, separate from the logger the shared middlewares
     * receive through the middleware builder.
     */
    public val logger: LentaLogger
    public val errorTextFormatter: ListingErrorTextFormatter
    public val brandConfigProvider: BrandConfigProvider
    public val globalSnackbarNotificator: GlobalSnackbarNotificator
    public val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    public val cmsWidgetReloader: CmsWidgetReloader
    public val localGoodsRepository: LocalGoodsRepository
    public val cartRepository: CartRepository
    public val cartCleanedRepository: CartCleanedRepository
    public val cartCache: CartCache
    public val cachedUserRepository: CachedUserRepository
    public val stampsRepository: StampsRepository
    public val favoritesRepository: FavoritesRepository
    /**
     * Paired with cmsConstructorWidgetsReader above, so a consumer can both read and write CMS
     * constructor widgets.
     */
    public val cmsConstructorWidgetsWriter: CmsConstructorWidgetsWriter
    public val authStatusDataSource: AuthStatusDataSource
    public val cartAnalytics: CartAnalytics
    public val navigateSourceToCartRepository: NavigateSourceToCartRepository
    public val lastGoodCountChecker: LastGoodCountChecker
    public val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker
    public val router: Router
    public val customQtyOnboardingRepository: CustomQtyOnboardingRepository
    public val cmsConstructorPaginationInteractor: CmsConstructorPaginationInteractor
    public val customQtyDataSource: CustomQtyDataSource
    public val togglesRepository: TogglesRepository
    /**
     * Queried through currentDeliveryType() once per model build, and the result is stored in the
     * model as its delivery type.
     */
    public val addressesService: AddressesService
    /**
     * Two separate analytics entries are exposed: one for the CMS goods widget and one for goods
     * actions.
     */
    public val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics
    public val goodsActionAnalytics: GoodsActionAnalytics
}
