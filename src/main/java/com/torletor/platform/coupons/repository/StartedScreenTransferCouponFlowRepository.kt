/*
 * Saves the screen a transfer-coupon flow started from and supplies the key used for it.
 */
package com.torletor.platform.coupons.repository

interface StartedScreenTransferCouponFlowRepository {

    fun getStartedScreenKey(): String

    fun saveStartedScreen(startedScreenTransferCouponFlow: StartedScreenTransferCouponFlow)
}
