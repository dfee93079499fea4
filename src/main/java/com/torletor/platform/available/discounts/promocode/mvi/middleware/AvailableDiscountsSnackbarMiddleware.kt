/*
 * Turns the discounts screen's effect stream into global snackbar messages, which are shown while
 * the returned flow is collected. The class acts as a function of an effects flow and an actions
 * flow, and it returns a flow that never emits values. It reacts only to AvailableDiscountsEffect
 * values, and it never reads the actions flow.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

internal class AvailableDiscountsSnackbarMiddleware(
    private val context: Context,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val cartErrorTextFormatter: CartErrorTextFormatter,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Nothing> {

    // Shows snackbars for promocode effects; emits nothing downstream.
    override fun invoke(
        effects: Flow<Any?>,
        actions: Flow<Any?>,
    ): Flow<Nothing> {
        // filterIsInstance drops null and any other effect type before the when. Using transform
        // with Nothing as the output type lets the block call showSnackbar without ever calling
        // emit, so collectors see only completion.
        return effects.filterIsInstance<AvailableDiscountsEffect>().transform<AvailableDiscountsEffect, Nothing> { effect ->
            when (effect) {
                is AvailableDiscountsEffect.ActivatePromocode.Success -> {
                    // A null, empty or whitespace-only message shows no snackbar; for example, " "
                    // is skipped.
                    effect.message?.takeIf { it.isNotBlank() }?.let { message ->
                        globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.DiscountChange(message))
                    }
                }
                is AvailableDiscountsEffect.ActivatePromocode.Error -> {
                    // This error branch and the deactivation error branch both turn the error into
                    // text through the cart formatter and show it in the same MainError snackbar.
                    globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.MainError(cartErrorTextFormatter.getSnackbarErrorText(effect.error)))
                }
                is AvailableDiscountsEffect.DeactivatePromocode.Success -> {
                    // Shows a fixed snackbar that carries no data from the effect.
                    globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.DeactivatePromocode)
                }
                is AvailableDiscountsEffect.DeactivatePromocode.Error -> {
                    globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.MainError(cartErrorTextFormatter.getSnackbarErrorText(effect.error)))
                }
                is AvailableDiscountsEffect.CopyPromocode -> {
                    // A blank promocode shows no notice, and the copied text comes from a string
                    // resource read through the held Context.
                    if (effect.promoCode.isNotBlank()) {
                        globalSnackbarNotificator.showSnackbar(
                            MainGlobalSnackBar.SnackbarInfoShow(
                                context.getString(R.string.lp_available_discounts_promocode_copied)
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
