/*
 * Enumerates the global snackbar events the LentaPay feature can raise; all are fixed singletons
 * except ErrorMessage, whose text is supplied at creation.
 */
package com.torletor.platform.lentapay

import com.torletor.platform.notify.GlobalSnackbar

/**
 * События, показывающие глобальный снекбар.
 *
 */
sealed interface LentaPayGlobalSnackbar : GlobalSnackbar {

    data object RemoveCardSuccess : LentaPayGlobalSnackbar

    data object SubscriptionFailed : LentaPayGlobalSnackbar


    object SubscriptionDeleted : LentaPayGlobalSnackbar

    object PromotionNotValidInStore : LentaPayGlobalSnackbar
    object RateSend : LentaPayGlobalSnackbar


    /**
     * This is the only event that carries data; two instances with the same message are equal.
     */
    data class ErrorMessage(
        val message: String
    ) : LentaPayGlobalSnackbar

    data object AddCardSuccess : LentaPayGlobalSnackbar

    data object AddCardError : LentaPayGlobalSnackbar


}
