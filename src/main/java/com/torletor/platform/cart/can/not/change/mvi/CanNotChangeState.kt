/*
 * Singleton state with no fields, so every instance of this state is equal.
 */
package com.torletor.platform.cart.can.not.change.mvi

object CanNotChangeState
