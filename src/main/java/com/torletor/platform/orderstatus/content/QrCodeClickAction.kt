/*
 * A click action for the QR code: when isVisible is true, it sends the effect that shows the full
 * sheet with the image URL, then two analytics effects. Otherwise it does nothing.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.StatusVisuals
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

private class QrCodeClickAction(
    private val isVisible: Boolean,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val visuals: StatusVisuals
) : () -> Unit {
    override fun invoke() {
        if (isVisible) {
            // visuals must be an AsyncImage whenever isVisible is true, because the cast is what
            // supplies the imageUrl.
            onEffect(
                OrderStatusEffect.QrCodeBottomSheet.ShowFullQrCodeBottomSheet(
                    (visuals as StatusVisuals.AsyncImage).imageUrl
                )
            )
            onEffect(OrderStatusEffect.OrderStatusAnalytics.QrCode.ShowFullQrCodeBottomSheet)
            onEffect(OrderStatusEffect.OrderStatusAnalytics.QrCode.QrCodeBottomSheetShown)
        }
    }
}
