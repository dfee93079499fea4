package com.torletor.platform.cms.constructor.widgets.goods.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Зависимости `goods-widget`.
 *
 * @param context Android context.
 * @param router навигация.
 * @param dispatchers корутинные диспетчеры приложения.
 * @param logger логгер.
 * @param cmsConstructorWidgetsReader reader содержимого CMS.
 * @param cmsConstructorWidgetsWriter writer содержимого CMS.
 * @param cmsConstructorPaginationInteractor интерактор пагинации CMS-конструктора.
 * @param cmsWidgetReloader widget reloader из `cms-constructor`.
 * @param togglesRepository фича-тоглы.
 * @param cartCache кэш корзины.
 * @param cartCleanedRepository репозиторий очистки корзины.
 * @param cartRepository репозиторий корзины.
 * @param lastGoodCountChecker проверка количества последнего товара.
 * @param shouldShowGoodsToOrderChecker проверка показа товаров к заказу.
 * @param navigateSourceToCartRepository репозиторий источника навигации в корзину.
 * @param goodsRepository репозиторий товаров.
 * @param localGoodsRepository локальный репозиторий товаров.
 * @param stampsRepository репозиторий марок.
 * @param favoritesRepository репозиторий избранного.
 * @param cachedUserRepository кэшированный пользователь.
 * @param authStatusDataSource источник статуса авторизации.
 * @param brandConfigProvider настройки текущего бренда.
 * @param addressesService источник адресов пользователя.
 * @param globalSnackbarNotificator глобальные snackbar-уведомления.
 * @param errorTextFormatter формат текстов ошибок Listing.
 * @param customQtyDataSource источник кастомного количества.
 * @param customQtyOnboardingRepository репозиторий онбординга кастомного количества.
 * @param goodsWidgetAnalytics аналитика goods-widget.
 * @param goodsActionAnalytics аналитика действий с товарами.
 * @param cartAnalytics аналитика корзины.
 */
class GoodsWidgetDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val cmsConstructorWidgetsWriter: CmsConstructorWidgetsWriter,
    override val cmsConstructorPaginationInteractor: CmsConstructorPaginationInteractor,
    override val cmsWidgetReloader: CmsWidgetReloader,
    override val togglesRepository: TogglesRepository,
    override val cartCache: CartCache,
    override val cartCleanedRepository: com.torletor.platform.cart.CartCleanedRepository,
    override val cartRepository: com.torletor.platform.cart.CartRepository,
    override val lastGoodCountChecker: com.torletor.platform.cart.middleware.LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker:
        com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker,
    override val navigateSourceToCartRepository: com.torletor.platform.cart.NavigateSourceToCartRepository,
    val goodsRepository: GoodsRepository,
    override val localGoodsRepository: LocalGoodsRepository,
    override val stampsRepository: StampsRepository,
    override val favoritesRepository: FavoritesRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val brandConfigProvider: com.torletor.platform.application.type.runtime.BrandConfigProvider,
    override val addressesService: AddressesService,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val errorTextFormatter: ListingErrorTextFormatter,
    override val customQtyDataSource: CustomQtyDataSource,
    override val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    override val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    override val goodsActionAnalytics: GoodsActionAnalytics,
    override val cartAnalytics: CartAnalytics,
) : GoodsWidgetDependencies
