package com.torletor.platform.orderhistory.mvi.QrEffect.GetByQrCodeBottomSheet

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * A single instance with generated equals and toString, and no payload.
 */
data object Hide : OrdersHistoryEffect
