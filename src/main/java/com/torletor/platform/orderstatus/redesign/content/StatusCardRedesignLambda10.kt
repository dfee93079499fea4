/*
 * Calls QrCodeRedesign with a captured modifier, QR code URL and effect callback, on the Composer
 * it receives.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class StatusCardRedesignLambda10(
    val modifier: Modifier,
    val qrCodeUrl: String,
    val onEffect: (OrderStatusEffect) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Whatever flags the caller supplies, QrCodeRedesign always receives updateChangedFlags(1).
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        QrCodeRedesign(
            modifier,
            qrCodeUrl,
            onEffect,
            composer,
            updateChangedFlags(1)
        )
    }
}
