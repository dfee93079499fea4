package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Доступные способы оплаты и уже созданные привязки.
 *
 * @param paymentTypes список доступных способов оплаты
 * @param bindings список привязок, сгруппированных по типу
 * @param defaultPaymentType способ оплаты по умолчанию
 */
@Serializable

data class Payments (

    /* Список доступных способов оплаты */
    @SerialName(value = "paymentTypes") @Required val paymentTypes: kotlin.collections.List<PaymentType>,

    /* Список привязок (сгруппирован по типу привязки) */
    @SerialName(value = "bindings") @Required val bindings: kotlin.collections.List<BindingsByType>,

    @SerialName(value = "defaultPaymentType") @Required val defaultPaymentType: DefaultPaymentType

)
