/*
 * Decides whether checkout should open the forgotten-items screen by reading the cart state, brand
 * config, experiment toggle, session flag and user cache. The gates run in a fixed order, and the
 * first one that fails returns false. Only a call that passes every gate returns true.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpForgotPutCartValues
import com.torletor.platform.user.CachedUserRepository

object ForgottenItemsCheckoutDecision {

    @JvmStatic
    fun shouldOpenForgottenItemsScreen(
        state: CartFinishState,
        brandConfigProvider: BrandConfigProvider,
        togglesRepository: TogglesRepository,
        forgottenItemsSessionRepository: ForgottenItemsSessionRepository,
        cachedUserRepository: CachedUserRepository
    ): Boolean {
        // Any mode other than CartMode.Cart ends the check.
        if (state.cartMode !is CartMode.Cart) {
            return false
        }
        if (!brandConfigProvider.cart().supportsForgottenItemsOnCheckout) {
            return false
        }
        val experimentValue = togglesRepository.expForgotPutCart()
        // Only variants TEST_A through TEST_H count as enrolled, and any other toggle value yields
        // false.
        val experimentEnabled = experimentValue == ExpForgotPutCartValues.TEST_A ||
            experimentValue == ExpForgotPutCartValues.TEST_B ||
            experimentValue == ExpForgotPutCartValues.TEST_C ||
            experimentValue == ExpForgotPutCartValues.TEST_D ||
            experimentValue == ExpForgotPutCartValues.TEST_E ||
            experimentValue == ExpForgotPutCartValues.TEST_F ||
            experimentValue == ExpForgotPutCartValues.TEST_G ||
            experimentValue == ExpForgotPutCartValues.TEST_H
        if (!experimentEnabled) {
            return false
        }
        // Once the visited flag is set, every later call returns false.
        if (forgottenItemsSessionRepository.hasVisitedForgottenItemsScreen) {
            return false
        }
        // TEST_A and TEST_C are the only enrolled variants that skip this check, so the other six
        // return false for new users.
        if ((
                experimentValue == ExpForgotPutCartValues.TEST_B ||
                    experimentValue == ExpForgotPutCartValues.TEST_D ||
                    experimentValue == ExpForgotPutCartValues.TEST_E ||
                    experimentValue == ExpForgotPutCartValues.TEST_F ||
                    experimentValue == ExpForgotPutCartValues.TEST_G ||
                    experimentValue == ExpForgotPutCartValues.TEST_H
                ) &&
            cachedUserRepository.isNewUser()
        ) {
            return false
        }
        // These variants are shown only to authorized users
        val requiresAuthorization = experimentValue == ExpForgotPutCartValues.TEST_E ||
            experimentValue == ExpForgotPutCartValues.TEST_F ||
            experimentValue == ExpForgotPutCartValues.TEST_G ||
            experimentValue == ExpForgotPutCartValues.TEST_H
        // A null isAuthorized counts as not authorized, so TEST_E to TEST_H return false until it
        // is exactly true.
        if (requiresAuthorization && state.authState.isAuthorized != true) {
            return false
        }
        // Example: TEST_C, a new unauthorized user, screen not yet visited, Cart mode and brand
        // support on gives true.
        return true
    }
}
