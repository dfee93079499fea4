/*
 * Builds reload callbacks. The map one calls createReloadAction with the captured sink on each
 * call, and the pickup one sends FindPickupLocationEffect.Reload directly.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect

fun reloadAction(effect: (SelectOnMapEffect) -> Unit): () -> Unit = {
    createReloadAction(effect)
}

fun findPickupLocationReloadAction(effect: (FindPickupLocationEffect) -> Unit): () -> Unit = {
    effect(FindPickupLocationEffect.Reload)
}
