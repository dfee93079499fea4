package com.torletor.platform.orderhistory.mvi.QrEffect.GetByQrCodeBottomSheet

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * A separate type from Show, so a when has to match each one.
 */
data object Shown : OrdersHistoryEffect
