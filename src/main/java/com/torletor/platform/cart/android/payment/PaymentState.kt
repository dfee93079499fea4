package com.torletor.platform.cart.android.payment

import com.torletor.platform.cart.entity.payment.Bindings

// 980 is the id under which Yandex Pay is registered, both as payment type and as payment system
internal fun PaymentState.resolveYandexPayTitle(): String {
    // A blank configured name counts as missing and falls through to the bindings.
    val yandexPayName = paymentTypeNames[980]
        ?.takeIf(String::isNotBlank)
    if (yandexPayName != null) {
        return yandexPayName
    }

    // Binding ids are strings, so the match is on "980". If nothing matches, this returns an empty
    // string.
    return bindingsPaymentSystem
        .firstOrNull { binding: Bindings ->
            binding.paymentSystemId == "980"
        }
        ?.name
        ?.takeIf(String::isNotBlank)
        .orEmpty()
}
