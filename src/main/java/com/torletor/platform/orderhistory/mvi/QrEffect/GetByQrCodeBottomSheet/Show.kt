package com.torletor.platform.orderhistory.mvi.QrEffect.GetByQrCodeBottomSheet

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * Every Show compares equal; toString prints just the type name.
 */
data object Show : OrdersHistoryEffect
