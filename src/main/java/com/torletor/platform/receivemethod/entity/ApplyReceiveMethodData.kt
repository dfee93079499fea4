/*
 * Carries the chosen delivery type and whether the receive variant changed.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.DeliveryType

data class ApplyReceiveMethodData(
    val selectedDeliveryType: DeliveryType,
    val isReceiveVariantChanged: Boolean
)
