/*
 * Implements ForgottenItemsDependencies as a plain value holder. Each constructor parameter
 * overrides the matching interface property, so the object returns exactly the instances it was
 * built with and does no lookup or creation of its own. Because it is internal, only code in the
 * same Kotlin module can construct it. Any object implementing the interface could be passed to
 * ForgottenItemsContainer just as well.
 */
package com.torletor.platform.forgottenitems.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics
import com.torletor.platform.forgottenitems.ForgottenItemsRepository
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * The twenty-five parameters mirror the interface property for property and in the same order.
 * Each is captured once as a read-only property, so replacing a dependency means building a new
 * instance and then a new component from it. A property added to ForgottenItemsDependencies must
 * be added here too; otherwise this class no longer overrides every abstract member and stops
 * compiling.
 */
internal class ForgottenItemsDependenciesImpl(
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val togglesRepository: TogglesRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val forgottenItemsRepository: ForgottenItemsRepository,
    override val forgottenItemsSessionRepository: ForgottenItemsSessionRepository,
    override val forgottenItemsAnalytics: ForgottenItemsAnalytics,
    override val authStatusDataSource: AuthStatusDataSource,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val favoritesRepository: FavoritesRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val addressesService: AddressesService,
    override val cartCheckoutRepository: CartCheckoutRepository,
    override val checkoutStateRepository: CheckoutStateRepository,
    override val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val customQtyDataSource: CustomQtyDataSource
) : ForgottenItemsDependencies
