/*
 * Lists the coupon-related global snackbars; the sealed hierarchy lets handlers match every case.
 */
package com.torletor.platform.coupons

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CouponsGlobalSnackbar : GlobalSnackbar {
    /**
     * A plain class rather than a data object, so two separate instances are never equal to each
     * other.
     */
    class DeeplinkErrorCouponNotFound : CouponsGlobalSnackbar
    data object DeeplinkErrorDiscountNotFound : CouponsGlobalSnackbar
    data class DeleteCoupon(
        val isShownOnCardNumberOneScreen: Boolean
    ) : CouponsGlobalSnackbar
    data class CouponsCommonError(val text: String) : CouponsGlobalSnackbar
    data object SuccessCopy : CouponsGlobalSnackbar
    data object NotEnoughStamps : CouponsGlobalSnackbar
}
