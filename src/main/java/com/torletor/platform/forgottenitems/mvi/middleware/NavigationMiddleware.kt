/*
 * Turns navigation effects from the forgotten-items event stream into router commands, picking
 * them by whether the screen is shown as a bottom sheet. For each effect it reads one state
 * snapshot, then calls the router. The returned flow never emits anything; collecting it only
 * performs navigation.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.forgottenitems.ForgottenItemsCommand
import com.torletor.platform.forgottenitems.ForgottenItemsPresentation
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.navigation.Router
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
) : (Flow<Any>, Flow<ForgottenItemsState>) -> Flow<Any> {

    private val goodsDetailsOpened = AtomicBoolean(false)

    // Only the latest navigation effect is handled; a new one cancels the previous handling.
    override fun invoke(
        events: Flow<Any>,
        states: Flow<ForgottenItemsState>,
    ): Flow<Any> = events.filterIsInstance<ForgottenItemsEffect.Navigation>().transformLatest { navigation ->
        emitAll(
            flow<Any> {
                // first() takes one snapshot and stops collecting, so if states has not emitted
                // yet, handling waits until it does or a newer effect cancels it.
                val state = states.first()
                logger.logDebug("NavigationMiddleware", "‣ $navigation – $state")
                // Any presentation other than BottomSheet is treated as a full screen.
                val isSheet = state.uiConfig.presentation == ForgottenItemsPresentation.BottomSheet
                when (navigation) {
                    ForgottenItemsEffect.Navigation.BackToCart ->
                        router.navigate(if (isSheet) ForgottenItemsCommand.DismissSheet else ForgottenItemsCommand.Back)
                    ForgottenItemsEffect.Navigation.Checkout -> {
                        // From a sheet, the sheet is dismissed before checkout opens, and checkout
                        // does not replace the underlying screen; from a full screen, checkout
                        // replaces it.
                        if (isSheet) router.navigate(ForgottenItemsCommand.DismissSheet)
                        router.navigate(CartCommand.OpenCheckout(CheckoutArguments(initialStep = null, promocode = null), replaceCurrentScreen = !isSheet))
                    }
                }
            }
        )
    }
}
