package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.dto.PaymentTypeSearchResponseDto
import com.torletor.platform.cart.entity.order.BindingsList
import com.torletor.platform.cart.entity.order.DefaultPaymentTypes
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.cart.entity.order.PaymentTypes

/**
 * Payment types without bindings get an empty list. defaultPaymentType is read without a null
 * check, so the response must include it.
 */
fun PaymentTypeSearchResponseDto.PaymentTypeSearchResponseBodyDto.toDomain(): PaymentTypeSearch {
    return PaymentTypeSearch(
        paymentTypeList = this.paymentTypeList.map { paymentType ->
            PaymentTypes(
                id = paymentType.id,
                name = paymentType.name,
                active = paymentType.active,
                priceLimit = paymentType.priceLimit,
                description = paymentType.description,
                bindings = paymentType.bindings?.map { binding ->
                    BindingsList(
                        bindingId = binding.bindingId,
                        paymentSystem = binding.paymentSystem,
                        maskedPan = binding.maskedPan,
                        expiryDate = binding.expiryDate,
                        bankName = binding.bankName,
                    )
                }.orEmpty(),
                pending = paymentType.pending,
            )
        },
        lastPaymentTypeId = this.lastPaymentTypeId,
        defaultPaymentType = DefaultPaymentTypes(
            typeId = this.defaultPaymentType.typeId,
            bindingId = this.defaultPaymentType.bindingId,
        )
    )
}
