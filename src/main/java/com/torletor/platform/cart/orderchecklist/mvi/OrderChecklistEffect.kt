/*
 * Lists the effects the checklist can emit, analytics events and navigation requests. None of them
 * carries data, and the reducer leaves state unchanged for each.
 */
package com.torletor.platform.cart.orderchecklist.mvi

sealed interface OrderChecklistEffect {
    sealed interface Analytics : OrderChecklistEffect {
        data object PlaceCncPressed : Analytics
        data object AgreeWithIntervalChange : Analytics
        data object AboutOrderShown : Analytics
    }

    sealed interface Navigation : OrderChecklistEffect {
        data object Back : Navigation
        data object OpenFindPickupLocation : Navigation
    }
}
