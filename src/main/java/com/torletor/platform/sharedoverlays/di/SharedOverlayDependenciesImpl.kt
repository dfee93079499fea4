/*
 * Carries the four host services into the shared overlay component as plain constructor
 * properties, in the shape SharedOverlayDependencies requires; it does no work of its own.
 */
package com.torletor.platform.sharedoverlays.di

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.navigation.Router
import com.torletor.platform.user.CachedUserRepository

class SharedOverlayDependenciesImpl(
    override val cachedUserRepository: CachedUserRepository,
    override val cartRepository: CartRepository,
    override val router: Router,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker
) : SharedOverlayDependencies
