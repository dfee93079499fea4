/*
 * Reusable delivery-type predicates; NotPickup passes every type except pickup.
 */
package com.torletor.platform.goals.android.common

import com.torletor.kmp.receivemethod.data.DeliveryType

object DeliveryFilters {
    val NotPickup: ((t: DeliveryType) -> Boolean) = { type ->
        !type.isPickup()
    }
}
