/*
 * Reducer that ignores every effect and returns the state it was given.
 */
package com.torletor.platform.cart.can.not.delete.mvi

internal class CanNotDeleteReducer : (CanNotDeleteEffect, CanNotDeleteState) -> CanNotDeleteState {
    override fun invoke(effect: CanNotDeleteEffect, state: CanNotDeleteState): CanNotDeleteState {
        return state
    }
}
