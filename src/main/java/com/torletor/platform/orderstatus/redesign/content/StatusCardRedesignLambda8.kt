/*
 * A no-argument callback that sends three effects in order each time it runs: it opens the full QR
 * code bottom sheet with the stored text, then reports two analytics events for that sheet.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class StatusCardRedesignLambda8(
    private val qrCodeText: String,
    private val onEffect: (OrderStatusEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect.invoke(OrderStatusEffect.QrCodeBottomSheet.ShowFullQrCodeBottomSheet(qrCodeText))
        onEffect.invoke(OrderStatusEffect.OrderStatusAnalytics.QrCode.ShowFullQrCodeBottomSheet)
        onEffect.invoke(OrderStatusEffect.OrderStatusAnalytics.QrCode.QrCodeBottomSheetShown)
    }
}
