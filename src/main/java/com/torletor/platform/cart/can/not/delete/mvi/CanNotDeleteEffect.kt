/*
 * Sealed root type for effects sent to this popup's store.
 */
package com.torletor.platform.cart.can.not.delete.mvi

sealed class CanNotDeleteEffect
