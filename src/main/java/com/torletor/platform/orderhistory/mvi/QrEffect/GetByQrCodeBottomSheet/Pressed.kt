package com.torletor.platform.orderhistory.mvi.QrEffect.GetByQrCodeBottomSheet

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * Carries no data, so all Pressed emissions compare equal.
 */
data object Pressed : OrdersHistoryEffect
