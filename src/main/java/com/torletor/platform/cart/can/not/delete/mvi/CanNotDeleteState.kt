/*
 * Singleton state with no data, so the popup's state never varies.
 */
package com.torletor.platform.cart.can.not.delete.mvi

object CanNotDeleteState
