package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param bindingId Идентификатор, который можно передать в метод Создания платежа, вместо данных карты.
 * @param maskedPan Номер карты вида 400000******1234
 * @param expiryDate Срок действия в формате MMYY, представлено в виде строки с датой в формате Unix Timestamp.
 * @param paymentSystem Тип платежной системы. VISA \\ MASTERCARD \\ MIR
 */

@Serializable

data class CreditCard (

    /* Идентификатор, который можно передать в метод Создания платежа, вместо данных карты. */
    @SerialName(value = "bindingId")
    val bindingId: kotlin.String,

    /* Номер карты вида 400000******1234 */
    @SerialName(value = "maskedPan")
    val maskedPan: kotlin.String,

    /* Срок действия в формате MMYY, представлено в виде строки с датой в формате Unix Timestamp. */
    @SerialName(value = "expiryDate")
    val expiryDate: kotlin.String,

    /* Тип платежной системы. VISA \\ MASTERCARD \\ MIR */
    @SerialName(value = "paymentSystem")
    val paymentSystem: kotlin.String? = null

)
