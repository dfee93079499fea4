/*
 * Rate-order effects: check, handle having none to rate, and fetched old or new orders.
 */
package com.torletor.platform.main.home.mvi.effects

sealed interface OrderForRateEffect : HomeEffect {
    data object HandleNoRateOrders : OrderForRateEffect
    data object Check : OrderForRateEffect
    class FetchedOrderOld : OrderForRateEffect
    class FetchedOrderNew : OrderForRateEffect
}
