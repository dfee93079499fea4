/*
 * Declares the four services the shared overlay component needs from the host: the router, the
 * cart repository, the cached user repository and the checker for showing goods to order.
 */
package com.torletor.platform.sharedoverlays.di

import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.navigation.Router
import com.torletor.platform.user.CachedUserRepository

interface SharedOverlayDependencies : Dependencies {

    val router: Router
    val cartRepository: CartRepository
    val cachedUserRepository: CachedUserRepository
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

}
