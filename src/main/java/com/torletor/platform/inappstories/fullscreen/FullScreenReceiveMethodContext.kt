/*
 * Pairs an optional market type with an optional delivery type.
 */
package com.torletor.platform.inappstories.fullscreen

import com.torletor.kmp.receivemethod.data.DeliveryType

public data class FullScreenReceiveMethodContext(
    val marketType: String?,
    val deliveryType: DeliveryType?,
)
