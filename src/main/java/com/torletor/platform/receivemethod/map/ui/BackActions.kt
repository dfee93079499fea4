/*
 * Builds no-argument back callbacks. The map one calls createBackAction with the captured sink on
 * each call, and the pickup one sends FindPickupLocationEffect.Navigation.Back directly.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect

fun backAction(effect: (SelectOnMapEffect) -> Unit): () -> Unit = {
    createBackAction(effect)
}

fun findPickupLocationBackAction(effect: (FindPickupLocationEffect) -> Unit): () -> Unit = {
    effect(FindPickupLocationEffect.Navigation.Back)
}
