/*
 * Lists everything the forgotten-items component needs from outside the feature, as the read-only
 * properties of its single Dagger dependency. Dagger turns each getter into a binding of its
 * return type, so these members are what injected classes inside the component can ask for.
 * ForgottenItemsDependenciesImpl is the implementation that fills them.
 */
package com.torletor.platform.forgottenitems.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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
 * Adding a property here makes its type injectable inside the component and forces
 * ForgottenItemsDependenciesImpl to take a matching constructor parameter. Removing one breaks any
 * injection site in the graph that still requests that type.
 */
interface ForgottenItemsDependencies : Dependencies {

    /**
     * Dagger binds this under the plain Context type, so any class requesting Context gets
     * whichever Context the implementer passes.
     */
    val context: Context

    val dispatchers: AppDispatchers

    val logger: LentaLogger

    val router: Router

    val togglesRepository: TogglesRepository

    val brandConfigProvider: BrandConfigProvider

    /**
     * The forgotten-items repositories are supplied from outside, not bound in
     * ForgottenItemsRepositoryModule, which declares nothing. Binding the same type there as well
     * would give Dagger a duplicate binding.
     */
    val forgottenItemsRepository: ForgottenItemsRepository

    val forgottenItemsSessionRepository: ForgottenItemsSessionRepository

    val forgottenItemsAnalytics: ForgottenItemsAnalytics

    val authStatusDataSource: AuthStatusDataSource

    val cartCache: CartCache

    val cartRepository: CartRepository

    val cartCleanedRepository: CartCleanedRepository

    val favoritesRepository: FavoritesRepository

    val stampsRepository: StampsRepository

    val lastGoodCountChecker: LastGoodCountChecker

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val cachedUserRepository: CachedUserRepository

    val addressesService: AddressesService

    val cartCheckoutRepository: CartCheckoutRepository

    val checkoutStateRepository: CheckoutStateRepository

    val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val customQtyDataSource: CustomQtyDataSource
}
