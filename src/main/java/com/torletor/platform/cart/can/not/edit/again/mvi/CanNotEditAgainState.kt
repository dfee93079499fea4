/*
 * Singleton state with no data, so every state value is the same object.
 */
package com.torletor.platform.cart.can.not.edit.again.mvi

object CanNotEditAgainState
