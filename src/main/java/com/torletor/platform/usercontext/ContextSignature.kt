package com.torletor.platform.usercontext

import com.torletor.kmp.receivemethod.data.DeliveryType

/**
 * "Снимок" ключевых полей для быстрого сравнения объектов.
 */
data class ContextSignature(
    val deliveryType: DeliveryType?,
    val address: AddressSignature?,
    val storeId: String?,
    val isAuthorized: Boolean
)
