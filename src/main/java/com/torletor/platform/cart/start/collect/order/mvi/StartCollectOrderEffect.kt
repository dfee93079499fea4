/*
 * Events sent into the store; the reducer changes state only for the two cancel events.
 */
package com.torletor.platform.cart.start.collect.order.mvi

sealed class StartCollectOrderEffect {

    object ScreenShown : StartCollectOrderEffect()

    object Closed : StartCollectOrderEffect()

    object CancelEditOrder : StartCollectOrderEffect()

    object CancelEditOrderFinished : StartCollectOrderEffect()
}
