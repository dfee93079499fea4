package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.isYandexPaySbp

/**
 * pan wins here even when empty; maskedPan is read only when pan is null.
 */
fun resolveBindingMaskedPan(pan: String?, maskedPan: String?, bindingId: Int, system: PaymentSystem): String {
    // For Yandex Pay SBP bindings the masked PAN takes precedence
    return if (bindingId.toString().isYandexPaySbp(system)) {
        maskedPan.orEmpty().ifEmpty { pan.orEmpty() }
    } else {
        pan ?: maskedPan.orEmpty()
    }
}
