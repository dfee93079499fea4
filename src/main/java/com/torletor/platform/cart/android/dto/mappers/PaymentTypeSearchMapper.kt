package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import com.torletor.platform.cart.entity.order.BindingAgw
import com.torletor.platform.cart.entity.order.BindingsByTypeAgw
import com.torletor.platform.cart.entity.order.BindingsList
import com.torletor.platform.cart.entity.order.DefaultPaymentTypes
import com.torletor.platform.cart.entity.order.PaymentTypeAgw
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.cart.entity.order.PaymentTypes
import com.torletor.platform.cart.entity.payment.PaymentSystem
import org.openapitools.client.models.Payments
import com.torletor.platform.cart.android.dto.PaymentTypeSearchResponseDto

internal class PaymentTypeSearchMapper(
    private val isSbpEnabled: Boolean,
    private val impl: CartCheckoutRepositoryImpl
) {
    operator fun invoke(payments: Payments): PaymentTypeSearch {
        val types = payments.paymentTypes.map { payment ->
            PaymentTypeAgw(id = payment.id, name = payment.name, pendingBinding = payment.pendingBinding)
        }
        // Bindings arrive grouped per type and are matched to types below by paymentTypeId.
        val bindingsByType = payments.bindings.map {
            BindingsByTypeAgw(
                paymentTypeId = it.paymentTypeId,
                list = ArrayList(it.list.map { binding ->
                    BindingAgw(
                        bindingId = binding.bindingId,
                        maskedCardNumber = binding.maskedCardNumber,
                        paymentSystem = binding.paymentSystem,
                        bankName = binding.bankName
                    )
                })
            )
        }

        val defaultPaymentType = payments.defaultPaymentType
        val defaultTypeId = defaultPaymentType.typeId
        val defaultBindingId = defaultPaymentType.bindingId
        // Read once per mapping, so a toggle change applies from the next search.
        val isYandexPayToggleOn = impl.togglesRepository.expYandexPayAvailable()

        // lastPaymentTypeId comes from the unfiltered types: with types [1, 910] and SBP off, the
        // list holds only 1 while lastPaymentTypeId is 910. A missing default type or binding id
        // becomes "", and a type id of 7 becomes "7".
        return PaymentTypeSearch(
            paymentTypeList = types
                // Payment type 910 needs SBP enabled, 980 needs the Yandex Pay toggle
                .filter { isSbpEnabled || it.id != 910 }
                .filter { isYandexPayToggleOn || it.id != 980 }
                .map { payment ->
                    PaymentTypes(
                        id = payment.id,
                        name = payment.name,
                        active = true,
                        priceLimit = null,
                        description = null,
                        bindings = bindingsByType.filter {
                            // Every group whose paymentTypeId matches is kept and their lists are
                            // joined in order, so duplicate groups for one type merge. A type with
                            // no group gets an empty bindings list.
                            it.paymentTypeId == payment.id
                        }.flatMap { it.list.map { binding -> binding as BindingAgw } }.map {
                            // maskedPan falls back to the bank name and then to "". For example, a
                            // binding with no masked number and bank name B shows B. expiryDate is
                            // set to null.
                            BindingsList(
                                bindingId = it.bindingId,
                                paymentSystem = PaymentSystem.fromString(it.paymentSystem),
                                maskedPan = it.maskedCardNumber ?: it.bankName.orEmpty(),
                                expiryDate = null,
                                bankName = it.bankName
                            )
                        },
                        pending = payment.pendingBinding
                    )
                },
            lastPaymentTypeId = types.lastOrNull()?.id,
            defaultPaymentType = DefaultPaymentTypes(
                typeId = defaultTypeId?.toString() ?: "",
                bindingId = defaultBindingId ?: ""
            )
        )
    }
}

/**
 * Unlike the gateway mapper, this keeps every type with the active, price limit and description
 * values the server sent, and it applies no 910 or 980 filtering. Null bindings become an empty
 * list.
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
